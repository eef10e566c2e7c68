/*
 * Shows the menu of writing exercises for one letter group and opens the exercise the child taps.
 * onCreate reads the group from the "letra_grupo" extra and attaches a listener to each of six
 * buttons. Each listener starts its exercise with the same group under the same key. The options
 * menu moves to the other sections or to this one, each time with the group and a "color" extra,
 * and closes this screen. Its help entry shows a Toast and plays a spoken instruction.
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

public class Escritura extends ActionBarActivity {

    /**
     * Application context set in onCreate and used as the package context for every Intent built
     * here; it stays null until onCreate runs, so the listeners and menu handlers depend on that
     * assignment having happened first.
     */
    Context cntx_escritura=null;
    /**
     * Letter group received in the "letra_grupo" extra and passed on unchanged to every screen
     * started from here; it is null if the launching Intent did not carry that extra, and that
     * null is then forwarded as well.
     */
    private String letra;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.seleccion_letra);
        setContentView(R.layout.activity_escritura);
        setTitle(R.string.seleccion_letra);

        // Must be assigned before any listener below can fire, because each click builds its
        // Intent from this field.
        cntx_escritura=getApplication();

        Button pinta_silaba=(Button) findViewById(R.id.pintasilaba);
        Button escribe_silabaconmodelo=(Button) findViewById(R.id.escribe_silabaconmodelo);
        Button escribe_silabasinmodelo=(Button) findViewById(R.id.escribe_silabasinmodelo);
        Button escribe_silabapalabraconmodelo=(Button) findViewById(R.id.escribe_silabapalabraconmodelo);
        Button escribe_silabapalabrasinmodelo=(Button) findViewById(R.id.escribe_silabapalabrasinmodelo);
        Button escribe_formacionpalabras=(Button) findViewById(R.id.escribe_formacionpalabras);

        // The group is read once here; the anonymous listeners read the field when clicked, not a
        // copy taken now.
        Intent intent_letra=getIntent();
        letra=intent_letra.getStringExtra("letra_grupo");

        // The exercise buttons start their screen without calling finish(), so this menu stays on
        // the back stack and Back returns to it with the same group.
        pinta_silaba.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view){
                Intent intentionPintaSilaba = new Intent(cntx_escritura, Pinta_silaba.class);
                intentionPintaSilaba.putExtra("letra_grupo", letra);
                startActivity(intentionPintaSilaba);
            }
        });

        // Same pattern as the previous listener; only the target activity class changes, and the
        // group travels under the same "letra_grupo" key.
        escribe_silabaconmodelo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view){
                Intent intentionEscribeSilaba = new Intent(cntx_escritura, SilabaConModelo.class);
                intentionEscribeSilaba.putExtra("letra_grupo", letra);
                startActivity(intentionEscribeSilaba);
            }
        });
        escribe_silabasinmodelo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view){
                Intent intentionEscribeSilaba = new Intent(cntx_escritura, SilabaSinModelo.class);
                intentionEscribeSilaba.putExtra("letra_grupo", letra);
                startActivity(intentionEscribeSilaba);
            }
        });
        escribe_silabapalabraconmodelo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view){
                Intent intentionEscribeSilabaPalabra = new Intent(cntx_escritura, SilabaPalabraConModelo.class);
                intentionEscribeSilabaPalabra.putExtra("letra_grupo", letra);
                startActivity(intentionEscribeSilabaPalabra);
            }
        });
        escribe_silabapalabrasinmodelo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view){
                Intent intentionEscribeSilabaPalabra = new Intent(cntx_escritura, SilabaPalabraSinModelo.class);
                intentionEscribeSilabaPalabra.putExtra("letra_grupo", letra);
                startActivity(intentionEscribeSilabaPalabra);
            }
        });
        escribe_formacionpalabras.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view){
                Intent intentionFormaPalabra = new Intent(cntx_escritura, FormacionPalabras.class);
                intentionFormaPalabra.putExtra("letra_grupo", letra);
                startActivity(intentionFormaPalabra);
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

        // Becomes true only when one of the cases below handles the item; otherwise the selection
        // is passed on to the superclass.
        boolean back = false;

        // Handle action bar item clicks here.
        int id = item.getItemId();

        // Each navigation case starts its target and then calls finish(), so the chosen section
        // replaces this screen instead of stacking on top of it; every target gets the group plus
        // a "color" extra whose value is the literal "color".
        switch (id) {
            case R.id.action_presentacion:
                Intent intent_presentacion = new Intent(cntx_escritura, Presentacion.class);
                intent_presentacion.putExtra("letra_grupo", letra);
                intent_presentacion.putExtra("color", "color");
                startActivity(intent_presentacion);
                finish();
                back=true;
                break;
            case R.id.action_d_visual:
                Intent intent_d_Visual = new Intent(cntx_escritura, D_Visual.class);
                intent_d_Visual.putExtra("letra_grupo", letra);
                intent_d_Visual.putExtra("color", "color");
                startActivity(intent_d_Visual);
                finish();
                back=true;
                break;
            case R.id.action_d_auditiva:
                Intent intent_d_Auditiva = new Intent(cntx_escritura, D_Auditiva.class);
                intent_d_Auditiva.putExtra("letra_grupo", letra);
                intent_d_Auditiva.putExtra("color", "color");
                startActivity(intent_d_Auditiva);
                finish();
                back=true;
                break;
            case R.id.action_lectura:
                Intent intent_lectura = new Intent(cntx_escritura, Lectura.class);
                intent_lectura.putExtra("letra_grupo", letra);
                intent_lectura.putExtra("color", "color");
                startActivity(intent_lectura);
                finish();
                back=true;
                break;
            // Choosing this same section starts a new Escritura with the same group and closes the
            // current one, so the user sees a fresh copy of this menu.
            case R.id.action_escritura:
                Intent intent_escritura = new Intent(cntx_escritura, Escritura.class);
                intent_escritura.putExtra("letra_grupo", letra);
                intent_escritura.putExtra("color", "color");
                startActivity(intent_escritura);
                finish();
                back=true;
                break;
            // Help does not navigate or finish: it shows a long Toast and plays the generic
            // activity-selection instruction, then reports the item as handled.
            case R.id.action_help:
                Toast.makeText(getBaseContext(), "Pulsa un botón para seleccionar una actividad",
                        Toast.LENGTH_LONG).show();
                MediaPlayer loc_help = MediaPlayer.create(cntx_escritura, R.raw.instruc_actividad);
                loc_help.start();
                Metodos_aux.liberaAlAcabar(loc_help);

                back=true;
                break;
        }

        // Menu ids that no case matches fall through to the default ActionBarActivity handling.
        return back ? true : super.onOptionsItemSelected(item);
    }

}
