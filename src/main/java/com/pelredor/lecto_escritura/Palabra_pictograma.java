/*
 * Runs one round of a word-to-pictogram matching exercise: a pictogram image read from the
 * database is shown with three words, one correct and two distractors, each placed in a random
 * slot. onCreate reads the progress extras (letra_grupo, vocal, iniciado, cuenta) and calls
 * iniciaActividad, which picks the syllable for this round, loads its record, fills the views and
 * attaches the tap listeners. A correct tap plays applause and, once it ends, relaunches this same
 * activity with vocal advanced and cuenta carried over, so progress lives only in the intent
 * extras passed from one instance to the next. When cuenta reaches the number of syllables in the
 * group, the activity moves on to Pinta_silaba instead of showing a round. The options menu jumps
 * to the other exercises for the same group.
 */
package com.pelredor.lecto_escritura;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;

public class Palabra_pictograma extends ActionBarActivity {

    /**
     * Group key from the letra_grupo extra; it chooses the branch in iniciaActividad and is
     * forwarded to every activity started from here.
     */
    private String letra;
    /**
     * Index into silabas of the syllable shown in this round; it advances by one, wrapping to 0,
     * after each correct answer.
     */
    private int vocal;
    /**
     * 0 until a random starting index has been picked for the group, then 1, so later instances
     * keep the start they were handed instead of drawing a new one.
     */
    private int iniciado;
    /**
     * Number of rounds already shown for this group before this one; compared with total_vocales
     * to decide whether the exercise is over.
     */
    private int cuenta;
    /**
     * Syllables of the group returned by Metodos_aux.crea_texto_silaba; each branch of
     * iniciaActividad moves the entries it uses into indices 0 to total_vocales minus 1.
     */
    private String silabas[];
    /**
     * Correct word and the two distractors read from the current record; palabraok is also what
     * the tap listeners compare against.
     */
    private String palabraok, palabraincorrecta1, palabraincorrecta2;
    private ImageView iv_pictograma;

    /**
     * How many syllables the current group has, set to 2, 3, 4 or 5 by the branch taken; it bounds
     * both the wrap of vocal and the end-of-exercise check on cuenta.
     */
    protected int total_vocales;

    /**
     * Scratch reference for whichever word view is being filled while the three words are placed.
     */
    private TextView tv;
    private TextView tv_palabra0;
    private TextView tv_palabra1;
    private TextView tv_palabra2;

    /**
     * Scratch resource name such as palabra_lectura_1, built from a slot number and resolved with
     * getIdentifier.
     */
    String palabra;
    /**
     * Resolved view id and the slot number given to each of the three words; the two distractor
     * slots are redrawn until they differ from the slots already taken.
     */
    private int resourceID, posicion_palabraok, posicion_palabraincorrecta1, posicion_palabraincorrecta2;
    /**
     * Cursor over the record for the current syllable; it stays null when the exercise ends
     * instead of showing a round, which is why the close at the end checks for null.
     */
    private Cursor c;

    private MediaPlayer loc;
    private int primeraejecucion;


    public String colores[]={"Rojo","Azul","Amarillo","Verde","Naranja"};
    public String colores2[]={"Azul","Amarillo"};
    public String colores3[]={"Rojo","Verde","Naranja"};
    public String colores4[]={"Rojo","Azul","Verde","Naranja"};

    /**
     * Application context used for every Intent and MediaPlayer created here, rather than the
     * activity itself.
     */
    Context cntx_disc_palabra_picto = null;

