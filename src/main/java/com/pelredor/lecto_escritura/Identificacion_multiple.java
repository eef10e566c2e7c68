/*
 * Runs one round of a syllable-matching exercise. It shows a model syllable, three more buttons
 * with the same syllable and five distractor buttons, and the child must tap the three matching
 * ones. onCreate reads the letter group, the colour mode and the model index from the launching
 * Intent, picks one of three layouts at random, fills every button from the array returned by
 * Metodos_aux.crea_texto_silaba, and attaches all click listeners. The three answer listeners
 * share the aciertos counter and the vocal index. The third hit plays an applause clip and, when
 * it ends, relaunches this same activity with the next model index, so rounds chain by restarting
 * rather than by resetting fields. The options menu plays help audio or replaces this screen with
 * a sibling exercise.
 */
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
import android.widget.Toast;

public class Identificacion_multiple extends ActionBarActivity {



    private String letra; //Letra seleccionada en la anterior pantalla de selección de letra
    private String color; //Especifica si se muestran las sílabas en negro o a color
    /**
     * Syllables for the chosen letter group, indexed in parallel with colores. The default branch
     * reads indexes 0 to 4, the two-syllable groups read only 1 and 2, and the "CA CO CU" groups
     * read 0, 3 and 4.
     */
    private String[] silabas;
    /**
     * Index of the model syllable in silabas and colores, read from the "vocal" extra (0 when the
     * extra is absent). The default branch needs it in 0..4 on entry. The third hit advances it
     * and passes it on to the next round.
     */
    private int vocal;
    /**
     * Counts taps on the three answer buttons during one round. Each tapped button is disabled, so
     * the count can reach 3 at most once before the activity restarts with a fresh counter.
     */
    private int aciertos = 0;
    /**
     * n chooses both the layout and the distractor offset pattern in the default branch. m is
     * overwritten on every distractor draw in the "CA CO CU" groups.
     */
    private int n; private int m = 0; //Numeros aleatorios
    /**
     * Distractor indexes into silabas for the default branch only, computed from vocal and kept
     * within 0..4 by the wrap below.
     */
    private int silaba1; private int silaba2; private int silaba3; private int silaba4; private int silaba5;
    /**
     * Colour resource names looked up with getIdentifier, where entry i is the colour for syllable
     * index i. Every name must match a color resource in this package, or the later getColor call
     * has no valid id to resolve.
     */
    public String[] colores = {"Rojo","Azul","Amarillo","Verde","Naranja"};
    private int color_bot = 0; //Identificador del recurso de color, obtenido a partir de "colores"
    /**
     * Application context used to create every MediaPlayer and every navigation Intent in the
     * listeners and the menu.
     */
    Context cntx_ident_multiple = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Both string extras are dereferenced later (switch on letra, color.equals), so the
        // launcher must always supply "letra_grupo" and "color".
        Intent intent=getIntent();
        //Recibimos la información enviada por las anteriores pantallas:
        letra = intent.getStringExtra("letra_grupo");
        color = intent.getStringExtra("color");
        vocal = intent.getIntExtra("vocal",0);

        //Título de la actividad (cada ejercicio o subactividad se ha nombrado dentro de strings:
        setTitle(R.string.seleccion_letra);

        //Contexto para el uso de MediaPlayer
        cntx_ident_multiple = getApplication();


        //Según número aleatorio generado seleccionamos una distribución de botones del modelo y opciones:
        //Así logramos que el niño no tenga un patrón fijo de cara a dilucidar la respuesta correcta
        n = Metodos_aux.generaAleatorio(3);
        // Layouts 1 to 3 place the nine buttons differently, and each must define all nine button
        // ids looked up below. Any value other than 1 or 2 falls back to the first layout.
        switch (n) {
            case 0: setContentView(R.layout.activity_identificacion_multiple_1);
                break;
            case 1: setContentView(R.layout.activity_identificacion_multiple_2);
                break;
            case 2: setContentView(R.layout.activity_identificacion_multiple_3);
                break;
            default: setContentView(R.layout.activity_identificacion_multiple_1);
                break;
        }

