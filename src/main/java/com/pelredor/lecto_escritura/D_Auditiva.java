/*
 * Shows a menu of four auditory discrimination exercises for the letter group this screen was
 * started with, and launches the one the user picks. onCreate reads the group from the
 * "letra_grupo" extra into letra, then gives each button a listener that forwards that group plus
 * a "color" or "negro" mode to one of two exercise activities. The options menu gives spoken and
 * written help, or jumps to another section of the app. Each jump passes the same group along and
 * finishes this screen, so Back does not return here.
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

public class D_Auditiva extends ActionBarActivity {

    /**
     * Letter group received at creation and copied into every Intent this screen sends; if the
     * starting Intent lacks the extra, getStringExtra yields null and that null is passed on
     * unchanged.
     */
    private String letra;

    /**
     * Application context set in onCreate and used both to build Intents and to create the help
     * MediaPlayer; it stays null until onCreate runs, which always happens before any click or
     * menu callback.
     */
    Context cntx_disc_auditiva = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_d__auditiva);
        setTitle(R.string.seleccion_letra);
        cntx_disc_auditiva = getApplication();

        final Button discrimina_silabas_color = (Button) findViewById(R.id.discrimina_silabas_color);
        final Button discrimina_silabas_negro = (Button) findViewById(R.id.discrimina_silabas_negro);
        final Button discrimina_color_palabra = (Button) findViewById(R.id.discrimina_color_en_palabra);
        final Button discrimina_negro_palabra = (Button) findViewById(R.id.discrimina_negro_en_palabra);



        // letra must be filled in before any click arrives; the listeners read the field when
        // clicked rather than capturing a value when registered.
        final Intent intent = getIntent();
        letra = intent.getStringExtra("letra_grupo");

        // Syllable discrimination in colour; the next button opens the same activity and differs
        // only in the "color" extra value.
        discrimina_silabas_color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent_discrimina_silabas_color = new Intent(cntx_disc_auditiva, Discriminacion_silabas.class);
                intent_discrimina_silabas_color.putExtra("letra_grupo", letra);
                intent_discrimina_silabas_color.putExtra("color", "color");
                startActivity(intent_discrimina_silabas_color);

            }
        });

        // Black-and-white variant of the same syllable exercise, selected purely by the "negro"
        // extra.
        discrimina_silabas_negro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent_discrimina_silabas_negro = new Intent(cntx_disc_auditiva, Discriminacion_silabas.class);
                intent_discrimina_silabas_negro.putExtra("letra_grupo", letra);
                intent_discrimina_silabas_negro.putExtra("color", "negro");
                startActivity(intent_discrimina_silabas_negro);

            }
        });

        // The in-word exercise opens Discriminacion_silabas_palabra; this pair, like the previous
        // one, differs only by "color" versus "negro".
        discrimina_color_palabra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent_discrimina_color_palabra = new Intent(cntx_disc_auditiva, Discriminacion_silabas_palabra.class);
                intent_discrimina_color_palabra.putExtra("letra_grupo", letra);
                intent_discrimina_color_palabra.putExtra("color", "color");
                startActivity(intent_discrimina_color_palabra);

            }
        });

        discrimina_negro_palabra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent_discrimina_negro_palabra = new Intent(cntx_disc_auditiva, Discriminacion_silabas_palabra.class);
                intent_discrimina_negro_palabra.putExtra("letra_grupo", letra);
                intent_discrimina_negro_palabra.putExtra("color", "negro");
                startActivity(intent_discrimina_negro_palabra);

            }
        });


    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.actividad, menu);
        // Returning true makes the inflated menu appear.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();
        // Each handled id returns true to mark the click as consumed; any other id falls through
        // to the superclass call at the end.
        switch(id){
            case R.id.action_help:
                Toast.makeText(getBaseContext(), "Pulsa un botón para seleccionar una actividad", Toast.LENGTH_LONG).show();
                // Spoken instructions go with the toast; the player is started first and then
                // handed to Metodos_aux.liberaAlAcabar.
                MediaPlayer loc_help = MediaPlayer.create(cntx_disc_auditiva, R.raw.instruc_actividad);
                loc_help.start();
                Metodos_aux.liberaAlAcabar(loc_help);
                return true;
            case R.id.action_presentacion:
                // Section jumps always send "color" as the mode, whatever the user last chose on
                // this screen, and finish this activity afterwards.
                Intent intent_presentacion = new Intent(cntx_disc_auditiva, Presentacion.class );
                intent_presentacion.putExtra("letra_grupo", letra);
                intent_presentacion.putExtra("color", "color");
                startActivity(intent_presentacion);
                D_Auditiva.this.finish();
                return true;
            case R.id.action_d_visual:
                Intent intent_d_visual = new Intent(cntx_disc_auditiva, D_Visual.class);
                intent_d_visual.putExtra("letra_grupo", letra);
                intent_d_visual.putExtra("color", "color");
                startActivity(intent_d_visual);
                D_Auditiva.this.finish();
                return true;
            case R.id.action_d_auditiva:
                // Choosing this same section starts a fresh D_Auditiva with the same group and
                // closes the current one, so the screen is simply reloaded.
                Intent intent_d_auditiva = new Intent(cntx_disc_auditiva, D_Auditiva.class);
                intent_d_auditiva.putExtra("letra_grupo", letra);
                intent_d_auditiva.putExtra("color", "color");
                startActivity(intent_d_auditiva);
                D_Auditiva.this.finish();
                return true;
            case R.id.action_lectura:
                Intent intent_lectura = new Intent(cntx_disc_auditiva, Lectura.class);
                intent_lectura.putExtra("letra_grupo", letra);
                intent_lectura.putExtra("color", "color");
                startActivity(intent_lectura);
                D_Auditiva.this.finish();
                return true;
            case R.id.action_escritura:
                Intent intent_escritura = new Intent(cntx_disc_auditiva, Escritura.class );
                intent_escritura.putExtra("letra_grupo", letra);
                intent_escritura.putExtra("color", "color");
                startActivity(intent_escritura);
                D_Auditiva.this.finish();
                return true;

        }
        // Ids not listed above, such as Home/Up, are left to the default ActionBarActivity
        // handling.
        return super.onOptionsItemSelected(item);
    }
}
