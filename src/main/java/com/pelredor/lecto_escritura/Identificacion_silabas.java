/*
 * Runs a syllable-matching exercise: a model syllable built from the letter group and a vowel
 * index appears on the left button, and the child must press the matching one among two or three
 * option buttons whose syllables differ only in the vowel. onCreate reads the letter group, colour
 * mode, orientation and vowel index from the launching Intent. It then builds the model and
 * distractors by the rules of that group and stores each option's text so the click listeners can
 * compare it with the model. A correct press plays applause and, when the sound ends, restarts
 * this same activity with the next vowel index and the opposite orientation; a wrong press flashes
 * an error background for 1.5 seconds. The options menu moves to the other exercises for the same
 * letter group, or steps between the coloured and black-text runs of this one.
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

/**
 * Keeps the exercise state in fields so the anonymous click and sound listeners created in
 * onCreate can read and update it after onCreate has returned.
 */
public class Identificacion_silabas extends ActionBarActivity {
		
	/**
	 * letra is the letter-group key from the Intent and selects the branch in onCreate; base is
	 * the consonant part that, joined with a vowel, forms each syllable in the branches that set
	 * it.
	 */
	private String letra, base;
	/**
	 * Index into vocales, 0 to 4, naming the model's vowel; some groups narrow it on entry, and a
	 * correct answer advances it and passes it to the next run.
	 */
	private int vocal;
	/**
	 * numero_pos_bot_modelo is the option slot that receives the model; numero_vocal2 and
	 * numero_vocal3 are the distractors' vowel indexes, kept different from vocal and from each
	 * other in the branches that set them.
	 */
	int numero_pos_bot_modelo, numero_vocal2, numero_vocal3;
	
	/**
	 * Application context set in onCreate, used for MediaPlayer and for the Intents built inside
	 * listeners, where this refers to the listener rather than the activity.
	 */
	Context cntx_identificacion_silabas=null;
	/**
	 * Vowels indexed by vocal and the distractor indexes; the counts below bound the random draws,
	 * and cinco_vocales also wraps vocal back to 0.
	 */
	public String[] vocales={"A","E","I","O","U"};
	final int cinco_vocales=5;
	public String[] vocales_AOU={"A","O","U"};
	final int tres_vocales=3;
	public String[] vocales_EI={"E","I"};
	final int dos_vocales=2;
	/**
	 * modelo is the target syllable; txt_boton1 to txt_boton3 keep the text each option received
	 * in onCreate, and the listeners compare these copies with modelo.
	 */
	String modelo=null, txt_boton1=null, txt_boton2=null, txt_boton3=null;
	/**
	 * Colour resource names by vowel index, so in colour mode a given vowel has the same text
	 * colour on every button; color_bot holds the id from the last lookup.
	 */
	public String[] colores= {"Rojo", "Azul", "Amarillo", "Verde", "Naranja"};
	int color_bot=0;
	/**
	 * color is "color" for coloured syllables or another value for black text; orientacion picks
	 * the layout and is flipped after each correct answer.
	 */
	private String color;
	private String orientacion;
	
	/**
	 * bot_izda shows the model; bot_1 to bot_3 are the answer slots filled in onCreate.
	 */
	Button bot_izda=null;
	Button bot_1=null;
	Button bot_2=null;
	Button bot_3=null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Intent intent=getIntent();
		this.letra=intent.getStringExtra("letra_grupo");
		this.color=intent.getStringExtra("color");
		this.orientacion=intent.getStringExtra("orientacion");
		// vocal defaults to 0 when the extra is absent; the group rules below may move it to an
		// allowed vowel.
		this.vocal=intent.getIntExtra("vocal", 0);
		
		// Any value other than "horizontal" selects the vertical layout; both layouts need the
		// four button ids looked up below.
		if (orientacion.equals("horizontal"))
			setContentView(R.layout.activity_identificacion_silabas_horizontal);
		else
			setContentView(R.layout.activity_identificacion_silabas_vertical);
		
