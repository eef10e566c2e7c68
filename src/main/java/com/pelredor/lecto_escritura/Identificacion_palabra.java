/*
 * Runs one round of an exercise in which a pictogram and a model syllable appear above up to three
 * syllable slots read from the database, and the child taps the slot whose text equals the model.
 * The state of a round travels only through Intent extras. After each correct tap, applause plays
 * and this activity relaunches itself with the advanced vocal index, the iniciado flag and the
 * round counter cuenta. Once cuenta reaches total_vocales, the next launch moves on: a "color"
 * pass is followed by an uncoloured pass of this same screen, and any other pass is followed by
 * Discriminacion_silabas in colour. The options menu jumps to other exercises or steps back and
 * forward along the same chain.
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

/**
 * Each instance serves exactly one round. onCreate reads the state, iniciaActividad fills the
 * views and attaches the handlers, and a correct answer replaces the instance with a new one
 * instead of updating the views in place.
 */
public class Identificacion_palabra extends ActionBarActivity {

    /**
     * Set in onCreate to the Application object, and used as the Context for every Intent and
     * MediaPlayer created in this class. It is null before that point.
     */
    Context cntx_ident_palabras = null;
    /**
     * Cursor for the single record looked up in iniciaActividad. It is closed at the end of that
     * method, once the views have been filled from it.
     */
    private Cursor c;
    private TextView tv_modelo;
    private TextView tv_1;
    private TextView tv_2;
    private TextView tv_3;
    /**
     * Slot texts taken from columns silaba_1 to silaba_3 of the record. When silaba_2 or silaba_3
     * is null, setText shows an empty slot, and the colouring checks skip it in every case except
     * "R suave".
     */
    private String silaba_1;
    private String silaba_2;
    private String silaba_3;
    /**
     * The text a tapped slot must equal. It is rebuilt from tv_modelo on every tap, so it always
     * follows whatever the model view currently shows.
     */
    private String silaba_mod;
    private ImageView iv_pictograma;
    /**
     * Syllables of the group as returned by Metodos_aux.crea_texto_silaba. Each case compacts them
     * in place so that indices 0 to total_vocales-1 name the syllables in play for that group.
     */
    private String[] silabas;
    /**
     * Number of syllables in play for the group: 2, 3, 4 or 5 depending on the case. It is both
     * the point where vocal wraps back to 0 and the number of rounds shown before the screen moves
     * on.
     */
    protected int total_vocales;
    /**
     * Group key from the letra_grupo extra. It selects the switch case, and the value "R suave"
     * also changes how slots are displayed and how taps are compared.
     */
    private String letra;
    /**
     * Either "color", which tints the matching slot and the model, or another value. Every Intent
     * built in this file writes either "color" or "negro" here.
     */
    private String color;
    /**
     * Resource id of the tint last looked up. The model view takes this same tint after all the
     * slots have been checked.
     */
    private int color_bot;
    /**
     * Index into silabas and into the group's colour-name array. It picks the record shown this
     * round and the tint used for it.
     */
    private int vocal;
    /**
     * Stays 0 until a starting vocal has been drawn. Relaunches after a correct tap pass 1, so the
     * next instance continues the sequence instead of drawing a new random start.
     */
    private int iniciado = 0;
    /**
     * Rounds already begun in this pass. It is incremented once per onCreate and compared with
     * total_vocales to decide when the pass ends.
     */
    private int cuenta;



    /**
     * Colour resource names for five-syllable groups, indexed by vocal. Each name is resolved with
     * getIdentifier against the app's "color" resources.
     */
    public String[] colores = {"Rojo","Azul","Amarillo","Verde","Naranja"};
    /**
     * Holds the names at positions 1 and 2 of colores. This matches the two-syllable cases, which
     * keep original positions 1 and 2 of silabas, so each syllable keeps the tint it would have in
     * the five-syllable layout.
     */
    public String[] colores2 = {"Azul","Amarillo"};
    /**
     * Holds the names at positions 0, 3 and 4 of colores. This is the same selection the
     * three-syllable cases keep from silabas.
     */
    public String[] colores3 = {"Rojo","Verde","Naranja"};
    /**
     * This is colores without position 2. It matches the FL case, which drops original position 2
     * of silabas.
     */
    public String[] colores4 = {"Rojo","Azul","Verde","Naranja"};



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they would find nothing.
        setContentView(R.layout.activity_identificacion_palabra);

        //Recoge las letras y el color
        Intent intent = getIntent();
        // These extras come from this class's own relaunches or from whatever activity opened the
        // screen. On a fresh start, vocal, iniciado and cuenta are absent and default to 0.
        letra = intent.getStringExtra("letra_grupo");
        color = intent.getStringExtra("color");
        vocal = intent.getIntExtra("vocal",0);
        iniciado = intent.getIntExtra("iniciado",0);
        cuenta = intent.getIntExtra("cuenta",0);


        //Carga el texto de la actionbar
        setTitle(R.string.seleccion_letra);
        // Stored before iniciaActividad runs, because the end-of-pass transition inside it already
        // builds an Intent with this context.
        cntx_ident_palabras = getApplication();


        // These views are shared by every switch case and by the three tap handlers. The three
        // slot views are also the tap targets.
        tv_modelo = (TextView) findViewById(R.id.Modelo);
        iv_pictograma = (ImageView) findViewById(R.id.Pictograma);
        tv_1 = (TextView) findViewById(R.id.Silaba_pal_0);
        tv_2 = (TextView) findViewById(R.id.Silaba_pal_1);
        tv_3 = (TextView) findViewById(R.id.Silaba_pal_2);




