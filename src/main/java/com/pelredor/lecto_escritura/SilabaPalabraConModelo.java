/*
 * Runs a fill-in-the-missing-syllable exercise for the letter group named in the launching intent.
 * It reads one word record from the database and shows the word's picture, the word and its
 * syllables, with the target syllable replaced by an input field for the child to fill in. Each
 * correct answer plays applause and then relaunches this same activity. The next syllable index
 * and a higher round count travel as intent extras, so progress is kept in the intent and not in
 * saved state. Once the round count reaches the number of syllables used for the group,
 * SilabaPalabraSinModelo is started instead. The options menu opens the other exercises for the
 * same letter group.
 */
package com.pelredor.lecto_escritura;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;

public class SilabaPalabraConModelo extends ActionBarActivity {
	/**
	 * Application context, used for the intents that relaunch or leave this screen and for
	 * creating every MediaPlayer.
	 */
	Context cntx_silaba_palabras_con_modelo = null;
	/**
	 * Number of usable entries in silabas for the current letter group (2, 3, 4 or 5), set in
	 * iniciaActividad. It limits both the syllable index and the round count.
	 */
	protected int total_vocales;
	
	private TextView tv_palabra;
	private ImageView iv_picto;
	private TextView tv_1, tv_2, tv_3;	
	private EditText et_1, et_2, et_3;
	private Button bt_hecho;
	
	/**
	 * Syllables of the current word as read from the record. silaba_2 and silaba_3 may be null or
	 * empty for shorter words.
	 */
	private String silaba_1;
	private String silaba_2;
	private String silaba_3;
	/**
	 * The syllable the child must type. Whichever of silaba_1 to silaba_3 equals it marks the slot
	 * that becomes an input field.
	 */
	private String silaba;
	/**
	 * Letter-group key from the intent. It selects the switch branch and is passed on to every
	 * activity started from here.
	 */
	private String letra;
	/**
	 * Index into silabas of the entry shown this round. It is raised on a correct answer and
	 * wrapped to 0 when it reaches total_vocales.
	 */
	private int vocal;
	private String[] silabas;
	/**
	 * Number of rounds already shown before this instance. It is raised once per instance in
	 * iniciaActividad and carried forward in the relaunch intent.
	 */
	private int cuenta;
	/**
	 * 0 until the first instance has picked a random starting index, then 1, so later instances
	 * keep the vocal they were given.
	 */
	private int iniciado = 0;
	/**
	 * Last answer read from the target input field. It stays null until the button is pressed
	 * while some slot matches the target.
	 */
	private String texto;
	
