/*
 * Shows the syllables of a letter group on five buttons arranged by one of three randomly chosen
 * layouts, and plays a syllable's recording when its button is pressed. onCreate reads letra_grupo
 * and color from the intent, fills and colours the buttons from Metodos_aux.crea_texto_silaba, and
 * hides the unused slots. It then swaps some entries for audio resource names before attaching the
 * click handlers, so a label and its sound can differ. The menu moves between this screen,
 * SilabasOrdenadas and Identificacion_silabas, carrying the colour mode.
 */
package com.pelredor.lecto_escritura;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

public class SilabasDESordenadas extends ActionBarActivity {

	private String letra;
	private String[] silabas;
	/**
	 * Resource id of the last sound looked up; all five click handlers share it and overwrite it
	 * on each press.
	 */
	private int id_boton = 0;
	/**
	 * The value "color" gives coloured labels, and any other value leaves the layout's own text
	 * colour and changes the back and forward targets; the extra must be present because it is
	 * compared with equals.
	 */
	private String color;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Adds 1 so that results 0, 1 and 2 map to the three layouts; the default case falls back
		// to layout 1 for any other value.
		int layout_num=Metodos_aux.generaAleatorio(3)+1; 
				
		switch(layout_num){	
		case 1: 
			setContentView(R.layout.activity_silabas_desordenadas_1);
			break;
		case 2: 
			setContentView(R.layout.activity_silabas_desordenadas_2);
			break;
		case 3: 
			setContentView(R.layout.activity_silabas_desordenadas_3);
			break;
		default: 
			setContentView(R.layout.activity_silabas_desordenadas_1);
			break;
		}
		
		setTitle(R.string.seleccion_letra);
				
		Intent i = getIntent();
		letra = i.getStringExtra("letra_grupo");
		color = i.getStringExtra("color");
		
		cntx_silabasdesordenadas = this.getApplication();
		
		// Entries 0 to 4 feed the A, E, I, O and U buttons below, so the array must hold at least
		// five entries.
		silabas = Metodos_aux.crea_texto_silaba(letra);
		
		Button SilabaD_A = (Button) findViewById(R.id.SilabaD_A);
		Button SilabaD_E = (Button) findViewById(R.id.SilabaD_E);
		Button SilabaD_I = (Button) findViewById(R.id.SilabaD_I);
		Button SilabaD_O = (Button) findViewById(R.id.SilabaD_O);
		Button SilabaD_U = (Button) findViewById(R.id.SilabaD_U);
		
		SilabaD_A.setText(silabas[0]);
		SilabaD_E.setText(silabas[1]);
		SilabaD_I.setText(silabas[2]);
		SilabaD_O.setText(silabas[3]);
		SilabaD_U.setText(silabas[4]);
		
		//Colores para las silabas
		if(color.equals("color")){		
			// Each position gets a fixed colour, so a slot keeps the same colour whichever layout
			// was drawn.
			SilabaD_A.setTextColor(getResources().getColor(R.color.Rojo));
			SilabaD_E.setTextColor(getResources().getColor(R.color.Azul));
			SilabaD_I.setTextColor(getResources().getColor(R.color.Amarillo));
			SilabaD_O.setTextColor(getResources().getColor(R.color.Verde));
			SilabaD_U.setTextColor(getResources().getColor(R.color.Naranja));
		}
		
		// hay letras con silabas mas cortas y no necesitamos todos los botones, los desactivamos
		if(silabas[0].equals("GONE")) SilabaD_A.setVisibility(View.INVISIBLE);
		// INVISIBLE rather than GONE: an unused button keeps its place, so the other buttons
		// don't shift.
		if(silabas[1].equals("GONE")) SilabaD_E.setVisibility(View.INVISIBLE);
		if(silabas[2].equals("GONE")) SilabaD_I.setVisibility(View.INVISIBLE);
		if(silabas[3].equals("GONE")) SilabaD_O.setVisibility(View.INVISIBLE);
		if(silabas[4].equals("GONE")) SilabaD_U.setVisibility(View.INVISIBLE);
                                    
       // Runs after the labels are set, so the buttons still show the group's syllables while the
       // click handlers look up GN-prefixed sound names, e.g. gne for the second button.
       if(letra.equals("Ñ")){
		    	silabas[0] = "GNA";
	        	silabas[1] = "GNE";
	        	silabas[2] = "GNI";
	        	silabas[3] = "GNO";
	        	silabas[4] = "GNU";
		    }
       
