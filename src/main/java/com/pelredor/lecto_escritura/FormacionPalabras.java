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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;

/**
 * Word-writing test. It shows a pictogram and the child types its word. Each correct answer
 * restarts this activity with its progress in the extras, until every syllable of the group has
 * been used once.
 */
public class FormacionPalabras extends ActionBarActivity {

    Context cntx_forma_palabras=null;
    private ImageView iv_picto;
    private TextView tv_palabra;
    private EditText et_palabra;
    private Button bt_hecho;
    private Cursor c;
    private String[] silabas;
    private String letra;
    private String palabra;
    private String texto;
    private String silaba;
    private int vocal;
    protected int total_vocales;
    /**
     * Stays 1 after the first launch, so the random starting syllable is chosen only once per
     * round.
     */
    private int iniciado = 0;
    private int cuenta;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_formacion_palabras);
        setTitle(R.string.seleccion_letra);

        Intent intent_letra = getIntent();
        letra = intent_letra.getStringExtra("letra_grupo");
        // All three values default to 0 when the extras are missing, which marks the start of a
        // new round.
        vocal= intent_letra.getIntExtra("vocal", 0);
        iniciado = intent_letra.getIntExtra("iniciado", 0);
        cuenta = intent_letra.getIntExtra("cuenta", 0);

        cntx_forma_palabras=getApplication();

        iv_picto = (ImageView)this.findViewById(R.id.Picto_formapalabra);
        tv_palabra = (TextView) this.findViewById(R.id.tv_formapalabra);
        et_palabra = (EditText) this.findViewById(R.id.et_formapalabra);
        bt_hecho = (Button) this.findViewById(R.id.bt_formapalabra);

        // Runs on every launch, because each correct answer starts a fresh instance of this
        // activity.
        iniciaActividad();

    }

    private void iniciaActividad() {

        // Clases que contienen los métodos para cargar la BD.
        DataBaseHelper myDbHelper = new DataBaseHelper(this);
        try {
            myDbHelper.createDataBase();
        } catch (IOException e) {
            e.printStackTrace();
            Log.d("No existe la BD", "error");
        }

        // Recojo las sílabas que formarán parte del trabajo.
        silabas = Metodos_aux.crea_texto_silaba(letra);

        // A switch on a null String throws NullPointerException, so "letra_grupo" must always be
        // present.
        switch (letra) {
            case "CE CI":
            case "GE GI":
            case "QUE QUI":
            case "GUE GUI":
                // The copies go from low slot to high slot. In the reverse order, slot 0 would get
                // the old contents of slot 2.
                silabas[0] = silabas[1];
                silabas[1] = silabas[2];
                // A partir de esta línea ya nos vale el código generalizado.
                total_vocales = 2;

                if (iniciado == 0) {
                    // The starting index differs per round. The order after it is always
                    // sequential.
                    vocal = Metodos_aux.generaAleatorio(total_vocales);
                    iniciado = 1;
                }

                // Con esto evitamos que revise un dato que ocupa una posición que no existe en la BD.
                if(vocal==total_vocales){
                    // After a correct answer on the last index, vocal equals total_vocales and
                    // wraps here. Example with 5 syllables and start 3: indices 3, 4, 0, 1, 2.
                    vocal=0;
                }

                // cuenta counts the words already shown. Once it reaches total_vocales, every
                // syllable has been used and the round ends. finish() does not return, so the rest
                // of this case still runs.
                if (cuenta == total_vocales) {
                    Intent intent_main = new Intent(cntx_forma_palabras, MainActivity.class);
                    intent_main.putExtra("letra_grupo", letra);
                    startActivity(intent_main);
                    finish();
                }

                cuenta++;

                // silabas[vocal] must be set after the slot shifts above. Otherwise the index
                // would point at a syllable outside this group.
                c = myDbHelper.getRecord(silabas[vocal]);
                // moveToFirst: colocamos el puntero del cursor al primer lugar de la tabla o recordset
                if (c.moveToFirst()) {
                    silaba = c.getString(c.getColumnIndex("silaba"));
                    // The image must be a decodable blob. decodeByteArray returns null for invalid
                    // data, which leaves the view empty.
                    byte[] img = c.getBlob(c.getColumnIndex("pictograma2"));
                    Bitmap bitmap = BitmapFactory.decodeByteArray(img, 0, img.length);
                    // palabra is the exact answer later compared with what the user types.
                    palabra = c.getString(c.getColumnIndex("palabraok"));
                    iv_picto.setImageBitmap(bitmap);
                } else {
                    Toast.makeText(this, "Error, vuelve al comienzo de la aplicación", Toast.LENGTH_LONG).show();
                    tv_palabra.setText("Error");
                }

                break;
            case "CA CO CU":
            case "GA GO GU":
            case "ZA ZO ZU":
                // Estas 3 combinaciones se tratan de la misma manera: se eliminan las sílabas sobrantes.
                silabas[1] = silabas[3];
                silabas[2] = silabas[4];
                // A partir de esta línea ya nos vale el código generalizado.
                total_vocales = 3;

                if (iniciado == 0) {
                    vocal = Metodos_aux.generaAleatorio(total_vocales);
                    iniciado = 1;
                }

                // Con esto evitamos que revise un dato que ocupa una posición que no existe en la BD.
                if(vocal==total_vocales){
                    vocal=0;
                }

                if (cuenta == total_vocales) {
                    Intent intent_main = new Intent(cntx_forma_palabras, MainActivity.class);
                    intent_main.putExtra("letra_grupo", letra);
                    startActivity(intent_main);
                    finish();
                }

                cuenta++;

                c = myDbHelper.getRecord(silabas[vocal]);
                // moveToFirst: colocamos el puntero del cursor al primer lugar de la tabla o recordset
                if (c.moveToFirst()) {
                    silaba = c.getString(c.getColumnIndex("silaba"));
                    byte[] img = c.getBlob(c.getColumnIndex("pictograma2"));
                    Bitmap bitmap = BitmapFactory.decodeByteArray(img, 0, img.length);
                    palabra = c.getString(c.getColumnIndex("palabraok"));
                    iv_picto.setImageBitmap(bitmap);
                } else {
                    Toast.makeText(this, "Error, vuelve al comienzo de la aplicación", Toast.LENGTH_LONG).show();
                    tv_palabra.setText("Error");
                }

                break;

            case "FL":
                // Slots 0 and 1 are kept, and slots 2 and 3 take the old slots 3 and 4. Slot 4 is
                // never read because total_vocales is 4.
                silabas[2] = silabas[3];
                silabas[3] = silabas[4];
                // A partir de esta línea ya nos vale el código generalizado.
                total_vocales = 4;

                if (iniciado == 0) {
                    vocal = Metodos_aux.generaAleatorio(total_vocales);
                    iniciado = 1;
                }

                // Con esto evitamos que revise un dato que ocupa una posición que no existe en la BD.
                if(vocal==total_vocales){
                    vocal=0;
                }

                if (cuenta == total_vocales) {
                    Intent intent_main = new Intent(cntx_forma_palabras, MainActivity.class);
                    intent_main.putExtra("letra_grupo", letra);
                    startActivity(intent_main);
                    finish();
                }

                cuenta++;

                c = myDbHelper.getRecord(silabas[vocal]);
                // moveToFirst: colocamos el puntero del cursor al primer lugar de la tabla o recordset
                if (c.moveToFirst()) {
                    silaba = c.getString(c.getColumnIndex("silaba"));
                    byte[] img = c.getBlob(c.getColumnIndex("pictograma2"));
                    Bitmap bitmap = BitmapFactory.decodeByteArray(img, 0, img.length);
                    palabra = c.getString(c.getColumnIndex("palabraok"));
                    iv_picto.setImageBitmap(bitmap);
                } else {
                    Toast.makeText(this, "Error, vuelve al comienzo de la aplicación", Toast.LENGTH_LONG).show();
                    tv_palabra.setText("Error");
                }

                break;

            // No shifting is needed here, because indices 0 to 4 already address the group.
            default:
                // Se usan las cinco sílabas del grupo.
                total_vocales = 5;

                if (iniciado == 0) {
                    vocal = Metodos_aux.generaAleatorio(total_vocales);
                    iniciado = 1;
                }

                // Con esto evitamos que revise un dato que ocupa una posición que no existe en la BD.
                if(vocal==total_vocales){
                    vocal=0;
                }

                if (cuenta == total_vocales) {
                    Intent intent_main = new Intent(cntx_forma_palabras, MainActivity.class);
                    intent_main.putExtra("letra_grupo", letra);
                    startActivity(intent_main);
                    finish();
                }

                cuenta++;

                c = myDbHelper.getRecord(silabas[vocal]);
                // moveToFirst: colocamos el puntero del cursor al primer lugar de la tabla o recordset
                if (c.moveToFirst()) {
                    silaba = c.getString(c.getColumnIndex("silaba"));
                    byte[] img = c.getBlob(c.getColumnIndex("pictograma2"));
                    Bitmap bitmap = BitmapFactory.decodeByteArray(img, 0, img.length);
                    palabra = c.getString(c.getColumnIndex("palabraok"));
                    iv_picto.setImageBitmap(bitmap);
                } else {
                    Toast.makeText(this, "Error, vuelve al comienzo de la aplicación", Toast.LENGTH_LONG).show();
                    tv_palabra.setText("Error");
                }

                break;
        }

        // Every case has read what it needs from the row, so the cursor and the database are
        // closed before the answer check is attached.
        c.close();
        myDbHelper.close();

        bt_hecho.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view){

                texto=et_palabra.getText().toString();

                // The match is exact and case-sensitive. If no record was found, palabra is null
                // and every attempt counts as wrong.
                if (texto.equals(palabra)) {

                    // This only advances the index. The wrap back to 0 happens in the next
                    // instance.
                    vocal++;

                    bt_hecho.setBackgroundResource(R.drawable.forma_boton_main);

                    MediaPlayer loc = MediaPlayer.create(cntx_forma_palabras, R.raw.aplauso);
                    // Progress moves on only after the applause ends. The new instance receives
                    // the updated index, the start flag and the counter.
                    loc.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        public void onCompletion(MediaPlayer loc) {
                            loc.release();

                            Intent intent_form_pal = new Intent(cntx_forma_palabras, FormacionPalabras.class);
                            intent_form_pal.putExtra("letra_grupo", letra);
                            intent_form_pal.putExtra("vocal", vocal);
                            intent_form_pal.putExtra("iniciado", iniciado);
                            intent_form_pal.putExtra("cuenta", cuenta);
                            startActivity(intent_form_pal);
                            finish();
                        }
                    });

                    // Disabling the button blocks a second tap. That tap would run vocal++ again
                    // and skip a syllable.
                    bt_hecho.setEnabled(false);
                    // Inabilito el campo de texto para que no pueda modificarse una vez tenga la palabra bien escrita.
                    et_palabra.setEnabled(false);
                    // Oculto los ActionBar para que no se pueda hacer nada mientras suena el aplauso.
                    getSupportActionBar().hide();
                    loc.start();


                }else{
                    bt_hecho.setBackgroundResource(R.drawable.boton_error);
                    MediaPlayer loc = MediaPlayer.create(cntx_forma_palabras, R.raw.error);
                    loc.start();
                    Metodos_aux.liberaAlAcabar(loc);
                    Handler handler = new Handler();
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            bt_hecho.setBackgroundResource(R.drawable.forma_boton_presentacion);
                        }
                    };
                    // The error style lasts 1.5 s and then goes back to the normal button style.
                    // The child can retry at any time.
                    handler.postDelayed(runnable, 1500);
                }
            }
        });

    }





    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.subactividad, menu);

        // Hago desaparecer la opción siguiente del menú para que no se pueda omitir este test.
        MenuItem goAhead = menu.findItem(R.id.action_forward);
        // This must run after inflation, because findItem returns null for ids that are not in the
        // inflated menu.
        goAhead.setVisible(false);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean back = false;

        // Handle action bar item clicks here.
        int id = item.getItemId();

        switch (id) {
            case R.id.action_presentacion:
                Intent intent_presentacion = new Intent(cntx_forma_palabras, Presentacion.class);
                intent_presentacion.putExtra("letra_grupo", letra);
                intent_presentacion.putExtra("color", "color");
                startActivity(intent_presentacion);
                finish();
                back=true;
                break;
            case R.id.action_d_visual:
                Intent intent_d_Visual = new Intent(cntx_forma_palabras, D_Visual.class);
                intent_d_Visual.putExtra("letra_grupo", letra);
                intent_d_Visual.putExtra("color", "color");
                startActivity(intent_d_Visual);
                finish();
                back=true;
                break;
            case R.id.action_d_auditiva:
                Intent intent_d_Auditiva = new Intent(cntx_forma_palabras, D_Auditiva.class);
                intent_d_Auditiva.putExtra("letra_grupo", letra);
                intent_d_Auditiva.putExtra("color", "color");
                startActivity(intent_d_Auditiva);
                finish();
                back=true;
                break;
            case R.id.action_lectura:
                Intent intent_lectura = new Intent(cntx_forma_palabras, Lectura.class);
                intent_lectura.putExtra("letra_grupo", letra);
                intent_lectura.putExtra("color", "color");
                startActivity(intent_lectura);
                finish();
                back=true;
                break;
            case R.id.action_escritura:
                Intent intent_escritura = new Intent(cntx_forma_palabras, Escritura.class);
                intent_escritura.putExtra("letra_grupo", letra);
                intent_escritura.putExtra("color", "color");
                startActivity(intent_escritura);
                finish();
                back=true;
                break;
            case R.id.action_help:
                Toast.makeText(getBaseContext(), "Escribe con el teclado la palabra que corresponde al pictograma y pulsa el botón HECHO", Toast.LENGTH_LONG).show();
                MediaPlayer loc_help = MediaPlayer.create(cntx_forma_palabras, R.raw.instruc_formacion_palabra);
                loc_help.start();
                Metodos_aux.liberaAlAcabar(loc_help);

                back=true;
                break;
            case R.id.action_back:
                // Going back returns to the previous exercise without the progress extras.
                // Starting this test again begins a new round.
                Intent intent_back = new Intent(cntx_forma_palabras, SilabaPalabraSinModelo.class);
                intent_back.putExtra("letra_grupo", letra);
                startActivity(intent_back);
                finish();
                back=true;
                break;
        }

        return back ? true : super.onOptionsItemSelected(item);
    }
}
