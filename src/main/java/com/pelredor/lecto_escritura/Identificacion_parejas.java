/*
 * Runs a syllable matching game: a top row of source buttons and a bottom row of target buttons
 * show the same syllables, each row shuffled on its own, and the player drags each source onto the
 * target with the same text. The letter group and a colour mode come from the starting Intent; the
 * group decides how many pairs show (two, three or five) and which indexes of the syllable array
 * are used. In colour mode each syllable's text is tinted with the colour resource at the same
 * index, so a pair shares a colour in both rows. MiTouchListener starts a drag carrying the
 * touched button, and MiDragListener compares texts on drop, counts hits and, once every pair is
 * matched, plays applause and restarts the activity with the same extras. The action bar menu
 * moves to other activities, passing the letter group and a colour mode on.
 */
package com.pelredor.lecto_escritura;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBarActivity;
import android.view.DragEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

/**
 * Holds the round state that onCreate writes and the drag listeners read: the syllables, the hits
 * so far and the hits needed to finish.
 */
public class Identificacion_parejas extends ActionBarActivity {

    private int m = 0;

    /**
     * Syllables from Metodos_aux.crea_texto_silaba for the current group; onCreate reads indexes 1
     * and 2, indexes 0, 3 and 4, or randomly drawn indexes, depending on the group.
     */
    private String[] silabas;

    /**
     * Letter group from the "letra_grupo" extra; it picks the branch in onCreate and is passed on
     * to every activity this one starts.
     */
    private String letra;
	/**
	 * Only equality with "color" is ever tested, so any other value, such as "negro", leaves the
	 * default text colour. It is read with color.equals unchecked, so the extra is expected to be
	 * set.
	 */
	private String color;
    /**
     * Colour resource names looked up by name; the index used always equals the syllable index, so
     * a syllable gets the same tint in both rows, e.g. silabas[3] is tinted with "Verde" on its
     * source and its target.
     */
    public String[] colores = {"Rojo", "Azul", "Amarillo", "Verde", "Naranja"};
    /**
     * Scratch resource id, overwritten before each use.
     */
    private int color_bot = 0;
    /**
     * Raw sound resource id chosen by locucion_silaba just before playback.
     */
    private int id_boton = 0;

    private int vocal;
    private int n;

    /**
     * Correct drops so far in this round; reset to zero when the round completes.
     */
    private int numero_aciertos = 0;
    /**
     * Number of visible pairs (2, 3 or 5 as set in onCreate); reaching it ends the round.
     */
    private int max_aciertos = 0;

    private static final String msg = null;

    // Para el array de botones origen
    private int n_orig_0 = 0;
    private int n_orig_1 = 0;
    private int n_orig_2 = 0;
    private int n_orig_3 = 0;
    private int n_orig_4 = 0;

    // Para el array de botones destino
    private int n_dest_0 = 0;
    private int n_dest_1 = 0;
    private int n_dest_2 = 0;
    private int n_dest_3 = 0;
    private int n_dest_4 = 0;

    // Para la subactividad
    Context cntx_ident_parejas = null;

    // Botones que contendrán las sílabas
    Button bot_orig_0 = null;
    Button bot_orig_1 = null;
    Button bot_orig_2 = null;
    Button bot_orig_3 = null;
    Button bot_orig_4 = null;

    Button bot_dest_0 = null;
    Button bot_dest_1 = null;
    Button bot_dest_2 = null;
    Button bot_dest_3 = null;
    Button bot_dest_4 = null;

