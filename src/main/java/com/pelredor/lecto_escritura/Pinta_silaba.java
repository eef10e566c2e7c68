package com.pelredor.lecto_escritura;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

/**
 * Silences deprecation warnings, such as the one for ActionBarActivity.
 */
@SuppressWarnings("deprecation")
public class Pinta_silaba extends ActionBarActivity {
	DrawingView dv; 
	private Paint mPaint;
	private Path mPath;
	/**
	 * Created only in DrawingView.onSizeChanged, so it stays null until the pad has been laid out.
	 */
	private Bitmap mBitmap;
	
	private ImageView IV_letra1;
	private ImageView IV_letra2;
	private ImageView IV_letra3;

	private String letra;
	private int id_imageview = 0;
	private char letra2;
	private char letra1;
	private char letra3;
	
	/**
	 * Filled by Metodos_aux; the three-syllable groups read up to index 4, so for them the array
	 * must hold at least five entries.
	 */
	private String[] silabas;
	/**
	 * Index into silabas of the syllable on screen, kept in 0..total_vocales-1 once the wrap below
	 * has run.
	 */
	private int vocal;
	private int iniciado = 0; //variable para saber si se esta ejecutando la actividad por primera vez
		
	protected int total_vocales;
	
	/**
	 * Number of syllables this round has already shown; when it reaches total_vocales the round
	 * ends.
	 */
	private int cuenta;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pinta_silaba);
		setTitle(R.string.seleccion_letra); 
		//Creamos un nuevo elemento de nuestra clase DrawingView
        dv = new DrawingView(this);/*Inicializa el objeto DrawingView. Una vez les haya asignado el color y
		 *un estilo, Path es usado para dibujar. 
		*Es referenciado o guardado en una variable miembro para reutilizar el objeto sin necesidad
		*de crear uno nuevo cada vez. El segundo objeto es uno de entre bitmap y 
		*Canvas, el cual he decidido llamar mCanvas, la base de la capa*/ 
        LinearLayout mDrawingPad = (LinearLayout)findViewById(R.id.view_drawing_pad);
 
        //Añadimos el objeto creado al layout
        mDrawingPad.addView(dv);
		
		// Instancia de Paint para dibujar los colores en la superficie de dibujo
		mPaint = new Paint();
		mPaint.setAntiAlias(true); //true para hacer el trazo mas natural
		mPaint.setDither(true);
		mPaint.setColor(Color.RED); //inicializamos el color rojo
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeJoin(Paint.Join.ROUND);
		mPaint.setStrokeCap(Paint.Cap.ROUND);
		mPaint.setStrokeWidth(60); //inicializa el tamaño del trazo
		
		Intent intent = getIntent();
		// letra is also the switch key below, and a switch on a null String throws
		// NullPointerException, so every caller must send "letra_grupo".
		letra = intent.getStringExtra("letra_grupo");
		vocal = intent.getIntExtra("vocal", 0);
		iniciado = intent.getIntExtra("iniciado", 0);
		cuenta = intent.getIntExtra("cuenta", 0);
		
		silabas = Metodos_aux.crea_texto_silaba(letra); // llamada al metodo de la clase Metodos_aux para automatizar codigo
		
		IV_letra1 = (ImageView) findViewById(R.id.Letra0);
		IV_letra2 = (ImageView) findViewById(R.id.Letra1);
		IV_letra3 = (ImageView) findViewById(R.id.Letra2);
		
		// Every case follows one pattern. For total_vocales = 3 and a random start of 2,
		// successive launches show indices 2, 0 and 1 with cuenta 1, 2 and 3; the fourth launch
		// sees cuenta == 3 and opens SilabaConModelo, so each syllable appears exactly once per
		// round.
		switch (letra){/*En funcion de cada letra, ponemos el total de vocales que se trata y "barajeamos" el array
			                 *"silabas" para crear altenativas distintas*/
		
		case "CA CO CU":
			total_vocales =3;
			// Hecho pushes the index one past the end, and it is wrapped here. A plain == is
			// enough because the index only ever grows by one from a valid value.
			if (vocal == total_vocales) {
				vocal = 0;
			}
			// Moves entries 3 and 4 into slots 1 and 2 so the three usable syllables sit at 0..2;
			// entry 0 stays where it is.
			silabas[1] = silabas[3];
			silabas[2] = silabas[4];
			
			// Only the first launch draws a random start; later launches arrive with iniciado = 1
			// and keep the index they were given.
			if (iniciado == 0) { //para seleccionar un numero aleatorio la primera vez que se abra la actividad
				vocal = Metodos_aux.generaAleatorio(total_vocales);
				iniciado = 1;
			}
			
			// Checked before cuenta++, so total_vocales syllables are shown and the switch to the
			// next activity happens on the launch after the last one.
			if (cuenta == total_vocales) { // si ya se ha iterado para todas las vocales
				Intent carga_si_m = new Intent (this, SilabaConModelo.class); //lanza la siguiente actividad
				carga_si_m.putExtra("letra_grupo", letra);
				startActivity(carga_si_m);
				finish(); // para que no se cree task y no se apile varias veces la actividad cuando vuelva
			}
			else {
				cuenta ++;
				
				letra1 =  silabas[vocal].charAt(0); // selecciona la primera letra de la letra "silaba[i]"
				// Drawable names are the lower-cased letter itself; getIdentifier returns 0 when
				// no drawable has that name.
				id_imageview = getResources().getIdentifier(Character.toString(letra1).toLowerCase(), "drawable", getPackageName()); // usa el metodo getIdentifier para crear un nombre
				IV_letra1.setImageResource(id_imageview); //con getIdentifier, cogemos el string pasado como parametro en getIdentifier y lo asignamos a "R.drawable."
				
				letra2 =  silabas[vocal].charAt(1);
				id_imageview = getResources().getIdentifier(Character.toString(letra2).toLowerCase(), "drawable", getPackageName());
				IV_letra2.setImageResource(id_imageview);
				
				// GONE is never undone. That holds because every syllable is shown by a fresh
				// instance with a freshly inflated layout.
				if (silabas[vocal].length()<3){ // si solo tiene dos letras se oculta la tercera
					IV_letra3.setVisibility(ImageView.GONE);
				}
				else{
					letra3 =  silabas[vocal].charAt(2);
					id_imageview = getResources().getIdentifier(Character.toString(letra3).toLowerCase(), "drawable", getPackageName());
					IV_letra3.setImageResource(id_imageview);
				}
			}
			
			break;
			
		case "CE CI": // dos silabas: se desplazan las posiciones 1 y 2 al principio del array
			total_vocales = 2;
			if (vocal == total_vocales) {
				vocal = 0;
			}
			// Shifts entries 1 and 2 down to 0 and 1, so this group only uses indices 0..1.
			silabas[0] = silabas[1];
			silabas[1] = silabas[2];
			
			if (iniciado == 0) {
				vocal = Metodos_aux.generaAleatorio(total_vocales);
				iniciado = 1;
			}
			
			if (cuenta == total_vocales) {
				Intent carga_si_m = new Intent (this, SilabaConModelo.class);
				carga_si_m.putExtra("letra_grupo", letra);
				startActivity(carga_si_m);
				finish();
			}
			else {
				cuenta ++;
				
				letra1 =  silabas[vocal].charAt(0);
				id_imageview = getResources().getIdentifier(Character.toString(letra1).toLowerCase(), "drawable", getPackageName());
				IV_letra1.setImageResource(id_imageview);
				
				letra2 =  silabas[vocal].charAt(1);
				id_imageview = getResources().getIdentifier(Character.toString(letra2).toLowerCase(), "drawable", getPackageName());
				IV_letra2.setImageResource(id_imageview);

				if (silabas[vocal].length()<3){
					IV_letra3.setVisibility(ImageView.GONE);
				}
				else{
					letra3 =  silabas[vocal].charAt(2);
					id_imageview = getResources().getIdentifier(Character.toString(letra3).toLowerCase(), "drawable", getPackageName());
					IV_letra3.setImageResource(id_imageview);
				}
			}
			break;
			 
		case "GA GO GU": // se repite el comportamiento del primer caso
			total_vocales = 3;
			if (vocal == total_vocales) {
				vocal = 0;
			}
			silabas[1] = silabas[3];
			silabas[2] = silabas[4];
			if (iniciado == 0) {
				vocal = Metodos_aux.generaAleatorio(total_vocales);
				iniciado = 1;
			}
			
			if (cuenta == total_vocales) {
				Intent carga_si_m = new Intent (this, SilabaConModelo.class);
				carga_si_m.putExtra("letra_grupo", letra);
				startActivity(carga_si_m);
				finish();
			}
			else {
				cuenta ++;
				
				letra1 =  silabas[vocal].charAt(0);
				id_imageview = getResources().getIdentifier(Character.toString(letra1).toLowerCase(), "drawable", getPackageName());
				IV_letra1.setImageResource(id_imageview);
				
				letra2 =  silabas[vocal].charAt(1);
				id_imageview = getResources().getIdentifier(Character.toString(letra2).toLowerCase(), "drawable", getPackageName());
				IV_letra2.setImageResource(id_imageview);
				
				if (silabas[vocal].length()<3){
					IV_letra3.setVisibility(ImageView.GONE);
				}
				else{
					letra3 =  silabas[vocal].charAt(2);
					id_imageview = getResources().getIdentifier(Character.toString(letra3).toLowerCase(), "drawable", getPackageName());
					IV_letra3.setImageResource(id_imageview);
				}
			}
			break;
			 
		case "GE GI": // se repite el comportamiento del segundo caso
			total_vocales = 2;
			if (vocal == total_vocales) {
				vocal = 0;
			}
			silabas[0] = silabas[1];
			silabas[1] = silabas[2];
			
			if (iniciado == 0) {
				vocal = Metodos_aux.generaAleatorio(total_vocales);
				iniciado = 1;
			}
			
			if (cuenta == total_vocales) {
				Intent carga_si_m = new Intent (this, SilabaConModelo.class);
				carga_si_m.putExtra("letra_grupo", letra);
				startActivity(carga_si_m);
				finish();
			}
			else {
				cuenta ++;
					
				letra1 =  silabas[vocal].charAt(0);
				id_imageview = getResources().getIdentifier(Character.toString(letra1).toLowerCase(), "drawable", getPackageName());
				IV_letra1.setImageResource(id_imageview);
				
				letra2 =  silabas[vocal].charAt(1);
				id_imageview = getResources().getIdentifier(Character.toString(letra2).toLowerCase(), "drawable", getPackageName());
				IV_letra2.setImageResource(id_imageview);
	
				if (silabas[vocal].length()<3){
					IV_letra3.setVisibility(ImageView.GONE);
				}
				else{
					letra3 =  silabas[vocal].charAt(2);
					id_imageview = getResources().getIdentifier(Character.toString(letra3).toLowerCase(), "drawable", getPackageName());
					IV_letra3.setImageResource(id_imageview);
				}
			}
			break;

		case "GUE GUI": // se repite el comportamiento del segundo caso
			total_vocales = 2;
			if (vocal == total_vocales) {
				vocal = 0;
			}
			silabas[0] = silabas[1];
			silabas[1] = silabas[2];
			
			if (iniciado == 0) {
				vocal = Metodos_aux.generaAleatorio(total_vocales);
				iniciado = 1;
			}
			
			if (cuenta == total_vocales) {
				Intent carga_si_m = new Intent (this, SilabaConModelo.class);
				carga_si_m.putExtra("letra_grupo", letra);
				startActivity(carga_si_m);
				finish();
			}
			else {
				cuenta ++;
					
				letra1 =  silabas[vocal].charAt(0);
				id_imageview = getResources().getIdentifier(Character.toString(letra1).toLowerCase(), "drawable", getPackageName());
				IV_letra1.setImageResource(id_imageview);
				
				letra2 =  silabas[vocal].charAt(1);
				id_imageview = getResources().getIdentifier(Character.toString(letra2).toLowerCase(), "drawable", getPackageName());
				IV_letra2.setImageResource(id_imageview);
	
				if (silabas[vocal].length()<3){
					IV_letra3.setVisibility(ImageView.GONE);
				}
				else{
					letra3 =  silabas[vocal].charAt(2);
					id_imageview = getResources().getIdentifier(Character.toString(letra3).toLowerCase(), "drawable", getPackageName());
					IV_letra3.setImageResource(id_imageview);
				}
			}
			break;

		case "R suave": // cinco silabas sin reordenar; se muestran la segunda y tercera letra
			// Five syllables with no reordering, so indices 0..4 of silabas are used.
			total_vocales = 5;
			if (vocal == total_vocales) {
				vocal = 0;
			}

			if (iniciado == 0) {
				vocal = Metodos_aux.generaAleatorio(total_vocales);
				iniciado = 1;
			}
			
			if (cuenta == total_vocales) {
				Intent carga_si_m = new Intent (this, SilabaConModelo.class);
				carga_si_m.putExtra("letra_grupo", letra);
				startActivity(carga_si_m);
				finish();
			}
			else {
				cuenta ++;
					
				// The first character of each entry is not shown; images come from positions 1 and
				// 2, so every entry needs at least three characters.
				letra1 =  silabas[vocal].charAt(1);
				id_imageview = getResources().getIdentifier(Character.toString(letra1).toLowerCase(), "drawable", getPackageName());
				IV_letra1.setImageResource(id_imageview);
				
				letra2 =  silabas[vocal].charAt(2);
				id_imageview = getResources().getIdentifier(Character.toString(letra2).toLowerCase(), "drawable", getPackageName());
				IV_letra2.setImageResource(id_imageview);
	
				IV_letra3.setVisibility(ImageView.GONE);
			}
			break;

		case "Ñ": // cinco silabas sin reordenar; la primera imagen es siempre la Ñ
			total_vocales = 5;
			if (vocal == total_vocales) {
				vocal = 0;
			}
			
			if (iniciado == 0) {
				vocal = Metodos_aux.generaAleatorio(total_vocales);
				iniciado = 1;
			}
			
			if (cuenta == total_vocales) {
				Intent carga_si_m = new Intent (this, SilabaConModelo.class);
				carga_si_m.putExtra("letra_grupo", letra);
				startActivity(carga_si_m);
				finish();
			}
			else {
				cuenta ++;
					
				// Uses a fixed drawable name because resource names allow only lower-case ASCII
				// letters, digits and underscores, and the lower-cased Ñ is not one of them.
				id_imageview = getResources().getIdentifier("enie", "drawable", getPackageName());
				IV_letra1.setImageResource(id_imageview);
				
				letra2 =  silabas[vocal].charAt(1);
				id_imageview = getResources().getIdentifier(Character.toString(letra2).toLowerCase(), "drawable", getPackageName());
				IV_letra2.setImageResource(id_imageview);
	
				IV_letra3.setVisibility(ImageView.GONE);
			}				
			break;

		case "QUE QUI": // se repite el comportamiento del segundo caso
			total_vocales = 2;
			if (vocal == total_vocales) {
				vocal = 0;
			}
			silabas[0] = silabas[1];
			silabas[1] = silabas[2];
			
			if (iniciado == 0) {
				vocal = Metodos_aux.generaAleatorio(total_vocales);
				iniciado = 1;
			}
			
			if (cuenta == total_vocales) {
				Intent carga_si_m = new Intent (this, SilabaConModelo.class);
				carga_si_m.putExtra("letra_grupo", letra);
				startActivity(carga_si_m);
				finish();
			}
			else {
				cuenta ++;
					
				letra1 =  silabas[vocal].charAt(0);
				id_imageview = getResources().getIdentifier(Character.toString(letra1).toLowerCase(), "drawable", getPackageName());
				IV_letra1.setImageResource(id_imageview);
				
				letra2 =  silabas[vocal].charAt(1);
				id_imageview = getResources().getIdentifier(Character.toString(letra2).toLowerCase(), "drawable", getPackageName());
				IV_letra2.setImageResource(id_imageview);
	
				if (silabas[vocal].length()<3){
					IV_letra3.setVisibility(ImageView.GONE);
				}
				else{
					letra3 =  silabas[vocal].charAt(2);
					id_imageview = getResources().getIdentifier(Character.toString(letra3).toLowerCase(), "drawable", getPackageName());
					IV_letra3.setImageResource(id_imageview);
				}
			}
			break;

		case "ZA ZO ZU": // se repite el comportamiento del primer caso
			total_vocales = 3;
			if (vocal == total_vocales) {
				vocal = 0;
			}
			silabas[1] = silabas[3];
			silabas[2] = silabas[4];
			if (iniciado == 0) {
				vocal = Metodos_aux.generaAleatorio(total_vocales);
				iniciado = 1;
			}
			
			if (cuenta == total_vocales) {
				Intent carga_si_m = new Intent (this, SilabaConModelo.class);
				carga_si_m.putExtra("letra_grupo", letra);
				startActivity(carga_si_m);
				finish();
			}
			else {
				cuenta ++;
				
				letra1 =  silabas[vocal].charAt(0);
				id_imageview = getResources().getIdentifier(Character.toString(letra1).toLowerCase(), "drawable", getPackageName());
				IV_letra1.setImageResource(id_imageview);
				
				letra2 =  silabas[vocal].charAt(1);
				id_imageview = getResources().getIdentifier(Character.toString(letra2).toLowerCase(), "drawable", getPackageName());
				IV_letra2.setImageResource(id_imageview);
				
				if (silabas[vocal].length()<3){
					IV_letra3.setVisibility(ImageView.GONE);
				}
				else{
					letra3 =  silabas[vocal].charAt(2);
					id_imageview = getResources().getIdentifier(Character.toString(letra3).toLowerCase(), "drawable", getPackageName());
					IV_letra3.setImageResource(id_imageview);
				}
			}
			break;
						
		default: // caso general para el resto de letras
			// Five syllables with no reordering, so silabas needs at least five entries.
			total_vocales = 5;
			if (vocal == total_vocales) {
				vocal = 0;
			}
			
			if (iniciado == 0) {
				vocal = Metodos_aux.generaAleatorio(total_vocales);
				iniciado = 1;
			}
			
			if (cuenta == total_vocales) {
				Intent carga_si_m = new Intent (this, SilabaConModelo.class);
				carga_si_m.putExtra("letra_grupo", letra);
				startActivity(carga_si_m);
				finish();
			}
			else {
				cuenta ++;
				
				letra1 =  silabas[vocal].charAt(0);
				id_imageview = getResources().getIdentifier(Character.toString(letra1).toLowerCase(), "drawable", getPackageName());
				IV_letra1.setImageResource(id_imageview);
				
				letra2 =  silabas[vocal].charAt(1);
				id_imageview = getResources().getIdentifier(Character.toString(letra2).toLowerCase(), "drawable", getPackageName());
				IV_letra2.setImageResource(id_imageview);
				
				if (silabas[vocal].length()<3){
					IV_letra3.setVisibility(ImageView.GONE);
				}
				else{
					letra3 =  silabas[vocal].charAt(2);
					id_imageview = getResources().getIdentifier(Character.toString(letra3).toLowerCase(), "drawable", getPackageName());
					IV_letra3.setImageResource(id_imageview);
				}
			}			
			break;
		}
		
	}

    @Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    // Inspeccionar el layout del menu.
	   getMenuInflater().inflate(R.menu.pinta_silaba, menu);
	    return true;
	}
	
	@Override
    public boolean onOptionsItemSelected(MenuItem item) /*Se llama al seleccionar un item del menu,
    	                                                  identificado por su resource ID*/
    {
        // Manejar clicks del item  desde la action bar.
        switch (item.getItemId())
        {
        	case R.id.action_help: /*Fíjate que he usado un case para la opción de menú help 
            						y un default al final para el super().*/
        		Toast.makeText(getBaseContext(), "Sigue la forma de las letras con el dedo y finaliza pulsando sobre \"HECHO\"", Toast.LENGTH_LONG).show();
        		MediaPlayer loc_help = MediaPlayer.create(Pinta_silaba.this, R.raw.instruc_pinta_silaba);
        		loc_help.start();
        		Metodos_aux.liberaAlAcabar(loc_help);
	            return true;

	        case R.id.action_presentacion:
	            Intent intent_presentacion = new Intent(this, Presentacion.class);
	            intent_presentacion.putExtra("letra_grupo", letra);
	            intent_presentacion.putExtra("color", "color");
	            startActivity(intent_presentacion);
	            finish(); // para que no se cree task y no se apile varias veces la actividad cuando vuelva
	            return true;
	            
	        case R.id.action_d_visual:
	            Intent intent_d_visual = new Intent(this, D_Visual.class);
	            intent_d_visual.putExtra("letra_grupo", letra);
	            intent_d_visual.putExtra("color", "color");
	            startActivity(intent_d_visual);
	            finish();
	            return true;

	        case R.id.action_d_auditiva:
	            Intent intent_d_auditiva = new Intent(this, D_Auditiva.class);
	            intent_d_auditiva.putExtra("letra_grupo", letra);
	            intent_d_auditiva.putExtra("color", "color");
	            startActivity(intent_d_auditiva);
	            finish();
	            return true;

	        case R.id.action_lectura:
	            Intent intent_lectura = new Intent(this, Lectura.class);
	            intent_lectura.putExtra("letra_grupo", letra);
	            intent_lectura.putExtra("color", "color");
	            startActivity(intent_lectura);
	            finish();
	            return true;

	        case R.id.action_escritura:
	            Intent intent_escritura = new Intent(this, Escritura.class);
	            intent_escritura.putExtra("letra_grupo", letra);
	            intent_escritura.putExtra("color", "color");
	            startActivity(intent_escritura);
	            finish();
	            return true;
	            
		    case R.id.action_back:
		    	Intent intent_back = new Intent(this, Palabra_pictograma.class);
		        intent_back.putExtra("letra_grupo", letra);
		        startActivity(intent_back);
		        finish();
		        return true;
		        
		    // Relaunches this same activity with vocal + 1 and the current iniciado and cuenta, and
		    // finishes this one. The wrap to 0 and the end-of-round check happen in the next onCreate.
		    case R.id.action_hecho:
		    	Intent intent_hecho = new Intent(this, Pinta_silaba.class);
		        intent_hecho.putExtra("letra_grupo", letra);
		    	vocal++; //siguiente elemento del array
		    	intent_hecho.putExtra("vocal", vocal); //envia la siguiente letra
		    	intent_hecho.putExtra("iniciado", iniciado); //envia indicador de no ser la primera vez
		    	intent_hecho.putExtra("cuenta", cuenta);
		        startActivity(intent_hecho);
		        finish(); // para que no se apile
		        return true;
		        
	        case R.id.action_borrar:
				// Clears the committed strokes to transparent and drops any stroke in progress.
				// mBitmap exists only after onSizeChanged has run.
				mBitmap.eraseColor(Color.TRANSPARENT); //borra el canvas y lo deja transparente
				mPath.reset(); // Restablecer las dimensiones del dibujo.
				dv.invalidate();
		        return true;

	        case R.id.action_forward:
	            Intent intent_forward = new Intent(this, SilabaConModelo.class);
	            intent_forward.putExtra("letra_grupo", letra);
	            startActivity(intent_forward);
	            finish(); // para que no se cree task y no se apile varias veces la actividad cuando vuelva
	            return true;
	        
	        default: //Para el resto de item la action bar lo gestiona automáticamente
	            return super.onOptionsItemSelected(item);
		}
    }

