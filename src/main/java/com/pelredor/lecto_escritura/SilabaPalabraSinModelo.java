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

/**
 * Each round is a fresh instance of this activity, restarted with the state "vocal", "iniciado"
 * and "cuenta" passed as extras. After total_vocales rounds it hands over to FormacionPalabras.
 */
public class SilabaPalabraSinModelo extends ActionBarActivity {

	private TextView tv_palabra;
	private Cursor c;
	private String[] silabas;
	private Button bt_hecho;
	private ImageView iv_picto;
	private TextView tv_1,
					 tv_2,
					 tv_3;
	private EditText et_1,
					 et_2,
					 et_3;
	
	/**
	 * Number of syllables practised for the letter group: 5, 4, 3 or 2.
	 */
	protected int total_vocales;
	private String texto;
	private String silaba;
	private String silaba_1,
				   silaba_2,
				   silaba_3;
	private int vocal;
	private String letra;
	private int cuenta;
	Context cntx_silaba_palabras_sin_modelo = null;
	private int iniciado = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_silaba_palabra_sin_modelo);
		setTitle(R.string.seleccion_letra);
		
		Intent intent = getIntent();
		// Without extras, vocal, iniciado and cuenta default to 0, which starts a fresh exercise.
		letra = intent.getStringExtra("letra_grupo");
		vocal = intent.getIntExtra("vocal", 0);
		iniciado = intent.getIntExtra("iniciado", 0);
		cuenta = intent.getIntExtra("cuenta", 0);
		
		// The application context is used for every intent and sound, so the callbacks do not
		// refer to this activity, which finishes itself.
		cntx_silaba_palabras_sin_modelo = this.getApplication();
		
		// Implementación de botones e imagen sobre la Vista creada.
		iv_picto = (ImageView) findViewById(R.id.Picto_sin);
		
		tv_1 = (TextView) findViewById(R.id.Silaba_sin_0);
		et_1 = (EditText) findViewById(R.id.et_sil_sin_0);
		
		tv_2 = (TextView) findViewById(R.id.Silaba_sin_1);
		et_2 = (EditText) findViewById(R.id.et_sil_sin_1);
		
		tv_3 = (TextView) findViewById(R.id.Silaba_sin_2);
		et_3 = (EditText) findViewById(R.id.et_sil_sin_2);
		
		bt_hecho = (Button) findViewById(R.id.bt_sil_pal_s_mod);
		
		iniciaActividad();
	}
	
	
	/*
	 * Método que prepara el ejercicio a partir de las sílabas
	 *  de la letra pulsada y sus correspondientes pictogramas.
	 */
	private void iniciaActividad() {
		
		// Accedemos a la base de datos.
		DataBaseHelper myDbHelper = new DataBaseHelper(this);
		// A failure here is only logged, and the lookup below still runs.
		try {
			myDbHelper.createDataBase();
			} catch (IOException e) {e.printStackTrace();
				Log.d("No existe la BD","error");}

		// En función de la letra pulsada en el Menú principal seleccionamos
				// las silabas de la misma y cargamos de la base de datos la
				// sílaba indicada por la variable vocal. Componemos la palabra
				// y mostramos la información.
				silabas = Metodos_aux.crea_texto_silaba(letra);
				// letra must not be null, because a switch on a null String throws.
				switch (letra){
				// Groups not listed below practise all five syllables in their stored order.
				default:
					total_vocales = 5;
					// Control para llamar al programa FormacionPalabras una vez realizados todos los pictogramas.
					// Se verifica si el programa está en el primer inicio.
					// Luego se comienza a llamar a los pictogramas.
					if(iniciado == 0){
						vocal = Metodos_aux.generaAleatorio(total_vocales);
						iniciado = 1;
					}
					// vocal is advanced on success without a bound and wraps here. With 5
					// syllables and a start of 3, the rounds go 3, 4, 0, 1, 2.
					if(vocal == total_vocales)
						vocal = 0;
					// Once cuenta reaches total_vocales, every pictogram has been shown. With 5
					// syllables, instances start with cuenta 0 to 4, and the sixth sees 5 and
					// moves on. finish() only schedules the close, so the rest of this method
					// still runs.
					if(cuenta == total_vocales){
						Intent intent=new Intent(cntx_silaba_palabras_sin_modelo, FormacionPalabras.class);
						intent.putExtra("letra_grupo", letra);
						startActivity(intent);
						finish();
					}
					// Counted before the record loads, so the value passed to the next round
					// already includes this one.
					cuenta++;
					c = myDbHelper.getRecord(silabas[vocal]);
					
					// With no matching row, only a toast is shown and the views keep their layout
					// defaults.
					if (c.moveToFirst()) {
						silaba = c.getString(c.getColumnIndex("silaba"));
						byte[] img = c.getBlob(c.getColumnIndex("pictograma"));
						Bitmap bitmap = BitmapFactory.decodeByteArray(img, 0, img.length);
						
						silaba_1 = c.getString(c.getColumnIndex("silaba_1"));
						silaba_2 = c.getString(c.getColumnIndex("silaba_2"));
						silaba_3 = c.getString(c.getColumnIndex("silaba_3"));
						
						// A leading '-' is removed before the equality checks below, so the target
						// and its slot compare without the mark. silaba and silaba_1 are read at
						// index 0 unchecked, so they must be non-empty. Only this branch strips
						// the mark.
						if((silaba.charAt(0) == '-')){
							silaba = silaba.substring(1);
						}
						if(silaba_1.charAt(0) == '-'){
							silaba_1 = silaba_1.substring(1);
						}
						if( silaba_2 != null && !silaba_2.equals("")){
							if(silaba_2.charAt(0) == '-'){
								silaba_2 = silaba_2.substring(1);
							}
						}
						else{
							// An empty or null second or third syllable hides only its label, not
							// its input.
							tv_2.setVisibility(View.GONE);
						}
						if(silaba_3 != null && !silaba_3.equals("")){
							if(silaba_3.charAt(0) == '-'){
								silaba_3 = silaba_3.substring(1);
							}
						}
						else{
							tv_3.setVisibility(View.GONE);
						}
						tv_1.setText(silaba_1);
						tv_2.setText(silaba_2);
						tv_3.setText(silaba_3);
						
						iv_picto.setImageBitmap(bitmap);
						
						// The slot whose syllable equals the target becomes the blank. Its label
						// is hidden and the other two inputs are hidden, leaving one field to type
						// in.
						if(silaba_1.equals(silaba)){
							tv_1.setVisibility(View.GONE);
							et_2.setVisibility(View.GONE);
							et_3.setVisibility(View.GONE);
						}
						if(silaba_2 != null && silaba_2.equals(silaba)){
							tv_2.setVisibility(View.GONE);
							et_1.setVisibility(View.GONE);
							et_3.setVisibility(View.GONE);
						}
						if(silaba_3 != null && silaba_3.equals(silaba)){
							tv_3.setVisibility(View.GONE);
							et_1.setVisibility(View.GONE);
							et_2.setVisibility(View.GONE);
						}
						} else {
							Toast.makeText(this,"Error, vuelve al comienzo de la aplicación",Toast.LENGTH_LONG).show();
						}					
					break;
				
				case "FL":
					//variable utilizada para la función generaAleatorio
					total_vocales = 4;
					// Drops entry 2, so indexes 0 to 3 hold the original entries 0, 1, 3, 4. Only
					// the first total_vocales entries are ever read.
					silabas[2] = silabas[3];
					silabas[3] = silabas[4];
					// Control para llamar al programa FormacionPalabras una vez realizados todos los pictogramas.
					// Se verifica si el programa está en el primer inicio.
					// Luego se comienza a llamar a los pictogramas.
					if(iniciado == 0){
						vocal = Metodos_aux.generaAleatorio(total_vocales);
						iniciado = 1;
					}
					if(vocal == total_vocales)
						vocal = 0;
					if(cuenta == total_vocales){
						Intent intent=new Intent(cntx_silaba_palabras_sin_modelo, FormacionPalabras.class);
						intent.putExtra("letra_grupo", letra);
						startActivity(intent);
						finish();
					}
					cuenta++;
					c = myDbHelper.getRecord(silabas[vocal]);
					
					if (c.moveToFirst()) {
						silaba = c.getString(c.getColumnIndex("silaba"));
						byte[] img = c.getBlob(c.getColumnIndex("pictograma"));
						Bitmap bitmap = BitmapFactory.decodeByteArray(img, 0, img.length);
						
						silaba_1 = c.getString(c.getColumnIndex("silaba_1"));
						silaba_2 = c.getString(c.getColumnIndex("silaba_2"));
						silaba_3 = c.getString(c.getColumnIndex("silaba_3"));
						
						tv_1.setText(silaba_1);
						tv_2.setText(silaba_2);
						tv_3.setText(silaba_3);
						
						if(silaba_2 == null || silaba_2.equals("")){
							tv_2.setVisibility(View.GONE);
						}
						if(silaba_3 == null || silaba_3.equals("")){
							tv_3.setVisibility(View.GONE);
						}
						
						
						iv_picto.setImageBitmap(bitmap);
						
						if(silaba_1.equals(silaba)){
							tv_1.setVisibility(View.GONE);
							et_2.setVisibility(View.GONE);
							et_3.setVisibility(View.GONE);
						}
						if(silaba_2 != null && silaba_2.equals(silaba)){
							tv_2.setVisibility(View.GONE);
							et_1.setVisibility(View.GONE);
							et_3.setVisibility(View.GONE);
						}
						if(silaba_3 != null && silaba_3.equals(silaba)){
							tv_3.setVisibility(View.GONE);
							et_1.setVisibility(View.GONE);
							et_2.setVisibility(View.GONE);
						}
						} else {
							Toast.makeText(this,"Error, vuelve al comienzo de la aplicación",Toast.LENGTH_LONG).show();
						}
					break;
				case "QUE QUI":
				case "GUE GUI":
				case "GE GI":
				case "CE CI":
					// Indexes 0 and 1 now hold the original entries 1 and 2.
					silabas[0] = silabas[1];
					silabas[1] = silabas[2];
					total_vocales = 2;
					// Control para llamar al programa FormacionPalabras una vez realizados todos los pictogramas.
					// Se verifica si el programa está en el primer inicio.
					// Luego se comienza a llamar a los pictogramas.
					if(iniciado == 0){
						vocal = Metodos_aux.generaAleatorio(total_vocales);
						iniciado = 1;
					}
					if(vocal == total_vocales)
						vocal = 0;
					if(cuenta == total_vocales){
						Intent intent=new Intent(cntx_silaba_palabras_sin_modelo, FormacionPalabras.class);
						intent.putExtra("letra_grupo", letra);
						startActivity(intent);
						finish();
					}
					cuenta++;
					c = myDbHelper.getRecord(silabas[vocal]);
					
					if (c.moveToFirst()) {
						silaba = c.getString(c.getColumnIndex("silaba"));
						byte[] img = c.getBlob(c.getColumnIndex("pictograma"));
						Bitmap bitmap = BitmapFactory.decodeByteArray(img, 0, img.length);
						
						silaba_1 = c.getString(c.getColumnIndex("silaba_1"));
						silaba_2 = c.getString(c.getColumnIndex("silaba_2"));
						silaba_3 = c.getString(c.getColumnIndex("silaba_3"));
						
						tv_1.setText(silaba_1);
						tv_2.setText(silaba_2);
						tv_3.setText(silaba_3);
						
						if(silaba_2 == null || silaba_2.equals("")){
							tv_2.setVisibility(View.GONE);
						}
						if(silaba_3 == null || silaba_3.equals("")){
							tv_3.setVisibility(View.GONE);
						}
						
						
						iv_picto.setImageBitmap(bitmap);
						
						if(silaba_1.equals(silaba)){
							tv_1.setVisibility(View.GONE);
							et_2.setVisibility(View.GONE);
							et_3.setVisibility(View.GONE);
						}
						if(silaba_2 != null && silaba_2.equals(silaba)){
							tv_2.setVisibility(View.GONE);
							et_1.setVisibility(View.GONE);
							et_3.setVisibility(View.GONE);
						}
						if(silaba_3 != null && silaba_3.equals(silaba)){
							tv_3.setVisibility(View.GONE);
							et_1.setVisibility(View.GONE);
							et_2.setVisibility(View.GONE);
						}
						} else {
							Toast.makeText(this,"Error, vuelve al comienzo de la aplicación",Toast.LENGTH_LONG).show();
						}
					break;
				case "ZA ZO ZU":
				case "CA CO CU":
				case "GA GO GU":
					// Indexes 0 to 2 now hold the original entries 0, 3, 4.
					silabas[1] = silabas[3];
					silabas[2] = silabas[4];
					total_vocales = 3;
					// Control para llamar al programa FormacionPalabras una vez realizados todos los pictogramas.
					// Se verifica si el programa está en el primer inicio.
					// Luego se comienza a llamar a los pictogramas.
					if(iniciado == 0){
						vocal = Metodos_aux.generaAleatorio(total_vocales);
						iniciado = 1;
					}
					if(vocal == total_vocales)
						vocal = 0;
					if(cuenta == total_vocales){
						Intent intent=new Intent(cntx_silaba_palabras_sin_modelo, FormacionPalabras.class);
						intent.putExtra("letra_grupo", letra);
						startActivity(intent);
						finish();
					}
					cuenta++;
					c = myDbHelper.getRecord(silabas[vocal]);
					
					if (c.moveToFirst()) {
						silaba = c.getString(c.getColumnIndex("silaba"));
						byte[] img = c.getBlob(c.getColumnIndex("pictograma"));
						Bitmap bitmap = BitmapFactory.decodeByteArray(img, 0, img.length);
						
						silaba_1 = c.getString(c.getColumnIndex("silaba_1"));
						silaba_2 = c.getString(c.getColumnIndex("silaba_2"));
						silaba_3 = c.getString(c.getColumnIndex("silaba_3"));
						
						tv_1.setText(silaba_1);
						tv_2.setText(silaba_2);
						tv_3.setText(silaba_3);
						
						if(silaba_2 == null || silaba_2.equals("")){
							tv_2.setVisibility(View.GONE);
						}
						if(silaba_3 == null || silaba_3.equals("")){
							tv_3.setVisibility(View.GONE);
						}
						
						
						iv_picto.setImageBitmap(bitmap);
						
						if(silaba_1.equals(silaba)){
							tv_1.setVisibility(View.GONE);
							et_2.setVisibility(View.GONE);
							et_3.setVisibility(View.GONE);
						}
						if(silaba_2 != null && silaba_2.equals(silaba)){
							tv_2.setVisibility(View.GONE);
							et_1.setVisibility(View.GONE);
							et_3.setVisibility(View.GONE);
						}
						if(silaba_3 != null && silaba_3.equals(silaba)){
							tv_3.setVisibility(View.GONE);
							et_1.setVisibility(View.GONE);
							et_2.setVisibility(View.GONE);
						}
						} else {
							Toast.makeText(this,"Error, vuelve al comienzo de la aplicación",Toast.LENGTH_LONG).show();
						}

					break;
	
			}
		
		// The row's values are already in fields, so the cursor and the database are closed here.
		c.close();
		myDbHelper.close();

		// Activamos el botón HECHO.
		bt_hecho.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Uses the same matching rule as the layout, so the text read comes from the only
				// visible input.
				if(silaba_1 != null && silaba_1.equals(silaba)){
					texto = et_1.getText().toString();
				}
				if((silaba_2 != null) && silaba_2.equals(silaba)){
					texto = et_2.getText().toString();
				}
				if((silaba_3 != null) && silaba_3.equals(silaba)){
					texto = et_3.getText().toString();
				}
				
				
				// En caso de escribir correctamente la sílaba hacemos dos cosas:
				// 1.- Situar la bandera vocal en la siguiente sílaba.
				// 2.- Cambiamos el color del botón y hacemos sonar el audio.
				if(texto != null && texto.equals(silaba)){
					vocal = vocal + 1;
					bt_hecho.setBackgroundResource(R.drawable.forma_boton_main);
					final MediaPlayer aplauso = MediaPlayer.create(cntx_silaba_palabras_sin_modelo, R.raw.aplauso);
					// The next round starts only when the applause finishes, so the sound plays in
					// full before this activity closes.
					aplauso.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
						public void onCompletion(MediaPlayer mp) {
							mp.release();
							Intent intent=new Intent(cntx_silaba_palabras_sin_modelo, SilabaPalabraSinModelo.class);
							intent.putExtra("letra_grupo", letra);
							// Pasamos el estado del ejercicio a la siguiente sílaba.
							intent.putExtra("vocal", vocal);
							intent.putExtra("iniciado", iniciado);
							intent.putExtra("cuenta", cuenta);
							
							startActivity(intent);
							finish();
    				    }
    				   });
					// Disabling the button and the input stops a second tap from advancing vocal
					// twice before the applause ends.
					bt_hecho.setEnabled(false);
					if(silaba_1.equals(silaba)){
						et_1.setEnabled(false);
					}
					if((silaba_2 != null) && silaba_2.equals(silaba)){
						et_2.setEnabled(false);
					}
					if((silaba_3 != null) && silaba_3.equals(silaba)){
						et_3.setEnabled(false);
					}
					
					getSupportActionBar().hide();
					aplauso.start();
				}
				else{
					bt_hecho.setBackgroundResource(R.drawable.boton_error);
					MediaPlayer error = MediaPlayer.create(cntx_silaba_palabras_sin_modelo, R.raw.error);
					error.start();
					Metodos_aux.liberaAlAcabar(error);
					Handler handler = new Handler();
					// The error colour stays for 1500 ms, then the button returns to its normal
					// look.
					handler.postDelayed(new Runnable() {
						public void run() {
							bt_hecho.setBackgroundResource(R.drawable.forma_boton_presentacion);
						}
					}, 1500);
				}
			}
		});
		
	}

	
	/**
	 * Initialize the contents of the Activity's standard options menu. 
	 * @param menu
	 * @return
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.subactividad, menu);
		return true;
	}

	/**
	 * This method is called whenever an item in your options menu is selected. 
	 ***	Handle menu item selection.***
	 * @param item
	 * @return
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		// The action bar will automatically handle clicks on the Home/Up button,
		// so long as you specify a parent activity in AndroidManifest.xml.
		int id = item.getItemId();
		switch(id) {
		case R.id.action_help:
			Toast.makeText(getBaseContext(), "Escribe con el teclado la sílaba que falta y pulsa el botón HECHO", Toast.LENGTH_LONG).show();
			MediaPlayer loc_help = MediaPlayer.create(cntx_silaba_palabras_sin_modelo, R.raw.instruc_silab_palabra_con_modelo);
			loc_help.start();
			Metodos_aux.liberaAlAcabar(loc_help);
			break;
		case R.id.action_presentacion:
			Intent intent_presentacion = new Intent(cntx_silaba_palabras_sin_modelo, Presentacion.class);
			intent_presentacion.putExtra("letra_grupo", letra);
			intent_presentacion.putExtra("color", "color");
			startActivity(intent_presentacion);
			finish();
			break;
			
		case R.id.action_d_visual:
			Intent intent_d_visual = new Intent(cntx_silaba_palabras_sin_modelo, D_Visual.class);
			intent_d_visual.putExtra("letra_grupo", letra);
			intent_d_visual.putExtra("color", "color");
			startActivity(intent_d_visual);
			finish();
			break;
			
		case R.id.action_d_auditiva:
			Intent intent_d_auditiva = new Intent(cntx_silaba_palabras_sin_modelo, D_Auditiva.class);
			intent_d_auditiva.putExtra("letra_grupo", letra);
			intent_d_auditiva.putExtra("color", "color");
			startActivity(intent_d_auditiva);
			finish();
			break;
							
		case R.id.action_lectura:
			Intent intent_lectura = new Intent(cntx_silaba_palabras_sin_modelo, Lectura.class);
			intent_lectura.putExtra("letra_grupo", letra);
			intent_lectura.putExtra("color", "color");
			startActivity(intent_lectura);
			finish();
			break;
							
		case R.id.action_escritura:
			Intent intent_escritura = new Intent(cntx_silaba_palabras_sin_modelo, Escritura.class);
			intent_escritura.putExtra("letra_grupo", letra);
			intent_escritura.putExtra("color", "color");
			startActivity(intent_escritura);
			finish();
			break;
							
		// Neither back nor forward passes vocal, iniciado or cuenta, so coming back here starts a
		// new exercise.
		case R.id.action_back:
			Intent intent_back = new Intent(cntx_silaba_palabras_sin_modelo, SilabaPalabraConModelo.class);
			intent_back.putExtra("letra_grupo", letra);
			startActivity(intent_back);
			finish();
			break;
	
		case R.id.action_forward:
			Intent intent_forward = new Intent(cntx_silaba_palabras_sin_modelo, FormacionPalabras.class);
			intent_forward.putExtra("letra_grupo", letra);
			startActivity(intent_forward);
			finish();
			break;

		default:
			return super.onOptionsItemSelected(item);
		}
		return true;
	}
}