	/**
	 * Cursor over the record for the current entry, closed at the end of iniciaActividad.
	 */
	private Cursor c;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_silaba_palabra_con_modelo);
		setTitle(R.string.seleccion_letra);
		
		// The numeric extras default to 0, so a first launch that sends only letra_grupo starts
		// with no rounds counted and a fresh random index.
		Intent in = getIntent();
		letra = in.getStringExtra("letra_grupo");	
		vocal = in.getIntExtra("vocal",0);
		iniciado = in.getIntExtra("iniciado", 0);
		cuenta = in.getIntExtra("cuenta", 0);
		
		cntx_silaba_palabras_con_modelo = this.getApplication();
		
		
		//Asociamos los componentes visuales con su identificador
		tv_palabra = (TextView)findViewById(R.id.Palabra);
		iv_picto = (ImageView)findViewById(R.id.Picto);
		tv_1 = (TextView)findViewById(R.id.Silaba_0);
		et_1 = (EditText)findViewById(R.id.et_sil_0);
		tv_2 = (TextView)findViewById(R.id.Silaba_1);
		et_2 = (EditText)findViewById(R.id.et_sil_1);
		tv_3 = (TextView)findViewById(R.id.Silaba_2);
		et_3 = (EditText)findViewById(R.id.et_sil_2);
		bt_hecho = (Button)findViewById(R.id.bt_sil_pal_c_mod);
		
		// The views must be bound before this call, because iniciaActividad fills them and
		// attaches the button listener.
		iniciaActividad();
	}
	
	
	/**
	 * Loads the current entry from the database and lays out the word with the target syllable as
	 * an input field. It then installs the answer check on the button. The switch branches differ
	 * only in how many entries of silabas they use and how they compact the array, and the default
	 * branch also strips a leading '-'.
	 */
	private void iniciaActividad(){
		//Se conecta con la Base de Datos
		DataBaseHelper myDbHelper = new DataBaseHelper(this);
	    // A failure to create the database is only logged, and the getRecord call below still
	    // runs.
	    try {
	    	//Crea la tabla 
	    	myDbHelper.createDataBase();
	    } catch (IOException ioe) {
	    	ioe.printStackTrace();
	    	Log.d("No existe la BD", "error");
	    }

		//Se crea un array con todas las posibles silabas
		silabas = Metodos_aux.crea_texto_silaba(letra);
		
		// Each group uses only some of the entries produced by crea_texto_silaba. The branches
		// move the used entries to the front so that indices 0 to total_vocales-1 are contiguous.
		switch (letra){
		case "ZA ZO ZU":
		case "CA CO CU":
		case "GA GO GU":
			total_vocales = 3;
			// Copies entries 3 and 4 into slots 1 and 2, so the three slots hold original entries
			// 0, 3 and 4.
			silabas[1] = silabas[3];
			silabas[2] = silabas[4];
			
			// Only the first instance of a run picks a random start. Relaunches arrive with
			// iniciado 1 and the previous index plus one.
			if (iniciado == 0){
				vocal = Metodos_aux.generaAleatorio(total_vocales);
				iniciado = 1;
			}			
			// The wrap lets a run visit every used entry once. With total_vocales 3 and a random
			// start of 1, the rounds use 1, then 2, then 3 wrapped to 0.
			if (vocal == total_vocales){
				vocal =0;
			}
			
			// cuenta starts at 0 and rises by one per instance. With total_vocales 3, the three
			// rounds arrive with cuenta 0, 1 and 2, and the fourth instance, arriving with cuenta
			// 3, hands off to the exercise without a model.
			if (cuenta == total_vocales){
				Intent intent = new Intent(cntx_silaba_palabras_con_modelo, SilabaPalabraSinModelo.class);
				intent.putExtra("letra_grupo", letra);
				startActivity(intent);
				finish();
			}
			cuenta++;
		
			
			//Accede a la BD y coge el dato correspondiente
			c = myDbHelper.getRecord(silabas[vocal]);
			if (c.moveToFirst()) {
				silaba = c.getString(c.getColumnIndex("silaba"));
				byte[] img = c.getBlob(c.getColumnIndex("pictograma"));
				// The pictogram is stored as an encoded image blob and is decoded in full into a
				// Bitmap for the ImageView.
				Bitmap bitmap = BitmapFactory.decodeByteArray(img, 0, img.length);
				String palabra = c.getString(c.getColumnIndex("palabra"));
				
				silaba_1 = c.getString(c.getColumnIndex("silaba_1"));
				silaba_2 = c.getString(c.getColumnIndex("silaba_2"));
				silaba_3 = c.getString(c.getColumnIndex("silaba_3"));
				
				tv_1.setText(silaba_1);
				tv_2.setText(silaba_2);
				tv_3.setText(silaba_3);
				
				// Shorter words leave the second or third syllable null or empty. Their text views
				// are hidden so no blank slot is shown.
				if (silaba_2==null||silaba_2.equals("")){
					tv_2.setVisibility(View.GONE);
				}
				
				if (silaba_3==null||silaba_3.equals("")){
					tv_3.setVisibility(View.GONE);
				}
				
				tv_palabra.setText(palabra);
				iv_picto.setImageBitmap(bitmap);
				
				// For the slot whose syllable equals the target, its text view and the other two
				// input fields are hidden. That leaves one input field in that position and plain
				// text elsewhere: a target matching silaba_2 hides tv_2, et_1 and et_3. silaba_1
				// is read here without a null check, so every record must have it.
				if (silaba_1.equals(silaba)){
					tv_1.setVisibility(View.GONE);
					et_2.setVisibility(View.GONE);
					et_3.setVisibility(View.GONE);
				}
				
				if (silaba_2!= null && silaba_2.equals(silaba)){
					tv_2.setVisibility(View.GONE);
					et_1.setVisibility(View.GONE);
					et_3.setVisibility(View.GONE);
				}
				
				if (silaba_3!= null && silaba_3.equals(silaba)){
					tv_3.setVisibility(View.GONE);
					et_1.setVisibility(View.GONE);
					et_2.setVisibility(View.GONE);
				}
				
				
				
			}else{
			    // Without a row, the screen shows a toast and the word "Error". The syllable views
			    // keep whatever the layout gave them.
			    Toast.makeText(this, "Error, vuelve al comienzo de la aplicación", Toast.LENGTH_LONG).show();
			    tv_palabra.setText("Error");
			}
			
			break;
			
		case "GUE GUI":
		case "QUE QUI":
		case "CE CI": 
		case "GE GI":
			total_vocales = 2;
			// Shifts entries 1 and 2 down to slots 0 and 1, which are the two entries these groups
			// use.
			silabas[0] = silabas[1];
			silabas[1] = silabas[2];
			
			if (iniciado == 0){
				vocal = Metodos_aux.generaAleatorio(total_vocales);
				iniciado = 1;
			}			
			if (vocal == total_vocales){
				vocal =0;
			}
			
			if (cuenta == total_vocales){
				Intent intent = new Intent(cntx_silaba_palabras_con_modelo, SilabaPalabraSinModelo.class);
				intent.putExtra("letra_grupo", letra);
				startActivity(intent);
				finish();
			}
			cuenta++;
		
			
			//Accede a la BD y coge el dato correspondiente
			c = myDbHelper.getRecord(silabas[vocal]);
			if (c.moveToFirst()) {
				silaba = c.getString(c.getColumnIndex("silaba"));
				byte[] img = c.getBlob(c.getColumnIndex("pictograma"));
				Bitmap bitmap = BitmapFactory.decodeByteArray(img, 0, img.length);
				String palabra = c.getString(c.getColumnIndex("palabra"));
				
				silaba_1 = c.getString(c.getColumnIndex("silaba_1"));
				silaba_2 = c.getString(c.getColumnIndex("silaba_2"));
				silaba_3 = c.getString(c.getColumnIndex("silaba_3"));
				
				tv_1.setText(silaba_1);
				tv_2.setText(silaba_2);
				tv_3.setText(silaba_3);
				
				if (silaba_2==null||silaba_2.equals("")){
					tv_2.setVisibility(View.GONE);
				}
				
				if (silaba_3==null||silaba_3.equals("")){
					tv_3.setVisibility(View.GONE);
				}
				
				tv_palabra.setText(palabra);
				iv_picto.setImageBitmap(bitmap);
				
				if (silaba_1.equals(silaba)){
					tv_1.setVisibility(View.GONE);
					et_2.setVisibility(View.GONE);
					et_3.setVisibility(View.GONE);
				}
				
				if (silaba_2!= null && silaba_2.equals(silaba)){
					tv_2.setVisibility(View.GONE);
					et_1.setVisibility(View.GONE);
					et_3.setVisibility(View.GONE);
				}
				
				if (silaba_3!= null && silaba_3.equals(silaba)){
					tv_3.setVisibility(View.GONE);
					et_1.setVisibility(View.GONE);
					et_2.setVisibility(View.GONE);
				}
				
				
				
			}else{
			    Toast.makeText(this, "Error, vuelve al comienzo de la aplicación", Toast.LENGTH_LONG).show();
			    tv_palabra.setText("Error");
			}
			

			break;
			
		default: 
			total_vocales = 5;
			
			if (iniciado == 0){
				vocal = Metodos_aux.generaAleatorio(total_vocales);
				iniciado = 1;
			}			
			if (vocal == total_vocales){
				vocal =0;
			}
			
			if (cuenta == total_vocales){
				Intent intent = new Intent(cntx_silaba_palabras_con_modelo, SilabaPalabraSinModelo.class);
				intent.putExtra("letra_grupo", letra);
				startActivity(intent);
				finish();
			}
			cuenta++;
		
			
			//Accede a la BD y coge el dato correspondiente
			c = myDbHelper.getRecord(silabas[vocal]);
			if (c.moveToFirst()) {
				silaba = c.getString(c.getColumnIndex("silaba"));
				byte[] img = c.getBlob(c.getColumnIndex("pictograma"));
				Bitmap bitmap = BitmapFactory.decodeByteArray(img, 0, img.length);
				String palabra = c.getString(c.getColumnIndex("palabra"));
				
				silaba_1 = c.getString(c.getColumnIndex("silaba_1"));
				silaba_2 = c.getString(c.getColumnIndex("silaba_2"));
				silaba_3 = c.getString(c.getColumnIndex("silaba_3"));
				
				// In this branch the stored syllables may start with '-'. The dash is removed from
				// the target and from each syllable before display and before the comparisons
				// below, so the child types the syllable without it.
				if (silaba.charAt(0)=='-'){
					silaba = silaba.substring(1);
				}
				if (silaba_1.charAt(0)=='-'){
					silaba_1 = silaba_1.substring(1);
				}
				// The null and empty test both guards charAt and hides the unused slot.
				if (silaba_2!=null && !silaba_2.equals("")){
					if (silaba_2.charAt(0)=='-'){
						silaba_2 = silaba_2.substring(1);
					}
				}else{
					tv_2.setVisibility(View.GONE);
				}
				if (silaba_3!=null && !silaba_3.equals("")){
					if (silaba_3.charAt(0)=='-'){
						silaba_3 = silaba_3.substring(1);
					}
				}else{
					tv_3.setVisibility(View.GONE);
				}
				
				tv_1.setText(silaba_1);
				tv_2.setText(silaba_2);
				tv_3.setText(silaba_3);
				tv_palabra.setText(palabra);
				iv_picto.setImageBitmap(bitmap);
				
				if (silaba_1.equals(silaba)){
					tv_1.setVisibility(View.GONE);
					et_2.setVisibility(View.GONE);
					et_3.setVisibility(View.GONE);
				}
				
				if (silaba_2!= null && silaba_2.equals(silaba)){
					tv_2.setVisibility(View.GONE);
					et_1.setVisibility(View.GONE);
					et_3.setVisibility(View.GONE);
				}
				
				if (silaba_3!= null && silaba_3.equals(silaba)){
					tv_3.setVisibility(View.GONE);
					et_1.setVisibility(View.GONE);
					et_2.setVisibility(View.GONE);
				}
				
			}else{
			    Toast.makeText(this, "Error, vuelve al comienzo de la aplicación", Toast.LENGTH_LONG).show();
			    tv_palabra.setText("Error");
			}
			
			break;
		
		case "FL": 
			total_vocales = 4;
			// Keeps original entries 0, 1, 3 and 4 as slots 0 to 3, dropping entry 2.
			silabas[2] = silabas[3];
			silabas[3] = silabas[4];
			
			if (iniciado == 0){
				vocal = Metodos_aux.generaAleatorio(total_vocales);
				iniciado = 1;
			}			
			if (vocal == total_vocales){
				vocal =0;
			}
			
			if (cuenta == total_vocales){
				Intent intent = new Intent(cntx_silaba_palabras_con_modelo, SilabaPalabraSinModelo.class);
				intent.putExtra("letra_grupo", letra);
				startActivity(intent);
				finish();
			}
			cuenta++;
		
			
			//Accede a la BD y coge el dato correspondiente
			c = myDbHelper.getRecord(silabas[vocal]);
			if (c.moveToFirst()) {
				silaba = c.getString(c.getColumnIndex("silaba"));
				byte[] img = c.getBlob(c.getColumnIndex("pictograma"));
				Bitmap bitmap = BitmapFactory.decodeByteArray(img, 0, img.length);
				String palabra = c.getString(c.getColumnIndex("palabra"));
				
				silaba_1 = c.getString(c.getColumnIndex("silaba_1"));
				silaba_2 = c.getString(c.getColumnIndex("silaba_2"));
				silaba_3 = c.getString(c.getColumnIndex("silaba_3"));
				
				tv_1.setText(silaba_1);
				tv_2.setText(silaba_2);
				tv_3.setText(silaba_3);
				
				if (silaba_2==null||silaba_2.equals("")){
					tv_2.setVisibility(View.GONE);
				}
				
				if (silaba_3==null||silaba_3.equals("")){
					tv_3.setVisibility(View.GONE);
				}
				
				tv_palabra.setText(palabra);
				iv_picto.setImageBitmap(bitmap);
				
				if (silaba_1.equals(silaba)){
					tv_1.setVisibility(View.GONE);
					et_2.setVisibility(View.GONE);
					et_3.setVisibility(View.GONE);
				}
				
				if (silaba_2!= null && silaba_2.equals(silaba)){
					tv_2.setVisibility(View.GONE);
					et_1.setVisibility(View.GONE);
					et_3.setVisibility(View.GONE);
				}
				
				if (silaba_3!= null && silaba_3.equals(silaba)){
					tv_3.setVisibility(View.GONE);
					et_1.setVisibility(View.GONE);
					et_2.setVisibility(View.GONE);
				}
				
				
				
			}else{
			    Toast.makeText(this, "Error, vuelve al comienzo de la aplicación", Toast.LENGTH_LONG).show();
			    tv_palabra.setText("Error");
			}
			
			break;
		}
		
		// The row's values are already in fields, so the cursor and the database are closed here.
		c.close();
		myDbHelper.close();
		
		//Para comprobar si es correcto el texto
		bt_hecho.setOnClickListener(new View.OnClickListener() {
			// Runs on each press. It reads the input field of the target slot, then compares that
			// text with silaba using exact, case-sensitive String.equals.
			public void onClick(View v) {
				//Coge el texto dado por el usuario
				if (silaba_1 != null && silaba_1.equals(silaba)){
					texto = et_1.getText().toString();
				}
				if (silaba_2!= null && silaba_2.equals(silaba)){
					texto = et_2.getText().toString();
				}
				if (silaba_3!= null && silaba_3.equals(silaba)){
					texto = et_3.getText().toString();
				}
				
				//Compara el texto recogido con el corecto
				if(texto != null && texto.equals(silaba)){
					// Moves on to the next entry. The wrap to 0 happens in the next instance, not
					// here.
					vocal ++;
					
					bt_hecho.setBackgroundResource(R.drawable.forma_boton_main);
	            	final MediaPlayer loc = MediaPlayer.create(cntx_silaba_palabras_con_modelo, R.raw.aplauso);
	            	// The relaunch waits for the applause to finish. The player is released in its
	            	// completion callback, and then a fresh instance starts with the new index,
	            	// the started flag and the round count already raised in iniciaActividad.
	            	loc.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
	            		public void onCompletion(MediaPlayer mp) {
	        				mp.release();
	        				Intent intent = new Intent(cntx_silaba_palabras_con_modelo, SilabaPalabraConModelo.class);
	        				intent.putExtra("letra_grupo", letra);
	        				intent.putExtra("vocal", vocal);
	        				intent.putExtra("iniciado", iniciado);
	        				intent.putExtra("cuenta", cuenta);
	        				startActivity(intent);
	        				finish();
	            		}
	            	});
					// The button and the answer field are disabled and the action bar is hidden
					// while the applause plays. This stops the child from submitting again or
					// opening the menu before the relaunch.
					bt_hecho.setEnabled(false);
					if (silaba_1.equals(silaba)){
						et_1.setEnabled(false);
					}
					if (silaba_2!= null && silaba_2.equals(silaba)){
						et_2.setEnabled(false);
					}
					if (silaba_3!= null && silaba_3.equals(silaba)){
						et_3.setEnabled(false);
					}
					getSupportActionBar().hide();
					
	            	loc.start();
				}else{
					// A wrong answer shows the error background and plays the error sound. The
					// normal background comes back after 1500 ms, and the child can retry without
					// the activity restarting.
					bt_hecho.setBackgroundResource(R.drawable.boton_error);			
					
					final MediaPlayer loc = MediaPlayer.create(cntx_silaba_palabras_con_modelo, R.raw.error);
	            	loc.start();
	            	Metodos_aux.liberaAlAcabar(loc);
	            	
	            	Handler handler = new Handler();
					handler.postDelayed(new Runnable() {
						public void run() {
							bt_hecho.setBackgroundResource(R.drawable.forma_boton_presentacion);
						}
					}, 1500);
					
				}
			}
		});
		
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.subactividad, menu);
		return true;
	}

	/**
	 * Each navigation item starts another activity for the same letter group and finishes this
	 * one, so the round progress carried in this activity's intent is dropped.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		int id = item.getItemId();
		
		switch (id){
		case R.id.action_help:
			// Help shows the instruction as a toast and also plays the recorded instructions.
			Toast.makeText(getBaseContext(), "Escribe con el teclado la sílaba que falta y pulsa el botón HECHO", Toast.LENGTH_LONG).show();
			MediaPlayer loc_help = MediaPlayer.create(cntx_silaba_palabras_con_modelo, R.raw.instruc_silab_palabra_con_modelo);
			loc_help.start();
			Metodos_aux.liberaAlAcabar(loc_help);
			break;
		case R.id.action_presentacion:
			// The exercise screens receive a "color" extra in addition to the letter group, while
			// back and forward send only the letter group.
			Intent intent_presentacion = new Intent(cntx_silaba_palabras_con_modelo,Presentacion.class);
			intent_presentacion.putExtra("letra_grupo", this.letra);
			intent_presentacion.putExtra("color", "color");
			startActivity(intent_presentacion);
			finish();
			break;
		case R.id.action_d_visual:
			Intent intent_d_visual = new Intent(cntx_silaba_palabras_con_modelo, D_Visual.class);
			intent_d_visual.putExtra("letra_grupo", this.letra);
			intent_d_visual.putExtra("color", "color");
			startActivity(intent_d_visual);
			finish();
			break;
		case R.id.action_d_auditiva:
			Intent intent_d_auditiva = new Intent(cntx_silaba_palabras_con_modelo, D_Auditiva.class);
			intent_d_auditiva.putExtra("letra_grupo", this.letra);
			intent_d_auditiva.putExtra("color", "color");
			startActivity(intent_d_auditiva);
			finish();
			break;
		case R.id.action_lectura:
			Intent intent_lectura = new Intent(cntx_silaba_palabras_con_modelo, Lectura.class);
			intent_lectura.putExtra("letra_grupo", this.letra);
			intent_lectura.putExtra("color", "color");
			startActivity(intent_lectura);
			finish();
			break;
		case R.id.action_escritura:
			Intent intent_escritura = new Intent(cntx_silaba_palabras_con_modelo, Escritura.class);
			intent_escritura.putExtra("letra_grupo", this.letra);
			intent_escritura.putExtra("color", "color");
			startActivity(intent_escritura);
			finish();
			break;
		case R.id.action_back:
			Intent intent_back = new Intent(cntx_silaba_palabras_con_modelo, SilabaSinModelo.class);
			intent_back.putExtra("letra_grupo", letra);
			startActivity(intent_back);
			finish();
			break;
		case R.id.action_forward:
			// Forward opens the same screen that a completed run reaches on its own.
			Intent intent_forward = new Intent(cntx_silaba_palabras_con_modelo, SilabaPalabraSinModelo.class);
			intent_forward.putExtra("letra_grupo", letra);
			startActivity(intent_forward);
			finish();
			break;
		default:
			// Unhandled items fall through to the default handling, and every item handled here
			// returns true.
			return super.onOptionsItemSelected(item);
		}

		return true;
	}
	
}