        //Tomamos las silabas desde el método de nuestra clase Métodos_Aux..
        silabas = Metodos_aux.crea_texto_silaba(letra);

        //Relacionamos los elementos del layout con las variables del código:
        final Button bot_modelo = (Button)findViewById(R.id.Silaba_modelo);
        // bot_modelo only displays the model. bot_modelo1 to bot_modelo3 carry the same syllable
        // and are the answers, while bot_silaba1 to bot_silaba5 are distractors. They are final
        // because the click listeners capture them.
        final Button bot_modelo1 = (Button)findViewById(R.id.Silaba_modelo1);
        final Button bot_modelo2 = (Button)findViewById(R.id.Silaba_modelo2);
        final Button bot_modelo3 = (Button)findViewById(R.id.Silaba_modelo3);
        final Button bot_silaba1 = (Button)findViewById(R.id.Silaba_1);
        final Button bot_silaba2 = (Button)findViewById(R.id.Silaba_2);
        final Button bot_silaba3 = (Button)findViewById(R.id.Silaba_3);
        final Button bot_silaba4 = (Button)findViewById(R.id.Silaba_4);
        final Button bot_silaba5 = (Button)findViewById(R.id.Silaba_5);

        //Según la letra seleccionada, se hace lo siguiente:
        switch (letra) {
            //Para las letras que no son grupos especiales:
            default:
                //Generamos las opciones dentro de 5 silabas diferentes, según la distribución de botones elegida:
                switch (n) {
                    // Each layout gets its own offsets from the model index. All offsets lie in
                    // 1..4, so after the wrap no distractor index equals the model index, and some
                    // distractors repeat on purpose. Example for n=1 and vocal=3: the offsets
                    // 4,3,1,2,2 give 7,6,4,5,5.
                    case 1:
                        silaba1 = vocal + 4; silaba2 = vocal + 3; silaba3 = vocal + 1; silaba4 = vocal + 2; silaba5 = vocal + 2;
                        break;
                    case 2:
                        silaba1 = vocal + 4; silaba2 = vocal + 4; silaba3 = vocal + 2; silaba4 = vocal + 1; silaba5 = vocal + 2;
                        break;
                    default:
                        silaba1 = vocal + 4; silaba2 = vocal + 2; silaba3 = vocal + 3; silaba4 = vocal + 3; silaba5 = vocal + 2;
                        break;
                }
                //if's que no permiten salirse del rango del vector con las silabas
                if (silaba1 > 4) silaba1 = silaba1 - 5;
                // Subtracting 5 once is enough because the largest sum is 4+4=8, which becomes 3.
                // Continuing the example, 7,6,4,5,5 becomes 2,1,4,0,0. A vocal above 4 on entry
                // would leave indexes out of range.
                if (silaba2 > 4) silaba2 = silaba2 - 5;
                if (silaba3 > 4) silaba3 = silaba3 - 5;
                if (silaba4 > 4) silaba4 = silaba4 - 5;
                if (silaba5 > 4) silaba5 = silaba5 - 5;

                //Ponemos en la letra del botón la silaba correspondiente
                bot_modelo.setText(silabas[vocal]);
                // The display model and the three answer buttons all show silabas[vocal], which is
                // what makes them the matches.
                bot_modelo1.setText(silabas[vocal]);
                bot_modelo2.setText(silabas[vocal]);
                bot_modelo3.setText(silabas[vocal]);
                bot_silaba1.setText(silabas[silaba1]);
                bot_silaba2.setText(silabas[silaba2]);
                bot_silaba3.setText(silabas[silaba3]);
                bot_silaba4.setText(silabas[silaba4]);
                bot_silaba5.setText(silabas[silaba5]);

                //Si se piden las silabas a color, las coloreamos...
                if (color.equals("color")) {
                    //Color del modelo según la vocal:
                    color_bot = getResources().getIdentifier(colores[vocal],"color",getPackageName());
                    // Only in "color" mode does each button take the colour at its own syllable
                    // index, so equal syllables share a colour. In any other mode no text colour
                    // is set in this branch, and the layout's own colour stays.
                    bot_modelo.setTextColor(getResources().getColor(color_bot));
                    bot_modelo1.setTextColor(getResources().getColor(color_bot));
                    bot_modelo2.setTextColor(getResources().getColor(color_bot));
                    bot_modelo3.setTextColor(getResources().getColor(color_bot));

                    //Color de cada botón de opción según su silaba:
                    color_bot = getResources().getIdentifier(colores[silaba1],"color",getPackageName());
                    bot_silaba1.setTextColor(getResources().getColor(color_bot));
                    color_bot = getResources().getIdentifier(colores[silaba2],"color",getPackageName());
                    bot_silaba2.setTextColor(getResources().getColor(color_bot));
                    color_bot = getResources().getIdentifier(colores[silaba3],"color",getPackageName());
                    bot_silaba3.setTextColor(getResources().getColor(color_bot));
                    color_bot = getResources().getIdentifier(colores[silaba4],"color",getPackageName());
                    bot_silaba4.setTextColor(getResources().getColor(color_bot));
                    color_bot = getResources().getIdentifier(colores[silaba5],"color",getPackageName());
                    bot_silaba5.setTextColor(getResources().getColor(color_bot));
                }
                break;

            //Grupos de solo dos silabas:
            case "GE GI":
            case "CE CI":
            case "GUE GUI":
            case "QUE QUI":
                //Si la vocal del modelo no es 1 ni 2, la cambiamos a 1
                if (vocal == 0 || vocal == 3 || vocal == 4) vocal = 1;

                // From here vocal is 1 or 2, because the check above moves 0, 3 and 4 to 1.
                // Example: a round arriving with vocal 4 shows silabas[1] as the model and
                // silabas[2] on every distractor.
                bot_modelo.setText(silabas[vocal]);
                // The model is coloured here even in black mode. The "negro" block further down
                // overwrites it, so that block must stay after these calls.
                color_bot = getResources().getIdentifier(colores[vocal],"color",getPackageName());
                bot_modelo.setTextColor(getResources().getColor(color_bot));
                bot_modelo1.setText(silabas[vocal]);
                bot_modelo1.setTextColor(getResources().getColor(color_bot));
                bot_modelo2.setText(silabas[vocal]);
                bot_modelo2.setTextColor(getResources().getColor(color_bot));
                bot_modelo3.setText(silabas[vocal]);
                bot_modelo3.setTextColor(getResources().getColor(color_bot));

                // All five distractors show the one other syllable of the pair. Amarillo and Azul
                // are the names colores holds at indexes 2 and 1, so each distractor gets the
                // colour the lookup would give its syllable.
                if (vocal == 1) {
                    bot_silaba1.setText(silabas[2]);
                    bot_silaba1.setTextColor(getResources().getColor(R.color.Amarillo));
                    bot_silaba2.setText(silabas[2]);
                    bot_silaba2.setTextColor(getResources().getColor(R.color.Amarillo));
                    bot_silaba3.setText(silabas[2]);
                    bot_silaba3.setTextColor(getResources().getColor(R.color.Amarillo));
                    bot_silaba4.setText(silabas[2]);
                    bot_silaba4.setTextColor(getResources().getColor(R.color.Amarillo));
                    bot_silaba5.setText(silabas[2]);
                    bot_silaba5.setTextColor(getResources().getColor(R.color.Amarillo));
                }
                else {
                    bot_silaba1.setText(silabas[1]);
                    bot_silaba1.setTextColor(getResources().getColor(R.color.Azul));
                    bot_silaba2.setText(silabas[1]);
                    bot_silaba2.setTextColor(getResources().getColor(R.color.Azul));
                    bot_silaba3.setText(silabas[1]);
                    bot_silaba3.setTextColor(getResources().getColor(R.color.Azul));
                    bot_silaba4.setText(silabas[1]);
                    bot_silaba4.setTextColor(getResources().getColor(R.color.Azul));
                    bot_silaba5.setText(silabas[1]);
                    bot_silaba5.setTextColor(getResources().getColor(R.color.Azul));
                }
                //Si se pide las silabas negras...
                if (color.equals("negro")) {
                    // Overrides every colour set earlier in this branch. Moving this block before
                    // the colour calls would leave the buttons coloured in black mode.
                    bot_modelo.setTextColor(getResources().getColor(R.color.Negro));
                    bot_modelo1.setTextColor(getResources().getColor(R.color.Negro));
                    bot_modelo2.setTextColor(getResources().getColor(R.color.Negro));
                    bot_modelo3.setTextColor(getResources().getColor(R.color.Negro));
                    bot_silaba1.setTextColor(getResources().getColor(R.color.Negro));
                    bot_silaba2.setTextColor(getResources().getColor(R.color.Negro));
                    bot_silaba3.setTextColor(getResources().getColor(R.color.Negro));
                    bot_silaba4.setTextColor(getResources().getColor(R.color.Negro));
                    bot_silaba5.setTextColor(getResources().getColor(R.color.Negro));
                }
                break;
            //Grupos del tipo "ca-co-cu":
            case "CA CO CU":
            case "ZA ZO ZU":
            case "GA GO GU":
                //Si la vocal del modelo es 1 o 2, la cambiamos a 3
                if (vocal == 1 || vocal == 2) vocal = 3;
                // Here vocal is 0, 3 or 4, because 1 and 2 were moved to 3. Indexes 1 and 2 never
                // appear on any button in these groups.
                bot_modelo.setText(silabas[vocal]);
                color_bot = getResources().getIdentifier(colores[vocal],"color",getPackageName());
                bot_modelo.setTextColor(getResources().getColor(color_bot));
                bot_modelo1.setText(silabas[vocal]);
                bot_modelo1.setTextColor(getResources().getColor(color_bot));
                bot_modelo2.setText(silabas[vocal]);
                bot_modelo2.setTextColor(getResources().getColor(color_bot));
                bot_modelo3.setText(silabas[vocal]);
                bot_modelo3.setTextColor(getResources().getColor(color_bot));

                // Redraws until m is none of 1, 2 and the model index. Since m must index the
                // five-entry colores array, only two values can pass, e.g. vocal 3 leaves 0 and 4.
                // Each button draws independently, so distractors may repeat.
                do { //Le asignamos un aleatorio excluyendo aquellos valores que no queremos
                    m = Metodos_aux.generaAleatorio(5);
                }while (m == 1 || m == 2 || m == vocal);

                bot_silaba1.setText(silabas[m]);
                color_bot = getResources().getIdentifier(colores[m],"color",getPackageName());
                bot_silaba1.setTextColor(getResources().getColor(color_bot));

                // m is overwritten by each draw, so a button's text and colour must both be set
                // before the next draw starts.
                do { //Le asignamos un aleatorio excluyendo aquellos valores que no queremos
                    m = Metodos_aux.generaAleatorio(5);
                }while (m == 1 || m == 2 || m == vocal);

                bot_silaba2.setText(silabas[m]);
                color_bot = getResources().getIdentifier(colores[m],"color",getPackageName());
                bot_silaba2.setTextColor(getResources().getColor(color_bot));

                do { //Le asignamos un aleatorio excluyendo aquellos valores que no queremos
                    m = Metodos_aux.generaAleatorio(5);
                }while (m == 1 || m == 2 || m == vocal);

                bot_silaba3.setText(silabas[m]);
                color_bot = getResources().getIdentifier(colores[m],"color",getPackageName());
                bot_silaba3.setTextColor(getResources().getColor(color_bot));

                do { //Le asignamos un aleatorio excluyendo aquellos valores que no queremos
                    m = Metodos_aux.generaAleatorio(5);
                }while (m == 1 || m == 2 || m == vocal);

                bot_silaba4.setText(silabas[m]);
                color_bot = getResources().getIdentifier(colores[m],"color",getPackageName());
                bot_silaba4.setTextColor(getResources().getColor(color_bot));

                do { //Le asignamos un aleatorio excluyendo aquellos valores que no queremos
                    m = Metodos_aux.generaAleatorio(5);
                }while (m == 1 || m == 2 || m == vocal);

                bot_silaba5.setText(silabas[m]);
                color_bot = getResources().getIdentifier(colores[m],"color",getPackageName());
                bot_silaba5.setTextColor(getResources().getColor(color_bot));

                // Same override as in the two-syllable branch. It must come after the per-button
                // colour calls above.
                if (color.equals("negro")) {
                    bot_modelo.setTextColor(getResources().getColor(R.color.Negro));
                    bot_modelo1.setTextColor(getResources().getColor(R.color.Negro));
                    bot_modelo2.setTextColor(getResources().getColor(R.color.Negro));
                    bot_modelo3.setTextColor(getResources().getColor(R.color.Negro));
                    bot_silaba1.setTextColor(getResources().getColor(R.color.Negro));
                    bot_silaba2.setTextColor(getResources().getColor(R.color.Negro));
                    bot_silaba3.setTextColor(getResources().getColor(R.color.Negro));
                    bot_silaba4.setTextColor(getResources().getColor(R.color.Negro));
                    bot_silaba5.setTextColor(getResources().getColor(R.color.Negro));
                }
                break;
        }

