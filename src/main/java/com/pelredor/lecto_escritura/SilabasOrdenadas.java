/*
 * Shows the syllables of one letter group as up to five buttons in vowel order and plays a
 * recorded sound when one is pressed. onCreate reads the group label and display mode from the
 * launching Intent and asks Metodos_aux for the syllable texts. It then picks one of three layouts
 * from the group label: three syllables, two syllables, or all five. Each click handler turns its
 * syllable into a raw resource name when pressed and plays it with MediaPlayer. The options menu
 * opens the other exercise screens for the same group, passing the label on and closing this
 * screen.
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

/**
 * The group label, mode and syllable array are set once in onCreate, and the click handlers and
 * menu actions read them later.
 */
public class SilabasOrdenadas extends ActionBarActivity {

    /**
     * Group label from the "letra_grupo" extra. It picks the layout in the switch and is passed
     * unchanged to every screen the menu opens.
     */
    private String letra;
    /**
     * Display mode. The value "color" turns on per-vowel text colours and hides the back item.
     * Forward navigation maps any other value to "negro".
     */
    private String color;
    /**
     * Indexes 0 to 4 follow the vowels A, E, I, O, U. The default branch may overwrite entries
     * after the button texts are set, so an entry can differ from the text shown.
     */
    private String[] silabas;
    /**
     * Shared by all click handlers. Each click overwrites it just before use, so it only holds the
     * last looked-up resource id.
     */
    private int id_boton = 0;
    /**
     * The vowel in each field name matches its view id only until the switch reassigns some of
     * these fields.
     */
    Button silaba_A = null, silaba_E = null, silaba_I = null, silaba_O = null, silaba_U = null;
    /**
     * The application context, used for every MediaPlayer and Intent created here.
     */
    Context cntx_silabasordenadas = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_silabas_ordenadas);

        setTitle(R.string.seleccion_letra);

        Intent intent = getIntent();
        letra = intent.getStringExtra("letra_grupo");
        color = intent.getStringExtra("color");

        cntx_silabasordenadas = getApplication();

        // For the short groups, the code reads only indexes 0, 3 and 4 for three-syllable labels
        // and 1 and 2 for two-syllable labels.
        silabas = Metodos_aux.crea_texto_silaba(letra);

        silaba_A = (Button) findViewById(R.id.Silaba_A);
        silaba_E = (Button) findViewById(R.id.Silaba_E);
        silaba_I = (Button) findViewById(R.id.Silaba_I);
        silaba_O = (Button) findViewById(R.id.Silaba_O);
        silaba_U = (Button) findViewById(R.id.Silaba_U);

        // Matches exact label strings. Any label not listed in the two groups takes the default
        // five-button layout.
        switch (letra) {

            // Groups with three syllables (A, O, U); the O syllable is shown on the I button
            case "CA CO CU":
            case "ZA ZO ZU":
            case "GA GO GU":
                silaba_E.setVisibility(View.INVISIBLE);
                silaba_O.setVisibility(View.INVISIBLE);
                silaba_A.setText(silabas[0]);
                silaba_A.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View v) {
                        // The syllable is lowercased to form the raw resource name. For example,
                        // if silabas[0] is "CA", the sound looked up is raw "ca".
                        id_boton = getResources().getIdentifier(
                                silabas[0].toLowerCase(), "raw",
                                getPackageName());
                        MediaPlayer loc_A = MediaPlayer.create(
                                cntx_silabasordenadas, id_boton);
                        loc_A.start();
                        Metodos_aux.liberaAlAcabar(loc_A);
                    }

                });

                // After this, silaba_O and silaba_I refer to the same view, so the colour step
                // sets this button's colour twice.
                silaba_O = (Button) findViewById(R.id.Silaba_I);
                silaba_O.setText(silabas[3]);
                silaba_O.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View v) {
                        id_boton = getResources().getIdentifier(
                                silabas[3].toLowerCase(), "raw",
                                getPackageName());
                        MediaPlayer loc_O = MediaPlayer.create(
                                cntx_silabasordenadas, id_boton);
                        loc_O.start();
                        Metodos_aux.liberaAlAcabar(loc_O);
                    }

                });

                silaba_U.setText(silabas[4]);
                silaba_U.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View v) {
                        id_boton = getResources().getIdentifier(
                                silabas[4].toLowerCase(), "raw",
                                getPackageName());
                        MediaPlayer loc_U = MediaPlayer.create(
                                cntx_silabasordenadas, id_boton);
                        loc_U.start();
                        Metodos_aux.liberaAlAcabar(loc_U);

                    }

                });
                break;

            // Groups with two syllables (E, I); the I syllable is shown on the O button
            case "CE CI":
            case "QUE QUI":
            case "GUE GUI":
            case "GE GI":
                silaba_A.setVisibility(View.INVISIBLE);
                silaba_I.setVisibility(View.INVISIBLE);
                silaba_U.setVisibility(View.INVISIBLE);
                silaba_E.setText(silabas[1]);
                silaba_E.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View v) {
                        id_boton = getResources().getIdentifier(
                                silabas[1].toLowerCase(), "raw",
                                getPackageName());
                        MediaPlayer loc_E = MediaPlayer.create(
                                cntx_silabasordenadas, id_boton);
                        loc_E.start();
                        Metodos_aux.liberaAlAcabar(loc_E);
                    }

                });

                // From here on the silaba_I field refers to the Silaba_O view, and silaba_O to the
                // hidden Silaba_I view, so the colour step paints this visible button yellow.
                silaba_I = (Button) findViewById(R.id.Silaba_O);
                silaba_O = (Button) findViewById(R.id.Silaba_I);
                silaba_I.setText(silabas[2]);
                silaba_I.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View v) {
                        id_boton = getResources().getIdentifier(
                                silabas[2].toLowerCase(), "raw",
                                getPackageName());
                        MediaPlayer loc_I = MediaPlayer.create(
                                cntx_silabasordenadas, id_boton);
                        loc_I.start();
                        Metodos_aux.liberaAlAcabar(loc_I);
                    }

                });

                break;

            default:
                // Texts are set before the Ñ and R suave renaming below, so the buttons keep the
                // labels from crea_texto_silaba while only the sound names change.
                silaba_A.setText(silabas[0]);
                silaba_E.setText(silabas[1]);
                silaba_I.setText(silabas[2]);
                silaba_O.setText(silabas[3]);
                silaba_U.setText(silabas[4]);

                // For "Ñ", pressing the first button plays raw "gna". For "R suave", it plays
                // "ra_s" in place of the name from crea_texto_silaba.
                if (letra.equals("Ñ")) {
                    silabas[0] = "GNA";
                    silabas[1] = "GNE";
                    silabas[2] = "GNI";
                    silabas[3] = "GNO";
                    silabas[4] = "GNU";
                }

                if (letra.equals("R suave")) {
                    silabas[0] = "RA_S";
                    silabas[1] = "RE_S";
                    silabas[2] = "RI_S";
                    silabas[3] = "RO_S";
                    silabas[4] = "RU_S";
                }

                // Each handler reads silabas when clicked, not when created, which is why the
                // renaming above takes effect.
                silaba_A.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View v) {
                        id_boton = getResources().getIdentifier(
                                silabas[0].toLowerCase(), "raw",
                                getPackageName());
                        MediaPlayer loc_A = MediaPlayer.create(
                                cntx_silabasordenadas, id_boton);
                        loc_A.start();
                        Metodos_aux.liberaAlAcabar(loc_A);
                    }

                });

                silaba_E.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View v) {
                        id_boton = getResources().getIdentifier(
                                silabas[1].toLowerCase(), "raw",
                                getPackageName());
                        MediaPlayer loc_E = MediaPlayer.create(
                                cntx_silabasordenadas, id_boton);
                        loc_E.start();
                        Metodos_aux.liberaAlAcabar(loc_E);
                    }

                });

                silaba_I.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View v) {
                        id_boton = getResources().getIdentifier(
                                silabas[2].toLowerCase(), "raw",
                                getPackageName());
                        MediaPlayer loc_I = MediaPlayer.create(
                                cntx_silabasordenadas, id_boton);
                        loc_I.start();
                        Metodos_aux.liberaAlAcabar(loc_I);
                    }

                });

                silaba_O.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View v) {
                        // A raw resource cannot be named "do", because resource names become R
                        // fields and do is a Java keyword. The DO sound is therefore looked up as
                        // "do_mp3".
                        if (!silabas[3].equals("DO")) {
                            id_boton = getResources().getIdentifier(
                                    silabas[3].toLowerCase(), "raw",
                                    getPackageName());
                        } else
                            id_boton = getResources().getIdentifier("do_mp3", "raw",
                                    getPackageName());

                        MediaPlayer loc_O = MediaPlayer.create(
                                cntx_silabasordenadas, id_boton);
                        loc_O.start();
                        Metodos_aux.liberaAlAcabar(loc_O);
                    }

                });

                silaba_U.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View v) {
                        id_boton = getResources().getIdentifier(
                                silabas[4].toLowerCase(), "raw",
                                getPackageName());
                        MediaPlayer loc_U = MediaPlayer.create(
                                cntx_silabasordenadas, id_boton);
                        loc_U.start();
                        Metodos_aux.liberaAlAcabar(loc_U);
                    }

                });
        }

        // Only the "color" mode gets per-vowel colours; any other value leaves the default text
        // colour. Where two fields point to the same view, the later Verde call overrides
        // Amarillo, so the centre button of the three-syllable groups, which shows the O
        // syllable, ends up green.
        if (color.equals("color")) {
            silaba_A.setTextColor(getResources().getColor(R.color.Rojo));
            silaba_E.setTextColor(getResources().getColor(R.color.Azul));
            silaba_I.setTextColor(getResources().getColor(R.color.Amarillo));
            silaba_O.setTextColor(getResources().getColor(R.color.Verde));
            silaba_U.setTextColor(getResources().getColor(R.color.Naranja));
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // In colour mode the back item is hidden, since its action only does something in "negro"
        // mode.
        getMenuInflater().inflate(R.menu.subactividad, menu);

        if (color.equals("color"))
            menu.findItem(R.id.action_back).setVisible(false);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The navigation cases pass the group label and always set "color" mode, whatever the
        // current mode. They then call finish so this screen leaves the back stack.
        switch (id) {

            case R.id.action_presentacion:

                Intent intent_presentacion = new Intent(cntx_silabasordenadas, Presentacion.class);
                intent_presentacion.putExtra("letra_grupo", this.letra);
                intent_presentacion.putExtra("color", "color");
                startActivity(intent_presentacion);

                finish();

                return true;

            case R.id.action_d_visual:

                Intent intent_d_visual = new Intent(cntx_silabasordenadas, D_Visual.class);
                intent_d_visual.putExtra("letra_grupo", this.letra);
                intent_d_visual.putExtra("color", "color");
                startActivity(intent_d_visual);

                finish();

                return true;

            case R.id.action_d_auditiva:

                Intent intent_d_auditiva = new Intent(cntx_silabasordenadas, D_Auditiva.class);
                intent_d_auditiva.putExtra("letra_grupo", this.letra);
                intent_d_auditiva.putExtra("color", "color");
                startActivity(intent_d_auditiva);

                finish();

                return true;

            case R.id.action_lectura:

                Intent intent_lectura = new Intent(cntx_silabasordenadas, Lectura.class);
                intent_lectura.putExtra("letra_grupo", this.letra);
                intent_lectura.putExtra("color", "color");
                startActivity(intent_lectura);

                finish();

                return true;

            case R.id.action_escritura:

                Intent intent_escritura = new Intent(cntx_silabasordenadas, Escritura.class);
                intent_escritura.putExtra("letra_grupo", this.letra);
                intent_escritura.putExtra("color", "color");
                startActivity(intent_escritura);

                finish();

                return true;

            // Help shows a toast and plays the instruction audio. The screen stays open.
            case R.id.action_help:

                Toast.makeText(getBaseContext(), "Pulsa un boton para escuchar la sílaba",
                        Toast.LENGTH_LONG).show();

                MediaPlayer loc_help = MediaPlayer.create(cntx_silabasordenadas,
                        R.raw.instruc_silab_ord);
                loc_help.start();
                Metodos_aux.liberaAlAcabar(loc_help);

                return true;

            case R.id.action_forward:

                // Forward keeps the mode. The value "color" stays "color", and any other value
                // becomes "negro" for SilabasDESordenadas.
                if (!color.equals("color")) {

                    Intent intent_forward = new Intent(cntx_silabasordenadas, SilabasDESordenadas.class);
                    intent_forward.putExtra("letra_grupo", this.letra);
                    intent_forward.putExtra("color", "negro");
                    startActivity(intent_forward);

                    finish();

                } else {
                    Intent intent_forward = new Intent(cntx_silabasordenadas, SilabasDESordenadas.class);
                    intent_forward.putExtra("letra_grupo", this.letra);
                    intent_forward.putExtra("color", "color");
                    startActivity(intent_forward);

                    finish();
                }

                return true;

            case R.id.action_back:

                // Back acts only in "negro" mode, opening SilabasDESordenadas in colour mode. Any
                // other mode consumes the event without doing anything.
                if (color.equals("negro")) {

                    Intent intent_back = new Intent(cntx_silabasordenadas, SilabasDESordenadas.class);
                    intent_back.putExtra("letra_grupo", this.letra);
                    intent_back.putExtra("color", "color");
                    startActivity(intent_back);

                    finish();

                }

                return true;

            default:
                // Items not handled above go to the superclass, which returns its own result.
                return super.onOptionsItemSelected(item);
        }

    }

}