		setTitle(R.string.seleccion_letra);
		cntx_identificacion_silabas=this.getApplication();
				
		bot_izda = (Button) findViewById(R.id.Silaba_Izda);
		bot_1 = (Button) findViewById(R.id.Silaba_Dcha_1);
		bot_2 = (Button) findViewById(R.id.Silaba_Dcha_2);
		bot_3 = (Button) findViewById(R.id.Silaba_Dcha_3);						
						
		// Each branch sets modelo, the distractors and the slot order, then captures the option
		// texts for the listeners.
		switch(this.letra){
			case "CE CI":
			case "GE GI":
			case "QUE QUI":
			case "GUE GUI": {
				
				if (vocal==0 || vocal==3 || vocal==4) vocal=1;
				
				// The QU and GU groups keep the U in the base: "QUE QUI" with vocal 2 gives base
				// "QU" and model "QUI", while "CE CI" with vocal 1 gives "C" and "CE".
				if (this.letra.equals("QUE QUI") || this.letra.equals("GUE GUI"))
					base=this.letra.charAt(0)+"U";
				else base=""+this.letra.charAt(0);
				
				modelo=base+vocales[vocal];
				bot_izda.setText(modelo);
				if (this.color.equals("color")) {
					// getIdentifier resolves the colour name for the vowel index as a color
					// resource, for example vocal 1 looks up Azul, and getColor turns that id into
					// the text colour.
					color_bot= getResources().getIdentifier(colores[vocal], "color", getPackageName());
					bot_izda.setTextColor(getResources().getColor(color_bot));
				}
				// With only two vowels allowed, the single distractor is the other one: 1 pairs
				// with 2 and 2 pairs with 1.
				if (vocal==1) numero_vocal2=2;
				else numero_vocal2=1;
				
				numero_pos_bot_modelo = Metodos_aux.generaAleatorio(dos_vocales); // Generar numero aleatorio para la posicion del modelo en los botones
				
				// Two slots only: 0 puts the model in bot_1 and the distractor in bot_3, 1 swaps
				// them, and bot_2 is hidden in both cases; any other value sets no option text.
				switch (numero_pos_bot_modelo) {
				case 0:
					bot_1.setText(modelo);
					if (this.color.equals("color")) {
						color_bot= getResources().getIdentifier(colores[vocal], "color", getPackageName());
						bot_1.setTextColor(getResources().getColor(color_bot));
					}
					bot_2.setVisibility(View.INVISIBLE);
					bot_3.setText(base+vocales[numero_vocal2]);
					if (this.color.equals("color")) {
						color_bot= getResources().getIdentifier(colores[numero_vocal2], "color", getPackageName());
						bot_3.setTextColor(getResources().getColor(color_bot));
					}
					break;
				case 1:
					bot_1.setText(base+vocales[numero_vocal2]);
					if (this.color.equals("color")) {
						color_bot= getResources().getIdentifier(colores[numero_vocal2], "color", getPackageName());
						bot_1.setTextColor(getResources().getColor(color_bot));
					}
					bot_2.setVisibility(View.INVISIBLE);
					bot_3.setText(modelo);
					if (this.color.equals("color")) {
						color_bot= getResources().getIdentifier(colores[vocal], "color", getPackageName());
						bot_3.setTextColor(getResources().getColor(color_bot));
					}
					break;
				default:
					break;
				}
				
				// txt_boton2 stays null in this group because bot_2 is hidden and gets no text.
				txt_boton1=bot_1.getText().toString();
				txt_boton3=bot_3.getText().toString();
				break;
			}
						
			case "ZA ZO ZU":
			case "CA CO CU":
			case "GA GO GU": {
				
				// Only A, O and U take these spellings, so E and I (1 and 2) become O (3). Runs
				// cycle 0 for A, then 1 forced to 3 for O, 4 for U, then 5 wraps to 0.
				if (vocal==1 || vocal==2) vocal=3;
				
				// Example: "CA CO CU" with vocal 0 gives model "CA".
				modelo=this.letra.charAt(0)+vocales[vocal];
				bot_izda.setText(modelo);
				if (this.color.equals("color")) {
					color_bot= getResources().getIdentifier(colores[vocal], "color", getPackageName());
					bot_izda.setTextColor(getResources().getColor(color_bot));
				}
				do {numero_vocal2 = Metodos_aux.generaAleatorio(cinco_vocales);} while (numero_vocal2==vocal || numero_vocal2==1 || numero_vocal2==2);
				do {numero_vocal3 = Metodos_aux.generaAleatorio(cinco_vocales);} while (numero_vocal3==vocal || numero_vocal3==numero_vocal2 || numero_vocal3==1 || numero_vocal3==2);

				numero_pos_bot_modelo = Metodos_aux.generaAleatorio(tres_vocales); // Generar numero aleatorio para la posicion del modelo en los botones
				
				// Slot 0, 1 or 2 receives the model and the remaining slots take the two
				// distractors in draw order.
				switch (numero_pos_bot_modelo) {
				case 0:
					bot_1.setText(modelo);
					if (this.color.equals("color")) {
						color_bot= getResources().getIdentifier(colores[vocal], "color", getPackageName());
						bot_1.setTextColor(getResources().getColor(color_bot));
					}
					bot_2.setText(this.letra.charAt(0)+vocales[numero_vocal2]);
					if (this.color.equals("color")) {
						color_bot= getResources().getIdentifier(colores[numero_vocal2], "color", getPackageName());
						bot_2.setTextColor(getResources().getColor(color_bot));
					}
					bot_3.setText(this.letra.charAt(0)+vocales[numero_vocal3]);
					if (this.color.equals("color")) {
						color_bot= getResources().getIdentifier(colores[numero_vocal3], "color", getPackageName());
						bot_3.setTextColor(getResources().getColor(color_bot));
					}
					break;
				case 1:
					bot_1.setText(this.letra.charAt(0)+vocales[numero_vocal2]);
					if (this.color.equals("color")) {
						color_bot= getResources().getIdentifier(colores[numero_vocal2], "color", getPackageName());
						bot_1.setTextColor(getResources().getColor(color_bot));
					}
					bot_2.setText(modelo);
					if (this.color.equals("color")) {
						color_bot= getResources().getIdentifier(colores[vocal], "color", getPackageName());
						bot_2.setTextColor(getResources().getColor(color_bot));
					}
					bot_3.setText(this.letra.charAt(0)+vocales[numero_vocal3]);
					if (this.color.equals("color")) {
						color_bot= getResources().getIdentifier(colores[numero_vocal3], "color", getPackageName());
						bot_3.setTextColor(getResources().getColor(color_bot));
					}
					break;
				case 2:
					bot_1.setText(this.letra.charAt(0)+vocales[numero_vocal2]);
					if (this.color.equals("color")) {
						color_bot= getResources().getIdentifier(colores[numero_vocal2], "color", getPackageName());
						bot_1.setTextColor(getResources().getColor(color_bot));
					}
					bot_2.setText(this.letra.charAt(0)+vocales[numero_vocal3]);
					if (this.color.equals("color")) {
						color_bot= getResources().getIdentifier(colores[numero_vocal3], "color", getPackageName());
						bot_2.setTextColor(getResources().getColor(color_bot));
					}
					bot_3.setText(modelo);
					if (this.color.equals("color")) {
						color_bot= getResources().getIdentifier(colores[vocal], "color", getPackageName());
						bot_3.setTextColor(getResources().getColor(color_bot));
					}
					break;
				default:
					break;
				}
				
				txt_boton1=bot_1.getText().toString();
				txt_boton2=bot_2.getText().toString();
				txt_boton3=bot_3.getText().toString();
				break;
			}
			
			case "_L": 
			case "_N": 
			case "_R": 
			case "_S": {
				
				// Here the vowel comes first and the consonant is the group's second character:
				// "_N" with vocal 2 gives "IN".
				modelo=vocales[vocal]+this.letra.charAt(1);
				bot_izda.setText(modelo);
				if (this.color.equals("color")) {
					color_bot= getResources().getIdentifier(colores[vocal], "color", getPackageName());
					bot_izda.setTextColor(getResources().getColor(color_bot));
				}
				// Any vowel but the model's can be a distractor, and numero_vocal3 also avoids
				// numero_vocal2, so the three options differ. vocal is not narrowed here, so runs
				// cycle through all five vowels.
				do {numero_vocal2 = Metodos_aux.generaAleatorio(cinco_vocales);} while (numero_vocal2==vocal);
				do {numero_vocal3 = Metodos_aux.generaAleatorio(cinco_vocales);} while (numero_vocal3==vocal || numero_vocal3==numero_vocal2);

				numero_pos_bot_modelo = Metodos_aux.generaAleatorio(tres_vocales); // Generar numero aleatorio para la posicion del modelo en los botones
				
				// Same slot placement as the previous group, with syllables built vowel first.
				switch (numero_pos_bot_modelo) {
				case 0:
					bot_1.setText(modelo);
					if (this.color.equals("color")) {
						color_bot= getResources().getIdentifier(colores[vocal], "color", getPackageName());
						bot_1.setTextColor(getResources().getColor(color_bot));
					}
					bot_2.setText(vocales[numero_vocal2]+this.letra.charAt(1));
					if (this.color.equals("color")) {
						color_bot= getResources().getIdentifier(colores[numero_vocal2], "color", getPackageName());
						bot_2.setTextColor(getResources().getColor(color_bot));
					}
					bot_3.setText(vocales[numero_vocal3]+this.letra.charAt(1));
					if (this.color.equals("color")) {
						color_bot= getResources().getIdentifier(colores[numero_vocal3], "color", getPackageName());
						bot_3.setTextColor(getResources().getColor(color_bot));
					}
					break;
				case 1:
					bot_1.setText(vocales[numero_vocal2]+this.letra.charAt(1));
					if (this.color.equals("color")) {
						color_bot= getResources().getIdentifier(colores[numero_vocal2], "color", getPackageName());
						bot_1.setTextColor(getResources().getColor(color_bot));
					}
					bot_2.setText(modelo);
					if (this.color.equals("color")) {
						color_bot= getResources().getIdentifier(colores[vocal], "color", getPackageName());
						bot_2.setTextColor(getResources().getColor(color_bot));
					}
					bot_3.setText(vocales[numero_vocal3]+this.letra.charAt(1));
					if (this.color.equals("color")) {
						color_bot= getResources().getIdentifier(colores[numero_vocal3], "color", getPackageName());
						bot_3.setTextColor(getResources().getColor(color_bot));
					}
					break;
				case 2:
					bot_1.setText(vocales[numero_vocal2]+this.letra.charAt(1));
					if (this.color.equals("color")) {
						color_bot= getResources().getIdentifier(colores[numero_vocal2], "color", getPackageName());
						bot_1.setTextColor(getResources().getColor(color_bot));
					}
					bot_2.setText(vocales[numero_vocal3]+this.letra.charAt(1));
					if (this.color.equals("color")) {
						color_bot= getResources().getIdentifier(colores[numero_vocal3], "color", getPackageName());
						bot_2.setTextColor(getResources().getColor(color_bot));
					}
					bot_3.setText(modelo);
					if (this.color.equals("color")) {
						color_bot= getResources().getIdentifier(colores[vocal], "color", getPackageName());
						bot_3.setTextColor(getResources().getColor(color_bot));
					}
					break;
				default:
					break;
				}
				
				txt_boton1=bot_1.getText().toString();
				txt_boton2=bot_2.getText().toString();
				txt_boton3=bot_3.getText().toString();
				break;
			}
			
			default: {
				
				// For "R suave" the base is "-R", so vocal 0 gives "-RA"; any other group string
				// is used whole, so "M" with vocal 1 gives "ME".
				if (this.letra.equals("R suave")) base="-"+this.letra.charAt(0); else base=this.letra;	
								
				modelo=base+vocales[vocal];
				bot_izda.setText(modelo);
				if (this.color.equals("color")) {
					color_bot= getResources().getIdentifier(colores[vocal], "color", getPackageName());
					bot_izda.setTextColor(getResources().getColor(color_bot));
				}
				// Two distinct distractor vowels other than the model's, drawn as in the
				// vowel-first group.
				do {numero_vocal2 = Metodos_aux.generaAleatorio(cinco_vocales);} while (numero_vocal2==vocal);
				do {numero_vocal3 = Metodos_aux.generaAleatorio(cinco_vocales);} while (numero_vocal3==vocal || numero_vocal3==numero_vocal2);

				numero_pos_bot_modelo = Metodos_aux.generaAleatorio(tres_vocales); // Generar numero aleatorio para la posicion del modelo en los botones
				
				// Slot placement matches the other three-option groups.
				switch (numero_pos_bot_modelo) {
				case 0:
					bot_1.setText(modelo);
					if (this.color.equals("color")) {
						color_bot= getResources().getIdentifier(colores[vocal], "color", getPackageName());
						bot_1.setTextColor(getResources().getColor(color_bot));
					}
					bot_2.setText(base+vocales[numero_vocal2]);
					if (this.color.equals("color")) {
						color_bot= getResources().getIdentifier(colores[numero_vocal2], "color", getPackageName());
						bot_2.setTextColor(getResources().getColor(color_bot));
					}
					bot_3.setText(base+vocales[numero_vocal3]);
					if (this.color.equals("color")) {
						color_bot= getResources().getIdentifier(colores[numero_vocal3], "color", getPackageName());
						bot_3.setTextColor(getResources().getColor(color_bot));
					}
					break;
				case 1:
					bot_1.setText(base+vocales[numero_vocal2]);
					if (this.color.equals("color")) {
						color_bot= getResources().getIdentifier(colores[numero_vocal2], "color", getPackageName());
						bot_1.setTextColor(getResources().getColor(color_bot));
					}
					bot_2.setText(modelo);
					if (this.color.equals("color")) {
						color_bot= getResources().getIdentifier(colores[vocal], "color", getPackageName());
						bot_2.setTextColor(getResources().getColor(color_bot));
					}
					bot_3.setText(base+vocales[numero_vocal3]);
					if (this.color.equals("color")) {
						color_bot= getResources().getIdentifier(colores[numero_vocal3], "color", getPackageName());
						bot_3.setTextColor(getResources().getColor(color_bot));
					}
					break;
				case 2:
					bot_1.setText(base+vocales[numero_vocal2]);
					if (this.color.equals("color")) {
						color_bot= getResources().getIdentifier(colores[numero_vocal2], "color", getPackageName());
						bot_1.setTextColor(getResources().getColor(color_bot));
					}
					bot_2.setText(base+vocales[numero_vocal3]);
					if (this.color.equals("color")) {
						color_bot= getResources().getIdentifier(colores[numero_vocal3], "color", getPackageName());
						bot_2.setTextColor(getResources().getColor(color_bot));
					}
					bot_3.setText(modelo);
					if (this.color.equals("color")) {
						color_bot= getResources().getIdentifier(colores[vocal], "color", getPackageName());
						bot_3.setTextColor(getResources().getColor(color_bot));
					}
					break;
				default:
					break;
				}
				
				// Capturing the texts after placement lets each listener test a press with a
				// single string comparison.
				txt_boton1=bot_1.getText().toString();
				txt_boton2=bot_2.getText().toString();
				txt_boton3=bot_3.getText().toString();							
				break;
			}			
		}
				
