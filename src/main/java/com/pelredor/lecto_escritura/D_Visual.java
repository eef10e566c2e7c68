/*
 * Shows a menu of four visual identification exercises, each offered in colour and in black. It
 * launches the chosen one for the letter group this screen was started with. onCreate reads the
 * group from the "letra_grupo" extra into letra and wires eight buttons. Each button starts its
 * exercise activity with that group and a "color" or "negro" mode; the syllable exercise also gets
 * a fixed orientation. The options menu matches the auditory screen: spoken and toast help, or a
 * jump to another section that carries the group and finishes this activity.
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

public class D_Visual extends ActionBarActivity  {

    /**
     * Letter group from the starting Intent, forwarded to every exercise and section; it is null
     * when that Intent carries no "letra_grupo" extra, and the null is passed along as is.
     */
    private String letra;

    /**
     * Application context assigned in onCreate; it serves as the Intent context and the
     * MediaPlayer context, and it is null before onCreate has run.
     */
    Context cntx_disc_visual = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_d__visual);
        setTitle(R.string.seleccion_letra);
        cntx_disc_visual = getApplication();

        // Eight buttons in four colour/black pairs, one pair per exercise; both buttons of a pair
        // open the same activity.
        final Button identifica_silabas_color = (Button) findViewById(R.id.identifica_silabas_color);
        final Button identifica_silabas_negro = (Button) findViewById(R.id.identifica_silabas_negro);
        final Button identifica_multiple_color = (Button) findViewById(R.id.identifica_multiple_color);
        final Button identifica_multiple_negro = (Button) findViewById(R.id.identifica_multiple_negro);
        final Button identifica_parejas_color = (Button) findViewById(R.id.identifica_parejas_color);
        final Button identifica_parejas_negro = (Button) findViewById(R.id.identifica_parejas_negro);
        final Button identifica_palabras_color = (Button) findViewById(R.id.identifica_en_palabra_color);
        final Button identifica_palabras_negro = (Button) findViewById(R.id.identifica_en_palabra_negro);

        // The group is read before any listener can fire; listeners look up the field letra at
        // click time.
        final Intent intent = getIntent();
        letra = intent.getStringExtra("letra_grupo");

        // Only the Identificacion_silabas pair adds an "orientacion" extra, always "vertical"; the
        // other three exercises receive just the group and the mode.
        identifica_silabas_color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent_identifica_silabas_color = new Intent(cntx_disc_visual, Identificacion_silabas.class);
                intent_identifica_silabas_color.putExtra("letra_grupo", letra);
                intent_identifica_silabas_color.putExtra("color", "color");
                intent_identifica_silabas_color.putExtra("orientacion", "vertical");
                startActivity(intent_identifica_silabas_color);

            }
        });

        // Same syllable exercise and orientation as above, with the mode switched to "negro".
        identifica_silabas_negro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent_identifica_silabas_negro = new Intent(cntx_disc_visual, Identificacion_silabas.class);
                intent_identifica_silabas_negro.putExtra("letra_grupo", letra);
                intent_identifica_silabas_negro.putExtra("color", "negro");
                intent_identifica_silabas_negro.putExtra("orientacion", "vertical");
                startActivity(intent_identifica_silabas_negro);

            }
        });

        // Multiple identification opens Identificacion_multiple with the group and colour mode,
        // with no orientation extra.
        identifica_multiple_color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent_identifica_multiple_color = new Intent(cntx_disc_visual, Identificacion_multiple.class);
                intent_identifica_multiple_color.putExtra("letra_grupo", letra);
                intent_identifica_multiple_color.putExtra("color", "color");
                startActivity(intent_identifica_multiple_color);

            }
        });

        // Black variant of the multiple identification exercise.
        identifica_multiple_negro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent_identifica_multiple_negro = new Intent(cntx_disc_visual, Identificacion_multiple.class);
                intent_identifica_multiple_negro.putExtra("letra_grupo", letra);
                intent_identifica_multiple_negro.putExtra("color", "negro");
                startActivity(intent_identifica_multiple_negro);

            }
        });

        // Pair matching opens Identificacion_parejas; as with the multiple exercise, only the
        // group and mode are sent.
        identifica_parejas_color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent_identifica_parejas_color = new Intent(cntx_disc_visual, Identificacion_parejas.class);
                intent_identifica_parejas_color.putExtra("letra_grupo", letra);
                intent_identifica_parejas_color.putExtra("color", "color");
                startActivity(intent_identifica_parejas_color);

            }
        });

        // Black variant of the pair exercise.
        identifica_parejas_negro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent_identifica_parejas_negro = new Intent(cntx_disc_visual, Identificacion_parejas.class);
                intent_identifica_parejas_negro.putExtra("letra_grupo", letra);
                intent_identifica_parejas_negro.putExtra("color", "negro");
                startActivity(intent_identifica_parejas_negro);

            }
        });

        // Identifying syllables within a word opens Identificacion_palabra in colour mode.
        identifica_palabras_color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent_identifica_palabra_color = new Intent(cntx_disc_visual, Identificacion_palabra.class);
                intent_identifica_palabra_color.putExtra("letra_grupo", letra);
                intent_identifica_palabra_color.putExtra("color", "color");
                startActivity(intent_identifica_palabra_color);

            }
        });

        // Black variant of the in-word exercise, the last of the four pairs.
        identifica_palabras_negro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent_identifica_palabra_negro = new Intent(cntx_disc_visual, Identificacion_palabra.class);
                intent_identifica_palabra_negro.putExtra("letra_grupo", letra);
                intent_identifica_palabra_negro.putExtra("color", "negro");
                startActivity(intent_identifica_palabra_negro);

            }
        });


    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.actividad, menu);
        // Returning true makes the menu appear in the action bar.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();
        // Handled ids return true so the click counts as consumed; unknown ids reach the
        // superclass call below.
        switch(id){
            case R.id.action_help:
                Toast.makeText(getBaseContext(), "Pulsa un botón para seleccionar una actividad", Toast.LENGTH_LONG).show();
                // The same instruction audio as the auditory screen is played, since both use
                // R.raw.instruc_actividad; the started player is then handed to
                // Metodos_aux.liberaAlAcabar.
                MediaPlayer loc_help = MediaPlayer.create(cntx_disc_visual, R.raw.instruc_actividad);
                loc_help.start();
                Metodos_aux.liberaAlAcabar(loc_help);
                return true;
            case R.id.action_presentacion:
                // Every section jump sends "color" as the mode whatever the user last picked here,
                // and closes this activity once the next one is started.
                Intent intent_presentacion = new Intent(cntx_disc_visual, Presentacion.class );
                intent_presentacion.putExtra("letra_grupo", letra);
                intent_presentacion.putExtra("color", "color");
                startActivity(intent_presentacion);
                D_Visual.this.finish();
                return true;
            case R.id.action_d_visual:
                // Choosing this same section starts a new D_Visual with the same group and
                // finishes the current one, reloading the screen.
                Intent intent_d_visual = new Intent(cntx_disc_visual, D_Visual.class);
                intent_d_visual.putExtra("letra_grupo", letra);
                intent_d_visual.putExtra("color", "color");
                startActivity(intent_d_visual);
                D_Visual.this.finish();
                return true;
            case R.id.action_d_auditiva:
                // Switching to the auditory section keeps the group but resets the mode to
                // "color".
                Intent intent_d_auditiva = new Intent(cntx_disc_visual, D_Auditiva.class);
                intent_d_auditiva.putExtra("letra_grupo", letra);
                intent_d_auditiva.putExtra("color", "color");
                startActivity(intent_d_auditiva);
                D_Visual.this.finish();
                return true;
            case R.id.action_lectura:
                // Reading and writing sections are opened the same way: same group, colour mode,
                // and this screen closed.
                Intent intent_lectura = new Intent(cntx_disc_visual, Lectura.class);
                intent_lectura.putExtra("letra_grupo", letra);
                intent_lectura.putExtra("color", "color");
                startActivity(intent_lectura);
                D_Visual.this.finish();
                return true;
            case R.id.action_escritura:
                Intent intent_escritura = new Intent(cntx_disc_visual, Escritura.class );
                intent_escritura.putExtra("letra_grupo", letra);
                intent_escritura.putExtra("color", "color");
                startActivity(intent_escritura);
                D_Visual.this.finish();
                return true;

        }
        // Ids not matched above, including Home/Up, get the default ActionBarActivity handling.
        return super.onOptionsItemSelected(item);
    }
}
