/*
 * Main menu of activity groups for one letter group. It reads the "letra_grupo" extra and wires
 * five buttons, each starting a different activity with that same value. None of the listeners
 * finishes this activity, so returning from any group lands back here. The options menu hides the
 * credits entry and handles only help itself.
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

public class SeleccionActividad extends ActionBarActivity {
	Context cntx_selec_actividad = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_seleccion_actividad);
		setTitle(R.string.seleccion_letra); 
		
		// Application context, used only to build the explicit Intents and the help MediaPlayer.
		cntx_selec_actividad = getApplication();
		
		Button bot_presentacion = (Button)findViewById(R.id.presentacion);
		Button bot_d_visual = (Button)findViewById(R.id.d_visual);
		Button bot_d_auditiva = (Button)findViewById(R.id.d_auditiva);
		Button bot_lectura = (Button)findViewById(R.id.lectura);
		Button bot_escritura = (Button)findViewById(R.id.escritura);
		
		Intent intent = getIntent();
		// Declared final so the anonymous listeners can capture it. Unlike Presentacion, no
		// "color" extra is sent here, so the targets receive only the letter group.
		final String letra = intent.getStringExtra("letra_grupo");
		
		bot_presentacion.setOnClickListener(new View.OnClickListener(){
			@Override public void onClick(View v){
				// This local intent shadows the one read above; only the captured letra connects
				// them.
				Intent intent = new Intent(cntx_selec_actividad, Presentacion.class);
				intent.putExtra("letra_grupo", letra);
				startActivity(intent);
			}
		});
		
		bot_d_visual.setOnClickListener(new View.OnClickListener(){
			@Override public void onClick(View v){
				Intent intent = new Intent(cntx_selec_actividad, D_Visual.class);
				intent.putExtra("letra_grupo", letra);
				startActivity(intent);
			}
		});

		bot_d_auditiva.setOnClickListener(new View.OnClickListener(){
			@Override public void onClick(View v){
				Intent intent = new Intent(cntx_selec_actividad, D_Auditiva.class);
				intent.putExtra("letra_grupo", letra);
				startActivity(intent);
			}
		});

		bot_lectura.setOnClickListener(new View.OnClickListener(){
			@Override public void onClick(View v){
				Intent intent = new Intent(cntx_selec_actividad, Lectura.class);
				intent.putExtra("letra_grupo", letra);
				startActivity(intent);
			}
		});

		bot_escritura.setOnClickListener(new View.OnClickListener(){
			@Override public void onClick(View v){
				Intent intent = new Intent(cntx_selec_actividad, Escritura.class);
				intent.putExtra("letra_grupo", letra);
				startActivity(intent);
			}
		});
	}

    @Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    // Inspeccionar el layout del menu.
	    getMenuInflater().inflate(R.menu.seleccion_actividad, menu);

	    // The item is only hidden, not removed, so it stays in the inflated menu but cannot be
	    // chosen from this screen.
	    MenuItem item = menu.findItem(R.id.action_creditos);
        item.setVisible(false); // este item se oculta en esta actividad
	    return true;
	}

	@Override
    public boolean onOptionsItemSelected(MenuItem item) /*Se llama al seleccionar un item del menu,
    	                                                  identificado por su resource ID*/
    {
        // Manejar clicks del item  desde la action bar.
        if (item.getItemId() == R.id.action_help){ // ayuda: mensaje y audio de instrucciones
        // Help shows a Toast and plays the matching instruction audio, then returns true so the
        // event is not passed further.
        Toast.makeText(getBaseContext(), "Pulsa un boton para elegir un grupo de actividades", Toast.LENGTH_LONG).show();
        
        MediaPlayer loc_help = MediaPlayer.create(cntx_selec_actividad, R.raw.instruc_selec_actividad);
        loc_help.start();
        Metodos_aux.liberaAlAcabar(loc_help);

		return true;		  
        }
        else {
	    	// Every item other than help is left to the superclass.
	    	return super.onOptionsItemSelected(item);
	    }			
    }
}
