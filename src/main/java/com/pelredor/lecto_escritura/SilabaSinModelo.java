/*
 * Runs a syllable dictation round: it plays one syllable's recording, the learner types it, and a
 * correct answer restarts the same activity to play the next syllable. Progress is carried in
 * intent extras rather than kept in the instance, because each correct answer finishes this screen
 * and starts a new one with vocal, iniciado and cuenta. onCreate reads them back, and
 * iniciaActividad picks the syllable, plays it and wires the buttons. When cuenta reaches the
 * group's syllable count, the series ends by moving on to SilabaPalabraConModelo. The first screen
 * of a series waits five seconds for a spoken instruction before enabling input.
 */
package com.pelredor.lecto_escritura;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class SilabaSinModelo extends ActionBarActivity{

	private EditText et_sil_s_modelo;
	private Button bt_escuchar;
	private Button bt_hecho;
	/**
	 * Syllable texts built from letra by Metodos_aux.crea_texto_silaba on each onCreate;
	 * iniciaActividad reorders or overwrites entries for some groups, and lower-cased entries also
	 * serve as raw resource names.
	 */
	private String silabas[];
	private String letra;
	/**
	 * Index into silabas of the syllable to play; it advances by one on each correct answer and
	 * wraps to 0 when it reaches total_vocales.
	 */
	private int vocal;
	private int id_locucion;
	/**
	 * Player for the current syllable, kept so the listen button can replay it; it is not created
	 * on the round that ends the series.
	 */
	private MediaPlayer loc;
	/**
	 * 0 until the random starting index has been drawn for this series, then 1; it is passed on in
	 * the restart intent so later rounds continue from vocal instead of drawing again.
	 */
	private int iniciado=0;	
	/**
	 * 0 on the first screen of a series, which triggers the spoken instruction and the five second
	 * delay; restarts after a correct answer pass 1.
	 */
	private int primeraejecucion;	
	/**
	 * Number of syllables played so far in this series; it is compared with total_vocales before
	 * playing, so the series ends once each index has been asked.
	 */
	private int cuenta;
	/**
	 * Exact text the typed answer must equal; the comparison in the HECHO handler is
	 * case-sensitive.
	 */
	private String modelo;
	protected int total_vocales;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_silaba_sin_modelo);
		setTitle(R.string.seleccion_letra);
				
		Intent i = getIntent();
		letra = i.getStringExtra("letra_grupo");
		vocal = i.getIntExtra("vocal", 0);
		iniciado = i.getIntExtra("iniciado", 0);
		primeraejecucion = i.getIntExtra("primeraejecucion", 0);
		cuenta = i.getIntExtra("cuenta", 0);
		
		// Application context shared by the handlers below for players, toasts and intents.
		cntx_silaba_sin_modelo = this.getApplication();
		
		bt_escuchar = (Button) findViewById(R.id.bt_escuchar);
		et_sil_s_modelo = (EditText) findViewById(R.id.et_sil_s_mod);
		bt_hecho = (Button) findViewById(R.id.bt_sil_s_mod);
		
		silabas = Metodos_aux.crea_texto_silaba(letra);	
			
		// Input and the action bar stay off while the instruction plays, so the learner cannot
		// answer or use the menu before the first syllable is heard.
		if(primeraejecucion == 0) {
			et_sil_s_modelo.setEnabled(false);
			
			
			getSupportActionBar().hide();
						
			Toast.makeText(cntx_silaba_sin_modelo,
                    "Escribe con el teclado la sílaba que vas a escuchar y pulsa el botón HECHO",
                   Toast.LENGTH_LONG).show();
		
		MediaPlayer loc = MediaPlayer.create(cntx_silaba_sin_modelo, R.raw.instrucc_silaba_sin_modelo);
		loc.start();			
		Metodos_aux.liberaAlAcabar(loc);
			
		Handler h=new Handler();
		
		//5 segundos se reproduce la instrucción, después se activa el texto y empieza la actividad
		h.postDelayed(new Runnable() {
			@Override
			public void run() {
			et_sil_s_modelo.setEnabled(true);
			getSupportActionBar().show();
			iniciaActividad();			
			}}, 5000);
		}else {
			// si no es la primera ejecución, la actividad empieza sin instrucción
			iniciaActividad();
		}
		
	}
	
	/**
	 * Chooses and plays the syllable for this round, or ends the series, and then attaches the
	 * button handlers. Every case follows the same steps: set total_vocales, wrap vocal, pick a
	 * random start on the first round, then compare cuenta with total_vocales. Worked example with
	 * three syllables and a random start of 2: the rounds play indices 2, then 0 (vocal 3 wraps to
	 * 0), then 1, while cuenta goes 1, 2, 3. The fourth call arrives with cuenta 3 and opens
	 * SilabaPalabraConModelo.
	 */
	private void iniciaActividad(){
		
		switch(letra){
		case "CA CO CU":
			total_vocales = 3;
			
			// A correct answer on the last index leaves vocal equal to total_vocales, e.g. 3 after
			// index 2, so it wraps back to index 0.
			if(vocal == total_vocales) vocal = 0;
			
			// silabas de contenido acortado 
			silabas[1] = silabas[3];
			// Together with the line above, entries 3 and 4 move into slots 1 and 2, so indices 0
			// to 2 hold entries 0, 3 and 4.
			silabas[2] = silabas[4];
			
			if(iniciado == 0){
				vocal = Metodos_aux.generaAleatorio(total_vocales);
				iniciado = 1;
			}
							
			// Checked before incrementing: with total_vocales 3, the rounds with cuenta 0, 1 and 2
			// each play a syllable, and the call that arrives with cuenta 3 leaves for
			// SilabaPalabraConModelo and finishes without creating loc.
			if(cuenta == total_vocales){
				Intent i = new Intent(cntx_silaba_sin_modelo, SilabaPalabraConModelo.class);
				i.putExtra("letra_grupo", letra);
				startActivity(i);
				finish();				
			}else{
				cuenta ++;
				modelo = silabas[vocal];
				// Looks up a raw resource named after the lower-cased syllable; getIdentifier
				// returns 0 when no such resource exists.
				id_locucion = getResources().getIdentifier(modelo.toLowerCase(), "raw", getPackageName());		
				
				loc = MediaPlayer.create(this, id_locucion);
				loc.start();
			}
			
			break;
		case "GA GO GU":
			total_vocales = 3;
			
			if(vocal == total_vocales) vocal = 0;
			
			// silabas de contenido acortado 
			silabas[1] = silabas[3];
			silabas[2] = silabas[4];
			
			if(iniciado == 0){
				vocal = Metodos_aux.generaAleatorio(total_vocales);
				iniciado = 1;
			}
							
			if(cuenta == total_vocales){
				Intent i = new Intent(cntx_silaba_sin_modelo, SilabaPalabraConModelo.class);
				i.putExtra("letra_grupo", letra);
				startActivity(i);
				finish();				
			}else{
				cuenta ++;
				modelo = silabas[vocal];
				id_locucion = getResources().getIdentifier(modelo.toLowerCase(), "raw", getPackageName());		
				
				loc = MediaPlayer.create(this, id_locucion);
				loc.start();
			}
			
			break;
		case "ZA ZO ZU":
			total_vocales = 3;
			
			if(vocal == total_vocales) vocal = 0;
			
			// silabas de contenido acortado 
			silabas[1] = silabas[3];
			silabas[2] = silabas[4];
			
			if(iniciado == 0){
				vocal = Metodos_aux.generaAleatorio(total_vocales);
				iniciado = 1;
			}
							
			if(cuenta == total_vocales){
				Intent i = new Intent(cntx_silaba_sin_modelo, SilabaPalabraConModelo.class);
				i.putExtra("letra_grupo", letra);
				startActivity(i);
				finish();				
			}else{
				cuenta ++;
				modelo = silabas[vocal];
				id_locucion = getResources().getIdentifier(modelo.toLowerCase(), "raw", getPackageName());		
				
				loc = MediaPlayer.create(this, id_locucion);
				loc.start();
			}
			
			break;
		case "GUE GUI":
		case "CE CI":
		case "GE GI":
		case "QUE QUI":
			total_vocales = 2;
			
			if(vocal == total_vocales) vocal = 0;
			
			// silabas de contenido acortado 
			silabas[0] = silabas[1];
			// Together with the line above, entries 1 and 2 shift down to slots 0 and 1, the only
			// indices reachable with total_vocales 2.
			silabas[1] = silabas[2];
						
			if(iniciado == 0){
				vocal = Metodos_aux.generaAleatorio(total_vocales);
				iniciado = 1;
			}
							
			if(cuenta == total_vocales){
				Intent i = new Intent(cntx_silaba_sin_modelo, SilabaPalabraConModelo.class);
				i.putExtra("letra_grupo", letra);
				startActivity(i);
				finish();
				
							
			}else{
				cuenta ++;
				modelo = silabas[vocal];
				id_locucion = getResources().getIdentifier(modelo.toLowerCase(), "raw", getPackageName());		
				
				loc = MediaPlayer.create(this, id_locucion);
				loc.start();
			}
			
			break;
		case "R suave": 
			total_vocales = 5;
			
			if(vocal == total_vocales) vocal = 0;
			
			if(iniciado == 0){
				vocal = Metodos_aux.generaAleatorio(total_vocales);
				iniciado = 1;
			}
										
			if(cuenta == total_vocales){
				Intent i = new Intent(cntx_silaba_sin_modelo, SilabaPalabraConModelo.class);
				i.putExtra("letra_grupo", letra);
				startActivity(i);
				finish();				
			}else{
				cuenta ++;
				
				// el modelo se escribe sin "_S"; la locución se busca con "_S"
				silabas[0] = "RA";
				silabas[1] = "RE";
				silabas[2] = "RI";
				silabas[3] = "RO";
				silabas[4] = "RU";
				
				modelo = silabas[vocal];
				
				silabas[0] = "RA_S";
				silabas[1] = "RE_S";
				silabas[2] = "RI_S";
				silabas[3] =  "RO_S";
				silabas[4] = "RU_S";
				
						
				id_locucion = getResources().getIdentifier(silabas[vocal].toLowerCase(), "raw", getPackageName());		
				
				loc = MediaPlayer.create(this, id_locucion);
				loc.start();
			}
			
			break;
		case "Ñ":
			total_vocales = 5;
			
			if(vocal == total_vocales) vocal = 0;
			
			if(iniciado == 0){
				vocal = Metodos_aux.generaAleatorio(total_vocales);
				iniciado = 1;
			}
							
			if(cuenta == total_vocales){
				Intent i = new Intent(cntx_silaba_sin_modelo, SilabaPalabraConModelo.class);
				i.putExtra("letra_grupo", letra);
				startActivity(i);
				finish();
				
							
			}else{
				cuenta ++;
				// modelo is read before the array is overwritten, so the answer is checked against
				// the crea_texto_silaba entry while the sound comes from the GN-prefixed name,
				// e.g. gne for index 1.
				modelo = silabas[vocal];
				
				silabas[0] = "GNA";
				silabas[1] = "GNE";
				silabas[2] = "GNI";
				silabas[3] =  "GNO";
				silabas[4] = "GNU";
				
						
				id_locucion = getResources().getIdentifier(silabas[vocal].toLowerCase(), "raw", getPackageName());		
				
				loc = MediaPlayer.create(this, id_locucion);
				loc.start();
			}
			
			break;
			
		default:
			total_vocales = 5;
			
			if(vocal == total_vocales) vocal = 0;
			
			if(iniciado == 0){
				vocal = Metodos_aux.generaAleatorio(total_vocales);
				iniciado = 1;
			}
							
			if(cuenta == total_vocales){
				Intent i = new Intent(cntx_silaba_sin_modelo, SilabaPalabraConModelo.class);
				i.putExtra("letra_grupo", letra);
				startActivity(i);
				finish();
				
							
			}else{
				cuenta ++;
				modelo = silabas[vocal];
						
				// The syllable DO is looked up under the resource name do_mp3 instead of do; every
				// other syllable uses its lower-cased text.
				if(!silabas[vocal].equals("DO")) id_locucion = getResources().getIdentifier(silabas[vocal].toLowerCase(), "raw", getPackageName());
				else id_locucion = getResources().getIdentifier("do_mp3", "raw", getPackageName());
				
				loc = MediaPlayer.create(this, id_locucion);
				loc.start();
			}
			break;
		}
		
		
		// Handlers are attached on every round, including the one that ends the series, and they
		// read modelo and vocal at click time.
		bt_hecho.setOnClickListener(new Button.OnClickListener() {		
			@Override
			public void onClick(View v) {
				String introducida = et_sil_s_modelo.getText().toString();
				
				// Exact, case-sensitive match against modelo; on success vocal moves to the next
				// index, which may equal total_vocales and is then wrapped by the next round.
				if(introducida.equals(modelo)){						
						vocal = vocal+1;	
						bt_hecho.setBackgroundResource(R.drawable.forma_boton_main);	
														
						// reproducir sonido aplauso
						MediaPlayer loc = MediaPlayer.create(cntx_silaba_sin_modelo, R.raw.aplauso);
						
						// The restart waits until the applause finishes so the sound is heard in
						// full. The new instance receives the advanced vocal, the same iniciado
						// and cuenta, and primeraejecucion 1, so no instruction plays.
						loc.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
							@Override
							public void onCompletion(MediaPlayer loc) {
							loc.release();
							//reiniciar actividad
							Intent i = new Intent(cntx_silaba_sin_modelo, SilabaSinModelo.class);
							//pasamos letra_grupo, vocal, iniciado y cuenta para continuar la serie
							i.putExtra("letra_grupo", letra);
							i.putExtra("vocal", vocal);
							i.putExtra("iniciado", iniciado);
							i.putExtra("cuenta", cuenta);
						
							i.putExtra("primeraejecucion", 1);
							startActivity(i);						
							finish();
							}
							});						
						// The button, the text field and the action bar are locked while the
						// applause plays, so a second answer or a menu jump cannot start another
						// screen.
						bt_hecho.setEnabled(false);
						et_sil_s_modelo.setEnabled(false);
						getSupportActionBar().hide();
						loc.start();
				
				}else{
					bt_hecho.setBackgroundResource(R.drawable.boton_error);
					
					// reproducir sonido error
					MediaPlayer loc = MediaPlayer.create(cntx_silaba_sin_modelo, R.raw.error);					
					loc.start();
					Metodos_aux.liberaAlAcabar(loc);
					
					Handler h=new Handler();
					// After 1500 ms the button returns to its normal background; nothing is
					// disabled, so the learner can retry at once.
					h.postDelayed(new Runnable() {
						@Override
						public void run() {
							bt_hecho.setBackgroundResource(R.drawable.forma_boton_presentacion);
						}}, 1500);
					
				}
			}
		});
		
		bt_escuchar.setOnClickListener(new Button.OnClickListener() {			
			@Override
			public void onClick(View v) {
				bt_escuchar.setBackgroundResource(R.drawable.forma_boton_main);
				// Replays the loc field created for this round; a player whose playback has
				// completed starts again from the beginning.
				loc.start();	
				bt_escuchar.setBackgroundResource(R.drawable.forma_boton_presentacion);
			}
		});
		
	}
	
	
	// The syllable's player stays for the listen button, so it is released when the screen goes.
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (loc != null) loc.release();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.subactividad, menu);
		return true;
	}
	String palabra;
	/**
	 * Application context assigned in onCreate and used by the menu handlers for players and
	 * intents; it is null until then.
	 */
	Context cntx_silaba_sin_modelo = null;
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		int id = item.getItemId();
			
		// Help replays the instruction. Each other known item opens another screen for the same
		// letra and finishes this one, which ends the dictation series. The presentation,
		// discrimination, reading and writing screens get color set to "color"; back and forward
		// pass only the letter group.
		switch(id){
		case R.id.action_help:
			Toast.makeText(getBaseContext(),
                    "Escribe con el teclado la sílaba que has  escuchado y pulsa el botón HECHO", 
                   Toast.LENGTH_LONG).show();
			
			MediaPlayer loc = MediaPlayer.create(cntx_silaba_sin_modelo, R.raw.instrucc_silaba_sin_modelo);
			loc.start();
			Metodos_aux.liberaAlAcabar(loc);
	
			return true;
			
		case R.id.action_presentacion:
			Intent intent_presentacion = new Intent(cntx_silaba_sin_modelo, Presentacion.class);
			intent_presentacion.putExtra("letra_grupo", letra);
			intent_presentacion.putExtra("color", "color");
			startActivity(intent_presentacion);
			finish();
			return true;
			
		case R.id.action_d_visual:
			Intent intent_d_visual = new Intent(cntx_silaba_sin_modelo, D_Visual.class);
			intent_d_visual.putExtra("letra_grupo", letra);
			intent_d_visual.putExtra("color", "color");
			startActivity(intent_d_visual);
			finish();
			return true;
			
		case R.id.action_d_auditiva:
			Intent intent_d_auditiva = new Intent(cntx_silaba_sin_modelo, D_Auditiva.class);
			intent_d_auditiva.putExtra("letra_grupo", letra);
			intent_d_auditiva.putExtra("color", "color");
			startActivity(intent_d_auditiva);
			finish();
			return true;
			
		case R.id.action_lectura:
			Intent intent_lectura = new Intent(cntx_silaba_sin_modelo, Lectura.class);
			intent_lectura.putExtra("letra_grupo", letra);
			intent_lectura.putExtra("color", "color");
			startActivity(intent_lectura);
			finish();
			return true;
			
		case R.id.action_escritura:
			Intent intent_escritura = new Intent(cntx_silaba_sin_modelo, Escritura.class);
			intent_escritura.putExtra("letra_grupo", letra);
			intent_escritura.putExtra("color", "color");
			startActivity(intent_escritura);
			finish();
			return true;
			
		case R.id.action_back:
			Intent intent_back = new Intent(cntx_silaba_sin_modelo, SilabaConModelo.class);
			intent_back.putExtra("letra_grupo", letra);
					
			startActivity(intent_back);
			finish();
			return true;
			
		case R.id.action_forward:
			Intent intent_forward = new Intent(cntx_silaba_sin_modelo, SilabaPalabraConModelo.class);
			intent_forward.putExtra("letra_grupo", letra);
					
			startActivity(intent_forward);
			finish();
			return true;
			
		default:
			return super.onOptionsItemSelected(item);		
		}
		
	}
}
