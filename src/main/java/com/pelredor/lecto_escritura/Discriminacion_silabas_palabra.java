package com.pelredor.lecto_escritura;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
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
 * One round of the syllable exercise. The player hears a syllable and taps the one of three word
 * buttons that shows it. Each round is a fresh instance of this activity, and the round state
 * travels in the intent extras "vocal", "iniciado", "cuenta" and "primeraejecucion". A full pass
 * runs once with color "color" and once more with any other value, then hands over to
 * Palabra_pictograma.
 */
public class Discriminacion_silabas_palabra extends ActionBarActivity {
    private String letra;
    private String color;
    private Cursor c;
    private int vocal;
    private String[] silabas;
    protected int total_vocales;
    private int id_textview = 0;
    private TextView silabaDA_palabra1, silabaDA_palabra2, silabaDA_palabra3;
    private ImageView iv_pictograma;
    private String silaba_1, silaba_2, silaba_3;
    private String silaba_mod;
    private int color_bot;
    /**
     * Color resource names indexed by "vocal". Each array's length must equal total_vocales for
     * the groups that use it: colores 5, colores2 2, colores3 3, colores4 4.
     */
    public String[] colores = {"Rojo", "Azul", "Amarillo", "Verde", "Naranja"};
    public String[] colores2 = {"Azul", "Amarillo"};
    public String[] colores3 = {"Rojo", "Verde", "Naranja"};
    public String[] colores4 = {"Rojo", "Azul", "Verde", "Naranja"};
    /**
     * "iniciado" becomes 1 once a random starting syllable has been chosen. "cuenta" counts the
     * rounds already started in the current pass. "primeraejecucion" is 0 only on the first screen
     * of a pass, where it triggers the spoken instructions.
     */
    private int iniciado = 0, primeraejecucion, cuenta;
    private MediaPlayer loc;
    Context cntx_disc_silabas_palabra = null;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discriminacion_silabas_palabra);
        setTitle(R.string.seleccion_letra);
        final Intent intent = getIntent();
        letra = intent.getStringExtra("letra_grupo");
        color = intent.getStringExtra("color");
        vocal = intent.getIntExtra("vocal", 0);
        iniciado = intent.getIntExtra("iniciado", 0);
        primeraejecucion = intent.getIntExtra("primeraejecucion", 0);
        cuenta = intent.getIntExtra("cuenta", 0);
        // Application context, used for sounds and for starting the next screens.
        cntx_disc_silabas_palabra = this.getApplication();
        silabaDA_palabra1 = (TextView) findViewById(R.id.Silaba_pal_audi_0);
        silabaDA_palabra2 = (TextView) findViewById(R.id.Silaba_pal_audi_1);
        silabaDA_palabra3 = (TextView) findViewById(R.id.Silaba_pal_audi_2);
        iv_pictograma = (ImageView) findViewById(R.id.Pictograma_audi);





        //hacer la vista en pantalla
        if (primeraejecucion == 0) {
            //ocultar la imagen y la barra de accion
            iv_pictograma.setVisibility(View.INVISIBLE);
            // On the first screen of a pass, the picture and the action bar stay hidden while the
            // instructions play. The round starts only after the delay below.
            getSupportActionBar().hide();
            Toast.makeText(this, "Pulsa sobre la sílaba que vas a escuchar", Toast.LENGTH_LONG).show();
            //instrucciones de la primera ejecución
            MediaPlayer loc = MediaPlayer.create(cntx_disc_silabas_palabra, R.raw.instrucc_discsil_primeraejec);
            loc.start();
            Metodos_aux.liberaAlAcabar(loc);
            Handler handler = new Handler();
            // The round, including the syllable audio, starts 4000 ms later so it follows the
            // instruction audio instead of overlapping it.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // mostrar la barra de acción
                    getSupportActionBar().show();
                    // mostrar el picto
                    iv_pictograma.setVisibility(View.VISIBLE);
                    iniciaActividad();
                }
            }, 4000);
        } else {
            iniciaActividad();
        }
    }

    /**
     * Builds the current round: reads the syllable list, picks the syllable, plays its audio,
     * loads its row from the database, fills the three buttons and the picture, and attaches the
     * tap checks. The syllable list is rebuilt on every call, so the per-group reordering below is
     * applied again in every round.
     */
    private void iniciaActividad() {
        //conectarse con la base de datos
        DataBaseHelper myDbHelper = new DataBaseHelper(this);

        try {
            // A failure here is only logged. The exercise carries on and queries the helper
            // anyway.
            myDbHelper.createDataBase();
        } catch (IOException e) {
            e.printStackTrace();
            Log.d("No existe la BD", "error");
        }

        //Obtener datos de la clase estática Metodos_aux
        silabas = Metodos_aux.crea_texto_silaba(letra);

        // Java matches a case by its label, not by where it sits, so the default branch written
        // first still runs only for groups that match no case below.
        switch (letra) {

            // Ordinary five-vowel groups. "vocal" indexes silabas and colores directly, so it must
            // stay in 0..4.
            default:

                //total de vocales de uno a cinco
                total_vocales = 5;

                //generar una vocal aleatoriamente solamente en la primera ejecución
                if (iniciado == 0) {
                    // Only the first round of a pass picks at random. Later rounds arrive with
                    // iniciado 1 and step "vocal" forward one by one, so each syllable of the
                    // group is asked once per pass.
                    vocal = Metodos_aux.generaAleatorio(total_vocales);
                    iniciado = 1;
                }

                // "cuenta" is raised once per round before the round is shown. With five vowels,
                // rounds one to five carry cuenta 1 to 5, and the sixth instance sees 5 and leaves
                // the exercise without loading a syllable.
                if (cuenta == total_vocales) {

                    //dependiendo del color que queramos le indicamos un intent u otro
                    Intent intent;
                    // At the end of the color pass, the same exercise restarts in "negro" mode. No
                    // round extras are passed, so "vocal", "iniciado", "cuenta" and
                    // "primeraejecucion" all read as 0 again: a new random start and the spoken
                    // instructions once more. After the "negro" pass the next exercise opens.
                    if (color.equals("color")) {
                        intent = new Intent(cntx_disc_silabas_palabra, Discriminacion_silabas_palabra.class);
                        intent.putExtra("color", "negro");
                    } else {
                        intent = new Intent(cntx_disc_silabas_palabra, Palabra_pictograma.class);
                    }
                    intent.putExtra("letra_grupo", letra);
                    startActivity(intent);

                    finish();
                } else {

                    // Raised before the syllable is loaded, so the value sent to the next round
                    // already includes this one.
                    cuenta = cuenta + 1;

                    //nueva implementación en la lista de silabas solamente para la Ñ
                    if (letra.equals("Ñ")) {
                        // Raw resource names may only use lower-case ASCII letters, digits and
                        // underscores, so the Ñ audio files are looked up under a "gn" spelling,
                        // for example "GNA" becomes "gna".
                        silabas[0] = "GNA";
                        silabas[1] = "GNE";
                        silabas[2] = "GNI";
                        silabas[3] = "GNO";
                        silabas[4] = "GNU";
                    }

                    //cargar pronunciación de la sílaba
                    if(!silabas[vocal].equals("DO")) id_textview = getResources().getIdentifier(silabas[vocal].toLowerCase(), "raw", getPackageName());
                    else id_textview = getResources().getIdentifier("do_mp3", "raw", getPackageName());
                    // The raw resource is the syllable in lower case, for example "CE" becomes
                    // "ce", so every syllable needs an audio file under that name.
                    loc = MediaPlayer.create(cntx_disc_silabas_palabra, id_textview);
                    loc.start();
                    Metodos_aux.liberaAlAcabar(loc);

                    //quitar el cambio para mostrar el texto real de las sílabas
                    if (letra.equals("Ñ")) {
                        // This must come after the audio lookup and before the database query. The
                        // database key, the button text and the tap check all use the real "Ñ"
                        // spelling, and the tap handlers read silabas[vocal] later, so the "GN"
                        // form must not be left in the array.
                        silabas[0] = "ÑA";
                        silabas[1] = "ÑE";
                        silabas[2] = "ÑI";
                        silabas[3] = "ÑO";
                        silabas[4] = "ÑU";
                    }

                    //cargar imagen de la sílaba correspondiente
                    c = myDbHelper.getRecord(silabas[vocal]);

                    //seleccionar el primer registro devuelto de la BD
                    if (c.moveToFirst()) {
                        //seleccionar los campos existentes en el registro
                        String silaba_indic = c.getString(c.getColumnIndex("silaba"));
                        byte[] bytes = c.getBlob(c.getColumnIndex("pictograma"));
                        Bitmap pictograma = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);

                        //seleccionar los textos de las palabras que tienen esta sílaba
                        silaba_1 = c.getString(c.getColumnIndex("silaba_1"));
                        silaba_2 = c.getString(c.getColumnIndex("silaba_2"));
                        silaba_3 = c.getString(c.getColumnIndex("silaba_3"));

                        //mostrar los textos

                        silabaDA_palabra1.setText(silaba_1);
                        silabaDA_palabra2.setText(silaba_2);
                        silabaDA_palabra3.setText(silaba_3);

                        //mostrar imagen
                        iv_pictograma.setImageBitmap(pictograma);

                        //si es el modo a color pinta de otro color distinto del anterior las palabras que
                        //tienen esa sílaba, por orden comprueba en todos los controles de palabras.
                        if (color.equals("color")) {
                            // In color mode, every button whose text equals the row's "silaba"
                            // value gets the color picked by "vocal". Buttons that do not match
                            // keep their current color.
                            if (silaba_1.equals(silaba_indic)) {
                                color_bot = getResources().getIdentifier(colores[vocal], "color", getPackageName());
                                silabaDA_palabra1.setTextColor(getResources().getColor(color_bot));
                            }
                            // silaba_2 and silaba_3 may be null in a row, and then they are
                            // skipped here. silaba_1 is compared without a check, so it must be
                            // present in every row.
                            if (silaba_2 != null && silaba_2.equals(silaba_indic)) {
                                color_bot = getResources().getIdentifier(colores[vocal], "color", getPackageName());
                                silabaDA_palabra2.setTextColor(getResources().getColor(color_bot));
                            }
                            if (silaba_3 != null && silaba_3.equals(silaba_indic)) {
                                color_bot = getResources().getIdentifier(colores[vocal], "color", getPackageName());
                                silabaDA_palabra3.setTextColor(getResources().getColor(color_bot));
                            }
                        }
                    } else {
                        // No row for this syllable: the buttons and the picture keep their layout
                        // contents. Click listeners are still attached below.
                        Toast.makeText(this, "Error, vuelve al comienzo de la aplicación", Toast.LENGTH_LONG).show();

                    }
                }

                break;

            case "R suave":
                total_vocales = 5;

                //una sola vez genera una vocal aleatoriamente
                if (iniciado == 0) {
                    vocal = Metodos_aux.generaAleatorio(total_vocales);
                    iniciado = 1;
                }

                if (cuenta == total_vocales) {

                    //dependiendo del color que queramos le indicamos un intent u otro
                    Intent intent;
                    if (color.equals("color")) {
                        intent = new Intent(cntx_disc_silabas_palabra, Discriminacion_silabas_palabra.class);
                        intent.putExtra("color", "negro");
                    } else {
                        intent = new Intent(cntx_disc_silabas_palabra, Palabra_pictograma.class);
                    }
                    intent.putExtra("letra_grupo", letra);
                    startActivity(intent);

                    finish();
                } else {

                    cuenta = cuenta + 1;

                    //nombres de los audios de la R suave
                    if (letra.equals("R suave")) {
                        // For this group the audio names carry a "_s" suffix, for example "RA_S"
                        // becomes the raw resource "ra_s".
                        silabas[0] = "RA_S";
                        silabas[1] = "RE_S";
                        silabas[2] = "RI_S";
                        silabas[3] = "RO_S";
                        silabas[4] = "RU_S";
                    }

                    //cargar pronunciación de la sílaba
                    id_textview = getResources().getIdentifier(silabas[vocal].toLowerCase(), "raw", getPackageName());
                    loc = MediaPlayer.create(cntx_disc_silabas_palabra, id_textview);
                    loc.start();
                    Metodos_aux.liberaAlAcabar(loc);

                    //sílabas tal como están guardadas en la BD
                    if (letra.equals("R suave")) {
                        // The database stores these syllables with a leading "-", for example
                        // "-RA". They are switched to that form after the audio lookup, and the
                        // tap handlers rely on this form when they drop the first character.
                        silabas[0] = "-RA";
                        silabas[1] = "-RE";
                        silabas[2] = "-RI";
                        silabas[3] = "-RO";
                        silabas[4] = "-RU";
                    }

                    //cargar imagen de la sílaba correspondiente
                    c = myDbHelper.getRecord(silabas[vocal]);

                    //seleccionar el primer registro devuelto de la BD
                    if (c.moveToFirst()) {

                        //seleccionar los campos existentes en el registro
                        String silaba_indic = c.getString(c.getColumnIndex("silaba"));
                        byte[] bytes = c.getBlob(c.getColumnIndex("pictograma"));
                        Bitmap pictograma = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);

                        //seleccionar los textos de las palabras que tienen esta sílaba
                        silaba_1 = c.getString(c.getColumnIndex("silaba_1"));
                        silaba_2 = c.getString(c.getColumnIndex("silaba_2"));
                        silaba_3 = c.getString(c.getColumnIndex("silaba_3"));

                        //si es el modo a color pinta de otro color distinto del anterior las palabras que
                        //tienen esa sílaba, por orden comprueba en todos los controles de palabras.
                        if (color.equals("color")) {
                            // Coloring runs before the leading "-" is removed, because
                            // silaba_indic comes from the database in the "-RA" form and only
                            // matches the unstripped text.
                            if (silaba_1.equals(silaba_indic)) {
                                color_bot = getResources().getIdentifier(colores[vocal], "color", getPackageName());
                                silabaDA_palabra1.setTextColor(getResources().getColor(color_bot));
                            }
                            if (silaba_2 != null && silaba_2.equals(silaba_indic)) {
                                color_bot = getResources().getIdentifier(colores[vocal], "color", getPackageName());
                                silabaDA_palabra2.setTextColor(getResources().getColor(color_bot));
                            }
                            if (silaba_3 != null && silaba_3.equals(silaba_indic)) {
                                color_bot = getResources().getIdentifier(colores[vocal], "color", getPackageName());
                                silabaDA_palabra3.setTextColor(getResources().getColor(color_bot));
                            }
                        }

                        //en el caso de esta sílaba hay que quitar la parte inicial
                        if (silaba_1.equals(silabas[vocal])) {
                            // Only the button holding the target syllable loses its first
                            // character, so "-RA" shows as "RA". That is also what the tap handler
                            // compares against after its own substring(1).
                            silaba_1 = silaba_1.substring(1);
                        }
                        if (silaba_2 != null && silaba_2.equals(silabas[vocal])) {
                            silaba_2 = silaba_2.substring(1);
                        }
                        if (silaba_3 != null && silaba_3.equals(silabas[vocal])) {
                            silaba_3 = silaba_3.substring(1);
                        }
                        //mostrar los textos
                        silabaDA_palabra1.setText(silaba_1);
                        silabaDA_palabra2.setText(silaba_2);
                        silabaDA_palabra3.setText(silaba_3);

                        //mostrar imagen
                        iv_pictograma.setImageBitmap(pictograma);


                    } else {
                        Toast.makeText(this, "Error, vuelve al comienzo de la aplicación", Toast.LENGTH_LONG).show();

                    }
                }
                break;

            // These groups use only two syllables. Entries 1 and 2 move to positions 0 and 1, so
            // "vocal" in 0..1 reaches them, and colores2 has exactly two colors in the same order.
            // For example, vocal 1 now reads what was silabas[2].
            case "GUE GUI":
            case "QUE QUI":
            case "CE CI":
            case "GE GI":

                //cambio en la lista de sílabas por sólo dos vocales
                silabas[0] = silabas[1];
                silabas[1] = silabas[2];

                total_vocales = 2;

                //una sola vez genera una vocal aleatoriamente
                if (iniciado == 0) {
                    vocal = Metodos_aux.generaAleatorio(total_vocales);
                    iniciado = 1;
                }

                if (cuenta == total_vocales) {

                    //dependiendo del color que queramos le indicamos un intent u otro
                    Intent intent;
                    if (color.equals("color")) {
                        intent = new Intent(cntx_disc_silabas_palabra, Discriminacion_silabas_palabra.class);
                        intent.putExtra("color", "negro");
                    } else {
                        intent = new Intent(cntx_disc_silabas_palabra, Palabra_pictograma.class);
                    }
                    intent.putExtra("letra_grupo", letra);
                    startActivity(intent);

                    finish();
                } else {
                    cuenta = cuenta + 1;

                    //cargar pronunciación de la sílaba
                    id_textview = getResources().getIdentifier(silabas[vocal].toLowerCase(), "raw", getPackageName());
                    loc = MediaPlayer.create(cntx_disc_silabas_palabra, id_textview);
                    loc.start();
                    Metodos_aux.liberaAlAcabar(loc);

                    //cargar imagen de la sílaba correspondiente
                    c = myDbHelper.getRecord(silabas[vocal]);

                    //seleccionar el primer registro devuelto de la BD
                    if (c.moveToFirst()) {

                        //seleccionar los campos existentes en el registro
                        String silaba_indic = c.getString(c.getColumnIndex("silaba"));
                        byte[] bytes = c.getBlob(c.getColumnIndex("pictograma"));
                        Bitmap pictograma = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);

                        //seleccionar los textos de las palabras que tienen esta sílaba
                        silaba_1 = c.getString(c.getColumnIndex("silaba_1"));
                        silaba_2 = c.getString(c.getColumnIndex("silaba_2"));
                        silaba_3 = c.getString(c.getColumnIndex("silaba_3"));

                        //mostrar los textos

                        silabaDA_palabra1.setText(silaba_1);
                        silabaDA_palabra2.setText(silaba_2);
                        silabaDA_palabra3.setText(silaba_3);

                        //mostrar imagen
                        iv_pictograma.setImageBitmap(pictograma);

                        //si es el modo a color pinta de otro color distinto del anterior las palabras que
                        //tienen esa sílaba, por orden comprueba en todos los controles de palabras.
                        if (color.equals("color")) {
                            if (silaba_1.equals(silaba_indic)) {
                                color_bot = getResources().getIdentifier(colores2[vocal], "color", getPackageName());
                                silabaDA_palabra1.setTextColor(getResources().getColor(color_bot));
                            }
                            if (silaba_2 != null && silaba_2.equals(silaba_indic)) {
                                color_bot = getResources().getIdentifier(colores2[vocal], "color", getPackageName());
                                silabaDA_palabra2.setTextColor(getResources().getColor(color_bot));
                            }
                            if (silaba_3 != null && silaba_3.equals(silaba_indic)) {
                                color_bot = getResources().getIdentifier(colores2[vocal], "color", getPackageName());
                                silabaDA_palabra3.setTextColor(getResources().getColor(color_bot));
                            }
                        }

                    } else {
                        Toast.makeText(this, "Error, vuelve al comienzo de la aplicación", Toast.LENGTH_LONG).show();

                    }
                }
                break;

            case "FL":
                // Four syllables. Entries 3 and 4 move down over entry 2, which drops it, so
                // "vocal" in 0..3 reaches them, and colores4 has the four matching colors. For
                // example, vocal 2 reads what was silabas[3].
                total_vocales = 4;

                //cambio en la lista de sílabas por sólo cuatro vocales
                silabas[2] = silabas[3];
                silabas[3] = silabas[4];

                //una sola vez genera una vocal aleatoriamente
                if (iniciado == 0) {
                    vocal = Metodos_aux.generaAleatorio(total_vocales);
                    iniciado = 1;
                }

                if (cuenta == total_vocales) {

                    //dependiendo del color que queramos le indicamos un intent u otro
                    Intent intent;
                    if (color.equals("color")) {
                        intent = new Intent(cntx_disc_silabas_palabra, Discriminacion_silabas_palabra.class);
                        intent.putExtra("color", "negro");
                    } else {
                        intent = new Intent(cntx_disc_silabas_palabra, Palabra_pictograma.class);
                    }
                    intent.putExtra("letra_grupo", letra);
                    startActivity(intent);

                    finish();
                } else {

                    cuenta = cuenta + 1;

                    //cargar pronunciación de la sílaba
                    id_textview = getResources().getIdentifier(silabas[vocal].toLowerCase(), "raw", getPackageName());
                    loc = MediaPlayer.create(cntx_disc_silabas_palabra, id_textview);
                    loc.start();
                    Metodos_aux.liberaAlAcabar(loc);

                    //cargar imagen de la sílaba correspondiente
                    c = myDbHelper.getRecord(silabas[vocal]);

                    //seleccionar el primer registro devuelto de la BD
                    if (c.moveToFirst()) {

                        //seleccionar los campos existentes en el registro
                        String silaba_indic = c.getString(c.getColumnIndex("silaba"));
                        byte[] bytes = c.getBlob(c.getColumnIndex("pictograma"));
                        Bitmap pictograma = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);

                        //seleccionar los textos de las palabras que tienen esta sílaba
                        silaba_1 = c.getString(c.getColumnIndex("silaba_1"));
                        silaba_2 = c.getString(c.getColumnIndex("silaba_2"));
                        silaba_3 = c.getString(c.getColumnIndex("silaba_3"));


                        //mostrar los textos

                        silabaDA_palabra1.setText(silaba_1);
                        silabaDA_palabra2.setText(silaba_2);
                        silabaDA_palabra3.setText(silaba_3);

                        //mostrar imagen
                        iv_pictograma.setImageBitmap(pictograma);

                        //si es el modo a color pinta de otro color distinto del anterior las palabras que
                        //tienen esa sílaba, por orden comprueba en todos los controles de palabras.
                        if (color.equals("color")) {
                            if (silaba_1.equals(silaba_indic)) {
                                color_bot = getResources().getIdentifier(colores4[vocal], "color", getPackageName());
                                silabaDA_palabra1.setTextColor(getResources().getColor(color_bot));
                            }
                            if (silaba_2 != null && silaba_2.equals(silaba_indic)) {
                                color_bot = getResources().getIdentifier(colores4[vocal], "color", getPackageName());
                                silabaDA_palabra2.setTextColor(getResources().getColor(color_bot));
                            }
                            if (silaba_3 != null && silaba_3.equals(silaba_indic)) {
                                color_bot = getResources().getIdentifier(colores4[vocal], "color", getPackageName());
                                silabaDA_palabra3.setTextColor(getResources().getColor(color_bot));
                            }
                        }

                    } else {
                        Toast.makeText(this, "Error, vuelve al comienzo de la aplicación", Toast.LENGTH_LONG).show();

                    }
                }
                break;


            // Three syllables. Entries 3 and 4 move into positions 1 and 2, which drops the old
            // entries 1 and 2, so "vocal" in 0..2 reaches them, and colores3 has the three
            // matching colors. For example, vocal 1 reads what was silabas[3].
            case "GA GO GU":
            case "CA CO CU":
            case "ZA ZO ZU":

                //cambio en la lista de sílabas por sólo tres vocales
                silabas[1] = silabas[3];
                silabas[2] = silabas[4];

                total_vocales = 3;

                //una sola vez genera una vocal aleatoriamente
                if (iniciado == 0) {
                    vocal = Metodos_aux.generaAleatorio(total_vocales);
                    iniciado = 1;
                }

                if (cuenta == total_vocales) {

                    //dependiendo del color que queramos le indicamos un intent u otro
                    Intent intent;
                    if (color.equals("color")) {
                        intent = new Intent(cntx_disc_silabas_palabra, Discriminacion_silabas_palabra.class);
                        intent.putExtra("color", "negro");
                    } else {
                        intent = new Intent(cntx_disc_silabas_palabra, Palabra_pictograma.class);
                    }
                    intent.putExtra("letra_grupo", letra);
                    startActivity(intent);

                    finish();
                } else {
                    cuenta = cuenta + 1;

                    //cargar pronunciación de la sílaba
                    id_textview = getResources().getIdentifier(silabas[vocal].toLowerCase(), "raw", getPackageName());
                    loc = MediaPlayer.create(cntx_disc_silabas_palabra, id_textview);
                    loc.start();
                    Metodos_aux.liberaAlAcabar(loc);

                    //cargar imagen de la sílaba correspondiente
                    c = myDbHelper.getRecord(silabas[vocal]);

                    //seleccionar el primer registro devuelto de la BD
                    if (c.moveToFirst()) {

                        //seleccionar los campos existentes en el registro
                        String silaba_indic = c.getString(c.getColumnIndex("silaba"));
                        byte[] bytes = c.getBlob(c.getColumnIndex("pictograma"));
                        Bitmap pictograma = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);

                        //seleccionar los textos de las palabras que tienen esta sílaba
                        silaba_1 = c.getString(c.getColumnIndex("silaba_1"));
                        silaba_2 = c.getString(c.getColumnIndex("silaba_2"));
                        silaba_3 = c.getString(c.getColumnIndex("silaba_3"));

                        //mostrar los textos

                        silabaDA_palabra1.setText(silaba_1);
                        silabaDA_palabra2.setText(silaba_2);
                        silabaDA_palabra3.setText(silaba_3);

                        //mostrar imagen
                        iv_pictograma.setImageBitmap(pictograma);

                        //si es el modo a color pinta de otro color distinto del anterior las palabras que
                        //tienen esa sílaba, por orden comprueba en todos los controles de palabras.
                        if (color.equals("color")) {
                            if (silaba_1.equals(silaba_indic)) {
                                color_bot = getResources().getIdentifier(colores3[vocal], "color", getPackageName());
                                silabaDA_palabra1.setTextColor(getResources().getColor(color_bot));
                            }
                            if (silaba_2 != null && silaba_2.equals(silaba_indic)) {
                                color_bot = getResources().getIdentifier(colores3[vocal], "color", getPackageName());
                                silabaDA_palabra2.setTextColor(getResources().getColor(color_bot));
                            }
                            if (silaba_3 != null && silaba_3.equals(silaba_indic)) {
                                color_bot = getResources().getIdentifier(colores3[vocal], "color", getPackageName());
                                silabaDA_palabra3.setTextColor(getResources().getColor(color_bot));
                            }
                        }

                    } else {
                        Toast.makeText(this, "Error, vuelve al comienzo de la aplicación", Toast.LENGTH_LONG).show();

                    }
                }
                break;

        }

        //cerrar base de datos
        if (c != null) c.close();
        myDbHelper.close();

        //comprobar acierto del usuario
        silabaDA_palabra1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Rebuilds the expected text from silabas[vocal]. In the "R suave" group that
                // entry is "-RA" and similar, so the first character is dropped to match the
                // stripped button text, for example "-RO" becomes "RO".
                if (letra.equals("R suave")) {
                    //quitar la parte inicial de la sílaba
                    silaba_mod = silabas[vocal].substring(1);
                } else {
                    silaba_mod = silabas[vocal];
                }

                if (silabaDA_palabra1.getText().equals(silaba_mod)) {

                    //actualizar vocal para la siguiente ronda
                    vocal = vocal + 1;
                    // Steps to the next syllable and wraps around. With three syllables, vocal 2
                    // becomes 3, which wraps to 0.
                    if (vocal == total_vocales) {
                        vocal = 0;
                    }

                    //cambiar el fondo del botón para indicarlo

                    silabaDA_palabra1.setBackgroundResource(R.drawable.forma_boton_main);

                    //desactivar los botones para que no se pueda volver a escoger

                    silabaDA_palabra1.setEnabled(false);
                    silabaDA_palabra2.setEnabled(false);
                    silabaDA_palabra3.setEnabled(false);

                    // ocultar la barra de acción
                    getSupportActionBar().hide();

                    // sonido de aplauso
                    MediaPlayer loc = MediaPlayer.create(cntx_disc_silabas_palabra, R.raw.aplauso);
                    loc.start();
                    // The next round starts only when the applause finishes. Before that, all
                    // three buttons are disabled, so a second tap cannot start another round while
                    // the sound plays.
                    loc.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override

                        public void onCompletion(MediaPlayer loc) {
                            loc.release();

                            //cargar de nuevo esta actividad con la siguiente sílaba
                            Intent intent = new Intent(cntx_disc_silabas_palabra, Discriminacion_silabas_palabra.class);
                            intent.putExtra("letra_grupo", letra);

                            //mantener el color actual
                            if (color.equals("color")) {
                                intent.putExtra("color", "color");
                            } else {
                                intent.putExtra("color", "negro");
                            }
                            intent.putExtra("vocal", vocal);
                            intent.putExtra("iniciado", iniciado);
                            intent.putExtra("cuenta", cuenta);
                            // Later rounds skip the hidden picture, the spoken instructions and
                            // the 4000 ms wait that the first screen uses.
                            intent.putExtra("primeraejecucion", 1);
                            startActivity(intent);
                            finish();
                        }
                    });
                } else {
                    //sonido de fallo (alarma)
                    MediaPlayer loc = MediaPlayer.create(cntx_disc_silabas_palabra, R.raw.error);
                    loc.start();
                    Metodos_aux.liberaAlAcabar(loc);

                }
            }
        });


        silabaDA_palabra2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (letra.equals("R suave")) {
                    //quitar la parte inicial de la sílaba
                    silaba_mod = silabas[vocal].substring(1);
                } else {
                    silaba_mod = silabas[vocal];
                }

                if (silabaDA_palabra2.getText().equals(silaba_mod)) {

                    //actualizar vocal para la siguiente ronda
                    vocal = vocal + 1;
                    if (vocal == total_vocales) {
                        vocal = 0;
                    }

                    //cambiar el fondo del botón para indicarlo
                    silabaDA_palabra2.setBackgroundResource(R.drawable.forma_boton_main);

                    //desactivar los botones para que no se pueda volver a escoger

                    silabaDA_palabra1.setEnabled(false);
                    silabaDA_palabra2.setEnabled(false);
                    silabaDA_palabra3.setEnabled(false);

                    // ocultar la barra de acción
                    getSupportActionBar().hide();

                    // sonido de aplauso
                    MediaPlayer loc = MediaPlayer.create(cntx_disc_silabas_palabra, R.raw.aplauso);
                    loc.start();
                    loc.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override

                        public void onCompletion(MediaPlayer loc) {
                            loc.release();

                            //cargar de nuevo esta actividad con la siguiente sílaba
                            Intent intent = new Intent(cntx_disc_silabas_palabra, Discriminacion_silabas_palabra.class);
                            intent.putExtra("letra_grupo", letra);

                            //mantener el color actual
                            if (color.equals("color")) {
                                intent.putExtra("color", "color");
                            } else {
                                intent.putExtra("color", "negro");
                            }
                            intent.putExtra("vocal", vocal);
                            intent.putExtra("iniciado", iniciado);
                            intent.putExtra("cuenta", cuenta);
                            intent.putExtra("primeraejecucion", 1);
                            startActivity(intent);
                            finish();
                        }
                    });
                } else {
                    //sonido de fallo (alarma)
                    MediaPlayer loc = MediaPlayer.create(cntx_disc_silabas_palabra, R.raw.error);
                    loc.start();
                    Metodos_aux.liberaAlAcabar(loc);

                }
            }
        });

        silabaDA_palabra3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (letra.equals("R suave")) {
                    //quitar la parte inicial de la sílaba
                    silaba_mod = silabas[vocal].substring(1);
                } else {
                    silaba_mod = silabas[vocal];
                }

                if (silabaDA_palabra3.getText().equals(silaba_mod)) {

                    //actualizar vocal para la siguiente ronda
                    vocal = vocal + 1;
                    if (vocal == total_vocales) {
                        vocal = 0;
                    }

                    //cambiar el fondo del botón para indicarlo

                    silabaDA_palabra3.setBackgroundResource(R.drawable.forma_boton_main);

                    //desactivar los botones para que no se pueda volver a escoger

                    silabaDA_palabra1.setEnabled(false);
                    silabaDA_palabra2.setEnabled(false);
                    silabaDA_palabra3.setEnabled(false);

                    // ocultar la barra de acción
                    getSupportActionBar().hide();

                    // sonido de aplauso
                    MediaPlayer loc = MediaPlayer.create(cntx_disc_silabas_palabra, R.raw.aplauso);
                    loc.start();
                    loc.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override

                        public void onCompletion(MediaPlayer loc) {
                            loc.release();

                            //cargar de nuevo esta actividad con la siguiente sílaba
                            Intent intent = new Intent(cntx_disc_silabas_palabra, Discriminacion_silabas_palabra.class);
                            intent.putExtra("letra_grupo", letra);

                            //mantener el color actual
                            if (color.equals("color")) {
                                intent.putExtra("color", "color");
                            } else {
                                intent.putExtra("color", "negro");
                            }
                            intent.putExtra("vocal", vocal);
                            intent.putExtra("iniciado", iniciado);
                            intent.putExtra("cuenta", cuenta);
                            intent.putExtra("primeraejecucion", 1);
                            startActivity(intent);
                            finish();
                        }
                    });
                } else {
                    //sonido de fallo (alarma)
                    MediaPlayer loc = MediaPlayer.create(cntx_disc_silabas_palabra, R.raw.error);
                    loc.start();
                    Metodos_aux.liberaAlAcabar(loc);

                }
            }
        });
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.subactividad, menu);
        return true;
    }

    /**
     * Every menu jump except back and forward opens the target exercise in "color" mode.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        switch (id) {

            case R.id.action_help:
                Toast.makeText(getBaseContext(), "Toca en la sílaba que has escuchado", Toast.LENGTH_LONG).show();
                final MediaPlayer loc_help = MediaPlayer.create(cntx_disc_silabas_palabra, R.raw.instrucc_discrim_silabas);
                loc_help.start();
                Metodos_aux.liberaAlAcabar(loc_help);
                return true;


            case R.id.action_presentacion:

                Intent intent_presentacion = new Intent(cntx_disc_silabas_palabra, Presentacion.class);
                intent_presentacion.putExtra("letra_grupo", letra);
                intent_presentacion.putExtra("color", "color");
                startActivity(intent_presentacion);
                finish();
                return true;
            case R.id.action_d_visual:

                Intent intent_d_visual = new Intent(cntx_disc_silabas_palabra, D_Visual.class);
                intent_d_visual.putExtra("letra_grupo", letra);
                intent_d_visual.putExtra("color", "color");
                startActivity(intent_d_visual);
                finish();
                return true;
            case R.id.action_d_auditiva:

                Intent intent_d_auditiva = new Intent(cntx_disc_silabas_palabra, D_Auditiva.class);
                intent_d_auditiva.putExtra("letra_grupo", letra);
                intent_d_auditiva.putExtra("color", "color");
                startActivity(intent_d_auditiva);
                finish();
                return true;
            case R.id.action_lectura:

                Intent intent_lectura = new Intent(cntx_disc_silabas_palabra, Lectura.class);
                intent_lectura.putExtra("letra_grupo", letra);
                intent_lectura.putExtra("color", "color");
                startActivity(intent_lectura);
                finish();
                return true;
            case R.id.action_escritura:

                Intent intent_escritura = new Intent(cntx_disc_silabas_palabra, Escritura.class);
                intent_escritura.putExtra("letra_grupo", letra);
                intent_escritura.putExtra("color", "color");
                startActivity(intent_escritura);
                finish();
                return true;
            case R.id.action_back:

                // Back from color mode goes to Discriminacion_silabas in "negro" mode. Back from
                // "negro" mode repeats this exercise in color.
                if (color.equals("color")) {

                    Intent intent_back = new Intent(cntx_disc_silabas_palabra, Discriminacion_silabas.class);
                    intent_back.putExtra("letra_grupo", letra);
                    intent_back.putExtra("color", "negro");
                    startActivity(intent_back);
                    finish();
                } else {
                    Intent intent_back = new Intent(cntx_disc_silabas_palabra, Discriminacion_silabas_palabra.class);
                    intent_back.putExtra("letra_grupo", letra);
                    intent_back.putExtra("color", "color");
                    startActivity(intent_back);
                    finish();
                }
                return true;

            case R.id.action_forward:
                // Forward follows the same order as finishing a pass: from color to "negro", then
                // on to Palabra_pictograma.
                if (color.equals("color")) {
                    Intent intent_forward = new Intent(cntx_disc_silabas_palabra, Discriminacion_silabas_palabra.class);
                    intent_forward.putExtra("letra_grupo", letra);
                    intent_forward.putExtra("color", "negro");
                    startActivity(intent_forward);
                    finish();
                } else {
                    Intent intent_forward = new Intent(cntx_disc_silabas_palabra, Palabra_pictograma.class);
                    intent_forward.putExtra("letra_grupo", letra);
                    startActivity(intent_forward);
                    finish();
                }
                return true;

        }
        return super.onOptionsItemSelected(item);
    }
}
