/*
 * Runs a syllable-listening exercise for one letter group. Each round plays the audio of a target
 * syllable and shows it among other syllables of the group (two others, or one for two-syllable
 * groups) on three TextViews in a random order, and the child taps the one heard. Each round is
 * its own activity instance: a correct tap relaunches this class with the target index, round
 * count and started flag as intent extras, while a wrong tap only plays an error sound. After
 * total_vocales rounds the exercise moves on, first from colored to black text and then to
 * Discriminacion_silabas_palabra. The options menu jumps to other exercises for the same letter
 * group.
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
import android.widget.TextView;
import android.widget.Toast;

public class Discriminacion_silabas extends ActionBarActivity {
	/**
	 * Letter-group label from the "letra_grupo" extra; it selects the branch in iniciaActividad
	 * and is forwarded to every activity this one starts.
	 */
	private String letra;
	/**
	 * Index into silabas of the syllable heard this round; carried between instances by the
	 * "vocal" extra and advanced by one, wrapping to 0, after each correct tap.
	 */
	private int vocal;
	/**
	 * Number of syllables the group uses, set in iniciaActividad; it bounds every random syllable
	 * index and is also the number of rounds played before the session ends.
	 */
	protected int total_vocales;
	/**
	 * Rounds already set up in this session; incremented as each round is built and passed on in
	 * the "cuenta" extra, so it survives the relaunch after each correct tap.
	 */
	private int cuenta;
	
	//Si total v es 2 quiere decir que la letra es CE CI, GE GI, GUE GUI o QUE QUI
	//Si total v es 3 quiere decir que la letra es CA CO CU, ZA ZO ZU o GA GO GU
	//Si total v es 5 quiere decir que la letra es cualquier otra
	
	private String[] silabas;
	
	/**
	 * Raw audio resource id of the target syllable, looked up by name.
	 */
	private int id_textview = 0;
	
	/**
	 * Number of TextViews the target can be placed on; set to 3 even for two-syllable groups,
	 * where the unused one is hidden.
	 */
	private int total_botones;
	
	/**
	 * 0 until a starting target has been drawn; passed on as 1, so later rounds keep the cyclic
	 * sequence instead of drawing a new random start.
	 */
	private int iniciado = 0;
	
	/**
	 * 0 on the first launch of a session, which plays the spoken instructions and delays the round
	 * by 3000 ms; relaunches after a correct tap pass 1.
	 */
	private int primeraejecucion;
	
	private TextView silabaDA_1;
	private TextView silabaDA_2;
	private TextView silabaDA_3;
	
		
	/**
	 * Which TextView, 0, 1 or 2, shows the target syllable this round.
	 */
	private int tv_modelo;
	
	/**
	 * "color" gives each syllable its own text color; any other value, and the code sends "negro",
	 * leaves the layout's text color. Every launch of this class in this code passes it, and it is
	 * compared without a null check.
	 */
	private String color;
	
	/**
	 * Distractor indices, each different from vocal and from each other; silaba3 is not used for
	 * two-syllable groups.
	 */
	private int silaba2;
	private int silaba3;
	
	/**
	 * Color resource ids found by name from the arrays below; only set in color mode.
	 */
	private int color_tv_modelo;
	private int color_tv_2;
	private int color_tv_3;
	
	/**
	 * Color resource names by syllable index for five-syllable groups; colores2 and colores3 serve
	 * the two- and three-syllable groups, so a syllable index keeps the same color in every round.
	 * Each array must be at least as long as its group's total_vocales.
	 */
	public String colores[] = {"Rojo", "Azul", "Amarillo", "Verde", "Naranja"}; 
	public String colores2[] = {"Azul", "Amarillo"};
	public String colores3[] = {"Rojo", "Verde", "Naranja"};
	
	private MediaPlayer loc;
	
	/**
	 * Application context, used to create every MediaPlayer and Intent here.
	 */
	Context cntx_disc_silabas = null;
	
	/**
	 * Reads session state from the launching intent; missing int extras default to 0, which means
	 * a fresh session. It then sets up a round, either at once or after the instructions.
	 */
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discriminacion_silabas);
        
        setTitle(R.string.seleccion_letra);
      
    	//Obtenemos los parametros recibidos
    	Intent intent = getIntent();
    	letra = intent.getStringExtra("letra_grupo");
    	color = intent.getStringExtra("color");
    	vocal = intent.getIntExtra("vocal", 0);
    	iniciado = intent.getIntExtra("iniciado", 0);
    	primeraejecucion = intent.getIntExtra("primeraejecucion", 0);
    	cuenta = intent.getIntExtra("cuenta", 0);
    	
    	cntx_disc_silabas = this.getApplication();
    	
    	
        silabaDA_1 = (TextView) findViewById(R.id.SilabaDA_1);
        silabaDA_2 = (TextView) findViewById(R.id.SilabaDA_2);
        silabaDA_3 = (TextView) findViewById(R.id.SilabaDA_3);
               
        // On the first launch the action bar is hidden while the instruction audio plays, and the
        // round, with its target audio, is set up only 3000 ms later.
        if (primeraejecucion == 0){
        	getSupportActionBar().hide();
            Toast.makeText(this, "Pulsa sobre la sílaba que vas a escuchar",
                    Toast.LENGTH_LONG).show();
        	MediaPlayer loc = MediaPlayer.create(cntx_disc_silabas, R.raw.instrucc_discsil_primeraejec);
        	loc.start();
        	Metodos_aux.liberaAlAcabar(loc);
        	Handler handler = new Handler();
            // The Handler is created on the main thread, so the delayed Runnable also runs there
            // and may touch the views and action bar.
            handler.postDelayed(new Runnable() {
                public void run() {
                	getSupportActionBar().show();
                	iniciaActividad();
                }
            }, 3000);
        }
        else {
        	iniciaActividad();
        }
	}

	
	/**
	 * Builds one round: it keeps or draws the target index, ends the session once cuenta has
	 * reached total_vocales, and otherwise draws distinct distractors, places the target on a
	 * random TextView, sets colors in color mode, plays the target's audio and installs the tap
	 * handlers. The three branches differ only in how many syllables the group has.
	 */
	private void iniciaActividad() {
    	// The branches below move the used entries to the front, so that indices 0 to
    	// total_vocales-1 are the ones drawn.
    	silabas = Metodos_aux.crea_texto_silaba(letra);
    	
    	switch (letra){	
	    	case "CA CO CU":
	    	case "ZA ZO ZU": 
	    	case "GA GO GU": 
	    		// Entries 3 and 4 move down to 1 and 2; with index 0 unchanged, the group's three
	    		// syllables sit at 0..2, matching colores3.
	    		silabas[1] = silabas[3];
	    		silabas[2] = silabas[4];
	    		total_vocales = 3;
	    		// Only the first round draws the target at random; later rounds receive vocal from
	    		// the intent, already advanced.
	    		if (iniciado == 0){
	        		vocal = Metodos_aux.generaAleatorio(total_vocales);
	        		iniciado = 1;
	        	}  	
	    		// Reached on the instance launched after the last correct tap: with total 3,
	    		// rounds are built at cuenta 0, 1 and 2, and the fourth instance sees 3 and
	    		// leaves. Neither intent passes vocal, iniciado, cuenta or primeraejecucion, so a
	    		// restarted instance of this class begins a new session, instructions included.
	    		if (cuenta == total_vocales ){
	    			if (color.equals("color")){
						Intent intent = new Intent(cntx_disc_silabas, Discriminacion_silabas.class);
						intent.putExtra("letra_grupo", letra);
				        intent.putExtra("color", "negro");
				        startActivity(intent);
				        finish();
					}
					else{
						Intent intent = new Intent(cntx_disc_silabas, Discriminacion_silabas_palabra.class);
						intent.putExtra("letra_grupo", letra);
				        intent.putExtra("color", "color");
				        startActivity(intent);
				        finish();
					}
				}
				else {
		    		cuenta++;

		    		// Redraws until the index differs from the target; with three syllables
		    		// silaba2 and silaba3 end up as the two other indices, e.g. vocal 1 gives 0
		    		// and 2 in random order.
		    		do{
		    			silaba2 = Metodos_aux.generaAleatorio(total_vocales);
		    		} while (silaba2 == vocal);
		    		
		    		do{
		    			silaba3 = Metodos_aux.generaAleatorio(total_vocales);
		    		} while (silaba3 == vocal || silaba3 == silaba2);
		    		
		    		if (color.equals("color")){
		    			// getIdentifier finds a color resource by name, e.g. index 0 in colores3
		    			// looks up the color named "Rojo"; it returns 0 if no such resource
		    			// exists.
		    			color_tv_modelo = getResources().getIdentifier(colores3[vocal], "color", getPackageName());
		        		color_tv_2 = getResources().getIdentifier(colores3[silaba2], "color", getPackageName());
		        		color_tv_3 = getResources().getIdentifier(colores3[silaba3], "color", getPackageName());
					}
					
					total_botones = 3;
			    	// 0 puts the target on the first TextView, 1 on the second and 2 on the third;
			    	// the distractors fill the rest in order, and each TextView gets the color of
			    	// the syllable it shows.
			    	tv_modelo = Metodos_aux.generaAleatorio(total_botones);
			    	
			    	switch (tv_modelo){
			    		case 0:
			    			silabaDA_1.setText(silabas[vocal]);
			    			silabaDA_2.setText(silabas[silaba2]);
			    			silabaDA_3.setText(silabas[silaba3]);
			    			if (color.equals("color")){
			    				silabaDA_1.setTextColor(getResources().getColor(color_tv_modelo));
			    				silabaDA_2.setTextColor(getResources().getColor(color_tv_2));
			    				silabaDA_3.setTextColor(getResources().getColor(color_tv_3));
			    			}
			    		break;
			    		case 1:
			    			silabaDA_1.setText(silabas[silaba2]);
			    			silabaDA_2.setText(silabas[vocal]);
			    			silabaDA_3.setText(silabas[silaba3]);
			    			if (color.equals("color")){
			    				silabaDA_1.setTextColor(getResources().getColor(color_tv_2));
			    				silabaDA_2.setTextColor(getResources().getColor(color_tv_modelo));
			    				silabaDA_3.setTextColor(getResources().getColor(color_tv_3));
			    			}
			    		break;
			    		case 2:
			    			silabaDA_1.setText(silabas[silaba2]);
			    			silabaDA_2.setText(silabas[silaba3]);
			    			silabaDA_3.setText(silabas[vocal]);
			    			if (color.equals("color")){
			    				silabaDA_1.setTextColor(getResources().getColor(color_tv_2));
			    				silabaDA_2.setTextColor(getResources().getColor(color_tv_3));
			    				silabaDA_3.setTextColor(getResources().getColor(color_tv_modelo));
			    			}
			    		break;
			    	}
		    	
			    	// Audio is found by using the lowercased syllable text as a raw resource name,
			    	// e.g. text "CA" looks up raw resource "ca".
			    	id_textview = getResources().getIdentifier(silabas[vocal].toLowerCase(), "raw", getPackageName());
			    	loc = MediaPlayer.create(cntx_disc_silabas, id_textview);
			    	loc.start();
			    	Metodos_aux.liberaAlAcabar(loc);
				}
		    	break;
	    	case "CE CI": 
	    	case "QUE QUI": 
	    	case "GE GI":
	    	case "GUE GUI":
	    		// Entries 1 and 2 move down to 0 and 1, so the group's two syllables match
	    		// colores2 indices 0 and 1.
	    		silabas[0] = silabas[1];
	    		silabas[1] = silabas[2];
	    		total_vocales = 2;
	    		if (iniciado == 0){
	        		vocal = Metodos_aux.generaAleatorio(total_vocales);
	        		iniciado = 1;
	        	}
	    		
	    		// Same end-of-session rule as above; with total 2 the third instance leaves.
	    		if (cuenta == total_vocales){
					if (color.equals("color")){
						Intent intent = new Intent(cntx_disc_silabas, Discriminacion_silabas.class);
						intent.putExtra("letra_grupo", letra);
				        intent.putExtra("color", "negro");
				        startActivity(intent);
				        finish();
					}
					else{
						Intent intent = new Intent(cntx_disc_silabas, Discriminacion_silabas_palabra.class);
						intent.putExtra("letra_grupo", letra);
				        intent.putExtra("color", "color");
				        startActivity(intent);
				        finish();
					}
				}
				else {
			    	cuenta++;

			    	// With only two syllables the distractor is simply the other index.
			    	if (vocal == 0){
			    		silaba2 = 1;
			    	}
			    	else{
			    		silaba2 = 0;
			    	}

			    	if (color.equals("color")){
			    		color_tv_modelo = getResources().getIdentifier(colores2[vocal], "color", getPackageName());
			    		color_tv_2 = getResources().getIdentifier(colores2[silaba2], "color", getPackageName());
			    	}
			    	
			    	total_botones = 3;
			    	tv_modelo = Metodos_aux.generaAleatorio(total_botones);
			    	
			    	// One TextView is hidden because only two syllables are shown: case 0 hides
			    	// the third and puts the target first, while cases 1 and 2 hide the second or
			    	// the first and put the target on the third. Each round is a fresh activity,
			    	// so a hidden TextView starts visible again next round.
			    	switch (tv_modelo){
			    		case 0:
			    			silabaDA_1.setText(silabas[vocal]);
			    			silabaDA_2.setText(silabas[silaba2]);
			    			silabaDA_3.setVisibility(View.INVISIBLE);
			    			if (color.equals("color")){
			    				silabaDA_1.setTextColor(getResources().getColor(color_tv_modelo));
			    				silabaDA_2.setTextColor(getResources().getColor(color_tv_2));
			    			}
			    		break;
			    		case 1:
			    			silabaDA_1.setText(silabas[silaba2]);
			    			silabaDA_2.setVisibility(View.INVISIBLE);
			    			silabaDA_3.setText(silabas[vocal]);
			    			if (color.equals("color")){
			    				silabaDA_1.setTextColor(getResources().getColor(color_tv_2));
			    				silabaDA_3.setTextColor(getResources().getColor(color_tv_modelo));
			    			}
			    		break;	    
			    		case 2:
			    			silabaDA_1.setVisibility(View.INVISIBLE);
			    			silabaDA_2.setText(silabas[silaba2]);
			    			silabaDA_3.setText(silabas[vocal]);
			    			if (color.equals("color")){
			    				silabaDA_2.setTextColor(getResources().getColor(color_tv_2));
			    				silabaDA_3.setTextColor(getResources().getColor(color_tv_modelo));
			    			}
			    		break;
			    	}
			    	
			    	id_textview = getResources().getIdentifier(silabas[vocal].toLowerCase(), "raw", getPackageName());				    				    	
			    	loc = MediaPlayer.create(cntx_disc_silabas, id_textview);
				    loc.start();
				    Metodos_aux.liberaAlAcabar(loc);
				}
		    	break;
	    	default:
	    		// Groups not named above use all five syllables, indices 0..4, matching colores.
	    		total_vocales = 5;
	    		if (iniciado == 0){
		    		vocal = Metodos_aux.generaAleatorio(total_vocales);
		    		iniciado = 1;
		    	}
	    		
	    		if (cuenta == total_vocales){
					if (color.equals("color")){
						Intent intent = new Intent(cntx_disc_silabas, Discriminacion_silabas.class);
						intent.putExtra("letra_grupo", letra);
				        intent.putExtra("color", "negro");
				        startActivity(intent);
				        finish();
					}
					else{
						Intent intent = new Intent(cntx_disc_silabas, Discriminacion_silabas_palabra.class);
						intent.putExtra("letra_grupo", letra);
				        intent.putExtra("color", "color");
				        startActivity(intent);
				        finish();
					}
				}
				else {
		    		cuenta++;

		    		do{
		    			silaba2 = Metodos_aux.generaAleatorio(total_vocales);
		    		} while (silaba2 == vocal);
		    		
		    		do{
		    			silaba3 = Metodos_aux.generaAleatorio(total_vocales);
		    		} while (silaba3 == vocal || silaba3 == silaba2);
		    		
		    		if (color.equals("color")){
		    			color_tv_modelo = getResources().getIdentifier(colores[vocal], "color", getPackageName());
		        		color_tv_2 = getResources().getIdentifier(colores[silaba2], "color", getPackageName());
		        		color_tv_3 = getResources().getIdentifier(colores[silaba3], "color", getPackageName());
					}
					
					total_botones = 3;
			    	tv_modelo = Metodos_aux.generaAleatorio(total_botones);
			    	
			    	switch (tv_modelo){
			    		case 0:
			    			silabaDA_1.setText(silabas[vocal]);
			    			silabaDA_2.setText(silabas[silaba2]);
			    			silabaDA_3.setText(silabas[silaba3]);
			    			if (color.equals("color")){
			    				silabaDA_1.setTextColor(getResources().getColor(color_tv_modelo));
			    				silabaDA_2.setTextColor(getResources().getColor(color_tv_2));
			    				silabaDA_3.setTextColor(getResources().getColor(color_tv_3));
			    			}
			    		break;
			    		case 1:
			    			silabaDA_1.setText(silabas[silaba2]);
			    			silabaDA_2.setText(silabas[vocal]);
			    			silabaDA_3.setText(silabas[silaba3]);
			    			if (color.equals("color")){
			    				silabaDA_1.setTextColor(getResources().getColor(color_tv_2));
			    				silabaDA_2.setTextColor(getResources().getColor(color_tv_modelo));
			    				silabaDA_3.setTextColor(getResources().getColor(color_tv_3));
			    			}
			    		break;
			    		case 2:
			    			silabaDA_1.setText(silabas[silaba2]);
			    			silabaDA_2.setText(silabas[silaba3]);
			    			silabaDA_3.setText(silabas[vocal]);
			    			if (color.equals("color")){
			    				silabaDA_1.setTextColor(getResources().getColor(color_tv_2));
			    				silabaDA_2.setTextColor(getResources().getColor(color_tv_3));
			    				silabaDA_3.setTextColor(getResources().getColor(color_tv_modelo));
			    			}
			    		break;
			    	}
			    	
			    	
			    	// Android raw resource names allow only lowercase letters, digits and
			    	// underscores, so "Ñ" and "-" cannot appear in one. For these two groups
			    	// silabas briefly holds the audio names instead, e.g. "GNA" is lowercased to
			    	// "gna". The TextViews already have their text, so the display is unaffected.
			    	if (letra.equals("Ñ")){
			    		silabas[0] = "GNA";  
			    		silabas[1] = "GNE";
			    		silabas[2] = "GNI";
			    		silabas[3] = "GNO";
			    		silabas[4] = "GNU";
				    }
				    
				    if (letra.equals("R suave")){
				    	silabas[0] = "RA_S";  
			    		silabas[1] = "RE_S";
			    		silabas[2] = "RI_S";
			    		silabas[3] = "RO_S";
			    		silabas[4] = "RU_S";
				    }
			    	// "do" is a Java keyword and cannot name a field in R, so the DO syllable's
			    	// audio is looked up under "do_mp3".
			    	if(!silabas[vocal].equals("DO")) id_textview = getResources().getIdentifier(silabas[vocal].toLowerCase(), "raw", getPackageName());
			    	else id_textview = getResources().getIdentifier("do_mp3", "raw", getPackageName());
			    	loc = MediaPlayer.create(cntx_disc_silabas, id_textview);
				    loc.start();
				    Metodos_aux.liberaAlAcabar(loc);
			    	
				    // The array must hold display text again, because the tap handlers compare the
				    // tapped text with silabas[vocal].
				    if (letra.equals("Ñ")){
			    		silabas[0] = "ÑA";  
			    		silabas[1] = "ÑE";
			    		silabas[2] = "ÑI";
			    		silabas[3] = "ÑO";
			    		silabas[4] = "ÑU";
				    }
				    
				    if (letra.equals("R suave")){
				    	silabas[0] = "-RA";  
			    		silabas[1] = "-RE";
			    		silabas[2] = "-RI";
			    		silabas[3] = "-RO";
			    		silabas[4] = "-RU";
				    }
				}
    	}
    	
       	// Each handler counts a tap as correct when the tapped text equals silabas[vocal]. A
       	// correct tap advances vocal cyclically, e.g. with three syllables 2 becomes 0. After the
       	// applause it relaunches this class with the advanced vocal, iniciado and cuenta, so the
       	// next round uses the next syllable. The handlers are also installed on the session-end
       	// path.
       	silabaDA_1.setOnClickListener(new View.OnClickListener() {				
    		@Override
    		public void onClick(View v) {
				if (silabaDA_1.getText().equals(silabas[vocal])){
					vocal++;
					if (vocal == total_vocales){
						vocal = 0;
					}
					
					// Marks the tapped TextView as the right answer while the applause plays.
					silabaDA_1.setBackgroundResource(R.drawable.forma_boton_main);
					// No button takes another tap while the applause plays: it would advance vocal
					// again and start a second round.
					silabaDA_1.setEnabled(false);
					silabaDA_2.setEnabled(false);
					silabaDA_3.setEnabled(false);
					MediaPlayer loc = MediaPlayer.create(cntx_disc_silabas, R.raw.aplauso);
			    	loc.start();
			    	
			    	getSupportActionBar().hide();
			    	
			    	// The player is released in its own completion callback, and only then is the
			    	// next round launched and this instance finished.
			    	loc.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
						public void onCompletion(MediaPlayer loc) {
							loc.release();
							Intent intent = new Intent(cntx_disc_silabas, Discriminacion_silabas.class);
							intent.putExtra("letra_grupo", letra);
							if (color.equals("color")) {
								intent.putExtra("color", "color");
							}
							else 
								intent.putExtra("color", "negro");
							intent.putExtra("vocal", vocal);
							
							intent.putExtra("iniciado", iniciado);
							
							intent.putExtra("cuenta", cuenta);
							
							// 1 skips the spoken instructions and the 3000 ms delay on the next
							// round.
							intent.putExtra("primeraejecucion", 1);
													
							startActivity(intent);
					        finish();
						}
					});

				}	
				else {
					// A wrong tap plays the error sound and leaves every button enabled, so the
					// child can try again in the same round.
					MediaPlayer loc = MediaPlayer.create(cntx_disc_silabas, R.raw.error);
			    	loc.start();
			    	Metodos_aux.liberaAlAcabar(loc);
				}
    		}
    	});
       	
       	// Same logic as the first TextView's handler, applied to the second.
       	silabaDA_2.setOnClickListener(new View.OnClickListener() {				
    		@Override
    		public void onClick(View v) {
				if (silabaDA_2.getText().equals(silabas[vocal])){
					vocal++;
					if (vocal == total_vocales){
						vocal = 0;
					}
					
					silabaDA_2.setBackgroundResource(R.drawable.forma_boton_main);
					silabaDA_1.setEnabled(false);
					silabaDA_2.setEnabled(false);
					silabaDA_3.setEnabled(false);
					MediaPlayer loc = MediaPlayer.create(cntx_disc_silabas, R.raw.aplauso);
			    	loc.start();
			    	
			    	getSupportActionBar().hide();
			    	
			    	loc.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
						public void onCompletion(MediaPlayer loc) {
							loc.release();
							Intent intent = new Intent(cntx_disc_silabas, Discriminacion_silabas.class);
							intent.putExtra("letra_grupo", letra);
							if (color.equals("color")) {
								intent.putExtra("color", "color");
							}
							else 
								intent.putExtra("color", "negro");
							intent.putExtra("vocal", vocal);
							
							intent.putExtra("iniciado", iniciado);
							
							intent.putExtra("cuenta", cuenta);
							
							intent.putExtra("primeraejecucion", 1);
													
							startActivity(intent);
					        finish();
						}
					});

				}	
				else {
					MediaPlayer loc = MediaPlayer.create(cntx_disc_silabas, R.raw.error);
			    	loc.start();
			    	Metodos_aux.liberaAlAcabar(loc);
				}
    		}
    	});
       	
       	// Same logic as the first TextView's handler, applied to the third.
       	silabaDA_3.setOnClickListener(new View.OnClickListener() {				
    		@Override
    		public void onClick(View v) {
				if (silabaDA_3.getText().equals(silabas[vocal])){
					vocal++;
					if (vocal == total_vocales){
						vocal = 0;
					}
					
					silabaDA_3.setBackgroundResource(R.drawable.forma_boton_main);
					silabaDA_1.setEnabled(false);
					silabaDA_2.setEnabled(false);
					silabaDA_3.setEnabled(false);
					MediaPlayer loc = MediaPlayer.create(cntx_disc_silabas, R.raw.aplauso);
			    	loc.start();
			    	
			    	getSupportActionBar().hide();
			    	
			    	loc.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
						public void onCompletion(MediaPlayer loc) {
							loc.release();
							Intent intent = new Intent(cntx_disc_silabas, Discriminacion_silabas.class);
							intent.putExtra("letra_grupo", letra);
							if (color.equals("color")) {
								intent.putExtra("color", "color");
							}
							else 
								intent.putExtra("color", "negro");
							intent.putExtra("vocal", vocal);
							
							intent.putExtra("iniciado", iniciado);
							
							intent.putExtra("cuenta", cuenta);
							
							intent.putExtra("primeraejecucion", 1);
													
							startActivity(intent);
					        finish();
						}
					});

				}	
				else {
					MediaPlayer loc = MediaPlayer.create(cntx_disc_silabas, R.raw.error);
			    	loc.start();
			    	Metodos_aux.liberaAlAcabar(loc);
				}
    		}
    	});
       	
       	
    }

   
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
    	getMenuInflater().inflate(R.menu.subactividad, menu);
        return true;
    }
      
    
    /**
     * Menu items replace this activity with another screen for the same letter group. Jumps to
     * other exercise types always open them in color mode. Back and forward step through the order
     * Identificacion_palabra, this exercise in color, this exercise in black, then
     * Discriminacion_silabas_palabra. Forward mirrors the end-of-session transitions.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();
        
        // Si se ha pulsado en alguna opción del menú...
        
        switch(id){
        case R.id.action_help:
        	 Toast.makeText(getBaseContext(), 
                     "Toca en la sílaba que has escuchado", Toast.LENGTH_LONG).show();
        	// Help replays the instructions without changing the current round or its state.
        	MediaPlayer loc_help = MediaPlayer.create(cntx_disc_silabas, R.raw.instrucc_discrim_silabas);
        	loc_help.start();
        	Metodos_aux.liberaAlAcabar(loc_help);
            return true;  
            
        case R.id.action_presentacion: 
        	Intent intent_presentacion = new Intent(cntx_disc_silabas, Presentacion.class);
			intent_presentacion.putExtra("letra_grupo", letra);
			intent_presentacion.putExtra("color", "color");
			
	        startActivity(intent_presentacion);
	        finish();
            return true;
            
        case R.id.action_d_visual: 
        	Intent intent_d_visual = new Intent(cntx_disc_silabas, D_Visual.class);
			intent_d_visual.putExtra("letra_grupo", letra);
			intent_d_visual.putExtra("color", "color");
			
	        startActivity(intent_d_visual);
	        finish();
            return true;
        
        case R.id.action_d_auditiva: 
        	Intent intent_d_auditiva = new Intent(cntx_disc_silabas, D_Auditiva.class);
			intent_d_auditiva.putExtra("letra_grupo", letra);
			intent_d_auditiva.putExtra("color", "color");
			
	        startActivity(intent_d_auditiva);
	        finish();
            return true;
            
        case R.id.action_lectura: 
        	Intent intent_lectura = new Intent(cntx_disc_silabas, Lectura.class);
			intent_lectura.putExtra("letra_grupo", letra);
			intent_lectura.putExtra("color", "color");
			
	        startActivity(intent_lectura);
	        finish();
            return true;
            
        case R.id.action_escritura: 
        	Intent intent_escritura = new Intent(cntx_disc_silabas, Escritura.class);
			intent_escritura.putExtra("letra_grupo", letra);
			intent_escritura.putExtra("color", "color");
			
	        startActivity(intent_escritura);
	        finish();
            return true;
            
        case R.id.action_back: 
        	// From color mode, back goes to Identificacion_palabra in black; from black mode it
        	// returns to this exercise in color, starting a new session.
        	if (color.equals("color")){
        		Intent intent_back = new Intent(cntx_disc_silabas, Identificacion_palabra.class);
        		intent_back.putExtra("letra_grupo", letra);
        		intent_back.putExtra("color", "negro");
        		
        		startActivity(intent_back);
        		finish();
			}
			else{
        		Intent intent_back = new Intent(cntx_disc_silabas, Discriminacion_silabas.class);
        		intent_back.putExtra("letra_grupo", letra);
        		intent_back.putExtra("color", "color");
        		
        		startActivity(intent_back);
        		finish();
			}
            return true;
            
        case R.id.action_forward: 
        	if (color.equals("color")){
        		Intent intent_forward = new Intent(cntx_disc_silabas, Discriminacion_silabas.class);
        		intent_forward.putExtra("letra_grupo", letra);
        		intent_forward.putExtra("color", "negro");
        		
        		startActivity(intent_forward);
        		finish();
			}
			else{
        		Intent intent_forward = new Intent(cntx_disc_silabas, Discriminacion_silabas_palabra.class);
        		intent_forward.putExtra("letra_grupo", letra);
        		intent_forward.putExtra("color", "color");
        		
        		startActivity(intent_forward);
        		finish();
			}
            return true;
        }
        
        return super.onOptionsItemSelected(item);
    }

    
}