    /**
     * Reads the extras, attaches touch listeners to the five source buttons and drag listeners to
     * the five target buttons, then fills both rows for the letter group. Both rows are drawn
     * independently, so a syllable usually sits in a different column above and below.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identificacion_parejas);

        // Recibe los datos de la actividad anterior
        Intent intent = getIntent();
        // letra must not be null, because it is switched on below and a switch on a null String
        // throws NullPointerException.
        letra = intent.getStringExtra("letra_grupo");
		color = intent.getStringExtra("color");

        setTitle(R.string.seleccion_letra);

        // Application context reused for every later Intent and MediaPlayer.create call.
        cntx_ident_parejas = getApplication();

        // Empezamos con el tema de los botones.
        // Botones origen
        bot_orig_0 = (Button) findViewById(R.id.Origen_0);
        // Only source buttons can start a drag; they get no drag listener, so a drop on another
        // source is not handled.
        bot_orig_0.setOnTouchListener(new MiTouchListener());
        bot_orig_1 = (Button) findViewById(R.id.Origen_1);
        bot_orig_1.setOnTouchListener(new MiTouchListener());
        bot_orig_2 = (Button) findViewById(R.id.Origen_2);
        bot_orig_2.setOnTouchListener(new MiTouchListener());
        bot_orig_3 = (Button) findViewById(R.id.Origen_3);
        bot_orig_3.setOnTouchListener(new MiTouchListener());
        bot_orig_4 = (Button) findViewById(R.id.Origen_4);
        bot_orig_4.setOnTouchListener(new MiTouchListener());

        // Botones destino
        bot_dest_0 = (Button) findViewById(R.id.Destino_0);
        // Only target buttons react to drops; their listener does the matching.
        bot_dest_0.setOnDragListener(new MiDragListener());
        bot_dest_1 = (Button) findViewById(R.id.Destino_1);
        bot_dest_1.setOnDragListener(new MiDragListener());
        bot_dest_2 = (Button) findViewById(R.id.Destino_2);
        bot_dest_2.setOnDragListener(new MiDragListener());
        bot_dest_3 = (Button) findViewById(R.id.Destino_3);
        bot_dest_3.setOnDragListener(new MiDragListener());
        bot_dest_4 = (Button) findViewById(R.id.Destino_4);
        bot_dest_4.setOnDragListener(new MiDragListener());

        // Llama a los métodos para obtener las sílabas correspondientes a cada letra
        silabas = Metodos_aux.crea_texto_silaba(letra);

        // Two-syllable groups use buttons 1 and 3 only, three-syllable groups use buttons 1 to 3,
        // and every other group uses all five.
        switch (letra) {
        case "CE CI":
        case "GE GI":
        case "GUE GUI":
        case "QUE QUI":
        	// Se inicializan los valores para comparar, los máximos aciertos y el texto de los botones
            numero_aciertos = 0;
            // Two pairs, so the round ends after two correct drops.
            max_aciertos = 2;

            // The switch below handles n_orig_0 of 0 or 1: 0 puts silabas[1] on button 1 and
            // silabas[2] on button 3, 1 swaps them. Buttons 0, 2 and 4 are hidden so only two
            // pairs appear.
            n_orig_0 = Metodos_aux.generaAleatorio(max_aciertos);
            bot_orig_0.setVisibility(View.INVISIBLE);

            bot_orig_2.setVisibility(View.INVISIBLE);

            bot_orig_4.setVisibility(View.INVISIBLE);

            switch (n_orig_0) {
                case 0:
                    bot_orig_1.setText(silabas[1]);

                    // Tinting happens only in colour mode; the colour index matches the syllable
                    // index so the pair looks the same in both rows.
                    if(color.equals("color")) {
                        color_bot = getResources().getIdentifier(colores[1], "color", getPackageName());
                        bot_orig_1.setTextColor(getResources().getColor(color_bot));
                    }

                    bot_orig_3.setText(silabas[2]);
					
                    if(color.equals("color")) {
                        color_bot = getResources().getIdentifier(colores[2], "color", getPackageName());
                        bot_orig_3.setTextColor(getResources().getColor(color_bot));
                    }
                    break;

                case 1:
                    bot_orig_1.setText(silabas[2]);

                    if(color.equals("color")) {
                    color_bot = getResources().getIdentifier(colores[2], "color", getPackageName());
                    bot_orig_1.setTextColor(getResources().getColor(color_bot));
                    }

                    bot_orig_3.setText(silabas[1]);
					
                    if(color.equals("color")) {
                        color_bot = getResources().getIdentifier(colores[1], "color", getPackageName());
                        bot_orig_3.setTextColor(getResources().getColor(color_bot));
                    }
                    break;
            }

            // The target row gets its own draw, so its order can differ from the source row;
            // buttons 0, 2 and 4 are hidden to match the source layout.
            n_dest_0 = Metodos_aux.generaAleatorio(max_aciertos);

            bot_dest_0.setVisibility(View.INVISIBLE);

            bot_dest_2.setVisibility(View.INVISIBLE);

            bot_dest_4.setVisibility(View.INVISIBLE);

            switch (n_dest_0) {
                case 0:
                    bot_dest_1.setText(silabas[1]);
					
                    if(color.equals("color")) {
                        color_bot = getResources().getIdentifier(colores[1], "color", getPackageName());
                        bot_dest_1.setTextColor(getResources().getColor(color_bot));
                    }

                    bot_dest_3.setText(silabas[2]);
					
                    if(color.equals("color")) {
                        color_bot = getResources().getIdentifier(colores[2], "color", getPackageName());
                        bot_dest_3.setTextColor(getResources().getColor(color_bot));
                    }

                    break;

                case 1:
                    bot_dest_1.setText(silabas[2]);
					
                    if(color.equals("color")) {
                        color_bot = getResources().getIdentifier(colores[2], "color", getPackageName());
                        bot_dest_1.setTextColor(getResources().getColor(color_bot));
                    }

                    bot_dest_3.setText(silabas[1]);
					
                    if(color.equals("color")) {
                        color_bot = getResources().getIdentifier(colores[1], "color", getPackageName());
                        bot_dest_3.setTextColor(getResources().getColor(color_bot));
                    }
                    break;
            }
        	
            break;

        case "CA CO CU":
        case "ZA ZO ZU":
        case "GA GO GU":
        	// Se inicializan los valores para comparar, los máximos aciertos y el texto de los botones
            numero_aciertos = 0;
            // Three pairs, using silabas indexes 0, 3 and 4; in each switch below a drawn 0 maps
            // to index 0, 1 to index 3 and 2 to index 4, with the colour taken from the same
            // index.
            max_aciertos = 3;

            // The first draw is taken as is; each later draw is repeated until it differs from the
            // earlier ones, so the three buttons get a permutation. Example: n_orig_0 = 2,
            // n_orig_1 redraws until it is 0 or 1, say 0, which leaves n_orig_2 only 1.
            n_orig_0 = Metodos_aux.generaAleatorio(max_aciertos);

            do
                n_orig_1 = Metodos_aux.generaAleatorio(max_aciertos);
            while (n_orig_1 == n_orig_0);

            do
                n_orig_2 = Metodos_aux.generaAleatorio(max_aciertos);
            while (n_orig_2 == n_orig_0 || n_orig_2 == n_orig_1);

            // Button 0 is hidden and button 4 further down, leaving buttons 1 to 3 for the three
            // syllables.
            bot_orig_0.setVisibility(View.INVISIBLE);

            switch (n_orig_0) {
                case 0:
                    bot_orig_1.setText(silabas[0]);
                    // The colour id is looked up in every mode, but applied after the switch only
                    // in colour mode.
                    color_bot = getResources().getIdentifier(colores[0], "color", getPackageName());
                    break;

                case 1:
                    bot_orig_1.setText(silabas[3]);
                    color_bot = getResources().getIdentifier(colores[3], "color", getPackageName());
                    break;

                case 2:
                    bot_orig_1.setText(silabas[4]);
                    color_bot = getResources().getIdentifier(colores[4], "color", getPackageName());
                    break;
            }
			
            // color_bot still holds the id set in the switch just above, so the tint matches this
            // button's syllable.
            if(color.equals("color")) {
                bot_orig_1.setTextColor(getResources().getColor(color_bot));
            }

            switch (n_orig_1) {
                case 0:
                    bot_orig_2.setText(silabas[0]);
                    color_bot = getResources().getIdentifier(colores[0], "color", getPackageName());
                    break;

                case 1:
                    bot_orig_2.setText(silabas[3]);
                    color_bot = getResources().getIdentifier(colores[3], "color", getPackageName());
                    break;

                case 2:
                    bot_orig_2.setText(silabas[4]);
                    color_bot = getResources().getIdentifier(colores[4], "color", getPackageName());
                    break;
            }
			
            if(color.equals("color")) {
                bot_orig_2.setTextColor(getResources().getColor(color_bot));
            }

            switch (n_orig_2) {
                case 0:
                    bot_orig_3.setText(silabas[0]);
                    color_bot = getResources().getIdentifier(colores[0], "color", getPackageName());
                    break;

                case 1:
                    bot_orig_3.setText(silabas[3]);
                    color_bot = getResources().getIdentifier(colores[3], "color", getPackageName());
                    break;

                case 2:
                    bot_orig_3.setText(silabas[4]);
                    color_bot = getResources().getIdentifier(colores[4], "color", getPackageName());
                    break;
            }
			
            if(color.equals("color")) {
                bot_orig_3.setTextColor(getResources().getColor(color_bot));
            }

            bot_orig_4.setVisibility(View.INVISIBLE);

            // Targets are drawn the same way but independently, so the source and target orders
            // usually differ.
            n_dest_0 = Metodos_aux.generaAleatorio(max_aciertos);

            do
                n_dest_1 = Metodos_aux.generaAleatorio(max_aciertos);
            while (n_dest_1 == n_dest_0);

            do
                n_dest_2 = Metodos_aux.generaAleatorio(max_aciertos);
            while (n_dest_2 == n_dest_0 || n_dest_2 == n_dest_1);

            // Hidden like the source row so the two rows line up in buttons 1 to 3.
            bot_dest_0.setVisibility(View.INVISIBLE);

            switch (n_dest_0) {
                case 0:
                    bot_dest_1.setText(silabas[0]);
                    color_bot = getResources().getIdentifier(colores[0], "color", getPackageName());
                    break;

                case 1:
                    bot_dest_1.setText(silabas[3]);
                    color_bot = getResources().getIdentifier(colores[3], "color", getPackageName());
                    break;

                case 2:
                    bot_dest_1.setText(silabas[4]);
                    color_bot = getResources().getIdentifier(colores[4], "color", getPackageName());
                    break;
            }
			
            if(color.equals("color")) {
                bot_dest_1.setTextColor(getResources().getColor(color_bot));
            }

            switch (n_dest_1) {
                case 0:
                    bot_dest_2.setText(silabas[0]);
                    color_bot = getResources().getIdentifier(colores[0], "color", getPackageName());
                    break;

                case 1:
                    bot_dest_2.setText(silabas[3]);
                    color_bot = getResources().getIdentifier(colores[3], "color", getPackageName());
                    break;

                case 2:
                    bot_dest_2.setText(silabas[4]);
                    color_bot = getResources().getIdentifier(colores[4], "color", getPackageName());
                    break;
            }
			
            if(color.equals("color")) {
                bot_dest_2.setTextColor(getResources().getColor(color_bot));
            }

            switch (n_dest_2) {
                case 0:
                    bot_dest_3.setText(silabas[0]);
                    color_bot = getResources().getIdentifier(colores[0], "color", getPackageName());
                    break;

                case 1:
                    bot_dest_3.setText(silabas[3]);
                    color_bot = getResources().getIdentifier(colores[3], "color", getPackageName());
                    break;

                case 2:
                    bot_dest_3.setText(silabas[4]);
                    color_bot = getResources().getIdentifier(colores[4], "color", getPackageName());
                    break;
            }
			
            if(color.equals("color")) {
                bot_dest_3.setTextColor(getResources().getColor(color_bot));
            }

            bot_dest_4.setVisibility(View.INVISIBLE);
            break;
			
        default:
            // Se inicializan los valores para comparar, los máximos aciertos y el texto de los botones
            numero_aciertos = 0;
            // Five pairs, one for each syllable index; each drawn value is used directly as the
            // index into silabas and colores.
            max_aciertos = 5;

            // Each button after the first redraws until its value differs from all earlier buttons
            // in the row, giving a permutation of five values. The loops can only finish if
            // generaAleatorio(5) can return at least five distinct values.
            n_orig_0 = Metodos_aux.generaAleatorio(max_aciertos);
            bot_orig_0.setText(silabas[n_orig_0]);
			
            if(color.equals("color")) {
                color_bot = getResources().getIdentifier(colores[n_orig_0], "color", getPackageName());
                bot_orig_0.setTextColor(getResources().getColor(color_bot));
            }

            // Must differ from button 0.
            do
                n_orig_1 = Metodos_aux.generaAleatorio(max_aciertos);
            while (n_orig_1 == n_orig_0);

            bot_orig_1.setText(silabas[n_orig_1]);
			
            if(color.equals("color")) {
                color_bot = getResources().getIdentifier(colores[n_orig_1], "color", getPackageName());
                bot_orig_1.setTextColor(getResources().getColor(color_bot));
            }

            // Must differ from buttons 0 and 1.
            do
                n_orig_2 = Metodos_aux.generaAleatorio(max_aciertos);
            while (n_orig_2 == n_orig_0 || n_orig_2 == n_orig_1);

            bot_orig_2.setText(silabas[n_orig_2]);
			
            if(color.equals("color")) {
                color_bot = getResources().getIdentifier(colores[n_orig_2], "color", getPackageName());
                bot_orig_2.setTextColor(getResources().getColor(color_bot));
            }
            // Must differ from buttons 0 to 2.
            do
                n_orig_3 = Metodos_aux.generaAleatorio(max_aciertos);
            while (n_orig_3 == n_orig_0 || n_orig_3 == n_orig_1 || n_orig_3 == n_orig_2);

            bot_orig_3.setText(silabas[n_orig_3]);
			
            if(color.equals("color")) {
                color_bot = getResources().getIdentifier(colores[n_orig_3], "color", getPackageName());
                bot_orig_3.setTextColor(getResources().getColor(color_bot));
            }
            // Last draw: only one value is left, so this loop repeats until it is hit.
            do
                n_orig_4 = Metodos_aux.generaAleatorio(max_aciertos);
            while (n_orig_4 == n_orig_0 || n_orig_4 == n_orig_1 || n_orig_4 == n_orig_2 || n_orig_4 == n_orig_3);

            bot_orig_4.setText(silabas[n_orig_4]);
			
            if(color.equals("color")) {
                color_bot = getResources().getIdentifier(colores[n_orig_4], "color", getPackageName());
                bot_orig_4.setTextColor(getResources().getColor(color_bot));
            }

            // Botones destino
            n_dest_0 = Metodos_aux.generaAleatorio(max_aciertos);
            // The target row starts its own permutation, independent of the source row's order.
            bot_dest_0.setText(silabas[n_dest_0]);
			
            if(color.equals("color")) {
                color_bot = getResources().getIdentifier(colores[n_dest_0], "color", getPackageName());
                bot_dest_0.setTextColor(getResources().getColor(color_bot));
            }

            do
                n_dest_1 = Metodos_aux.generaAleatorio(max_aciertos);
            while (n_dest_1 == n_dest_0);

            bot_dest_1.setText(silabas[n_dest_1]);
			
            if(color.equals("color")) {
                color_bot = getResources().getIdentifier(colores[n_dest_1], "color", getPackageName());
                bot_dest_1.setTextColor(getResources().getColor(color_bot));
            }

            do
                n_dest_2 = Metodos_aux.generaAleatorio(max_aciertos);
            while (n_dest_2 == n_dest_0 || n_dest_2 == n_dest_1);

            bot_dest_2.setText(silabas[n_dest_2]);
			
            if(color.equals("color")) {
                color_bot = getResources().getIdentifier(colores[n_dest_2], "color", getPackageName());
                bot_dest_2.setTextColor(getResources().getColor(color_bot));
            }

            do
                n_dest_3 = Metodos_aux.generaAleatorio(max_aciertos);
            while (n_dest_3 == n_dest_0 || n_dest_3 == n_dest_1 || n_dest_3 == n_dest_2);

            bot_dest_3.setText(silabas[n_dest_3]);
			
            if(color.equals("color")) {
                color_bot = getResources().getIdentifier(colores[n_dest_3], "color", getPackageName());
                bot_dest_3.setTextColor(getResources().getColor(color_bot));
            }

            // Same rejection draw as the source row; with four values taken, only one remains.
            do
                n_dest_4 = Metodos_aux.generaAleatorio(max_aciertos);
            while (n_dest_4 == n_dest_0 || n_dest_4 == n_dest_1 || n_dest_4 == n_dest_2 || n_dest_4 == n_dest_3);

            bot_dest_4.setText(silabas[n_dest_4]);
			
            if(color.equals("color")) {
                color_bot = getResources().getIdentifier(colores[n_dest_4], "color", getPackageName());
                bot_dest_4.setTextColor(getResources().getColor(color_bot));
            }
            // All ten buttons stay visible in this branch.
            break;
        }
    }
	
	// Metodo que crea el menu del action bar
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.subactividad, menu);
        // Returning true makes the inflated menu show.
        return true;
    }

    // Listener para controlar el click del menu del action bar
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each navigation item starts another activity with the letter group and a colour mode,
        // then calls finish() so this activity closes instead of staying beneath it.
        int id = item.getItemId();

        // Abre la activity 'Presentacion' cuando apretamos en el botón 'presentación' del menú
        if (id == R.id.action_presentacion) {
            Intent intent_presentacion = new Intent(this.cntx_ident_parejas, Presentacion.class);
            // Pasa los datos a transferir del juego
            intent_presentacion.putExtra("letra_grupo", letra);
			// Colour mode "color" is passed no matter which mode this activity is in.
			intent_presentacion.putExtra("color", "color");

            startActivity(intent_presentacion);
            finish();
            return true;

        } else if (id == R.id.action_d_visual) {
            // Abre la activity 'E1. Discriminación fonética..' cuando apretamos en el botón discriminación fonética del menú
            Intent intent_d_visual = new Intent(cntx_ident_parejas, D_Visual.class);

            // Pasa los datos a transferir del juego
            intent_d_visual.putExtra("letra_grupo", letra);
			// As with the other menu targets, the new activity always starts in colour mode.
			intent_d_visual.putExtra("color", "color");

            startActivity(intent_d_visual);
            finish();
            return true;
        } else if (id == R.id.action_d_auditiva) {
            // Abre la activity 'E2. Discriminación fonética..' cuando apretamos en el botón discriminación fonética del menú
            Intent intent_d_auditiva = new Intent(cntx_ident_parejas, D_Auditiva.class);

            // Pasa los datos a transferir del juego
            intent_d_auditiva.putExtra("letra_grupo", letra);
			intent_d_auditiva.putExtra("color", "color");

            startActivity(intent_d_auditiva);
            finish();
            return true;

        } else if (id == R.id.action_lectura) {
            // Abre la activity 'Lectura' cuando apretamos en el botón lectura del menú
            Intent intent_lectura = new Intent(cntx_ident_parejas, Lectura.class);

            // Pasa los datos a transferir del juego
            intent_lectura.putExtra("letra_grupo", letra);
			intent_lectura.putExtra("color", "color");

            startActivity(intent_lectura);
            finish();
            return true;

        } else if (id == R.id.action_escritura) {
            // Abre la activity 'Escritura' cuando apretamos en el botón escritura del menú
            Intent intent_escritura = new Intent(cntx_ident_parejas, Escritura.class);

            // Pasa los datos a transferir del juego
            intent_escritura.putExtra("letra_grupo", letra);
			intent_escritura.putExtra("color", "color");

            startActivity(intent_escritura);
            finish();
            return true;

        } else if( id == R.id.action_help) {

            // Algoritmo para mostrar un mensaje emergente con las instrucciones
            Toast.makeText(getBaseContext(), "Arrastra un botón de la fila superior y suéltalo en su pareja de la fila inferior", Toast.LENGTH_LONG).show();

            // Help shows the instructions both as a Toast and as a recorded sound; the player is
            // handed to Metodos_aux.liberaAlAcabar after starting.
            MediaPlayer loc_help = MediaPlayer.create(cntx_ident_parejas, R.raw.instrucc_silabas_parejas);
            loc_help.start();
            Metodos_aux.liberaAlAcabar(loc_help);
            return true;

		} else if (id == R.id.action_back) {
			// Back depends on the mode: from colour it goes to Identificacion_multiple in "negro"
			// mode with vertical orientation, and from any other mode it reopens this game in
			// colour.
			if(color.equals("color")) {
            // Abre la activity "Identificación múltiple" cuando apretamos en el botón flecha atrás del menú
            Intent intent_back = new Intent(cntx_ident_parejas, Identificacion_multiple.class);

            // Pasa los datos a transferir del juego
            intent_back.putExtra("letra_grupo", letra);
            // The previous screen opens in black mode, with the "orientacion" extra set to
            // "vertical".
            intent_back.putExtra("color", "negro");
            intent_back.putExtra("orientacion", "vertical");

            startActivity(intent_back);
            finish();
            return true;
			} else {
				// Vuelve a abrir esta activity en color cuando apretamos en el botón flecha atrás del menú
            Intent intent_back = new Intent(cntx_ident_parejas, Identificacion_parejas.class);

            // Pasa los datos a transferir del juego
            intent_back.putExtra("letra_grupo", letra);
            intent_back.putExtra("color", "color");

            startActivity(intent_back);
            finish();
            return true;
			}

        } else if (id == R.id.action_forward) {
			// Forward is the mirror of back: from colour it reopens this game in "negro" mode, and
			// from black it moves on to Identificacion_palabra in colour.
			if(color.equals("color")){
            // Vuelve a abrir esta activity en negro cuando apretamos en el botón flecha adelante del menú
            Intent intent_forward = new Intent(cntx_ident_parejas, Identificacion_parejas.class);

            // Pasa los datos a transferir del juego
            intent_forward.putExtra("letra_grupo", letra);
            intent_forward.putExtra("color", "negro");

            startActivity(intent_forward);
            finish();

            return true;
			} else {
				 // Abre la activity "Identificación palabra" cuando apretamos en el botón flecha adelante del menú
            Intent intent_forward = new Intent(cntx_ident_parejas, Identificacion_palabra.class);

            // Pasa los datos a transferir del juego
            intent_forward.putExtra("letra_grupo", letra);
            // The next activity always starts in colour mode.
            intent_forward.putExtra("color", "color");

            startActivity(intent_forward);
            finish();

            return true;
			}
        }
        // Items not handled above go to the superclass.
        return super.onOptionsItemSelected(item);
    }

    // Clase para los eventos de touch
    class MiTouchListener implements View.OnTouchListener{
        /**
         * On ACTION_DOWN starts a drag whose local state is the touched view, which MiDragListener
         * later reads back; other actions return false and are not consumed.
         */
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            boolean gestionado = false;