    /**
     * Reads the progress extras, each defaulting to 0 when absent, so a fresh launch from another
     * screen starts with no start index picked and no rounds counted.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_palabra_pictograma);
        setTitle(R.string.seleccion_letra);

        Intent intent = getIntent();
        letra = intent.getStringExtra("letra_grupo");
        vocal = intent.getIntExtra("vocal",0);
        iniciado = intent.getIntExtra("iniciado", 0);
        primeraejecucion = intent.getIntExtra("primeraejecucion",0);
        cuenta = intent.getIntExtra("cuenta", 0);

        cntx_disc_palabra_picto = getApplication();

        tv_palabra0 = (TextView) findViewById(R.id.palabra_lectura_0);
        tv_palabra1 = (TextView) findViewById(R.id.palabra_lectura_1);
        tv_palabra2 = (TextView) findViewById(R.id.palabra_lectura_2);

        iv_pictograma = (ImageView) findViewById(R.id.palabra_pictograma);

        // Must run after the views are bound, since it fills them and attaches listeners to them.
        iniciaActividad();
    }

    /**
     * Prepares the database, resolves which syllable to show, fills the pictogram and the three
     * word slots, releases the cursor and helper, then wires the tap listeners. The same round
     * logic is repeated in each branch of the switch; the branches differ only in total_vocales
     * and in how silabas is rearranged.
     */
    private void iniciaActividad(){
        DataBaseHelper myDbHelper = new DataBaseHelper(this);
        // If createDataBase throws, the error is only logged and the method still goes on to query
        // the helper.
        try {
            myDbHelper.createDataBase();
        }
        catch (IOException e) {
            e.printStackTrace();
            Log.d("No existe la BD", "error");
        }

        silabas = Metodos_aux.crea_texto_silaba(letra);

        // Groups with fewer than five syllables shift the entries they use to the front of
        // silabas, so that vocal, kept between 0 and total_vocales minus 1, only indexes syllables
        // of the group.
        switch (letra) {
            case "CE CI":
            case "GE GI":
            case "GUE GUI":
            case "QUE QUI":
                total_vocales = 2;
                // For these two-syllable groups entries 1 and 2 move to slots 0 and 1; entry 0 is
                // overwritten and not used.
                silabas[0] = silabas[1];
                silabas[1] = silabas[2];

                // Only the first instance of the exercise draws a random starting syllable; later
                // instances receive vocal through the intent, so the rounds walk through the
                // syllables in order from that offset.
                if (iniciado == 0) {
                    vocal = Metodos_aux.generaAleatorio(total_vocales);
                    iniciado = 1;
                }

                // Trace with total_vocales 2: launched with cuenta 0, a round is shown and cuenta
                // becomes 1; after a correct tap the relaunch shows the second round and cuenta
                // becomes 2; the next relaunch finds cuenta equal to 2 and goes to Pinta_silaba,
                // so two rounds are played.
                if (cuenta == total_vocales) {
                    Intent intent = new Intent(cntx_disc_palabra_picto, Pinta_silaba.class);
                    intent.putExtra("letra_grupo", letra);
                    startActivity(intent);
                    finish();
                } else {
                    // Incremented before the record is read, so the value forwarded on a correct
                    // tap already includes this round.
                    cuenta ++;

                    // The record is looked up by the syllable text; with vocal 1 here, silabas[1]
                    // holds what was entry 2 before the shift.
                    c = myDbHelper.getRecord(silabas[vocal]);

                    // An empty result shows an error toast and leaves the pictogram and word views
                    // as the layout defines them.
                    if (c.moveToFirst()) {
                        c.getString(c.getColumnIndex("silaba"));
                        // The pictogram is stored as an image blob in column pictograma2 and
                        // decoded into a bitmap.
                        byte[] img = c.getBlob(c.getColumnIndex("pictograma2"));

                        Bitmap bitmap = BitmapFactory.decodeByteArray(img, 0, img.length);

                        palabraok = c.getString(c.getColumnIndex("palabraok"));
                        palabraincorrecta1 = c.getString(c.getColumnIndex("palabraincorrecta1"));
                        palabraincorrecta2 = c.getString(c.getColumnIndex("palabraincorrecta2"));

                        // The correct word goes to a random slot; the slot number becomes the view
                        // id name palabra_lectura_N, looked up at runtime, and if getIdentifier
                        // returns 0 or no view is found the word is not placed.
                        posicion_palabraok = Metodos_aux.generaAleatorio(3);
                        palabra = "palabra_lectura_" + Integer.toString(posicion_palabraok);

                        resourceID = getResources().getIdentifier(palabra, "id", getPackageName());
                        if (resourceID != 0) {
                            tv = (TextView) findViewById(resourceID);
                            if (tv != null) {
                                tv.setText(palabraok);
                            }
                        }
                        // Redraws until the first distractor lands on a slot other than the
                        // correct word's.
                        do {
                            posicion_palabraincorrecta1 = Metodos_aux.generaAleatorio(3);
                        } while (posicion_palabraincorrecta1 == posicion_palabraok);
                        palabra = "palabra_lectura_" + Integer.toString(posicion_palabraincorrecta1);

                        resourceID = getResources().getIdentifier(palabra, "id", getPackageName());
                        if (resourceID != 0) {
                            tv = (TextView) findViewById(resourceID);
                            if (tv != null) {
                                tv.setText(palabraincorrecta1);
                            }
                        }

                        // Redraws until the second distractor avoids both occupied slots, so the
                        // three words end up in three different views.
                        do {
                            posicion_palabraincorrecta2 = Metodos_aux.generaAleatorio(3);
                        } while ((posicion_palabraincorrecta2 == posicion_palabraok) || (posicion_palabraincorrecta2 == posicion_palabraincorrecta1));
                        palabra = "palabra_lectura_" + Integer.toString(posicion_palabraincorrecta2);

                        resourceID = getResources().getIdentifier(palabra, "id", getPackageName());
                        if (resourceID != 0) {
                            tv = (TextView) findViewById(resourceID);
                            if (tv != null) {
                                tv.setText(palabraincorrecta2);
                            }
                        }

                        iv_pictograma.setImageBitmap(bitmap);
                    } else {
                        Toast.makeText(this, "Error, vuelve al comienzo de la aplicación", Toast.LENGTH_LONG).show();
                    }
                }
                break;
            case "FL":
                // Four-syllable group: entries 0 and 1 stay, entries 3 and 4 move to slots 2 and
                // 3, and entry 2 is dropped.
                total_vocales = 4;
                silabas[2] = silabas[3];
                silabas[3] = silabas[4];

                if (iniciado == 0) {
                    vocal = Metodos_aux.generaAleatorio(total_vocales);
                    iniciado = 1;
                }

                // Same round logic as the two-syllable branch, here ending after four rounds.
                if (cuenta == total_vocales) {
                    Intent intent = new Intent(cntx_disc_palabra_picto, Pinta_silaba.class);
                    intent.putExtra("letra_grupo", letra);
                    startActivity(intent);
                    finish();
                } else {
                    cuenta ++;

                    c = myDbHelper.getRecord(silabas[vocal]);

                    if (c.moveToFirst()) {
                        c.getString(c.getColumnIndex("silaba"));
                        byte[] img = c.getBlob(c.getColumnIndex("pictograma2"));

                        Bitmap bitmap = BitmapFactory.decodeByteArray(img, 0, img.length);

                        palabraok = c.getString(c.getColumnIndex("palabraok"));
                        palabraincorrecta1 = c.getString(c.getColumnIndex("palabraincorrecta1"));
                        palabraincorrecta2 = c.getString(c.getColumnIndex("palabraincorrecta2"));

                        posicion_palabraok = Metodos_aux.generaAleatorio(3);
                        palabra = "palabra_lectura_" + Integer.toString(posicion_palabraok);

                        resourceID = getResources().getIdentifier(palabra, "id", getPackageName());
                        if (resourceID != 0) {
                            tv = (TextView) findViewById(resourceID);
                            if (tv != null) {
                                tv.setText(palabraok);
                            }
                        }
                        do {
                            posicion_palabraincorrecta1 = Metodos_aux.generaAleatorio(3);
                        } while (posicion_palabraincorrecta1 == posicion_palabraok);
                        palabra = "palabra_lectura_" + Integer.toString(posicion_palabraincorrecta1);

                        resourceID = getResources().getIdentifier(palabra, "id", getPackageName());
                        if (resourceID != 0) {
                            tv = (TextView) findViewById(resourceID);
                            if (tv != null) {
                                tv.setText(palabraincorrecta1);
                            }
                        }

                        do {
                            posicion_palabraincorrecta2 = Metodos_aux.generaAleatorio(3);
                        } while ((posicion_palabraincorrecta2 == posicion_palabraok) || (posicion_palabraincorrecta2 == posicion_palabraincorrecta1));
                        palabra = "palabra_lectura_" + Integer.toString(posicion_palabraincorrecta2);

                        resourceID = getResources().getIdentifier(palabra, "id", getPackageName());
                        if (resourceID != 0) {
                            tv = (TextView) findViewById(resourceID);
                            if (tv != null) {
                                tv.setText(palabraincorrecta2);
                            }
                        }

                        iv_pictograma.setImageBitmap(bitmap);
                    } else {
                        Toast.makeText(this, "Error, vuelve al comienzo de la aplicación", Toast.LENGTH_LONG).show();
                    }
                }
                break;
            case "CA CO CU":
            case "ZA ZO ZU":
            case "GA GO GU":
                // Three-syllable groups keep entry 0 and take entries 3 and 4 as slots 1 and 2;
                // entries 1 and 2 are dropped.
                total_vocales = 3;
                silabas[1] = silabas[3];
                silabas[2] = silabas[4];

                if (iniciado == 0) {
                    vocal = Metodos_aux.generaAleatorio(total_vocales);
                    iniciado = 1;
                }

                // Same end check; the exercise moves on after three rounds.
                if (cuenta == total_vocales) {
                    Intent intent = new Intent(cntx_disc_palabra_picto, Pinta_silaba.class);
                    intent.putExtra("letra_grupo", letra);
                    startActivity(intent);
                    finish();
                } else {
                    cuenta ++;

                    c = myDbHelper.getRecord(silabas[vocal]);

                    if (c.moveToFirst()) {
                        c.getString(c.getColumnIndex("silaba"));
                        byte[] img = c.getBlob(c.getColumnIndex("pictograma2"));

                        Bitmap bitmap = BitmapFactory.decodeByteArray(img, 0, img.length);

                        palabraok = c.getString(c.getColumnIndex("palabraok"));
                        palabraincorrecta1 = c.getString(c.getColumnIndex("palabraincorrecta1"));
                        palabraincorrecta2 = c.getString(c.getColumnIndex("palabraincorrecta2"));

                        posicion_palabraok = Metodos_aux.generaAleatorio(3);
                        palabra = "palabra_lectura_" + Integer.toString(posicion_palabraok);

                        resourceID = getResources().getIdentifier(palabra, "id", getPackageName());
                        if (resourceID != 0) {
                            tv = (TextView) findViewById(resourceID);
                            if (tv != null) {
                                tv.setText(palabraok);
                            }
                        }
                        do {
                            posicion_palabraincorrecta1 = Metodos_aux.generaAleatorio(3);
                        } while (posicion_palabraincorrecta1 == posicion_palabraok);
                        palabra = "palabra_lectura_" + Integer.toString(posicion_palabraincorrecta1);

                        resourceID = getResources().getIdentifier(palabra, "id", getPackageName());
                        if (resourceID != 0) {
                            tv = (TextView) findViewById(resourceID);
                            if (tv != null) {
                                tv.setText(palabraincorrecta1);
                            }
                        }

                        do {
                            posicion_palabraincorrecta2 = Metodos_aux.generaAleatorio(3);
                        } while ((posicion_palabraincorrecta2 == posicion_palabraok) || (posicion_palabraincorrecta2 == posicion_palabraincorrecta1));
                        palabra = "palabra_lectura_" + Integer.toString(posicion_palabraincorrecta2);

                        resourceID = getResources().getIdentifier(palabra, "id", getPackageName());
                        if (resourceID != 0) {
                            tv = (TextView) findViewById(resourceID);
                            if (tv != null) {
                                tv.setText(palabraincorrecta2);
                            }
                        }

                        iv_pictograma.setImageBitmap(bitmap);
                    } else {
                        Toast.makeText(this, "Error, vuelve al comienzo de la aplicación", Toast.LENGTH_LONG).show();
                    }
                }
                break;
            default:
                // All other groups use the five entries of silabas as returned.
                total_vocales = 5;

                if (iniciado == 0) {
                    vocal = Metodos_aux.generaAleatorio(total_vocales);
                    iniciado = 1;
                }

                // Same end check; the exercise moves on after five rounds.
                if (cuenta == total_vocales) {
                    Intent intent = new Intent(cntx_disc_palabra_picto, Pinta_silaba.class);
                    intent.putExtra("letra_grupo", letra);
                    startActivity(intent);
                    finish();
                } else {
                    cuenta ++;

                    c = myDbHelper.getRecord(silabas[vocal]);

                    if (c.moveToFirst()) {
                        c.getString(c.getColumnIndex("silaba"));
                        byte[] img = c.getBlob(c.getColumnIndex("pictograma2"));

                        Bitmap bitmap = BitmapFactory.decodeByteArray(img, 0, img.length);

                        palabraok = c.getString(c.getColumnIndex("palabraok"));
                        palabraincorrecta1 = c.getString(c.getColumnIndex("palabraincorrecta1"));
                        palabraincorrecta2 = c.getString(c.getColumnIndex("palabraincorrecta2"));

                        posicion_palabraok = Metodos_aux.generaAleatorio(3);
                        palabra = "palabra_lectura_" + Integer.toString(posicion_palabraok);

                        resourceID = getResources().getIdentifier(palabra, "id", getPackageName());
                        if (resourceID != 0) {
                            tv = (TextView) findViewById(resourceID);
                            if (tv != null) {
                                tv.setText(palabraok);
                            }
                        }
                        do {
                            posicion_palabraincorrecta1 = Metodos_aux.generaAleatorio(3);
                        } while (posicion_palabraincorrecta1 == posicion_palabraok);
                        palabra = "palabra_lectura_" + Integer.toString(posicion_palabraincorrecta1);

                        resourceID = getResources().getIdentifier(palabra, "id", getPackageName());
                        if (resourceID != 0) {
                            tv = (TextView) findViewById(resourceID);
                            if (tv != null) {
                                tv.setText(palabraincorrecta1);
                            }
                        }

                        do {
                            posicion_palabraincorrecta2 = Metodos_aux.generaAleatorio(3);
                        } while ((posicion_palabraincorrecta2 == posicion_palabraok) || (posicion_palabraincorrecta2 == posicion_palabraincorrecta1));
                        palabra = "palabra_lectura_" + Integer.toString(posicion_palabraincorrecta2);

                        resourceID = getResources().getIdentifier(palabra, "id", getPackageName());
                        if (resourceID != 0) {
                            tv = (TextView) findViewById(resourceID);
                            if (tv != null) {
                                tv.setText(palabraincorrecta2);
                            }
                        }

                        iv_pictograma.setImageBitmap(bitmap);
                    } else {
                        Toast.makeText(this, "Error, vuelve al comienzo de la aplicación", Toast.LENGTH_LONG).show();
                    }
                }
        }
        // Both are closed before the listeners are attached; the listeners use only the fields
        // already copied out of the cursor.
        if (c != null) c.close();
        myDbHelper.close();

        // The three listeners differ only in which view they treat as tapped. A correct tap
        // advances vocal with wrap-around: with total_vocales 3 and vocal 2, it becomes 0.
        tv_palabra0.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The tapped view's text is compared with the correct word, so the check follows
                // wherever the word was placed rather than a fixed slot.
                if (tv_palabra0.getText().equals(palabraok)) {
                    vocal++;
                    if (vocal==total_vocales){
                        vocal=0;
                    }

                    // Highlights the tapped word, disables it, hides the other two and hides the
                    // action bar, so no further answer or menu jump can be made while the applause
                    // plays.
                    tv_palabra0.setBackgroundResource(R.drawable.forma_boton_main);
                    tv_palabra0.setEnabled(false);
                    tv_palabra1.setVisibility(View.INVISIBLE);
                    tv_palabra2.setVisibility(View.INVISIBLE);
                    getSupportActionBar().hide();

                    // Local player; it is released in its own completion callback before the next
                    // instance is started.
                    MediaPlayer loc = MediaPlayer.create(cntx_disc_palabra_picto, R.raw.aplauso);
                    loc.start();
                    loc.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            // The next instance receives the advanced vocal, iniciado already 1
                            // and the cuenta that includes this round; finish removes this
                            // instance so rounds don't pile up on the back stack.
                            mp.release();
                            Intent intent = new Intent(cntx_disc_palabra_picto, Palabra_pictograma.class);
                            intent.putExtra("letra_grupo", letra);
                            intent.putExtra("vocal",vocal);
                            intent.putExtra("iniciado",iniciado);
                            intent.putExtra("cuenta",cuenta);
                            intent.putExtra("primeraejecucion",1);
                            startActivity(intent);
                            finish();
                        }
                    });
                }
                else{
                    // A wrong tap only plays the error sound; the words stay as they are and
                    // another can be tried.
                    MediaPlayer loc = MediaPlayer.create(cntx_disc_palabra_picto, R.raw.error);
                    loc.start();
                    // Handed to Metodos_aux.liberaAlAcabar right after starting.
                    Metodos_aux.liberaAlAcabar(loc);
                }
            }
        });

        // Same behaviour as the first listener, for the second slot.
        tv_palabra1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (tv_palabra1.getText().equals(palabraok)) {
                    vocal++;
                    if (vocal==total_vocales){
                        vocal=0;
                    }

                    tv_palabra1.setBackgroundResource(R.drawable.forma_boton_main);
                    tv_palabra0.setVisibility(View.INVISIBLE);
                    tv_palabra1.setEnabled(false);
                    tv_palabra2.setVisibility(View.INVISIBLE);
                    getSupportActionBar().hide();

                    MediaPlayer loc = MediaPlayer.create(cntx_disc_palabra_picto, R.raw.aplauso);
                    loc.start();
                    loc.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            mp.release();
                            Intent intent = new Intent(cntx_disc_palabra_picto, Palabra_pictograma.class);
                            intent.putExtra("letra_grupo", letra);
                            intent.putExtra("vocal",vocal);
                            intent.putExtra("iniciado",iniciado);
                            intent.putExtra("cuenta",cuenta);
                            intent.putExtra("primeraejecucion",1);
                            startActivity(intent);
                            finish();
                        }
                    });


                }
                else{
                    MediaPlayer loc = MediaPlayer.create(cntx_disc_palabra_picto, R.raw.error);
                    loc.start();
                    Metodos_aux.liberaAlAcabar(loc);
                }
            }
        });

        // Same behaviour as the first listener, for the third slot.
        tv_palabra2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (tv_palabra2.getText().equals(palabraok)) {
                    vocal++;
                    if (vocal==total_vocales){
                        vocal = 0;
                    }

                    tv_palabra2.setBackgroundResource(R.drawable.forma_boton_main);

                    tv_palabra0.setVisibility(View.INVISIBLE);
                    tv_palabra1.setVisibility(View.INVISIBLE);
                    tv_palabra2.setEnabled(false);
                    getSupportActionBar().hide();

                    MediaPlayer loc = MediaPlayer.create(cntx_disc_palabra_picto, R.raw.aplauso);
                    loc.start();
                    loc.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            mp.release();
                            Intent intent = new Intent(cntx_disc_palabra_picto, Palabra_pictograma.class);
                            intent.putExtra("letra_grupo", letra);
                            intent.putExtra("vocal",vocal);
                            intent.putExtra("iniciado",iniciado);
                            intent.putExtra("cuenta",cuenta);
                            intent.putExtra("primeraejecucion",1);
                            startActivity(intent);
                            finish();
                        }
                    });
                }
                else{
                    MediaPlayer loc = MediaPlayer.create(cntx_disc_palabra_picto, R.raw.error);
                    loc.start();
                    Metodos_aux.liberaAlAcabar(loc);
                }
            }
        });
    }


    /**
     * Uses the shared subactividad menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.subactividad, menu);

        return true;
    }

    /**
     * Each navigation item starts the target activity for the same group and finishes this one,
     * dropping the round progress held in this instance's fields.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        switch (id){
            // Help shows a text hint and plays the spoken instructions without leaving the
            // exercise.
            case R.id.action_help:
                Toast.makeText(getBaseContext(), "Toca en la palabra que se corresponde con el pictograma", Toast.LENGTH_LONG).show();
                final MediaPlayer loc_help = MediaPlayer.create(cntx_disc_palabra_picto, R.raw.instrucc_palabra_picto);
                loc_help.start();
                Metodos_aux.liberaAlAcabar(loc_help);
                return true;
            case R.id.action_presentacion:
                // Lo que se tiene que hacer cuando se pulsa el botón para ir a la actividad de presentacion
                Intent intent_presentacion = new Intent(cntx_disc_palabra_picto, Presentacion.class);
                intent_presentacion.putExtra("letra_grupo",letra);
                // Passes the literal string color as the color extra, as the other exercise
                // destinations do; only the back destination gets negro.
                intent_presentacion.putExtra("color","color");
                startActivity(intent_presentacion);
                finish();
                return true;
            case R.id.action_d_visual:
                // Lo que se tiene que hacer cuando se pulsa el botón para ir a la actividad de discriminacion visual
                Intent intent_d_visual = new Intent(cntx_disc_palabra_picto, D_Visual.class);
                intent_d_visual.putExtra("letra_grupo",letra);
                intent_d_visual.putExtra("color", "color");
                startActivity(intent_d_visual);
                finish();
                return true;
            case R.id.action_d_auditiva:
                // Lo que se tiene que hacer cuando se pulsa el botón para ir a la actividad de discriminacion auditiva
                Intent intent_d_auditiva = new Intent(cntx_disc_palabra_picto, D_Auditiva.class);
                intent_d_auditiva.putExtra("letra_grupo",letra);
                intent_d_auditiva.putExtra("color", "color");
                startActivity(intent_d_auditiva);
                finish();
                return true;
            case R.id.action_lectura:
                // Lo que se tiene que hacer cuando se pulsa el botón para ir a la actividad de lectura
                Intent intent_lectura = new Intent(cntx_disc_palabra_picto, Lectura.class);
                intent_lectura.putExtra("letra_grupo",letra);
                intent_lectura.putExtra("color", "color");
                startActivity(intent_lectura);
                finish();
                return true;
            case R.id.action_escritura:
                // Lo que se tiene que hacer cuando se pulsa el botón para ir a la actividad de escritura
                Intent intent_escritura = new Intent(cntx_disc_palabra_picto, Escritura.class);
                intent_escritura.putExtra("letra_grupo",letra);
                intent_escritura.putExtra("color", "color");
                startActivity(intent_escritura);
                finish();
                return true;
            case R.id.action_back:
                // Lo que se tiene que hacer cuando se pulsa el botón para volver a la actividad de discriminacion de silabas en palabra
                Intent intent_back = new Intent(cntx_disc_palabra_picto, Discriminacion_silabas_palabra.class);
                intent_back.putExtra("letra_grupo",letra);
                // The previous exercise is sent negro as its color extra instead of color.
                intent_back.putExtra("color", "negro");
                startActivity(intent_back);
                finish();
                return true;
            case R.id.action_forward:
                // Lo que se tiene que hacer cuando se pulsa el botón para ir a la actividad de pintar silaba
                Intent intent_forward = new Intent(cntx_disc_palabra_picto, Pinta_silaba.class);
                // Forward skips the remaining rounds and opens Pinta_silaba, the same screen
                // reached when cuenta hits total_vocales; no color extra is sent.
                intent_forward.putExtra("letra_grupo",letra);
                startActivity(intent_forward);
                finish();
                return true;
        }
        // Ids not handled above fall through to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
