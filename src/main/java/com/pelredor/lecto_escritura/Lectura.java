/*
 * Shows the reading section for one letter group, which offers a single button that opens the
 * word-pictogram exercise. The group arrives in the "letra_grupo" extra and is passed to every
 * screen opened from here. The options menu works as in the writing section: each entry starts
 * another section with the group and a "color" extra and closes this screen, and help plays spoken
 * instructions.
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

public class Lectura extends ActionBarActivity {

    /**
     * Application context assigned in onCreate; every Intent in this class uses it, so it must be
     * set before any click or menu selection.
     */
    Context cntx_lectura=null;
    /**
     * Letter group from the "letra_grupo" extra; it is null when the launching Intent lacks it and
     * is forwarded as is.
     */
    private String letra;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.seleccion_letra);
        setContentView(R.layout.activity_lectura);
        setTitle(R.string.seleccion_letra);


        cntx_lectura=getApplication();

        Button palabra_pictograma=(Button) findViewById(R.id.palabra_pictograma);

        Intent intent_letra=getIntent();
        letra=intent_letra.getStringExtra("letra_grupo");

        // No finish() here, so Back from the exercise returns to this screen.
        palabra_pictograma.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view){
                Intent intentionPalabra = new Intent(cntx_lectura, Palabra_pictograma.class);
                intentionPalabra.putExtra("letra_grupo", letra);
                startActivity(intentionPalabra);
            }
        });
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.actividad, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean back = false;

        // Handle action bar item clicks here.
        int id = item.getItemId();

        // Every navigation case starts its section and then finishes this one, so the sections
        // replace each other rather than piling up.
        switch (id) {
            case R.id.action_presentacion:
                Intent intent_presentacion = new Intent(cntx_lectura, Presentacion.class);
                intent_presentacion.putExtra("letra_grupo", letra);
                intent_presentacion.putExtra("color", "color");
                startActivity(intent_presentacion);
                finish();
                back=true;
                break;
            case R.id.action_d_visual:
                Intent intent_d_Visual = new Intent(cntx_lectura, D_Visual.class);
                intent_d_Visual.putExtra("letra_grupo", letra);
                intent_d_Visual.putExtra("color", "color");
                startActivity(intent_d_Visual);
                finish();
                back=true;
                break;
            case R.id.action_d_auditiva:
                Intent intent_d_Auditiva = new Intent(cntx_lectura, D_Auditiva.class);
                intent_d_Auditiva.putExtra("letra_grupo", letra);
                intent_d_Auditiva.putExtra("color", "color");
                startActivity(intent_d_Auditiva);
                finish();
                back=true;
                break;
            // Picking the current section restarts Lectura with the same group.
            case R.id.action_lectura:
                Intent intent_lectura = new Intent(cntx_lectura, Lectura.class);
                intent_lectura.putExtra("letra_grupo", letra);
                intent_lectura.putExtra("color", "color");
                startActivity(intent_lectura);
                finish();
                back=true;
                break;
            case R.id.action_escritura:
                Intent intent_escritura = new Intent(cntx_lectura, Escritura.class);
                intent_escritura.putExtra("letra_grupo", letra);
                intent_escritura.putExtra("color", "color");
                startActivity(intent_escritura);
                finish();
                back=true;
                break;
            // Handled without leaving the screen: a Toast plus the shared activity-selection
            // audio.
            case R.id.action_help:
                Toast.makeText(getBaseContext(), "Pulsa un botón para seleccionar una actividad",
                        Toast.LENGTH_LONG).show();
                MediaPlayer loc_help = MediaPlayer.create(cntx_lectura, R.raw.instruc_actividad);
                loc_help.start();
                Metodos_aux.liberaAlAcabar(loc_help);
                back=true;
                break;
        }

        // Unhandled ids go to the superclass.
        return back ? true : super.onOptionsItemSelected(item);
    }

}