            if(motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                // requiere clipdata y shadowbuilder para funcionar el drag `n drop
                ClipData data = ClipData.newPlainText("", "");
                // The shadow is drawn from the touched button, so the player sees the button move.
                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);

                // Passing the view as local state lets the drop handler read the source button's
                // text without looking it up.
                view.startDrag(data, shadowBuilder, view, 0);

                // mediante el visible, hacemos que en lugar de mover la sombra sea como trasladar el objeto
                view.setVisibility(View.INVISIBLE);

                // Consuming the down event is what keeps this gesture tied to the drag.
                gestionado = true;
            }

            return gestionado;
        }
    }

    // Clase para los eventos de drag'n'drop
    class MiDragListener implements View.OnDragListener {
        /**
         * Each target gets its own listener and so its own pair of drawables: one to highlight a
         * target while a drag is over it, one to restore it.
         */
        Drawable posible_drop = getResources().getDrawable(R.drawable.forma_boton_main);
        Drawable forma_normal = getResources().getDrawable(R.drawable.forma_boton_presentacion);

        /**
         * Returns true for every event, including ACTION_DRAG_STARTED, so each target keeps
         * receiving the drag events that follow, including the drop.
         */
        @Override
        public boolean onDrag(View v, DragEvent event) {
            int action  = event.getAction();

            switch (action) {
                // Highlights the target under the drag.
                case DragEvent.ACTION_DRAG_ENTERED:
                    v.setBackgroundDrawable(posible_drop);
                    break;

                // Restores the normal background when the drag leaves without dropping.
                case DragEvent.ACTION_DRAG_EXITED:
                    v.setBackgroundDrawable(forma_normal);
                    break;

                // A drop counts as correct only when the source and target texts are equal; colour
                // plays no part in the comparison.
                case DragEvent.ACTION_DROP:
                    /* debemos unir el botón 'origen' con el botón 'destino' para ello:
                    * con el objeto 'view' a través de 'getLocalState()' accedemos a la vista
                    * con el objeto Button le cambiamos el tipo a view y conseguimos el texto
                    */
                    View origen = (View) event.getLocalState();

                    // The local state is always a source Button, because only MiTouchListener
                    // starts drags in this screen.
                    Button bot_origen = (Button) origen;
                    String texto_orig = bot_origen.getText().toString();

                    Button bot_destino = (Button) v;
                    String texto_dest = bot_destino.getText().toString();

                    // Syllable texts are unique within a row, so equal text identifies the one
                    // correct target.
                    if (texto_orig.equals(texto_dest)) {
                        // Both buttons disappear; the source is already invisible from the touch,
                        // and the target is hidden so it cannot receive another drop.
                        bot_origen.setVisibility(View.INVISIBLE);
                        bot_destino.setVisibility(View.INVISIBLE);
                        numero_aciertos ++;

                        // The last pair of the round: the counter is reset, the syllable is
                        // spoken, then applause plays and the activity restarts with new draws.
                        if(numero_aciertos == max_aciertos) {
							numero_aciertos = 0;
							
							// Establece la locución de la sílaba.
							locucion_silaba(texto_dest);
				
							try {
								Thread.sleep(1000);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							
							// Carga de la locución de aplauso; al terminar se reinicia la actividad.
							MediaPlayer loc = MediaPlayer.create(cntx_ident_parejas, R.raw.aplauso);
							
							// When the applause ends, the player is released and this activity is
							// opened again with the same letter group and mode; any mode other
							// than "color" comes back as "negro".
							loc.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
								@Override
								public void onCompletion(MediaPlayer loc) {
									loc.release();
									Intent intent = new Intent(cntx_ident_parejas, Identificacion_parejas.class);
										
									intent.putExtra("letra_grupo", letra);
									if(color.equals("color"))
										intent.putExtra("color", "color");
									else
										intent.putExtra("color", "negro");
											
									startActivity(intent);
									finish();
								}
							});
							
							// Oculta el action bar
							getSupportActionBar().hide();

							// The action bar is hidden just before the applause starts and stays
							// hidden until the activity restarts.
							loc.start();
					
							Handler handler = new Handler();
							handler.postDelayed(new Runnable() {
								public void run() {
								}
							}, 2500);
				
                        } else { 
							
							// A correct drop that is not the last one gives a click sound followed
							// by the syllable's own sound.
							MediaPlayer loc = MediaPlayer.create(cntx_ident_parejas, R.raw.boton_pulsado);
							loc.start();
							Metodos_aux.liberaAlAcabar(loc);
			
							// Establece la locución de la sílaba.
							locucion_silaba(texto_dest);							
                        }
                    } else {
						// On a wrong drop the source button is shown again in its original place
						// and the target's highlight from ACTION_DRAG_ENTERED is removed.
						origen.setVisibility(View.VISIBLE);
						
						v.setBackgroundDrawable(forma_normal);
				
						// Error sound for a wrong pair; the counter is left unchanged.
						MediaPlayer loc = MediaPlayer.create(cntx_ident_parejas, R.raw.error);
						loc.start();
						Metodos_aux.liberaAlAcabar(loc);
                    }

                    break;

                // ACTION_DRAG_ENDED goes to every target listener. getResult() is false only when
                // no target accepted the drop, e.g. a release outside the targets, and then the
                // source is shown again; a wrong drop still returns true above, which is why that
                // branch restores the source itself.
                case DragEvent.ACTION_DRAG_ENDED:
                    View view_origen = (View) event.getLocalState();

                    if(!event.getResult())
                        view_origen.setVisibility(View.VISIBLE);

                    break;
            }

            return true;
        }
		
		/**
		 * Maps a syllable text to a raw sound resource name: the Ñ syllables become "gn" plus the
		 * vowel, "-R" syllables drop the dash and add "_s", "DO" maps to "do_mp3", and every other
		 * text is simply lowercased. Example: "-RA" gives "ra_s", while "MA" gives "ma".
		 */
		private void locucion_silaba(String texto_dest) {
			// Asigna la locución de cada uno de los grupos de silabas.
			switch(texto_dest) {
				case "ÑO":
					id_boton = getResources().getIdentifier("gno", "raw", getPackageName());
					break;
					
				case "ÑU":
					id_boton = getResources().getIdentifier("gnu", "raw", getPackageName());
					break;
					
				case "ÑA":
					id_boton = getResources().getIdentifier("gna", "raw", getPackageName());
					break;
					
				case "ÑE":
					id_boton = getResources().getIdentifier("gne", "raw", getPackageName());
					break;
					
				case "ÑI":
					id_boton = getResources().getIdentifier("gni", "raw", getPackageName());
					break;
					
				case "-RA":
					id_boton = getResources().getIdentifier("ra_s", "raw", getPackageName());
					break;
					
				case "-RE":
					id_boton = getResources().getIdentifier("re_s", "raw", getPackageName());
					break;
					
				case "-RI":
					id_boton = getResources().getIdentifier("ri_s", "raw", getPackageName());
					break;
					
				case "-RO":
					id_boton = getResources().getIdentifier("ro_s", "raw", getPackageName());
					break;
					
				case "-RU":
					id_boton = getResources().getIdentifier("ru_s", "raw", getPackageName());
					break;
					
				case "DO":
					id_boton = getResources().getIdentifier("do_mp3", "raw", getPackageName());
					break;
					
				default:
					// getIdentifier returns 0 when no raw resource has that name.
					id_boton = getResources().getIdentifier(texto_dest.toLowerCase(), "raw", getPackageName());
					break;
				}
							
				// The player is created from the id chosen above, started, and handed to
				// Metodos_aux.liberaAlAcabar.
				MediaPlayer loc = MediaPlayer.create(cntx_ident_parejas, id_boton);
							
				loc.start();
				Metodos_aux.liberaAlAcabar(loc);
		}
    }
}