       // The same swap for R suave: the labels keep the written syllable, and the sounds are read
       // from names such as ra_s.
       if(letra.equals("R suave")){
	    	silabas[0] = "RA_S";
        	silabas[1] = "RE_S";
        	silabas[2] = "RI_S";
        	silabas[3] = "RO_S";
        	silabas[4] = "RU_S";
	    }
		
		
		// silabas is read at click time, not when the handler is attached, which is why the swaps
		// above still reach the handlers.
		SilabaD_A.setOnClickListener(new Button.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// getIdentifier returns 0 when no raw resource has the lower-cased name; slots
				// hidden as GONE cannot be clicked because their buttons are invisible.
				id_boton = getResources().getIdentifier(silabas[0].toLowerCase(), "raw", getPackageName());
				MediaPlayer loc_A = MediaPlayer.create(cntx_silabasdesordenadas, id_boton);
				loc_A.start();				
				Metodos_aux.liberaAlAcabar(loc_A);
			}
		});
		
      SilabaD_E.setOnClickListener(new Button.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				id_boton = getResources().getIdentifier(silabas[1].toLowerCase(), "raw", getPackageName());
				MediaPlayer loc_E = MediaPlayer.create(cntx_silabasdesordenadas, id_boton);
				loc_E.start();				
				Metodos_aux.liberaAlAcabar(loc_E);
			}
		});
    

      SilabaD_I.setOnClickListener(new Button.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				id_boton = getResources().getIdentifier(silabas[2].toLowerCase(), "raw", getPackageName());
				MediaPlayer loc_I = MediaPlayer.create(cntx_silabasdesordenadas, id_boton);
				loc_I.start();				
				Metodos_aux.liberaAlAcabar(loc_I);
			}
		});
       

      SilabaD_O.setOnClickListener(new Button.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The syllable DO plays from the resource do_mp3 instead of do.
				if(!silabas[3].equals("DO")) id_boton = getResources().getIdentifier(silabas[3].toLowerCase(), "raw", getPackageName());
				else id_boton = getResources().getIdentifier("do_mp3", "raw", getPackageName());
				MediaPlayer loc_O = MediaPlayer.create(cntx_silabasdesordenadas, id_boton);
				loc_O.start();				
				Metodos_aux.liberaAlAcabar(loc_O);
			}
		});
      

     SilabaD_U.setOnClickListener(new Button.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				id_boton = getResources().getIdentifier(silabas[4].toLowerCase(), "raw", getPackageName());
				MediaPlayer loc_U = MediaPlayer.create(cntx_silabasdesordenadas, id_boton);
				loc_U.start();				
				Metodos_aux.liberaAlAcabar(loc_U);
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
	 * Application context set in onCreate and used for players and intents; it is null before
	 * then.
	 */
	Context cntx_silabasdesordenadas = null;
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		int id = item.getItemId();
			
		// Help plays the instruction; each other known item starts another screen for letra and
		// finishes this one.
		switch(id){
		case R.id.action_help:
			Toast.makeText(getBaseContext(),
                    "Pulsa un boton para escuchar la sílaba", 
                   Toast.LENGTH_LONG).show();
			
			MediaPlayer loc_help = MediaPlayer.create(cntx_silabasdesordenadas, R.raw.instruc_silab_ord);
			loc_help.start();
			Metodos_aux.liberaAlAcabar(loc_help);
			
			return true;
			
		case R.id.action_presentacion:
			Intent intent_presentacion = new Intent(cntx_silabasdesordenadas, Presentacion.class);
			intent_presentacion.putExtra("letra_grupo", letra);
			intent_presentacion.putExtra("color", "color");
			startActivity(intent_presentacion);
			finish();
			return true;
			
		case R.id.action_d_visual:
			Intent intent_d_visual = new Intent(cntx_silabasdesordenadas, D_Visual.class);
			intent_d_visual.putExtra("letra_grupo", letra);
			intent_d_visual.putExtra("color", "color");
			startActivity(intent_d_visual);
			finish();
			return true;
			
		case R.id.action_d_auditiva:
			Intent intent_d_auditiva = new Intent(cntx_silabasdesordenadas, D_Auditiva.class);
			intent_d_auditiva.putExtra("letra_grupo", letra);
			intent_d_auditiva.putExtra("color", "color");
			startActivity(intent_d_auditiva);
			finish();
			return true;
			
		case R.id.action_lectura:
			Intent intent_lectura = new Intent(cntx_silabasdesordenadas, Lectura.class);
			intent_lectura.putExtra("letra_grupo", letra);
			intent_lectura.putExtra("color", "color");
			startActivity(intent_lectura);
			finish();
			return true;
			
		case R.id.action_escritura:
			Intent intent_escritura = new Intent(cntx_silabasdesordenadas, Escritura.class);
			intent_escritura.putExtra("letra_grupo", letra);
			intent_escritura.putExtra("color", "color");
			startActivity(intent_escritura);
			finish();
			return true;
			
		case R.id.action_back:
			
			// Both branches open SilabasOrdenadas and differ only in the colour mode they pass
			// back.
			if(color.equals("color")){
				Intent intent_back = new Intent(cntx_silabasdesordenadas, SilabasOrdenadas.class);
				intent_back.putExtra("letra_grupo", letra);
				intent_back.putExtra("color", "color");
				
				startActivity(intent_back);
				finish();
			}else{
				Intent intent_back = new Intent(cntx_silabasdesordenadas, SilabasOrdenadas.class);
				intent_back.putExtra("letra_grupo", letra);
				intent_back.putExtra("color", "negro");
				
				startActivity(intent_back);
				finish();
			}
			return true;
			
		case R.id.action_forward:
			// Forward from the coloured version opens SilabasOrdenadas with color negro. From any
			// other mode it goes to Identificacion_silabas in colour with vertical orientation.
			if(color.equals("color")){
				Intent intent_forward = new Intent(cntx_silabasdesordenadas, SilabasOrdenadas.class);
				intent_forward.putExtra("letra_grupo", letra);
				intent_forward.putExtra("color", "negro");
				
				startActivity(intent_forward);
				finish();
			}else{
				Intent intent_forward = new Intent(cntx_silabasdesordenadas, Identificacion_silabas.class);
				intent_forward.putExtra("letra_grupo", letra);	
				intent_forward.putExtra("color", "color");
				intent_forward.putExtra("orientacion", "vertical");
						
				startActivity(intent_forward);
				finish();
			}
			return true;
			
		default:
			return super.onOptionsItemSelected(item);		
		}
		
	}

}