		// Each listener checks its own slot's stored text against modelo; the three listeners
		// differ only in which button they restyle.
		bot_1.setOnClickListener(new View.OnClickListener() {
        	@Override
			public void onClick(View view) {
	    	if (txt_boton1.equals(modelo)) {
	    		// Advances to the next vowel, wrapping 4 to 0; the new value is used only by the
	    		// run launched when the applause ends.
	    		vocal++;
	    		if (vocal==cinco_vocales) vocal=0;
	    		MediaPlayer loc = MediaPlayer.create(cntx_identificacion_silabas, R.raw.aplauso);
	    		// The next run starts from onCompletion, so the applause plays in full before this
	    		// activity is replaced.
	    		loc.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
	    			@Override
					//********  el onCompletion lo he usado para lanzar la actividad correcta al final de sonar los aplausos
	    			public void onCompletion(MediaPlayer loc) {
	    				loc.release();
	    				Intent intent=new Intent(cntx_identificacion_silabas, Identificacion_silabas.class);
	    				intent.putExtra("letra_grupo", letra);	    				
						// Colour mode carries over, with any value other than "color" passed on as
						// "negro"; orientation is flipped so consecutive runs alternate layouts.
						if (color.equals("color")) intent.putExtra("color", "color");
	    				else intent.putExtra("color", "negro");
						if (orientacion.equals("horizontal")) intent.putExtra("orientacion", "vertical");
						else intent.putExtra("orientacion", "horizontal");
	    				intent.putExtra("vocal", vocal);
	    				startActivity(intent);
	    				finish();								
					}
				} );
	    		// In black mode the pressed button's text is set to the Negro colour; the pressed
	    		// and model buttons then share the forma_boton_main background to mark the match.
	    		if (color.equals("negro")) bot_1.setTextColor(getResources().getColor(R.color.Negro));
	    		bot_1.setBackgroundResource(R.drawable.forma_boton_main);
	    		bot_izda.setBackgroundResource(R.drawable.forma_boton_main);
	    		bot_1.setEnabled(false); //********para que una vez pulsado se desactiven todos los botones
	    		bot_2.setEnabled(false);
	    		bot_3.setEnabled(false);
	    		getSupportActionBar().hide(); //******** oculto la action_bar
	    		loc.start();
	    	}
	    	else {
	    		// A wrong press marks this button with the error background and plays the error
	    		// sound; the buttons stay enabled so the child can try again.
	    		bot_1.setBackgroundResource(R.drawable.boton_error);
	    		MediaPlayer loc = MediaPlayer.create(cntx_identificacion_silabas, R.raw.error);
	    		loc.start();
	    		Metodos_aux.liberaAlAcabar(loc);
    			// The Handler is created in the click callback on the UI thread, so the restore
    			// runs there 1500 ms later.
    			Handler handler = new Handler();
    			handler.postDelayed(new Runnable() {
    				@Override
					public void run() {
                            bot_1.setBackgroundResource(R.drawable.forma_boton_presentacion);
					}				
				},1500);		    			    		
	    	}
        }});
		
		// Same flow as bot_1, reading txt_boton2; in the two-option groups bot_2 is invisible and
		// cannot be pressed.
		bot_2.setOnClickListener(new View.OnClickListener() {
        	@Override
			public void onClick(View view) {
	    	if (txt_boton2.equals(modelo)) {
	    		vocal++;
	    		if (vocal==cinco_vocales) vocal=0;
	    		MediaPlayer loc = MediaPlayer.create(cntx_identificacion_silabas, R.raw.aplauso);
	    		loc.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					public void onCompletion(MediaPlayer mp) {
						mp.release();
						Intent intent=new Intent(cntx_identificacion_silabas, Identificacion_silabas.class);
						intent.putExtra("letra_grupo", letra);	    				
						if (color.equals("color")) intent.putExtra("color", "color");
	    				else intent.putExtra("color", "negro");
						if (orientacion.equals("horizontal")) intent.putExtra("orientacion", "vertical");
						else intent.putExtra("orientacion", "horizontal");
	    				intent.putExtra("vocal", vocal);
	    				startActivity(intent);
	    				finish();								
					}
				} );
	    		if (color.equals("negro")) bot_2.setTextColor(getResources().getColor(R.color.Negro));
	    		bot_2.setBackgroundResource(R.drawable.forma_boton_main);
	    		bot_izda.setBackgroundResource(R.drawable.forma_boton_main);
	    		bot_1.setEnabled(false);
	    		bot_2.setEnabled(false);
	    		bot_3.setEnabled(false);
	    		getSupportActionBar().hide();
	    		loc.start();
	    	}
	    	else {
	    		bot_2.setBackgroundResource(R.drawable.boton_error);
	    		MediaPlayer loc = MediaPlayer.create(cntx_identificacion_silabas, R.raw.error);
	    		loc.start();
	    		Metodos_aux.liberaAlAcabar(loc);
    			Handler handler = new Handler();
    			handler.postDelayed(new Runnable() {			
					public void run() {
                            bot_2.setBackgroundResource(R.drawable.forma_boton_presentacion);
					}				
				},1500);		    			    		
	    	}
        }});
		
		// Same flow as bot_1, reading txt_boton3.
		bot_3.setOnClickListener(new View.OnClickListener() {
        	@Override
			public void onClick(View view) {
	    	if (txt_boton3.equals(modelo)) {
	    		vocal++;
	    		if (vocal==cinco_vocales) vocal=0;
	    		MediaPlayer loc = MediaPlayer.create(cntx_identificacion_silabas, R.raw.aplauso);
	    		loc.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
	    			@Override
					public void onCompletion(MediaPlayer mp) {
	    				mp.release();
	    				Intent intent=new Intent(cntx_identificacion_silabas, Identificacion_silabas.class);
	    				intent.putExtra("letra_grupo", letra);	    				
						if (color.equals("color")) intent.putExtra("color", "color");
	    				else intent.putExtra("color", "negro");
						if (orientacion.equals("horizontal")) intent.putExtra("orientacion", "vertical");
						else intent.putExtra("orientacion", "horizontal");
	    				intent.putExtra("vocal", vocal);
	    				startActivity(intent);
	    				finish();								
					}
				});
	    		if (color.equals("negro")) bot_3.setTextColor(getResources().getColor(R.color.Negro));
	    		bot_3.setBackgroundResource(R.drawable.forma_boton_main);
	    		bot_izda.setBackgroundResource(R.drawable.forma_boton_main);
	    		bot_1.setEnabled(false);
	    		bot_2.setEnabled(false);
	    		bot_3.setEnabled(false);
	    		getSupportActionBar().hide();
	    		loc.start();
	    	}
	    	else {
	    		bot_3.setBackgroundResource(R.drawable.boton_error);
	    		MediaPlayer loc = MediaPlayer.create(cntx_identificacion_silabas, R.raw.error);
	    		loc.start();
	    		Metodos_aux.liberaAlAcabar(loc);
    			Handler handler = new Handler();
    			handler.postDelayed(new Runnable() {
    				@Override
					public void run() {
                            bot_3.setBackgroundResource(R.drawable.forma_boton_presentacion);
					}				
				},1500);		    			    		
	    	}                
        }});					
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {				
		// Inflates the shared sub-activity menu holding the help, exercise and back and forward
		// items handled below.
		getMenuInflater().inflate(R.menu.subactividad, menu);
		return true;
	}

	/**
	 * Routes menu items: help explains the task with a toast and a sound, the exercise items open
	 * another activity for the same letter group, and back and forward step between runs; each
	 * navigation finishes this activity so it is not left behind it.
	 */
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Identificador el action bar's item clicked
        int id = item.getItemId();

        switch (id) {
            case R.id.action_help:
            	 Toast.makeText(getBaseContext(), "Pulsa el botón que es igual al modelo", Toast.LENGTH_LONG).show();
            	 
            	 MediaPlayer loc_help = MediaPlayer.create(cntx_identificacion_silabas, R.raw.instruc_id_silaba_vert_horiz);
     			 loc_help.start();
     			 Metodos_aux.liberaAlAcabar(loc_help);
			     return true;
            // Each jump to another exercise passes only the letter group and colour "color"; vocal
            // and orientation are not sent.
            case R.id.action_presentacion:                
                 Intent intent_presentacion = new Intent(cntx_identificacion_silabas, Presentacion.class);
                 intent_presentacion.putExtra("letra_grupo", this.letra);
                 intent_presentacion.putExtra("color", "color");
                 startActivity(intent_presentacion);
                 finish();                                          
			     return true;
            case R.id.action_d_visual:
            	Intent intent_d_visual = new Intent(cntx_identificacion_silabas, D_Visual.class);
          		intent_d_visual.putExtra("letra_grupo", this.letra);
          		intent_d_visual.putExtra("color", "color");
          		startActivity(intent_d_visual);
          		finish();
           		return true;
            case R.id.action_d_auditiva:
        		Intent intent_d_auditiva = new Intent(cntx_identificacion_silabas, D_Auditiva.class);
          		intent_d_auditiva.putExtra("letra_grupo", this.letra);
          		intent_d_auditiva.putExtra("color", "color");
          		startActivity(intent_d_auditiva);
          		finish();
           		return true;
            case R.id.action_lectura:
        		Intent intent_lectura = new Intent(cntx_identificacion_silabas, Lectura.class);
          		intent_lectura.putExtra("letra_grupo", this.letra);
          		intent_lectura.putExtra("color", "color");
          		startActivity(intent_lectura);
          		finish();
           		return true;
            case R.id.action_escritura:
        		Intent intent_escritura = new Intent(cntx_identificacion_silabas, Escritura.class);
          		intent_escritura.putExtra("letra_grupo", this.letra);
          		intent_escritura.putExtra("color", "color");
          		startActivity(intent_escritura);
          		finish();
           		return true;
            case R.id.action_back:
            	// Back from the coloured run leaves for SilabasDESordenadas in black mode; back
            	// from the black run reopens this exercise in colour with the same orientation and
            	// vowel, not flipped as after a correct answer.
            	if (this.color.equals("color")){
            		Intent intent_back = new Intent(cntx_identificacion_silabas, SilabasDESordenadas.class);
         			intent_back.putExtra("letra_grupo", this.letra);
         			intent_back.putExtra("color", "negro");
         			startActivity(intent_back);
         			finish();					
            	}else {
            		Intent intent_back = new Intent(cntx_identificacion_silabas, Identificacion_silabas.class);
        			intent_back.putExtra("letra_grupo", this.letra);
        			intent_back.putExtra("color", "color");
        			if (orientacion.equals("horizontal")) intent_back.putExtra("orientacion", "horizontal");
    				else intent_back.putExtra("orientacion", "vertical");
        			intent_back.putExtra("vocal", vocal);
        			startActivity(intent_back);
        			finish();
            	}            			
				return true;
            case R.id.action_forward:           
            	// Forward mirrors back: the coloured run goes to the black run of this exercise,
            	// keeping orientation and vowel, and the black run goes on to
            	// Identificacion_multiple in colour.
            	if (this.color.equals("color")){
            		Intent intent_forward = new Intent(cntx_identificacion_silabas, Identificacion_silabas.class);
                    intent_forward.putExtra("letra_grupo", this.letra);
                    intent_forward.putExtra("color", "negro"); 
                    if (orientacion.equals("horizontal")) intent_forward.putExtra("orientacion", "horizontal");
    				else intent_forward.putExtra("orientacion", "vertical");
        			intent_forward.putExtra("vocal", vocal);
                    startActivity(intent_forward);
                    finish();
            	}else{
            		Intent intent_forward = new Intent(cntx_identificacion_silabas, Identificacion_multiple.class);
        			intent_forward.putExtra("letra_grupo", this.letra);
        			intent_forward.putExtra("color", "color");
        			startActivity(intent_forward);
        			finish();
            	}
            	return true;    
            // Items not handled above go to the superclass.
            default:
                 return super.onOptionsItemSelected(item);
        }
    }
}
