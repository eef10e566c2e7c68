/*
 * Shows the syllable-presentation choices for the letter group received in the "letra_grupo" extra
 * and routes the user onward. onCreate reads that extra once into the field letra. The four button
 * listeners and the options menu both forward letra to the next activity. The buttons open
 * SilabasOrdenadas or SilabasDESordenadas with a "color" extra of either "color" or "negro" and
 * leave this activity on the back stack. The menu entries start another activity and finish this
 * one.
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

public class Presentacion extends ActionBarActivity {
	/**
	 * Holds the application context set in onCreate. The listeners and the menu use it only to
	 * build explicit Intents and to create the help MediaPlayer; startActivity itself is still
	 * called on this activity.
	 */
	Context cntx_presentacion = null;
	private String letra;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_presentacion);
		setTitle(R.string.seleccion_letra); 
		
		cntx_presentacion = getApplication();
		
		Button bot_silab_ord = (Button)findViewById(R.id.silabas_ordenadas);
		Button bot_silab_des = (Button)findViewById(R.id.silabas_desordenadas);
		
		Button bot_silab_ord_txt_negro = (Button)findViewById(R.id.silabas_ordenadas_txt_negro);
		Button bot_silab_des_txt_negro = (Button)findViewById(R.id.silabas_desordenadas_txt_negro);
		
		Intent intent = getIntent();
		// Read before any listener can fire, so every click sees the value. If the extra is absent
		// this is null, and that null is forwarded unchanged in every Intent below.
		letra = intent.getStringExtra("letra_grupo");
		
		// The first two buttons send "color" and the last two send "negro" under the same key; the
		// ordered or unordered target is the only other difference between the pairs.
		bot_silab_ord.setOnClickListener(new View.OnClickListener(){
			@Override public void onClick(View v){
				Intent intent_o = new Intent(cntx_presentacion, SilabasOrdenadas.class);
				intent_o.putExtra("letra_grupo", letra);
				intent_o.putExtra("color", "color");
				startActivity(intent_o);
			}
		});
		
		bot_silab_des.setOnClickListener(new View.OnClickListener(){
			@Override public void onClick(View v){
				Intent intent_d = new Intent(cntx_presentacion, SilabasDESordenadas.class);
				intent_d.putExtra("letra_grupo", letra);
				intent_d.putExtra("color", "color");
				startActivity(intent_d);
			}
		});	
		
		bot_silab_ord_txt_negro.setOnClickListener(new View.OnClickListener(){
			@Override public void onClick(View v){
				Intent intent_o = new Intent(cntx_presentacion, SilabasOrdenadas.class);
				intent_o.putExtra("letra_grupo", letra);
				intent_o.putExtra("color", "negro");
				startActivity(intent_o);
			}
		});
		
		bot_silab_des_txt_negro.setOnClickListener(new View.OnClickListener(){
			@Override public void onClick(View v){
				Intent intent_d = new Intent(cntx_presentacion, SilabasDESordenadas.class);
				intent_d.putExtra("letra_grupo", letra);
				intent_d.putExtra("color", "negro");
				startActivity(intent_d);
			}
		});	
	}

    /**
     * Returning true makes the inflated menu visible.
     */
    @Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    // Inspeccionar el layout del menu.
	    getMenuInflater().inflate(R.menu.actividad, menu);

	    return true;
	}

	@Override
    public boolean onOptionsItemSelected(MenuItem item) /*Se llama al seleccionar un item del menu,
    	                                                  identificado por su resource ID*/
    {
        // Manejar clicks del item  desde la action bar.
        switch (item.getItemId())
        {
        	// Shows the instructions both as a long Toast and as spoken audio. The player is
        	// started before it is passed to Metodos_aux.liberaAlAcabar, and the item is consumed
        	// by returning true.
        	case R.id.action_help: /*Fíjate que he usado un case para la opción de menú help 
            						y un default al final para el super().*/
        		Toast.makeText(getBaseContext(), "Pulsa un botón para seleccionar una actividad", Toast.LENGTH_LONG).show();
        		
        		MediaPlayer loc_help = MediaPlayer.create(cntx_presentacion, R.raw.instruc_actividad);
        		loc_help.start();
        		Metodos_aux.liberaAlAcabar(loc_help);
		        return true;
		        
	        // Starting a new Presentacion and finishing the current one replaces this screen with
	        // a fresh instance using the "color" extra, instead of stacking a second copy on top
	        // of it.
	        case R.id.action_presentacion:
	            Intent intent_presentacion = new Intent(cntx_presentacion, Presentacion.class);
	            intent_presentacion.putExtra("letra_grupo", letra);
	            intent_presentacion.putExtra("color", "color");
	            startActivity(intent_presentacion);
	            finish(); // para que no se cree task y no se apile varias veces la actividad cuando vuelva
	            return true;
	            
	        case R.id.action_d_visual:
	            Intent intent_d_visual = new Intent(cntx_presentacion, D_Visual.class);
	            intent_d_visual.putExtra("letra_grupo", letra);
	            intent_d_visual.putExtra("color", "color");
	            startActivity(intent_d_visual);
	            finish();
	            return true;

	        case R.id.action_d_auditiva:
	            Intent intent_d_auditiva = new Intent(cntx_presentacion, D_Auditiva.class);
	            intent_d_auditiva.putExtra("letra_grupo", letra);
	            intent_d_auditiva.putExtra("color", "color");
	            startActivity(intent_d_auditiva);
	            finish();
	            return true;

	        case R.id.action_lectura:
	            Intent intent_lectura = new Intent(cntx_presentacion, Lectura.class);
	            intent_lectura.putExtra("letra_grupo", letra);
	            intent_lectura.putExtra("color", "color");
	            startActivity(intent_lectura);
	            finish();
	            return true;

	        case R.id.action_escritura:
	            Intent intent_escritura = new Intent(cntx_presentacion, Escritura.class);
	            intent_escritura.putExtra("letra_grupo", letra);
	            intent_escritura.putExtra("color", "color");
	            startActivity(intent_escritura);
	            finish();
	            return true;
	        
	        // Any other id, including ones not handled above, falls through to the superclass.
	        default: //Para el resto de item la action bar lo gestiona automáticamente
	            return super.onOptionsItemSelected(item);
		}
    }
}