//---------- Clase interna DrawingView---------------------------
	
	/**
     * La clase interna DrawingView.
     * Creación de la superficie de dibujo**/
    public class DrawingView extends View
    {
//para suavizar el dibujo coge las coordenadas y halla el punto medio, situandolo
//entre ambas como punto final
    	private static final float TOUCH_TOLERANCE = 4; //cuantos pixeles minimos para crear un nuevo segmento
	    //variables utilizadas por Android como soporte a nuestro bitmap
	    private Canvas mCanvas;
	    /**
	     * Strokes live in two layers. Finished ones are painted into mBitmap through mCanvas, and
	     * the one under the finger stays in mPath until the finger lifts.
	     */
	    private Paint mBitmapPaint;
	    Context context;
	    /**
	     * Draws a thin blue ring around the fingertip while it moves. The ring is never written to
	     * the bitmap.
	     */
	    private Paint circlePaint;
	    private Path circlePath;

	    //variables para desplazar el dedo y mover el pincel en la pantalla
	    private float mX, mY;
	    public int width;
	    public int height;
	    
//constructor
	    public DrawingView(Context c )
	    {
	        // mPath is the outer activity's field. Creating it here means it exists as soon as the
	        // view does, before onCreate adds the view to the layout.
	        super(c);
	        context = c;
//Inicializamos el objeto mPath e instanciamos las clases Paint y Path
	        mPath = new Path();
	        mBitmapPaint = new Paint(Paint.DITHER_FLAG);
	        circlePaint = new Paint();
	        circlePath = new Path();
	        circlePaint.setAntiAlias(true);
	        circlePaint.setColor(Color.BLUE);
	        circlePaint.setStyle(Paint.Style.STROKE);
	        circlePaint.setStrokeJoin(Paint.Join.MITER);
	        circlePaint.setStrokeWidth(4f);
	    }

	    @Override // Sobreescribir el onSizeChanged
	    protected void onSizeChanged(int w, int h, int oldw, int oldh)
	    { //onSizeChanged es llamado cuando el canvas es inicializado y crea una instancia de bitmap del mismo tamaño
	        super.onSizeChanged(w, h, oldw, oldh);

	        // Every size change replaces the bitmap with a blank one of the new size; earlier
	        // strokes are not copied over.
	        mBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888); /*Crea una imagen en blanco cargada
	        															   * de un bitmap
	        															   * definido por los parámetros:
	        															   ARGB_8888: 4bytes por pixel en RGBA
	        															    RGB_565: 2bytes por pixel (unicamente RGB) */
	        mCanvas = new Canvas(mBitmap); //canvas que dibuja sobre el bitmap
	    }
	    