        //En caso de que el usuario acierte (al tercer acierto se completa el ejercicio)
        bot_modelo1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                aciertos++; //Aumentamos en 1 acierto
                // The new background marks the button as found until the delayed hide below
                // removes it.
                bot_modelo1.setBackgroundResource(R.drawable.forma_boton_main); //Cambiamos el fondo del botón
                bot_modelo1.setEnabled(false);

                // The round ends exactly on the third counted tap across the three model buttons.
                // A tapped button is disabled, so a second tap on it during its 1500 ms delay does
                // not count again.
                if (aciertos == 3) {
                    //Cambiamos la vocal y reproducimos un aplauso:
                    vocal++;
                    // Wraps 4 back to 0 so the next round's index stays in 0..4: vocal 4 becomes 0
                    // and vocal 2 becomes 3. The restricted groups remap the new value in the next
                    // onCreate, e.g. a two-syllable group going from 2 to 3 starts the next round
                    // at 1.
                    if (vocal == 5) vocal = 0;
                    // The applause player is released in its own completion listener rather than
                    // through Metodos_aux.liberaAlAcabar, because that listener must also launch
                    // the next round.
                    final MediaPlayer loc = MediaPlayer.create(cntx_ident_multiple, R.raw.aplauso);

                    //Al terminar el aplauso, enviamos de nuevo la letra, el color y la nueva vocal para el modelo.
                    loc.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            // The next round is launched only when the clip ends, so this screen
                            // stays up, with its buttons hidden, for the clip's length.
                            mp.release();
                            Intent intent = new Intent(cntx_ident_multiple, Identificacion_multiple.class);
                            intent.putExtra("letra_grupo", letra);
                            intent.putExtra("vocal", vocal);
                            // Any mode other than "color" is passed on as "negro", so the next
                            // round always gets one of the two values the branches above test.
                            if (color.equals("color")) intent.putExtra("color", "color");
                            else intent.putExtra("color", "negro");
                            startActivity(intent);
                            // finish() drops this round, so each round replaces the previous one
                            // instead of stacking on the back stack.
                            finish();
                        }
                    });
                    //Mientras suena aplauso, ocultamos botones y ocultamos la action bar
                    bot_silaba1.setVisibility(View.INVISIBLE);
                    bot_silaba2.setVisibility(View.INVISIBLE);
                    bot_silaba3.setVisibility(View.INVISIBLE);
                    bot_silaba4.setVisibility(View.INVISIBLE);
                    bot_silaba5.setVisibility(View.INVISIBLE);
                    // Hiding the action bar removes its menu while the applause plays, so the user
                    // can't navigate away between the third hit and the relaunch.
                    getSupportActionBar().hide();
                    //Reproducimos el aplauso y ocultamos el botón pulsado
                    loc.start(); bot_modelo1.setVisibility(View.INVISIBLE);
                }
                else {
                    //Sonido de botón pulsado
                    final MediaPlayer loc = MediaPlayer.create(cntx_ident_multiple, R.raw.boton_pulsado);
                    loc.start();
                    Metodos_aux.liberaAlAcabar(loc);
                    //Tras 1500 ms ocultamos el botón pulsado
                    Handler handler = new Handler();
                    // A Handler created here on the UI thread runs the hide there 1500 ms later.
                    // During that time the button stays visible with its new background.
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            bot_modelo1.setVisibility(View.INVISIBLE);
                        }
                    }, 1500);
                }
            }
        });

        //Misma operación para el modelo 2:
        bot_modelo2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares aciertos with the other two answer listeners, so whichever answer is
                // tapped third triggers the applause, in any order.
                aciertos++;
                bot_modelo2.setBackgroundResource(R.drawable.forma_boton_main);
                bot_modelo2.setEnabled(false);

                if (aciertos == 3) {
                    vocal++;
                    if (vocal == 5) vocal = 0;
                    final MediaPlayer loc = MediaPlayer.create(cntx_ident_multiple, R.raw.aplauso);

                    loc.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            mp.release();
                            Intent intent = new Intent(cntx_ident_multiple, Identificacion_multiple.class);
                            intent.putExtra("letra_grupo", letra);
                            intent.putExtra("vocal", vocal);
                            if (color.equals("color")) intent.putExtra("color", "color");
                            else intent.putExtra("color", "negro");
                            startActivity(intent);
                            finish();
                        }
                    });
                    // Same end-of-round steps as the first answer button. Hiding the action bar
                    // before the buttons makes no visible difference, since the clip only starts
                    // afterwards.
                    getSupportActionBar().hide();
                    bot_silaba1.setVisibility(View.INVISIBLE);
                    bot_silaba2.setVisibility(View.INVISIBLE);
                    bot_silaba3.setVisibility(View.INVISIBLE);
                    bot_silaba4.setVisibility(View.INVISIBLE);
                    bot_silaba5.setVisibility(View.INVISIBLE);
                    loc.start();
                    bot_modelo2.setVisibility(View.INVISIBLE);
                }
                else {
                    final MediaPlayer loc = MediaPlayer.create(cntx_ident_multiple, R.raw.boton_pulsado);
                    loc.start();
                    Metodos_aux.liberaAlAcabar(loc);
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            bot_modelo2.setVisibility(View.INVISIBLE);
                        }
                    }, 1500);
                }
            }
        });
        //Misma operación para el modelo 3:
        bot_modelo3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Third copy of the answer logic. Any change to scoring or to the relaunch extras
                // must be repeated in all three listeners.
                aciertos++;
                bot_modelo3.setBackgroundResource(R.drawable.forma_boton_main);
                bot_modelo3.setEnabled(false);

                if (aciertos == 3) {
                    vocal++;
                    if (vocal == 5) vocal = 0;
                    final MediaPlayer loc = MediaPlayer.create(cntx_ident_multiple, R.raw.aplauso);

                    loc.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            mp.release();
                            Intent intent = new Intent(cntx_ident_multiple, Identificacion_multiple.class);
                            intent.putExtra("letra_grupo", letra);
                            // The relaunch passes the already advanced vocal, so the following
                            // round's onCreate reads it as its model index.
                            intent.putExtra("vocal", vocal);
                            if (color.equals("color")) intent.putExtra("color", "color");
                            else intent.putExtra("color", "negro");
                            startActivity(intent);
                            finish();
                        }
                    });
                    getSupportActionBar().hide();
                    bot_silaba1.setVisibility(View.INVISIBLE);
                    bot_silaba2.setVisibility(View.INVISIBLE);
                    bot_silaba3.setVisibility(View.INVISIBLE);
                    bot_silaba4.setVisibility(View.INVISIBLE);
                    bot_silaba5.setVisibility(View.INVISIBLE);
                    loc.start();
                    bot_modelo3.setVisibility(View.INVISIBLE);
                }
                else {
                    final MediaPlayer loc = MediaPlayer.create(cntx_ident_multiple, R.raw.boton_pulsado);
                    loc.start();
                    Metodos_aux.liberaAlAcabar(loc);
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            bot_modelo3.setVisibility(View.INVISIBLE);
                        }
                    }, 1500);
                }
            }
        });

        //Finalmente lo que ocurre si pulsa cada uno de los 5 botones de opciones incorrectas:
        bot_silaba1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Ponemos el fondo de error y reproducimos el sonido "error"
                bot_silaba1.setBackgroundResource(R.drawable.boton_error);
                final MediaPlayer loc = MediaPlayer.create(cntx_ident_multiple, R.raw.error);
                loc.start();
                Metodos_aux.liberaAlAcabar(loc);
                // Each tap posts its own restore. Rapid repeated taps therefore queue several
                // restores, each resetting the same background 1500 ms after its own tap.
                Handler handler = new Handler();
                //Tras 1500 ms restauramos el fondo del botón.
                handler.postDelayed(new Runnable() {
                    public void run() {
                        bot_silaba1.setBackgroundResource(R.drawable.forma_boton_presentacion);
                    }
                }, 1500);
            }
        });
        //Misma operación para la silaba 2
        bot_silaba2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In black mode this distractor's text colour is set to Negro again on every error
                // tap, before the error background is applied.
                if (color.equals("negro")) bot_silaba2.setTextColor(getResources().getColor(R.color.Negro));
                bot_silaba2.setBackgroundResource(R.drawable.boton_error);
                final MediaPlayer loc = MediaPlayer.create(cntx_ident_multiple, R.raw.error);
                loc.start();
                Metodos_aux.liberaAlAcabar(loc);
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        // The error background is swapped back to forma_boton_presentacion, the
                        // background distractors show after an error.
                        bot_silaba2.setBackgroundResource(R.drawable.forma_boton_presentacion);
                    }
                }, 1500);
            }
        });
        //Misma operación para la silaba 3
        bot_silaba3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (color.equals("negro")) bot_silaba3.setTextColor(getResources().getColor(R.color.Negro));
                bot_silaba3.setBackgroundResource(R.drawable.boton_error);
                final MediaPlayer loc = MediaPlayer.create(cntx_ident_multiple, R.raw.error);
                loc.start();
                Metodos_aux.liberaAlAcabar(loc);
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        bot_silaba3.setBackgroundResource(R.drawable.forma_boton_presentacion);
                    }
                }, 1500);

            }
        });
        //Misma operación para la silaba 4
        bot_silaba4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (color.equals("negro")) bot_silaba4.setTextColor(getResources().getColor(R.color.Negro));
                bot_silaba4.setBackgroundResource(R.drawable.boton_error);
                final MediaPlayer loc = MediaPlayer.create(cntx_ident_multiple, R.raw.error);
                loc.start();
                Metodos_aux.liberaAlAcabar(loc);
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        bot_silaba4.setBackgroundResource(R.drawable.forma_boton_presentacion);
                    }
                }, 1500);

            }
        });
        //Misma operación para la silaba 5
        bot_silaba5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (color.equals("negro")) bot_silaba5.setTextColor(getResources().getColor(R.color.Negro));
                bot_silaba5.setBackgroundResource(R.drawable.boton_error);
                final MediaPlayer loc = MediaPlayer.create(cntx_ident_multiple, R.raw.error);
                loc.start();
                Metodos_aux.liberaAlAcabar(loc);
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        bot_silaba5.setBackgroundResource(R.drawable.forma_boton_presentacion);
                    }
                }, 1500);

            }
        });
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.subactividad, menu);
        // Returning true lets the inflated subactividad menu be shown.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();
        // Each navigation case starts its target with the current letter group and then calls
        // finish(), so the exercises replace one another instead of stacking.
        switch (id) {
            //Si se clicka el icono de ayuda:
            case R.id.action_help:
                //Mostramos un toast y reproducimos el audio de instrucciones
                Toast.makeText(getBaseContext(), "Pulsa todos los botones que son iguales al modelo", Toast.LENGTH_LONG).show();
                // The instruction audio uses a new player each time, handed to
                // Metodos_aux.liberaAlAcabar like the button-click sounds.
                final MediaPlayer loc_help = MediaPlayer.create(cntx_ident_multiple, R.raw.instruc_id_multiple);
                loc_help.start();
                Metodos_aux.liberaAlAcabar(loc_help);
                return true;
            case R.id.action_presentacion:
                Intent intent_presentacion = new Intent(cntx_ident_multiple, Presentacion.class);
                //Envío parametros dependiendo la subactividad:
                intent_presentacion.putExtra("letra_grupo",letra);
                // Jumps to another exercise always start it in colour mode whatever the current
                // mode, and vocal is not passed on.
                intent_presentacion.putExtra("color","color");
                startActivity(intent_presentacion);
                finish();
                return true;
            case R.id.action_d_visual:
                Intent intent_d_visual = new Intent(cntx_ident_multiple, D_Visual.class);
                intent_d_visual.putExtra("letra_grupo",letra);
                intent_d_visual.putExtra("color","color");
                startActivity(intent_d_visual);
                finish();
                return true;
            case R.id.action_d_auditiva:
                Intent intent_d_auditiva= new Intent(cntx_ident_multiple, D_Auditiva.class);
                intent_d_auditiva.putExtra("letra_grupo",letra);
                intent_d_auditiva.putExtra("color","color");
                startActivity(intent_d_auditiva);
                finish();
                return true;
            case R.id.action_lectura:
                Intent intent_lectura= new Intent(cntx_ident_multiple, Lectura.class);
                intent_lectura.putExtra("letra_grupo",letra);
                intent_lectura.putExtra("color","color");
                startActivity(intent_lectura);
                finish();
                return true;
            case R.id.action_escritura:
                Intent intent_escritura= new Intent(cntx_ident_multiple, Escritura.class);
                intent_escritura.putExtra("letra_grupo",letra);
                intent_escritura.putExtra("color","color");
                startActivity(intent_escritura);
                finish();
                return true;
            case R.id.action_back: //Flecha izquierda, según el caso: retroceder a una subactividad o a otra (la misma pero en negro)
                // The arrows walk a fixed chain. Back from the colour version leads to
                // Identificacion_silabas in black, and back from the black version leads to this
                // exercise in colour. Forward from the colour version leads to this exercise in
                // black, and forward from the black version leads to Identificacion_parejas in
                // colour.
                if (color.equals("color")) {
                    Intent intent_back = new Intent(cntx_ident_multiple, Identificacion_silabas.class);
                    intent_back.putExtra("letra_grupo",letra);
                    intent_back.putExtra("color","negro");
                    // Only this back target gets an "orientacion" extra, always "vertical".
                    intent_back.putExtra("orientacion","vertical");
                    startActivity(intent_back);
                    finish();
                }
                else {
                    Intent intent_back = new Intent(cntx_ident_multiple, Identificacion_multiple.class);
                    intent_back.putExtra("letra_grupo",letra);
                    intent_back.putExtra("color","color");
                    // Switching between the colour and black versions of this exercise passes
                    // vocal, so the model syllable carries over, while aciertos restarts at 0.
                    intent_back.putExtra("vocal",vocal);
                    startActivity(intent_back);
                    finish();
                }
                return true;
            case R.id.action_forward: //Flecha derecha, según el caso: avanzar a una subactividad o a otra (la misma pero en negro)
                if (color.equals("color")) {
                    Intent intent_forward = new Intent(cntx_ident_multiple, Identificacion_multiple.class);
                    intent_forward.putExtra("letra_grupo",letra);
                    intent_forward.putExtra("color","negro");
                    intent_forward.putExtra("vocal",vocal);
                    startActivity(intent_forward);
                    finish();
                }
                else {
                    Intent intent_forward = new Intent(cntx_ident_multiple, Identificacion_parejas.class);
                    intent_forward.putExtra("letra_grupo",letra);
                    intent_forward.putExtra("color","color");
                    startActivity(intent_forward);
                    finish();
                }
                return true;
        }

        // Item ids not matched above are passed to the superclass.
        return super.onOptionsItemSelected(item);
    }
}