        // Runs the whole round setup. On the launch that ends a pass, it starts the next activity
        // and calls finish before filling the views.
        iniciaActividad();

    }


    /**
     * Opens the database helper, picks the group case, looks up the record for silabas[vocal],
     * fills and tints the views, then attaches the three tap handlers. Every case follows the same
     * order: compact silabas, set total_vocales, draw the start index once, check for the end of
     * the pass, count the round, then read the record.
     */
    private void iniciaActividad() {

        DataBaseHelper myDbHelper = new DataBaseHelper(Identificacion_palabra.this);
        try {
            // If createDataBase throws an IOException, the error is only logged, and the lookups
            // below still go ahead.
            myDbHelper.createDataBase();
        } catch (IOException ioe) {

            ioe.printStackTrace();
            Log.d("No existe la BD", "error");

        }




        // Rebuilt from letra on every launch, so the in-place compaction each case performs always
        // starts from the same layout.
        silabas = Metodos_aux.crea_texto_silaba(letra);



        // A switch on a String uses equals, so letra must match a case label exactly, including
        // letter case and spaces. Any other value falls to the five-syllable default.
        switch(letra) {
            // Copies positions 3 and 4 into 1 and 2, leaving the original positions 0, 3 and 4 at
            // indices 0 to 2. The old entries at 3 and 4 remain but are not reached while vocal
            // stays below total_vocales.
            case "CA CO CU":

                //Reordena las sílabas del grupo
                silabas[1] = silabas[3];
                silabas[2] = silabas[4];
                total_vocales = 3;
                //Genera aleatorio
                if(iniciado==0){
                    // Only the first instance of a pass draws a start index, passing the group
                    // size to Metodos_aux.generaAleatorio. Later instances receive vocal through
                    // the extras.
                    vocal = Metodos_aux.generaAleatorio(total_vocales);
                    iniciado = 1;
                }


                // Ends the pass. Example: with total_vocales 3, rounds are shown at cuenta 0, 1
                // and 2, and the fourth launch arrives with cuenta 3 and leaves. The new intent
                // carries no vocal, iniciado or cuenta, so the next screen starts a fresh pass.
                if(cuenta==total_vocales) {

                    Intent intent;

                    // A coloured pass is followed by the same exercise without tint. An uncoloured
                    // pass moves on to Discriminacion_silabas, which starts in colour.
                    if(color.equals("color")){

                        intent = new Intent(cntx_ident_palabras, Identificacion_palabra.class);
                        intent.putExtra("color", "negro");

                    } else {

                        intent = new Intent(cntx_ident_palabras, Discriminacion_silabas.class);
                        intent.putExtra("color", "color");
                    }

                    intent.putExtra("letra_grupo", letra);
                    startActivity(intent);
                    // finish only schedules the close. This method keeps running, so the closing
                    // instance still loads the record below and attaches its handlers.
                    finish();


                }

                // Counted before the record is shown, so the value a correct tap passes on already
                // includes this round.
                cuenta = cuenta +1;



                // The database is queried with the syllable text at silabas[vocal]. If the result
                // is empty, moveToFirst returns false and the error branch runs.
                c = myDbHelper.getRecord(silabas[vocal]);
                if ( c.moveToFirst() ) {

                    String modelo = c.getString(c.getColumnIndex("silaba"));
                    byte[] imgByte = c.getBlob(c.getColumnIndex("pictograma"));
                    // The pictogram is stored as an encoded image blob and decoded here;
                    // decodeByteArray returns null for bytes it cannot decode.
                    Bitmap bitmap = BitmapFactory.decodeByteArray(imgByte, 0, imgByte.length);

                    silaba_1 = c.getString(c.getColumnIndex("silaba_1"));
                    silaba_2 = c.getString(c.getColumnIndex("silaba_2"));
                    silaba_3 = c.getString(c.getColumnIndex("silaba_3"));

                    tv_modelo.setText(modelo);

                    tv_1.setText(silaba_1);
                    tv_2.setText(silaba_2);
                    tv_3.setText(silaba_3);

                    iv_pictograma.setImageBitmap(bitmap);

                    // In a coloured pass, every slot whose text equals the model gets the group's
                    // colour for this vocal, marking the match. In other passes, the layout's text
                    // colour stays.
                    if (color.equals("color")){
                        if (silaba_1.equals(modelo)){
                            // Example: in CA CO CU with vocal 1, colores3[1] is "Verde", and
                            // getIdentifier resolves that name to the id of the colour resource of
                            // the same name in this package.
                            color_bot = getResources().getIdentifier(colores3[vocal],"color",getPackageName());
                            tv_1.setTextColor(getResources().getColor(color_bot));
                        }
                        if(silaba_2 != null){
                            if (silaba_2.equals(modelo)){
                                color_bot = getResources().getIdentifier(colores3[vocal],"color",getPackageName());
                                tv_2.setTextColor(getResources().getColor(color_bot));
                            }
                        }
                        if (silaba_3 != null){
                            if (silaba_3.equals(modelo)){
                                color_bot = getResources().getIdentifier(colores3[vocal],"color",getPackageName());
                                tv_3.setTextColor(getResources().getColor(color_bot));
                            }
                        }
                        // The model takes color_bot as left by the slot checks, that is, the tint
                        // of the last slot that matched.
                        tv_modelo.setTextColor(getResources().getColor(color_bot));
                    }

                }
                else {
                    // Shown when no record matches. The model reads "Error", and the tap handlers
                    // are still attached below.
                    Toast.makeText(this, "Error, vuelve al comienzo de la aplicación", Toast.LENGTH_LONG).show();
                    tv_modelo.setText("Error");


                }


                break;

            // Same flow as CA CO CU, with the same compaction to original positions 0, 3 and 4 and
            // colores3 for the tints.
            case "GA GO GU":

                //Reordena las sílabas del grupo
                silabas[1] = silabas[3];
                silabas[2] = silabas[4];
                total_vocales = 3;
                //Genera aleatorio
                if(iniciado==0){
                    vocal = Metodos_aux.generaAleatorio(total_vocales);
                    iniciado = 1;
                }


                if(cuenta==total_vocales) {

                    Intent intent;

                    if(color.equals("color")){

                        intent = new Intent(cntx_ident_palabras, Identificacion_palabra.class);
                        intent.putExtra("color", "negro");

                    } else {

                        intent = new Intent(cntx_ident_palabras, Discriminacion_silabas.class);
                        intent.putExtra("color", "color");
                    }

                    intent.putExtra("letra_grupo", letra);
                    startActivity(intent);
                    finish();


                }

                cuenta = cuenta +1;



                c = myDbHelper.getRecord(silabas[vocal]);
                if ( c.moveToFirst() ) {

                    String modelo = c.getString(c.getColumnIndex("silaba"));
                    byte[] imgByte = c.getBlob(c.getColumnIndex("pictograma"));
                    Bitmap bitmap = BitmapFactory.decodeByteArray(imgByte, 0, imgByte.length);

                    silaba_1 = c.getString(c.getColumnIndex("silaba_1"));
                    silaba_2 = c.getString(c.getColumnIndex("silaba_2"));
                    silaba_3 = c.getString(c.getColumnIndex("silaba_3"));

                    tv_modelo.setText(modelo);

                    tv_1.setText(silaba_1);
                    tv_2.setText(silaba_2);
                    tv_3.setText(silaba_3);

                    iv_pictograma.setImageBitmap(bitmap);

                    if (color.equals("color")){
                        if (silaba_1.equals(modelo)){
                            color_bot = getResources().getIdentifier(colores3[vocal],"color",getPackageName());
                            tv_1.setTextColor(getResources().getColor(color_bot));
                        }
                        if(silaba_2 != null){
                            if (silaba_2.equals(modelo)){
                                color_bot = getResources().getIdentifier(colores3[vocal],"color",getPackageName());
                                tv_2.setTextColor(getResources().getColor(color_bot));
                            }
                        }
                        if (silaba_3 != null){
                            if (silaba_3.equals(modelo)){
                                color_bot = getResources().getIdentifier(colores3[vocal],"color",getPackageName());
                                tv_3.setTextColor(getResources().getColor(color_bot));
                            }
                        }
                        tv_modelo.setTextColor(getResources().getColor(color_bot));
                    }

                }
                else {
                    Toast.makeText(this, "Error, vuelve al comienzo de la aplicación", Toast.LENGTH_LONG).show();
                    tv_modelo.setText("Error");


                }


                break;

            // Two syllables: positions 1 and 2 move down to 0 and 1, and colores2 supplies their
            // tints. Example: with vocal 0, the record for the original position 1 is shown,
            // tinted "Azul".
            case "GUE GUI":

                //Reordena las sílabas del grupo
                silabas[0] = silabas[1];
                silabas[1] = silabas[2];
                total_vocales = 2;
                //Genera aleatorio
                if(iniciado==0){
                    vocal = Metodos_aux.generaAleatorio(total_vocales);
                    iniciado = 1;
                }


                if(cuenta==total_vocales) {

                    Intent intent;

                    if(color.equals("color")){

                        intent = new Intent(cntx_ident_palabras, Identificacion_palabra.class);
                        intent.putExtra("color", "negro");

                    } else {

                        intent = new Intent(cntx_ident_palabras, Discriminacion_silabas.class);
                        intent.putExtra("color", "color");
                    }

                    intent.putExtra("letra_grupo", letra);
                    startActivity(intent);
                    finish();


                }

                cuenta = cuenta +1;



                c = myDbHelper.getRecord(silabas[vocal]);
                if ( c.moveToFirst() ) {

                    String modelo = c.getString(c.getColumnIndex("silaba"));
                    byte[] imgByte = c.getBlob(c.getColumnIndex("pictograma"));
                    Bitmap bitmap = BitmapFactory.decodeByteArray(imgByte, 0, imgByte.length);

                    silaba_1 = c.getString(c.getColumnIndex("silaba_1"));
                    silaba_2 = c.getString(c.getColumnIndex("silaba_2"));
                    silaba_3 = c.getString(c.getColumnIndex("silaba_3"));

                    tv_modelo.setText(modelo);

                    tv_1.setText(silaba_1);
                    tv_2.setText(silaba_2);
                    tv_3.setText(silaba_3);

                    iv_pictograma.setImageBitmap(bitmap);

                    if (color.equals("color")){
                        if (silaba_1.equals(modelo)){
                            color_bot = getResources().getIdentifier(colores2[vocal],"color",getPackageName());
                            tv_1.setTextColor(getResources().getColor(color_bot));
                        }
                        if(silaba_2 != null){
                            if (silaba_2.equals(modelo)){
                                color_bot = getResources().getIdentifier(colores2[vocal],"color",getPackageName());
                                tv_2.setTextColor(getResources().getColor(color_bot));
                            }
                        }
                        if (silaba_3 != null){
                            if (silaba_3.equals(modelo)){
                                color_bot = getResources().getIdentifier(colores2[vocal],"color",getPackageName());
                                tv_3.setTextColor(getResources().getColor(color_bot));
                            }
                        }
                        tv_modelo.setTextColor(getResources().getColor(color_bot));
                    }

                }
                else {
                    Toast.makeText(this, "Error, vuelve al comienzo de la aplicación", Toast.LENGTH_LONG).show();
                    tv_modelo.setText("Error");


                }


                break;

            // Same two-syllable layout and tint array as GUE GUI.
            case "QUE QUI":

                //Reordena las sílabas del grupo
                silabas[0] = silabas[1];
                silabas[1] = silabas[2];
                total_vocales = 2;
                //Genera aleatorio
                if(iniciado==0){
                    vocal = Metodos_aux.generaAleatorio(total_vocales);
                    iniciado = 1;
                }


                if(cuenta==total_vocales) {

                    Intent intent;

                    if(color.equals("color")){

                        intent = new Intent(cntx_ident_palabras, Identificacion_palabra.class);
                        intent.putExtra("color", "negro");

                    } else {

                        intent = new Intent(cntx_ident_palabras, Discriminacion_silabas.class);
                        intent.putExtra("color", "color");
                    }

                    intent.putExtra("letra_grupo", letra);
                    startActivity(intent);
                    finish();


                }

                cuenta = cuenta +1;



                c = myDbHelper.getRecord(silabas[vocal]);
                if ( c.moveToFirst() ) {

                    String modelo = c.getString(c.getColumnIndex("silaba"));
                    byte[] imgByte = c.getBlob(c.getColumnIndex("pictograma"));
                    Bitmap bitmap = BitmapFactory.decodeByteArray(imgByte, 0, imgByte.length);

                    silaba_1 = c.getString(c.getColumnIndex("silaba_1"));
                    silaba_2 = c.getString(c.getColumnIndex("silaba_2"));
                    silaba_3 = c.getString(c.getColumnIndex("silaba_3"));

                    tv_modelo.setText(modelo);

                    tv_1.setText(silaba_1);
                    tv_2.setText(silaba_2);
                    tv_3.setText(silaba_3);

                    iv_pictograma.setImageBitmap(bitmap);

                    if (color.equals("color")){
                        if (silaba_1.equals(modelo)){
                            color_bot = getResources().getIdentifier(colores2[vocal],"color",getPackageName());
                            tv_1.setTextColor(getResources().getColor(color_bot));
                        }
                        if(silaba_2 != null){
                            if (silaba_2.equals(modelo)){
                                color_bot = getResources().getIdentifier(colores2[vocal],"color",getPackageName());
                                tv_2.setTextColor(getResources().getColor(color_bot));
                            }
                        }
                        if (silaba_3 != null){
                            if (silaba_3.equals(modelo)){
                                color_bot = getResources().getIdentifier(colores2[vocal],"color",getPackageName());
                                tv_3.setTextColor(getResources().getColor(color_bot));
                            }
                        }
                        tv_modelo.setTextColor(getResources().getColor(color_bot));
                    }

                }
                else {
                    Toast.makeText(this, "Error, vuelve al comienzo de la aplicación", Toast.LENGTH_LONG).show();
                    tv_modelo.setText("Error");


                }


                break;

            // Four syllables: positions 3 and 4 shift down to 2 and 3, dropping original position
            // 2. colores4 drops the same position from colores.
            case "FL":

                total_vocales = 4;
                //Reordena las sílabas del grupo
                silabas[2] = silabas[3];
                silabas[3] = silabas[4];
                //Genera aleatorio
                if(iniciado==0){
                    vocal = Metodos_aux.generaAleatorio(total_vocales);
                    iniciado = 1;
                }


                if(cuenta==total_vocales) {

                    Intent intent;

                    if(color.equals("color")){

                        intent = new Intent(cntx_ident_palabras, Identificacion_palabra.class);
                        intent.putExtra("color", "negro");

                    } else {

                        intent = new Intent(cntx_ident_palabras, Discriminacion_silabas.class);
                        intent.putExtra("color", "color");
                    }

                    intent.putExtra("letra_grupo", letra);
                    startActivity(intent);
                    finish();


                }

                cuenta = cuenta +1;


            // Reads and shows the record exactly as the three-syllable cases do, but takes its
            // tints from colores4.
            c = myDbHelper.getRecord(silabas[vocal]);
            if ( c.moveToFirst() ) {

                String modelo = c.getString(c.getColumnIndex("silaba"));
                byte[] imgByte = c.getBlob(c.getColumnIndex("pictograma"));
                Bitmap bitmap = BitmapFactory.decodeByteArray(imgByte, 0, imgByte.length);

                silaba_1 = c.getString(c.getColumnIndex("silaba_1"));
                silaba_2 = c.getString(c.getColumnIndex("silaba_2"));
                silaba_3 = c.getString(c.getColumnIndex("silaba_3"));

                tv_modelo.setText(modelo);

                tv_1.setText(silaba_1);
                tv_2.setText(silaba_2);
                tv_3.setText(silaba_3);

                iv_pictograma.setImageBitmap(bitmap);

                if (color.equals("color")){
                    if (silaba_1.equals(modelo)){
                        color_bot = getResources().getIdentifier(colores4[vocal],"color",getPackageName());
                        tv_1.setTextColor(getResources().getColor(color_bot));
                    }
                    if(silaba_2 != null){
                        if (silaba_2.equals(modelo)){
                            color_bot = getResources().getIdentifier(colores4[vocal],"color",getPackageName());
                            tv_2.setTextColor(getResources().getColor(color_bot));
                        }
                    }
                    if (silaba_3 != null){
                        if (silaba_3.equals(modelo)){
                            color_bot = getResources().getIdentifier(colores4[vocal],"color",getPackageName());
                            tv_3.setTextColor(getResources().getColor(color_bot));
                        }
                    }
                    tv_modelo.setTextColor(getResources().getColor(color_bot));
                }

            }
            else {
                Toast.makeText(this, "Error, vuelve al comienzo de la aplicación", Toast.LENGTH_LONG).show();
                tv_modelo.setText("Error");


            }


            break;

            // Uses all five positions unchanged, with colores for tints. However, any slot equal
            // to the model loses its first character before display, while the model keeps its
            // full text.
            case "R suave":

                total_vocales = 5;

                //Genera aleatorio
                if(iniciado==0){
                    vocal = Metodos_aux.generaAleatorio(total_vocales);
                    iniciado = 1;
                }


                if(cuenta==total_vocales) {

                    Intent intent;

                    if(color.equals("color")){

                        intent = new Intent(cntx_ident_palabras, Identificacion_palabra.class);
                        intent.putExtra("color", "negro");

                    } else {

                        intent = new Intent(cntx_ident_palabras, Discriminacion_silabas.class);
                        intent.putExtra("color", "color");
                    }

                    intent.putExtra("letra_grupo", letra);
                    startActivity(intent);
                    finish();


                }

                cuenta = cuenta +1;

                c = myDbHelper.getRecord(silabas[vocal]);
                if ( c.moveToFirst() ) {

                    String modelo = c.getString(c.getColumnIndex("silaba"));
                    byte[] imgByte = c.getBlob(c.getColumnIndex("pictograma"));
                    Bitmap bitmap = BitmapFactory.decodeByteArray(imgByte, 0, imgByte.length);

                    silaba_1 = c.getString(c.getColumnIndex("silaba_1"));
                    silaba_2 = c.getString(c.getColumnIndex("silaba_2"));
                    silaba_3 = c.getString(c.getColumnIndex("silaba_3"));


                    tv_modelo.setText(modelo);

                    // Example: a model "xab" shows as "ab" in its matching slot. The tap handlers
                    // strip the model the same way, so "ab" is compared with "ab". Slots that
                    // differ from the model keep their full text.
                    if (silaba_1.equals(modelo)){
                        silaba_1 = silaba_1.substring(1);
                        if (color.equals("color")){
                        color_bot = getResources().getIdentifier(colores[vocal],"color",getPackageName());
                        tv_1.setTextColor(getResources().getColor(color_bot));
                        }
                    }
                    tv_1.setText(silaba_1);


                    if (silaba_2.equals(modelo)){
                        silaba_2 = silaba_2.substring(1);
                        if (color.equals("color")){
                            color_bot = getResources().getIdentifier(colores[vocal],"color",getPackageName());
                            tv_2.setTextColor(getResources().getColor(color_bot));
                        }
                    }
                    tv_2.setText(silaba_2);


                    if (silaba_3.equals(modelo)){
                        silaba_3 = silaba_3.substring(1);
                        if (color.equals("color")){
                            color_bot = getResources().getIdentifier(colores[vocal],"color",getPackageName());
                            tv_3.setTextColor(getResources().getColor(color_bot));
                        }
                    }
                    tv_3.setText(silaba_3);


                    // Tinted after all the slots are handled, using color_bot from the last
                    // matching slot, as in the other cases.
                    if (color.equals("color")){
                        tv_modelo.setTextColor(getResources().getColor(color_bot));

                    }

                    iv_pictograma.setImageBitmap(bitmap);
                }
                else {
                    Toast.makeText(this, "Error, vuelve al comienzo de la aplicación", Toast.LENGTH_LONG).show();
                    tv_modelo.setText("Error");


                }


                break;

            // Same two-syllable layout and colores2 tints as GUE GUI.
            case "GE GI":

                //Reordena las sílabas del grupo
                silabas[0] = silabas[1];
                silabas[1] = silabas[2];
                total_vocales = 2;
                //Genera aleatorio
                if(iniciado==0){
                    vocal = Metodos_aux.generaAleatorio(total_vocales);
                    iniciado = 1;
                }


                if(cuenta==total_vocales) {

                    Intent intent;

                    if(color.equals("color")){

                        intent = new Intent(cntx_ident_palabras, Identificacion_palabra.class);
                        intent.putExtra("color", "negro");

                    } else {

                        intent = new Intent(cntx_ident_palabras, Discriminacion_silabas.class);
                        intent.putExtra("color", "color");
                    }

                    intent.putExtra("letra_grupo", letra);
                    startActivity(intent);
                    finish();


                }

                cuenta = cuenta +1;


                c = myDbHelper.getRecord(silabas[vocal]);
                if ( c.moveToFirst() ) {

                    String modelo = c.getString(c.getColumnIndex("silaba"));
                    byte[] imgByte = c.getBlob(c.getColumnIndex("pictograma"));
                    Bitmap bitmap = BitmapFactory.decodeByteArray(imgByte, 0, imgByte.length);

                    silaba_1 = c.getString(c.getColumnIndex("silaba_1"));
                    silaba_2 = c.getString(c.getColumnIndex("silaba_2"));
                    silaba_3 = c.getString(c.getColumnIndex("silaba_3"));

                    tv_modelo.setText(modelo);

                    tv_1.setText(silaba_1);
                    tv_2.setText(silaba_2);
                    tv_3.setText(silaba_3);

                    iv_pictograma.setImageBitmap(bitmap);

                    if (color.equals("color")){
                        if (silaba_1.equals(modelo)){
                            color_bot = getResources().getIdentifier(colores2[vocal],"color",getPackageName());
                            tv_1.setTextColor(getResources().getColor(color_bot));
                        }
                        if(silaba_2 != null){
                            if (silaba_2.equals(modelo)){
                                color_bot = getResources().getIdentifier(colores2[vocal],"color",getPackageName());
                                tv_2.setTextColor(getResources().getColor(color_bot));
                            }
                        }
                        if (silaba_3 != null){
                            if (silaba_3.equals(modelo)){
                                color_bot = getResources().getIdentifier(colores2[vocal],"color",getPackageName());
                                tv_3.setTextColor(getResources().getColor(color_bot));
                            }
                        }
                        tv_modelo.setTextColor(getResources().getColor(color_bot));
                    }

                }
                else {
                    Toast.makeText(this, "Error, vuelve al comienzo de la aplicación", Toast.LENGTH_LONG).show();
                    tv_modelo.setText("Error");


                }


                break;

            // Same two-syllable layout and colores2 tints as GUE GUI.
            case "CE CI":

                //Reordena las sílabas del grupo
                silabas[0] = silabas[1];
                silabas[1] = silabas[2];
                total_vocales = 2;
                //Genera aleatorio
                if(iniciado==0){
                    vocal = Metodos_aux.generaAleatorio(total_vocales);
                    iniciado = 1;
                }


                if(cuenta==total_vocales) {

                    Intent intent;

                    if(color.equals("color")){

                        intent = new Intent(cntx_ident_palabras, Identificacion_palabra.class);
                        intent.putExtra("color", "negro");

                    } else {

                        intent = new Intent(cntx_ident_palabras, Discriminacion_silabas.class);
                        intent.putExtra("color", "color");
                    }

                    intent.putExtra("letra_grupo", letra);
                    startActivity(intent);
                    finish();


                }

                cuenta = cuenta +1;


                c = myDbHelper.getRecord(silabas[vocal]);
                if ( c.moveToFirst() ) {

                    String modelo = c.getString(c.getColumnIndex("silaba"));
                    byte[] imgByte = c.getBlob(c.getColumnIndex("pictograma"));
                    Bitmap bitmap = BitmapFactory.decodeByteArray(imgByte, 0, imgByte.length);

                    silaba_1 = c.getString(c.getColumnIndex("silaba_1"));
                    silaba_2 = c.getString(c.getColumnIndex("silaba_2"));
                    silaba_3 = c.getString(c.getColumnIndex("silaba_3"));

                    tv_modelo.setText(modelo);

                    tv_1.setText(silaba_1);
                    tv_2.setText(silaba_2);
                    tv_3.setText(silaba_3);

                    iv_pictograma.setImageBitmap(bitmap);

                    if (color.equals("color")){
                        if (silaba_1.equals(modelo)){
                            color_bot = getResources().getIdentifier(colores2[vocal],"color",getPackageName());
                            tv_1.setTextColor(getResources().getColor(color_bot));
                        }
                        if(silaba_2 != null){
                            if (silaba_2.equals(modelo)){
                                color_bot = getResources().getIdentifier(colores2[vocal],"color",getPackageName());
                                tv_2.setTextColor(getResources().getColor(color_bot));
                            }
                        }
                        if (silaba_3 != null){
                            if (silaba_3.equals(modelo)){
                                color_bot = getResources().getIdentifier(colores2[vocal],"color",getPackageName());
                                tv_3.setTextColor(getResources().getColor(color_bot));
                            }
                        }
                        tv_modelo.setTextColor(getResources().getColor(color_bot));
                    }

                }
                else {
                    Toast.makeText(this, "Error, vuelve al comienzo de la aplicación", Toast.LENGTH_LONG).show();
                    tv_modelo.setText("Error");


                }

                break;

            // Same three-syllable layout and colores3 tints as CA CO CU.
            case "ZA ZO ZU":

                //Reordena las sílabas del grupo
                silabas[1] = silabas[3];
                silabas[2] = silabas[4];
                total_vocales = 3;
                //Genera aleatorio
                if(iniciado==0){
                    vocal = Metodos_aux.generaAleatorio(total_vocales);
                    iniciado = 1;
                }


                if(cuenta==total_vocales) {

                    Intent intent;

                    if(color.equals("color")){

                        intent = new Intent(cntx_ident_palabras, Identificacion_palabra.class);
                        intent.putExtra("color", "negro");

                    } else {

                        intent = new Intent(cntx_ident_palabras, Discriminacion_silabas.class);
                        intent.putExtra("color", "color");
                    }

                    intent.putExtra("letra_grupo", letra);
                    startActivity(intent);
                    finish();


                }

                cuenta = cuenta +1;



                c = myDbHelper.getRecord(silabas[vocal]);
                if ( c.moveToFirst() ) {

                    String modelo = c.getString(c.getColumnIndex("silaba"));
                    byte[] imgByte = c.getBlob(c.getColumnIndex("pictograma"));
                    Bitmap bitmap = BitmapFactory.decodeByteArray(imgByte, 0, imgByte.length);

                    silaba_1 = c.getString(c.getColumnIndex("silaba_1"));
                    silaba_2 = c.getString(c.getColumnIndex("silaba_2"));
                    silaba_3 = c.getString(c.getColumnIndex("silaba_3"));

                    tv_modelo.setText(modelo);

                    tv_1.setText(silaba_1);
                    tv_2.setText(silaba_2);
                    tv_3.setText(silaba_3);

                    iv_pictograma.setImageBitmap(bitmap);

                    if (color.equals("color")){
                        if (silaba_1.equals(modelo)){
                            color_bot = getResources().getIdentifier(colores3[vocal],"color",getPackageName());
                            tv_1.setTextColor(getResources().getColor(color_bot));
                        }
                        if(silaba_2 != null){
                            if (silaba_2.equals(modelo)){
                                color_bot = getResources().getIdentifier(colores3[vocal],"color",getPackageName());
                                tv_2.setTextColor(getResources().getColor(color_bot));
                            }
                        }
                        if (silaba_3 != null){
                            if (silaba_3.equals(modelo)){
                                color_bot = getResources().getIdentifier(colores3[vocal],"color",getPackageName());
                                tv_3.setTextColor(getResources().getColor(color_bot));
                            }
                        }
                        tv_modelo.setTextColor(getResources().getColor(color_bot));
                    }

                }
                else {
                    Toast.makeText(this, "Error, vuelve al comienzo de la aplicación", Toast.LENGTH_LONG).show();
                    tv_modelo.setText("Error");


                }


                break;

            // Any other group: five syllables in their original order with colores for tints.
            // Unlike "R suave", slot texts are shown unchanged.
            default:

                total_vocales = 5;
                //Genera aleatorio
                if(iniciado==0){
                    vocal = Metodos_aux.generaAleatorio(total_vocales);
                    iniciado = 1;
                }


                if(cuenta==total_vocales) {

                    Intent intent;

                    if(color.equals("color")){

                        intent = new Intent(cntx_ident_palabras, Identificacion_palabra.class);
                        intent.putExtra("color", "negro");

                    } else {

                        intent = new Intent(cntx_ident_palabras, Discriminacion_silabas.class);
                        intent.putExtra("color", "color");
                    }

                    intent.putExtra("letra_grupo", letra);
                    startActivity(intent);
                    finish();


                }

                cuenta = cuenta +1;



                c = myDbHelper.getRecord(silabas[vocal]);
                if ( c.moveToFirst() ) {

                    String modelo = c.getString(c.getColumnIndex("silaba"));
                    byte[] imgByte = c.getBlob(c.getColumnIndex("pictograma"));
                    Bitmap bitmap = BitmapFactory.decodeByteArray(imgByte, 0, imgByte.length);

                    silaba_1 = c.getString(c.getColumnIndex("silaba_1"));
                    silaba_2 = c.getString(c.getColumnIndex("silaba_2"));
                    silaba_3 = c.getString(c.getColumnIndex("silaba_3"));

                    tv_modelo.setText(modelo);

                    tv_1.setText(silaba_1);
                    tv_2.setText(silaba_2);
                    tv_3.setText(silaba_3);

                    iv_pictograma.setImageBitmap(bitmap);

                    if (color.equals("color")){
                        if (silaba_1.equals(modelo)){
                            color_bot = getResources().getIdentifier(colores[vocal],"color",getPackageName());
                            tv_1.setTextColor(getResources().getColor(color_bot));
                        }
                        if(silaba_2 != null){
                            if (silaba_2.equals(modelo)){
                                color_bot = getResources().getIdentifier(colores[vocal],"color",getPackageName());
                                tv_2.setTextColor(getResources().getColor(color_bot));
                            }
                        }
                        if (silaba_3 != null){
                            if (silaba_3.equals(modelo)){
                                color_bot = getResources().getIdentifier(colores[vocal],"color",getPackageName());
                                tv_3.setTextColor(getResources().getColor(color_bot));
                            }
                        }
                        tv_modelo.setTextColor(getResources().getColor(color_bot));
                    }

                }
                else {
                    Toast.makeText(this, "Error, vuelve al comienzo de la aplicación", Toast.LENGTH_LONG).show();
                    tv_modelo.setText("Error");


                }


                break;
        }
        // The click handlers read only fields and views, never the database, so the cursor and the
        // helper can be closed before they are attached.
        c.close();
        // Closed after the cursor that was obtained from it.
        myDbHelper.close();



        // Botón 1 Click
        tv_1.setOnClickListener(new View.OnClickListener() {

            // The three tap handlers are identical except for the slot they read and highlight.
            @Override
            public void onClick(View view) {

                // For "R suave", the matching slot shows the model without its first character, so
                // the model text is shortened the same way before comparing. Every other group
                // compares full texts.
                if(letra.equals("R suave")){
                    silaba_mod = ((String) tv_modelo.getText()).substring(1);
                }else {
                    silaba_mod = ((String) tv_modelo.getText());
                }

                // Compares the slot's current text, so for "R suave" it sees the shortened text
                // set in iniciaActividad.
                if(tv_1.getText().equals(silaba_mod)){

                    // Moves to the next syllable for the following round and wraps. Example: with
                    // total_vocales 2, vocal 1 becomes 2 and then 0. The new value only takes
                    // effect through the extras of the relaunch.
                    vocal = vocal +1;

                    if(vocal==total_vocales){
                        vocal = 0;
                    }

                    // Highlights the correct slot and the model together.
                    tv_1.setBackgroundResource(R.drawable.forma_boton_main);
                    tv_modelo.setBackgroundResource(R.drawable.forma_boton_main);

                    // All slots are disabled so that further taps during the applause can neither
                    // play sounds nor start a second relaunch.
                    tv_1.setEnabled(false);
                    tv_2.setEnabled(false);
                    tv_3.setEnabled(false);


                    // Hiding the action bar removes the menu, so menu navigation cannot compete
                    // with the relaunch in onCompletion.
                    getSupportActionBar().hide();

                    // The relaunch waits for the applause to finish instead of happening at once.
                    final MediaPlayer loc = MediaPlayer.create(cntx_ident_palabras,R.raw.aplauso);
                    loc.start();

                    // The listener reads vocal, iniciado and cuenta from the fields when it runs,
                    // which is after the increment above.
                    loc.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer loc) {
                            // The player is released before the next instance starts and this one
                            // finishes.
                            loc.release();

                            Intent intent = new Intent(cntx_ident_palabras, Identificacion_palabra.class);

                            intent.putExtra("letra_grupo", letra);

                            // Keeps the current pass, turning any value other than "color" into
                            // "negro". Only the end-of-pass check in iniciaActividad switches
                            // passes.
                            if(color.equals("color")){
                                intent.putExtra("color", "color");

                            } else {

                                intent.putExtra("color", "negro");
                            }

                            // These three extras carry the round state. Leaving them out would
                            // send the next instance back to a new random start with cuenta 0.
                            intent.putExtra("vocal",vocal);
                            intent.putExtra("iniciado",iniciado);
                            intent.putExtra("cuenta",cuenta);

                            startActivity(intent);
                            finish();
                        }
                    });



                } else {

                    // Wrong slot: only the error sound plays, and the player is passed to
                    // Metodos_aux.liberaAlAcabar. vocal, cuenta and the views stay as they are, so
                    // the child can try again.
                    MediaPlayer loc = MediaPlayer.create(cntx_ident_palabras, R.raw.error);
                    loc.start();
                    Metodos_aux.liberaAlAcabar(loc);

                }
            }

        });

        // Botón 2 Click
        tv_2.setOnClickListener(new View.OnClickListener() {

            // Same logic as slot 1, reading and highlighting tv_2.
            @Override
            public void onClick(View view) {

                if(letra.equals("R suave")){
                    silaba_mod = ((String) tv_modelo.getText()).substring(1);
                }else {
                    silaba_mod = ((String) tv_modelo.getText());
                }

                if(tv_2.getText().equals(silaba_mod)){

                    vocal = vocal +1;

                    if(vocal==total_vocales){
                        vocal = 0;
                    }

                    tv_2.setBackgroundResource(R.drawable.forma_boton_main);
                    tv_modelo.setBackgroundResource(R.drawable.forma_boton_main);

                    tv_1.setEnabled(false);
                    tv_2.setEnabled(false);
                    tv_3.setEnabled(false);


                    getSupportActionBar().hide();

                    final MediaPlayer loc = MediaPlayer.create(cntx_ident_palabras,R.raw.aplauso);
                    loc.start();

                    loc.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer loc) {
                            loc.release();

                            Intent intent = new Intent(cntx_ident_palabras, Identificacion_palabra.class);

                            intent.putExtra("letra_grupo", letra);

                            if(color.equals("color")){
                                intent.putExtra("color", "color");

                            } else {

                                intent.putExtra("color", "negro");
                            }

                            intent.putExtra("vocal",vocal);
                            intent.putExtra("iniciado",iniciado);
                            intent.putExtra("cuenta",cuenta);

                            startActivity(intent);
                            finish();
                        }
                    });



                } else {

                    MediaPlayer loc = MediaPlayer.create(cntx_ident_palabras, R.raw.error);
                    loc.start();
                    Metodos_aux.liberaAlAcabar(loc);

                }
            }

        });

        // Botón 3 Click
        tv_3.setOnClickListener(new View.OnClickListener() {

            // Same logic as slot 1, reading and highlighting tv_3.
            @Override
            public void onClick(View view) {

                if(letra.equals("R suave")){
                    silaba_mod = ((String) tv_modelo.getText()).substring(1);
                }else {
                    silaba_mod = ((String) tv_modelo.getText());
                }

                if(tv_3.getText().equals(silaba_mod)){

                    vocal = vocal +1;

                    if(vocal==total_vocales){
                        vocal = 0;
                    }

                    tv_3.setBackgroundResource(R.drawable.forma_boton_main);
                    tv_modelo.setBackgroundResource(R.drawable.forma_boton_main);

                    tv_1.setEnabled(false);
                    tv_2.setEnabled(false);
                    tv_3.setEnabled(false);


                    getSupportActionBar().hide();

                    final MediaPlayer loc = MediaPlayer.create(cntx_ident_palabras,R.raw.aplauso);
                    loc.start();

                    loc.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer loc) {
                            loc.release();

                            Intent intent = new Intent(cntx_ident_palabras, Identificacion_palabra.class);

                            intent.putExtra("letra_grupo", letra);

                            if(color.equals("color")){
                                intent.putExtra("color", "color");

                            } else {

                                intent.putExtra("color", "negro");
                            }

                            intent.putExtra("vocal",vocal);
                            intent.putExtra("iniciado",iniciado);
                            intent.putExtra("cuenta",cuenta);

                            startActivity(intent);
                            finish();
                        }
                    });



                } else {

                    MediaPlayer loc = MediaPlayer.create(cntx_ident_palabras, R.raw.error);
                    loc.start();
                    Metodos_aux.liberaAlAcabar(loc);

                }
            }

        });



    }

    /**
     * Returning true shows the inflated menu. It disappears with the action bar once a correct tap
     * starts the applause.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.subactividad, menu);
        return true;
    }



    /**
     * Every navigation case starts its target and then finishes this activity, so exercise screens
     * replace one another. None of them passes vocal, iniciado or cuenta, so the target begins a
     * pass of its own.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent;
        int id = item.getItemId();
        switch (id) {
            // Help shows the instruction text and plays the matching recording, then passes the
            // player to Metodos_aux.liberaAlAcabar.
            case R.id.action_help:
                Toast.makeText(getBaseContext(), "Toca en la palabra, la sílaba mostrada en la parte superior", Toast.LENGTH_LONG).show();
                MediaPlayer loc_help = MediaPlayer.create(cntx_ident_palabras, R.raw.instrucc_silabas_palabras);
                loc_help.start();
                Metodos_aux.liberaAlAcabar(loc_help);
                return true;

            // The jumps to other exercises always open the "color" pass and carry only the group
            // key.
            case R.id.action_presentacion:
                Intent intent_presentacion = new Intent(cntx_ident_palabras, Presentacion.class);
                intent_presentacion.putExtra("letra_grupo",letra);
                intent_presentacion.putExtra("color","color");
                startActivity(intent_presentacion);
                finish();
                return true;

            case R.id.action_d_visual:

                Intent intent_d_visual = new Intent(cntx_ident_palabras, D_Visual.class);
                intent_d_visual.putExtra("letra_grupo", letra);
                intent_d_visual.putExtra("color", "color");
                startActivity(intent_d_visual);
                finish();
                return true;

            case R.id.action_d_auditiva:

                Intent intent_d_auditiva = new Intent(cntx_ident_palabras, D_Auditiva.class);
                intent_d_auditiva.putExtra("letra_grupo", letra);
                intent_d_auditiva.putExtra("color", "color");
                startActivity(intent_d_auditiva);
                finish();

                return true;

            case R.id.action_lectura:

                Intent intent_lectura = new Intent(cntx_ident_palabras, Lectura.class);
                intent_lectura.putExtra("letra_grupo", letra);
                intent_lectura.putExtra("color", "color");
                startActivity(intent_lectura);
                finish();

                return true;

            case R.id.action_escritura:

                Intent intent_escritura = new Intent(cntx_ident_palabras, Escritura.class);
                intent_escritura.putExtra("letra_grupo", letra);
                intent_escritura.putExtra("color","color");
                startActivity(intent_escritura);
                finish();

                return true;

            // Back reverses the end-of-pass chain. From the coloured pass it goes to
            // Identificacion_parejas without colour; from the uncoloured pass it returns to this
            // screen in colour.
            case R.id.action_back:

                if(color.equals("color")){

                    intent = new Intent(cntx_ident_palabras, Identificacion_parejas.class);
                    intent.putExtra("letra_grupo", letra);
                    intent.putExtra("color", "negro");
                    startActivity(intent);
                    finish();



                }else{
                    intent = new Intent(cntx_ident_palabras, Identificacion_palabra.class);
                    intent.putExtra("letra_grupo", letra);
                    intent.putExtra("color", "color");
                    startActivity(intent);
                    finish();

                }

                return true;

            // Forward makes the same move as reaching the end of a pass in iniciaActividad, but it
            // starts a new pass without waiting for the rounds.
            case R.id.action_forward:

                if(color.equals("color")){

                    intent = new Intent(cntx_ident_palabras, Identificacion_palabra.class);
                    intent.putExtra("letra_grupo", letra);
                    intent.putExtra("color", "negro");



                }else{
                    intent = new Intent(cntx_ident_palabras, Discriminacion_silabas.class);
                    intent.putExtra("letra_grupo", letra);
                    intent.putExtra("color", "color");

                }
                // Both branches build the intent, so starting it and finishing this activity are
                // shared.
                startActivity(intent);
                finish();

                return true;

        }

        // Items not handled above get the default handling.
        return super.onOptionsItemSelected(item);

    }

}