//cuando el canvas es inicializado, pasamos el marco de todo el elemento View a un canvas, 
//conectado a un bitmap que es dibujado en pantalla
	    @Override 
	    protected void onDraw(Canvas canvas) /*Por cada evento táctil, el método onDraw() es llamado repetidas veces y necesita estar eficientemente gestionado las invalidaciones. 
							     			  Cuando creemos métodos de dibujo, tendremos que usar el canvas y el paint */
	    {//Aqui se realizan todos los dibujos...
	        // Draw order matters: the committed bitmap first, then the live stroke over it, then
	        // the ring on top.
	        super.onDraw(canvas);
//cuando pasamos un canvas a otro canvas lo podemos dibujar
	        canvas.drawBitmap(mBitmap, 0, 0, mBitmapPaint); //drawBitmap dibuja en la superficie de dibujo
            canvas.drawPath(mPath, mPaint); /*Una vez creado el bitmap para la base de la superficie de dibujo, 
            								  necesitamos mirar en los eventos tactiles en fpncion de estos */
            canvas.drawPath(circlePath, circlePaint);

	    }
	    
//se llama cada vez que se detecte un evento tactil
	    private void touch_start(float x, float y) /*Los métodos touch_start, touch_move
	    											y touch_up se utilizan para
	    											gestionar el evento tactil.*/
	    {
	        // Each touch begins a fresh path; earlier strokes are already in the bitmap.
	        mPath.reset(); //el navegador de rutas se pone a cero para el siguiente elemento
	        mPath.moveTo(x, y);
	        mX = x;
	        mY = y;
	    }
	    
	    private void touch_move(float x, float y)
	    {
	        float dx = Math.abs(x - mX); //calcula los pixeles que se ha recorrido horizontalmente
	        float dy = Math.abs(y - mY);

	        // Moves under 4 px on both axes are ignored and mX, mY keep the older point, so small
	        // jitter adds up until it crosses the tolerance.
	        if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) //si recorre un minimo de 4 pixeles
	        { 					//quadTo crea un segmento curvo desde el punto inicial al final
	            // The previous point becomes the control point and the curve ends halfway to the
	            // new point, which rounds off corners. From (10, 10) to (20, 10), the segment ends
	            // at (15, 10).
	            mPath.quadTo(mX, mY, (x + mX)/2, (y + mY)/2);
	            mX = x;
	            mY = y;
	            circlePath.reset();
	            // Radius 30 is half the stroke width of 60, so the ring outlines the tip of the
	            // stroke.
	            circlePath.addCircle(mX, mY, 30, Path.Direction.CW);
	        }
	    }

	    private void touch_up()
	    {
	        // Extends the path to the last accepted point before it is committed, so the final
	        // half segment is not lost.
	        mPath.lineTo(mX, mY);
	        circlePath.reset();
	        // Commits the stroke to the bitmap. The reset after it keeps onDraw from painting the
	        // same stroke a second time from mPath.
	        mCanvas.drawPath(mPath, mPaint); /*drawPath dibuja la ruta especificada usando 
										      el pincel actual. La definición del pincel, 
										      en este caso mPaint,
										      incluyen los modos de color y estilo
										      a utilizar para el trazo de la línea*/
	        mPath.reset();
	    }

	    @Override
	    public boolean onTouchEvent(MotionEvent event) /*Es un metodo que notifica los eventos tactiles: el valor
				    										* de retorno indica si
				    										* el evento ha sido
				    										* gestionado
				    										* satisfactoriamente.*/
	    { 				
	    	//obtiene las coordenadas
	        float x = event.getX(); /*posición del puntero, cuando se detecta un evento tactil*/ 
	        float y = event.getY();

	        // getAction() is not masked. Down and up events of a second finger carry index bits
	        // and match none of these cases, so they are ignored.
	        switch (event.getAction()) /*Comprueba el tipo de operacion a mediante la entrada del evento. La clase MotionEvent tiene
							             constantes ACTION_DOWN, ACTION_MOVE, y ACTION_UP*/
	        {
	            case MotionEvent.ACTION_DOWN:
	                touch_start(x, y);
	                invalidate();
	                break;
	            case MotionEvent.ACTION_MOVE://mientras el dedo se desliza sobre la pantalla, llama al método touch_move
	                touch_move(x, y);
	                invalidate();
	                break;
	            case MotionEvent.ACTION_UP:
	                touch_up();
	                invalidate();
	                break;
	        }
	        // Returning true for every action keeps this view receiving the MOVE and UP events
	        // that follow a DOWN.
	        return true;
	    }
    }

}
