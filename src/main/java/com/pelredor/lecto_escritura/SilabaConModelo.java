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
import android.widget.TextView;
import android.widget.Toast;

/**
 * Exercise where a syllable is shown and must be typed back. Each correct answer relaunches this
 * same activity, carrying the round state in the extras "vocal", "iniciado" and "cuenta". After
 * total_vocales rounds it moves on to SilabaSinModelo.
 */
public class SilabaConModelo extends ActionBarActivity {

    private Button bt_hecho;
    private EditText et_sil_c_modelo;
    private TextView tv_sil_c_modelo;
    private String[] silabas;
    private String modelo;
    private String letra;
    private int vocal;
    private int iniciado = 0;
    private int cuenta;
    protected int total_vocales;
    Context cntx_silaba_con_modelo = null;
    String palabra;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_silaba_con_modelo);

        setTitle(R.string.seleccion_letra);

        Intent intent = getIntent(); //Create the intent
        // letra must not be null: the switch below throws NullPointerException on a null String.
        letra = intent.getStringExtra("letra_grupo"); //The letter or group of letters passed to this activity
        // Missing extras default to 0, which marks the first entry into the exercise.
        vocal = intent.getIntExtra("vocal",0); //Control of the Vowels
        iniciado = intent.getIntExtra("iniciado",0); //We set the variable to inicialized
        cuenta = intent.getIntExtra("cuenta",0); //Control for the cicle we have to do in this activity with the vowels



        cntx_silaba_con_modelo = this.getApplication(); //We need de context of de application

        tv_sil_c_modelo = (TextView) findViewById (R.id.sil_c_modelo);
        et_sil_c_modelo = (EditText) findViewById(R.id.et_sil_c_mod);
        bt_hecho = (Button) findViewById(R.id.bt_sil_c_mod);

        silabas = Metodos_aux.crea_texto_silaba (letra);

        // Packs the syllables of the group into the first total_vocales slots, so vocal can index
        // them directly. For the three-syllable groups, slots 0, 3 and 4 become 0, 1 and 2. For
        // the two-syllable groups, slots 1 and 2 move down to 0 and 1.
        switch (letra) {
            case "R suave":
                total_vocales = 5;
                break;
            case "CA CO CU":
                total_vocales = 3;
                silabas[1] = silabas[3];
                silabas[2] = silabas[4];
                break;
            case "CE CI":
                total_vocales = 2;
                silabas[0] = silabas[1];
                silabas[1] = silabas[2];
                break;
            case "GA GO GU":
                total_vocales = 3;
                silabas[1] = silabas[3];
                silabas[2] = silabas[4];
                break;
            case "GE GI":
                total_vocales = 2;
                silabas[0] = silabas[1];
                silabas[1] = silabas[2];
                break;
            case "ZA ZO ZU":
                total_vocales = 3;
                silabas[1] = silabas[3];
                silabas[2] = silabas[4];
                break;
            case "QUE QUI":
                total_vocales = 2;
                silabas[0] = silabas[1];
                silabas[1] = silabas[2];
                break;
            case "GUE GUI":
                total_vocales = 2;
                silabas[0] = silabas[1];
                silabas[1] = silabas[2];
                break;
            default:
                total_vocales = 5;
                break;
        }

        // vocal was incremented on the last correct answer and may now point one past the end, so
        // it wraps. With total_vocales 3, vocal 2 becomes 3 after a click and is reset here to 0.
        if (vocal == total_vocales){
            vocal = 0;
        }
        /*En la primera vuelta, el intent no existe por lo que no hay contenido
        * y el valor de vocal es 0. En la segunda, tendremos un codigo de vocal
        * que sera 0 <= vocal < total_vocales. Esto funcionara para todos los casos*/
        if (iniciado == 0) {
            // The random start is used as an index into silabas, so it must lie in
            // 0..total_vocales-1. Because each round then moves to the next index with wrap, every
            // syllable is shown exactly once per cycle.
            vocal = Metodos_aux.generaAleatorio(total_vocales);
            iniciado = 1;
        }
        /* Al principio siempre será cuenta=0. Cada vez que pase por el case, que será
        * el numero total de vocales, cuenta++. Primero comprobamos si cuenta coincide
        * con el número total de vocales y si es así lanzamos con ese primer if. En el
        * segundo caso, pasaríamos el case, cuenta pasaría a 1, en un futuro coincidiría
        * con el total de vocales y se lanzaría el primer if.*/
        if (cuenta == total_vocales) {
            Intent nuevo_intent = new Intent(cntx_silaba_con_modelo, SilabaSinModelo.class);
            nuevo_intent.putExtra("letra_grupo", letra);
            startActivity(nuevo_intent);
            finish();
        }
        // Incremented before it is handed on. With total_vocales 5, launches with cuenta 0 to 4
        // show five syllables, and the launch with cuenta 5 moves on.
        cuenta++;

        /* Solo en la R suave se quita el primer caracter de la silaba */
        if (letra.equals("R suave")) {
            modelo = silabas[vocal].substring(1);
        } else {
            modelo = silabas[vocal];
        }
        tv_sil_c_modelo.setText(modelo);

        bt_hecho.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String modelo_introducido = et_sil_c_modelo.getText().toString(); //recogemos el texto introducido
                // The comparison is exact, so case and surrounding spaces must match the model.
                if (modelo_introducido.equals(modelo)) { //Comparamos el texto introducido con el modelo del programa
                    // Advances to the next syllable; the wrap happens in the next onCreate.
                    vocal++;
                    bt_hecho.setBackgroundResource(R.drawable.forma_boton_main); //Color del boton hecho
                    /* Reproducimos el sonido de aplauso cuando el texto es correcto */
                    final MediaPlayer loc_aplauso = MediaPlayer.create(cntx_silaba_con_modelo, R.raw.aplauso);

                    /* Intent para poder pasar de vuelta al activity que corresponda*/
                    loc_aplauso.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        public void onCompletion(MediaPlayer mp) {
                            mp.release();
                            // The relaunch waits for the applause to finish. A new instance starts
                            // with fresh fields, so all state travels in the extras.
                            Intent intent_back = new Intent(cntx_silaba_con_modelo, SilabaConModelo.class);
                            intent_back.putExtra("letra_grupo", letra);
                            intent_back.putExtra("vocal",vocal);
                            intent_back.putExtra("iniciado",iniciado);
                            intent_back.putExtra("cuenta",cuenta);
                            startActivity(intent_back);
                            SilabaConModelo.this.finish();
                        }
                    });
                    // Blocks further input while the sound plays, so a second tap cannot start
                    // another player and another relaunch.
                    bt_hecho.setEnabled(false); // Desabilitar el boton
                    et_sil_c_modelo.setEnabled(false); // Deshabilitamos el editText
                    getSupportActionBar().hide(); //Deshabilitamos la ActionBar
                    loc_aplauso.start(); //Reproducimos el sonido
                } else {
                    /* Con estas lineas conseguimos que al pulsar el boton de hecho, parpadee por un
                    * breve periodo de tiempo con colores rojos y vuelva a su color original*/
                    bt_hecho.setBackgroundResource(R.drawable.boton_error);
                    MediaPlayer loc_error = MediaPlayer.create(cntx_silaba_con_modelo, R.raw.error);
                    loc_error.start();
                    Metodos_aux.liberaAlAcabar(loc_error);
                    // Restores the normal button background 1500 ms after the error colour is set.
                    Handler handler = new Handler();
                    handler.postDelayed(
                            new Runnable() {
                                @Override
                                public void run() {
                                    bt_hecho.setBackgroundResource(R.drawable.forma_boton_presentacion);
                                }
                            }
                            , 1500);
                }
            }


        });

    }
    /* Creamos la ActionBar */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.subactividad, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        switch (id) {
            case R.id.action_help:
                Toast.makeText(getBaseContext(), "Escribe la sílaba con el teclado y pulsa el botón HECHO", Toast.LENGTH_LONG).show();
                MediaPlayer loc_help = MediaPlayer.create(cntx_silaba_con_modelo, R.raw.instruc_silab_con_modelo);
                loc_help.start();
                Metodos_aux.liberaAlAcabar(loc_help);
                break;
            case R.id.action_presentacion:
                Intent intent_presentacion = new Intent(cntx_silaba_con_modelo, Presentacion.class);
                intent_presentacion.putExtra("letra_grupo", letra);
                intent_presentacion.putExtra("color", "color");
                startActivity(intent_presentacion);
                SilabaConModelo.this.finish();
                break;
            case R.id.action_d_visual:
                Intent intent_d_visual = new Intent(cntx_silaba_con_modelo, D_Visual.class);
                intent_d_visual.putExtra("letra_grupo", letra);
                intent_d_visual.putExtra("color", "color");
                startActivity(intent_d_visual);
                SilabaConModelo.this.finish();
                break;
            case R.id.action_d_auditiva:
                Intent intent_d_auditiva = new Intent(cntx_silaba_con_modelo, D_Auditiva.class);
                intent_d_auditiva.putExtra("letra_grupo", letra);
                intent_d_auditiva.putExtra("color", "color");
                startActivity(intent_d_auditiva);
                SilabaConModelo.this.finish();
                break;
            case R.id.action_lectura:
                Intent intent_lectura = new Intent(cntx_silaba_con_modelo, Lectura.class);
                intent_lectura.putExtra("letra_grupo", letra);
                intent_lectura.putExtra("color", "color");
                startActivity(intent_lectura);
                SilabaConModelo.this.finish();
                break;
            case R.id.action_escritura:
                Intent intent_escritura = new Intent(cntx_silaba_con_modelo, Escritura.class);
                intent_escritura.putExtra("letra_grupo", letra);
                intent_escritura.putExtra("color", "color");
                startActivity(intent_escritura);
                SilabaConModelo.this.finish();
                break;
            case R.id.action_back:
                Intent intent_back = new Intent(cntx_silaba_con_modelo, Pinta_silaba.class);
                intent_back.putExtra("letra_grupo", letra);
                startActivity(intent_back);
                SilabaConModelo.this.finish();
                break;
            case R.id.action_forward:
                // Skips the remaining rounds of this exercise without checking any answer.
                Intent intent_forward = new Intent(cntx_silaba_con_modelo, SilabaSinModelo.class);
                intent_forward.putExtra("letra_grupo", letra);
                startActivity(intent_forward);
                SilabaConModelo.this.finish();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }
}
