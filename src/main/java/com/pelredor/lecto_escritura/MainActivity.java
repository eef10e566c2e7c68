/*
 * Shows a screen of syllable-group buttons and, when one is pressed, opens SeleccionActividad with
 * that button's current label in the "letra_grupo" extra. onCreate loads the layout, sets up the
 * action bar, stores the application context in cntx_main and then attaches one anonymous click
 * listener per button. Every listener repeats the same steps: read its own button's text, build an
 * explicit Intent and start it. The options menu adds a help entry, which shows a Toast and plays
 * a spoken instruction that Metodos_aux.liberaAlAcabar releases when it ends, and a credits entry
 * that opens Creditos.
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
 * Clase principal que controla la actividad correspondiente a la selección del grupo de sílabas que el profesor quiere trabajar.
 * Proporciona una lista de botones con cada grupo de sílabas de trabajo.
 * Cada botón abre SeleccionActividad pasándole su texto como grupo de sílabas.
 * 
 */

         public class MainActivity extends ActionBarActivity{
         /**
          * Application context, set in onCreate and shared by every button listener and by the
          * help sound. It is null until onCreate runs. The Intents only use it to resolve
          * SeleccionActividad inside this package, while startActivity itself is still called on
          * the activity.
          */
         Context cntx_main=null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The superclass must run first so the support library can set up the activity before
		// getSupportActionBar is called below.
		super.onCreate(savedInstanceState);
		// Inflating the layout has to come before the findViewById calls below. Without it, each
		// lookup returns null and the first setOnClickListener call throws a NullPointerException.
		setContentView(R.layout.activity_main);
                          // Show the Up button in the action bar.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		// Sets the title from a string resource id, so the text can be changed or translated in
		// resources without editing this class.
		setTitle(R.string.title_activity_main);
		getSupportActionBar().setHomeButtonEnabled(false);
                          // Assigned before any listener is attached, and a click can only reach a
                          // listener after it is attached, so the listeners never see this field
                          // as null.
                          cntx_main=getApplication();
                         // Each lookup depends on the id existing in activity_main. A missing id
                         // gives null here and fails at that button's setOnClickListener call
                         // during onCreate, not at click time. These are locals read inside the
                         // anonymous listeners, so none of them may be reassigned later in the
                         // method.
                         Button boton_B = (Button) findViewById(R.id.boton_B);
                         Button boton_CACOCU = (Button) findViewById(R.id.boton_CACOCU);
                         Button boton_QUEQUI = (Button) findViewById(R.id.boton_QUEQUI);
                         Button boton_CH = (Button) findViewById(R.id.boton_CH);
                         Button boton_D = (Button) findViewById(R.id.boton_D);
                         Button boton_F = (Button) findViewById(R.id.boton_F);
                         Button boton_GAGOGU = (Button) findViewById(R.id.boton_GAGOGU);
                         Button boton_GUEGUI = (Button) findViewById(R.id.boton_GUEGUI);
                         Button boton_GEGI = (Button) findViewById(R.id.boton_GEGI);
                         Button boton_H = (Button) findViewById(R.id.boton_H);
                         Button boton_J = (Button) findViewById(R.id.boton_J);
                         Button boton_L = (Button) findViewById(R.id.boton_L);
                         Button boton_LL = (Button) findViewById(R.id.boton_LL);
                         Button boton_M = (Button) findViewById(R.id.boton_M);
                         Button boton_N = (Button) findViewById(R.id.boton_N);
                         Button boton_ENIE = (Button) findViewById(R.id.boton_ENIE);
                         Button boton_P = (Button) findViewById(R.id.boton_P);
                         // The variable name and the id are spelled differently (boton_Rsuave
                         // versus R.id.boton_R_suave). Only the id has to match the layout.
                         Button boton_Rsuave = (Button) findViewById(R.id.boton_R_suave);
                         Button boton_R = (Button) findViewById(R.id.boton_R);
                         Button boton_RR = (Button) findViewById(R.id.boton_RR);
                         Button boton_S = (Button) findViewById(R.id.boton_S);
                         Button boton_T = (Button) findViewById(R.id.boton_T);
                         Button boton_V = (Button) findViewById(R.id.boton_V);
                         Button boton_Y = (Button) findViewById(R.id.boton_Y);
                         Button boton_ZAZOZU = (Button) findViewById(R.id.boton_ZAZOZU);
                         Button boton_CECI = (Button) findViewById(R.id.boton_CECI);
                         // Inverse-syllable buttons. Metodos_aux.crea_texto_silaba matches the
                         // exact labels "_S", "_R", "_L" and "_N" and builds vowel-first syllables
                         // from charAt(1). For example, "_S" gives AS, ES, IS, OS, US, with AS in
                         // slot 0 as the target.
                         Button boton_inv_S = (Button) findViewById(R.id.boton_inv_S);
                         Button boton_inv_R = (Button) findViewById(R.id.boton_inv_R);
                         Button boton_inv_N = (Button) findViewById(R.id.boton_inv_N);
                         Button boton_inv_L = (Button) findViewById(R.id.boton_inv_L);
                         // Consonant-cluster buttons. A label such as "BR" matches no named case
                         // in crea_texto_silaba, so the default branch appends each vowel to the
                         // whole label: BRA, BRE, BRI, BRO, BRU.
                         Button boton_BR = (Button) findViewById(R.id.boton_BR);
                         Button boton_FR = (Button) findViewById(R.id.boton_FR);
                         Button boton_TR = (Button) findViewById(R.id.boton_TR);
                         Button boton_CR = (Button) findViewById(R.id.boton_CR);
                         Button boton_PR = (Button) findViewById(R.id.boton_PR);
                         Button boton_GR = (Button) findViewById(R.id.boton_GR);
                         Button boton_DR = (Button) findViewById(R.id.boton_DR);
                         Button boton_BL = (Button) findViewById(R.id.boton_BL);
                         Button boton_FL = (Button) findViewById(R.id.boton_FL);
                         Button boton_CL = (Button) findViewById(R.id.boton_CL);
                         Button boton_PL = (Button) findViewById(R.id.boton_PL);
                         Button boton_GL = (Button) findViewById(R.id.boton_GL);
                         
                         
                         // The label is read when the button is clicked, not when the listener is
                         // attached, so a label changed at runtime is the one that gets sent.
                         // getText returns the stored text, not any all-caps form a theme may
                         // draw. Because crea_texto_silaba compares labels exactly, that stored
                         // text decides which of its cases is taken.
                         boton_B.setOnClickListener(new View.OnClickListener() {
    	                                                        public void onClick(View v){
    	        	                                      // getText returns a CharSequence. Converting it
    	        	                                      // means the extra is stored as a String, which the
    	        	                                      // receiver can read back with getStringExtra.
    	        	                                      String boton_B_str = boton_B.getText().toString();
    	        	                                         // Explicit Intent: naming the target class means no
    	        	                                         // intent-filter lookup is involved.
    	        	                                         Intent intent = new Intent(cntx_main, SeleccionActividad.class);
                            	                                 // The key "letra_grupo" is written out literally in
                            	                                 // each listener. Any reader of this extra must use
                            	                                 // the identical string, and a typo in one listener
                            	                                 // breaks only that button.
                            	                                 intent.putExtra("letra_grupo", boton_B_str);
    	                        	                         // Started from this activity, so MainActivity stays
    	                        	                         // in the back stack and Back returns to this list of
    	                        	                         // buttons.
    	                        	                         startActivity(intent);
    	                                                     }
                                                        });
    	        
    	        // If the label is exactly "CA CO CU", crea_texto_silaba uses its own case.
    	        // charAt(0) is 'C', so CA is the target in slot 0, CO and CU are the wrong options
    	        // in slots 3 and 4, and slots 1 and 2 hold "GONE". A difference in spacing or
    	        // letter case would send the label to the default branch instead.
    	        boton_CACOCU.setOnClickListener(new View.OnClickListener() {
    	                                                                public void onClick(View v){
    	        	                                              String boton_CACOCU_str = boton_CACOCU.getText().toString();
    	        	                                              Intent intent = new Intent(cntx_main, SeleccionActividad.class);
                            	                                       intent.putExtra("letra_grupo", boton_CACOCU_str);
    	                        	                              startActivity(intent);
    	                                                              }
    	                                                             });
    	        
    	        // A "QUE QUI" label takes charAt(0) = 'Q' and appends "UE" and "UI", so slots 1
    	        // and 2 hold QUE and QUI. Slots 0, 3 and 4 hold "GONE", which means this case has
    	        // no target in slot 0.
    	        boton_QUEQUI.setOnClickListener(new View.OnClickListener() {
                                                                public void onClick(View v){
         	                                              String boton_QUEQUI_str = boton_QUEQUI.getText().toString();
         	                                              Intent intent = new Intent(cntx_main, SeleccionActividad.class);
                             	                                       intent.putExtra("letra_grupo", boton_QUEQUI_str);
         	                        	                              startActivity(intent);
         	                                                              }
         	                                                             });
         	        
          	        // A two-letter label such as "CH" matches no named case, so the default branch
          	        // gives CHA, CHE, CHI, CHO, CHU, with CHA in slot 0.
          	        boton_CH.setOnClickListener(new View.OnClickListener() {
                                                                 public void onClick(View v){
                    	                                              String boton_CH_str = boton_CH.getText().toString();
                    	                                              Intent intent = new Intent(cntx_main, SeleccionActividad.class);
                                        	                                      intent.putExtra("letra_grupo", boton_CH_str);
                    	                        	                              startActivity(intent);
                    	                                                              }
                    	                                                             });
          	        
           	        // Single-consonant labels go through the same default branch. "D" would give
           	        // DA as the target and DE, DI, DO, DU as the other four entries.
           	        boton_D.setOnClickListener(new View.OnClickListener() {              
                                                                  public void onClick(View v){
                     	                                              String boton_D_str = boton_D.getText().toString();
                     	                                              Intent intent = new Intent(cntx_main, SeleccionActividad.class);
                                         	                                      intent.putExtra("letra_grupo", boton_D_str);
                     	                        	                              startActivity(intent);
                     	                                                               }
                     	                                                             });
           	        
           	        // Each listener is a separate anonymous class instance that holds an implicit
           	        // reference to this activity. It lives as long as its button, which belongs to
           	        // this activity's view tree.
           	        boton_F.setOnClickListener(new View.OnClickListener() {
                                                                  public void onClick(View v){
                     	                                              String boton_F_str = boton_F.getText().toString();
                     	                                              Intent intent = new Intent(cntx_main, SeleccionActividad.class);
                                         	                                      intent.putExtra("letra_grupo", boton_F_str);
                     	                        	                              startActivity(intent);
                     	                                                               }
                     	                                                             });
           	        // A "GA GO GU" label gets the same slot pattern as "CA CO CU": GA in slot 0,
           	        // GO and GU in slots 3 and 4, and "GONE" in slots 1 and 2.
           	        boton_GAGOGU.setOnClickListener(new View.OnClickListener() {
                                                                    public void onClick(View v){
                       	                                              String boton_GAGOGU_str = boton_GAGOGU.getText().toString();
                       	                                              Intent intent = new Intent(cntx_main, SeleccionActividad.class);
                                           	                                      intent.putExtra("letra_grupo", boton_GAGOGU_str);
                       	                        	                              startActivity(intent);
                       	                                                               }
                       	                                                             });
           	        
           	        // With "GUE GUI", charAt(0) is 'G' and the case appends "UE" and "UI", so
           	        // slots 1 and 2 hold GUE and GUI. The other three slots hold "GONE".
           	        boton_GUEGUI.setOnClickListener(new View.OnClickListener() {
                                                                    public void onClick(View v){
                       	                                              String boton_GUEGUI_str = boton_GUEGUI.getText().toString();
                       	                                              Intent intent = new Intent(cntx_main, SeleccionActividad.class);
                                           	                                      intent.putExtra("letra_grupo", boton_GUEGUI_str);
                       	                        	                              startActivity(intent);
                       	                                                               }
                       	                                                             });
           	        
           	        
           	        // For "GE GI", the case appends a plain "E" and "I" to 'G', giving GE and GI
           	        // in slots 1 and 2. The "GUE GUI" case instead inserts the U.
           	        boton_GEGI.setOnClickListener(new View.OnClickListener() {
                                                                   public void onClick(View v){
                      	                                              String boton_GEGI_str = boton_GEGI.getText().toString();
                      	                                              Intent intent = new Intent(cntx_main, SeleccionActividad.class);
                                          	                                      intent.putExtra("letra_grupo", boton_GEGI_str);
                      	                        	                              startActivity(intent);
                      	                                                               }
                      	                                                             });
           	       
           	        // Attached out of declaration order, right after GEGI. The order does not
           	        // matter because each listener acts only on its own button. A "CE CI" label
           	        // gives CE and CI in slots 1 and 2.
           	        boton_CECI.setOnClickListener(new View.OnClickListener() {
                                                                   public void onClick(View v){
                      	                                              String boton_CECI_str = boton_CECI.getText().toString();
                      	                                              Intent intent = new Intent(cntx_main, SeleccionActividad.class);
                                          	                                      intent.putExtra("letra_grupo", boton_CECI_str);
                      	                        	                              startActivity(intent);
                      	                                                               }
                      	                                                             });
           	        
           	        // "H" would reach the default branch and produce HA, HE, HI, HO, HU, with HA
           	        // as the target.
           	        boton_H.setOnClickListener(new View.OnClickListener() {
                                                                  public void onClick(View v){
                     	                                              String boton_H_str = boton_H.getText().toString();
                     	                                              Intent intent = new Intent(cntx_main, SeleccionActividad.class);
                                         	                                      intent.putExtra("letra_grupo", boton_H_str);
                     	                        	                              startActivity(intent);
                     	                                                               }
                     	                                                             });
           	       
           	        boton_J.setOnClickListener(new View.OnClickListener() {
                                                                  public void onClick(View v){
                     	                                              String boton_J_str = boton_J.getText().toString();
                     	                                              // A fresh Intent is built on each click, so extras
                     	                                              // from an earlier press never carry over into the
                     	                                              // next launch.
                     	                                              Intent intent = new Intent(cntx_main, SeleccionActividad.class);
                                         	                                      intent.putExtra("letra_grupo", boton_J_str);
                     	                        	                              startActivity(intent);
                     	                                                               }
                     	                                                             });
           	        
           	        // A "L" label and the inverse label "_L" are different: the first takes the
           	        // default branch (LA, LE, LI, LO, LU), the second the inverse case (AL, EL,
           	        // IL, OL, UL).
           	        boton_L.setOnClickListener(new View.OnClickListener() {
                                                                  public void onClick(View v){
                     	                                              String boton_L_str = boton_L.getText().toString();
                     	                                              Intent intent = new Intent(cntx_main, SeleccionActividad.class);
                                         	                                      intent.putExtra("letra_grupo", boton_L_str);
                     	                        	                              startActivity(intent);
                     	                                                               }
                     	                                                             });
           	        
           	        // "LL" is treated as one unit by the default branch, giving LLA, LLE, LLI,
           	        // LLO, LLU.
           	        boton_LL.setOnClickListener(new View.OnClickListener() {
                                                                    public void onClick(View v){
                       	                                              String boton_LL_str = boton_LL.getText().toString();
                       	                                              Intent intent = new Intent(cntx_main, SeleccionActividad.class);
                                           	                                      intent.putExtra("letra_grupo", boton_LL_str);
                       	                        	                              startActivity(intent);
                       	                                                               }
                       	                                                             });
           	        
           	        // Nothing checks the label before sending it. An empty label would still be
           	        // sent, and crea_texto_silaba's default branch would then return just the
           	        // vowels A, E, I, O, U.
           	        boton_M.setOnClickListener(new View.OnClickListener() {
                                                                  public void onClick(View v){
                     	                                              String boton_M_str = boton_M.getText().toString();
                     	                                              Intent intent = new Intent(cntx_main, SeleccionActividad.class);
                                         	                                      intent.putExtra("letra_grupo", boton_M_str);
                     	                        	                              startActivity(intent);
                     	                                                               }
                     	                                                             });
           	        
           	        // "N" takes the default branch (NA to NU), while "_N" takes the inverse case
           	        // (AN to UN).
           	        boton_N.setOnClickListener(new View.OnClickListener() {
                                                                  public void onClick(View v){
                     	                                              String boton_N_str = boton_N.getText().toString();
                     	                                              Intent intent = new Intent(cntx_main, SeleccionActividad.class);
                                         	                                      intent.putExtra("letra_grupo", boton_N_str);
                     	                        	                              startActivity(intent);
                     	                                                               }
                     	                                                             });
           	        
           	        // A label holding Ñ matches no named case, so the default branch simply
           	        // appends vowels: ÑA, ÑE, ÑI, ÑO, ÑU.
           	        boton_ENIE.setOnClickListener(new View.OnClickListener() {
                                                                     public void onClick(View v){
                        	                                              String boton_ENIE_str = boton_ENIE.getText().toString();
                        	                                              Intent intent = new Intent(cntx_main, SeleccionActividad.class);
                                            	                                      intent.putExtra("letra_grupo", boton_ENIE_str);
                        	                        	                              startActivity(intent);
                        	                                                               }
                        	                                                             });
           	       
           	        // "P" would produce PA as the target, with PE, PI, PO, PU as the wrong
           	        // options.
           	        boton_P.setOnClickListener(new View.OnClickListener() {
                                                                  public void onClick(View v){
                     	                                              String boton_P_str = boton_P.getText().toString();
                     	                                              Intent intent = new Intent(cntx_main, SeleccionActividad.class);
                                         	                                      intent.putExtra("letra_grupo", boton_P_str);
                     	                        	                              startActivity(intent);
                     	                                                               }
                     	                                                             });
           	        
           	        // The "R suave" case ignores the characters of the label and returns fixed
           	        // strings with a leading hyphen: "-RA" as the target, then "-RE", "-RI",
           	        // "-RO", "-RU".
           	        boton_Rsuave.setOnClickListener(new View.OnClickListener() {
                                                                       public void onClick(View v){
                         	                                              String boton_Rsuave_str = boton_Rsuave.getText().toString();
                         	                                              Intent intent = new Intent(cntx_main, SeleccionActividad.class);
                                             	                                      intent.putExtra("letra_grupo", boton_Rsuave_str);
                         	                        	                              startActivity(intent);
                         	                                                               }
                         	                                                             });
           	       
           	        // A plain "R" label is distinct from both "R suave" and "_R", and goes through
           	        // the default branch to RA, RE, RI, RO, RU.
           	        boton_R.setOnClickListener(new View.OnClickListener() {
                                                                  public void onClick(View v){
                     	                                              String boton_R_str = boton_R.getText().toString();
                     	                                              Intent intent = new Intent(cntx_main, SeleccionActividad.class);
                                         	                                      intent.putExtra("letra_grupo", boton_R_str);
                     	                        	                              startActivity(intent);
                     	                                                               }
                     	                                                             });
           	        
           	        // "RR" gives RRA, RRE, RRI, RRO, RRU through the default branch.
           	        boton_RR.setOnClickListener(new View.OnClickListener() {
                                                                   public void onClick(View v){
                      	                                              String boton_RR_str = boton_RR.getText().toString();
                      	                                              Intent intent = new Intent(cntx_main, SeleccionActividad.class);
                                          	                                      intent.putExtra("letra_grupo", boton_RR_str);
                      	                        	                              startActivity(intent);
                      	                                                               }
                      	                                                             });
           	        
           	        // "S" gives SA to SU, while the inverse button's "_S" gives AS to US.
           	        boton_S.setOnClickListener(new View.OnClickListener() {
                                                                  public void onClick(View v){
                     	                                              String boton_S_str = boton_S.getText().toString();
                     	                                              Intent intent = new Intent(cntx_main, SeleccionActividad.class);
                                         	                                      intent.putExtra("letra_grupo", boton_S_str);
                     	                        	                              startActivity(intent);
                     	                                                               }
                     	                                                             });
           	        
           	        // "T" follows the default pattern: TA as target, TE, TI, TO, TU as the
           	        // alternatives.
           	        boton_T.setOnClickListener(new View.OnClickListener() {
                                                                  public void onClick(View v){
                     	                                              String boton_T_str = boton_T.getText().toString();
                     	                                              Intent intent = new Intent(cntx_main, SeleccionActividad.class);
                                         	                                      intent.putExtra("letra_grupo", boton_T_str);
                     	                        	                              startActivity(intent);
                     	                                                               }
                     	                                                             });
           	        
           	        // "V" follows the same default pattern, from VA to VU.
           	        boton_V.setOnClickListener(new View.OnClickListener() {
                                                                  public void onClick(View v){
                     	                                              String boton_V_str = boton_V.getText().toString();
                     	                                              Intent intent = new Intent(cntx_main, SeleccionActividad.class);
                                         	                                      intent.putExtra("letra_grupo", boton_V_str);
                     	                        	                              startActivity(intent);
                     	                                                               }
                     	                                                             });
           	       
           	        // "Y" gives YA, YE, YI, YO, YU.
           	        boton_Y.setOnClickListener(new View.OnClickListener() {
                                                                  public void onClick(View v){
                     	                                              String boton_Y_str = boton_Y.getText().toString();
                     	                                              Intent intent = new Intent(cntx_main, SeleccionActividad.class);
                                         	                                      intent.putExtra("letra_grupo", boton_Y_str);
                     	                        	                              startActivity(intent);
                     	                                                               }
                     	                                                             });
           	       
           	        // "ZA ZO ZU" mirrors the CA CO CU case with charAt(0) = 'Z': ZA in slot 0, ZO
           	        // and ZU in slots 3 and 4, and "GONE" in slots 1 and 2.
           	        boton_ZAZOZU.setOnClickListener(new View.OnClickListener() {
                                                                       public void onClick(View v){
                         	                                              String boton_ZAZOZU_str = boton_ZAZOZU.getText().toString();
                         	                                              Intent intent = new Intent(cntx_main, SeleccionActividad.class);
                                             	                                      intent.putExtra("letra_grupo", boton_ZAZOZU_str);
                         	                        	                              startActivity(intent);
                         	                                                               }
                         	                                                             });
           	        
           	        // For "_S", charAt(1) is 'S'. The underscore at index 0 is skipped, and each
           	        // vowel is placed before the S.
           	        boton_inv_S.setOnClickListener(new View.OnClickListener() {
                                                                      public void onClick(View v){
                        	                                              String boton_inv_S_str = boton_inv_S.getText().toString();
                        	                                              Intent intent = new Intent(cntx_main, SeleccionActividad.class);
                                            	                                      intent.putExtra("letra_grupo", boton_inv_S_str);
                        	                        	                              startActivity(intent);
                        	                                                               }
                        	                                                             });
           	        
           	        // "_R" yields AR, ER, IR, OR, UR, with AR as the target.
           	        boton_inv_R.setOnClickListener(new View.OnClickListener() {
                                                                      public void onClick(View v){
                        	                                              String boton_inv_R_str = boton_inv_R.getText().toString();
                        	                                              Intent intent = new Intent(cntx_main, SeleccionActividad.class);
                                            	                                      intent.putExtra("letra_grupo", boton_inv_R_str);
                        	                        	                              startActivity(intent);
                        	                                                               }
                        	                                                             });
           	        
           	        // "_N" yields AN, EN, IN, ON, UN.
           	        boton_inv_N.setOnClickListener(new View.OnClickListener() {
                                                                    public void onClick(View v){
                       	                                              String boton_inv_N_str = boton_inv_N.getText().toString();
                       	                                              Intent intent = new Intent(cntx_main, SeleccionActividad.class);
                                           	                                      intent.putExtra("letra_grupo", boton_inv_N_str);
                       	                        	                              startActivity(intent);
                       	                                                               }
                       	                                                             });
           	        
           	        // "_L" yields AL, EL, IL, OL, UL.
           	        boton_inv_L.setOnClickListener(new View.OnClickListener() {
                                                                    public void onClick(View v){
                       	                                              String boton_inv_L_str = boton_inv_L.getText().toString();
                       	                                              Intent intent = new Intent(cntx_main, SeleccionActividad.class);
                                           	                                      intent.putExtra("letra_grupo", boton_inv_L_str);
                       	                        	                              startActivity(intent);
                       	                                                               }
                       	                                                             });
           	        
           	        // "BR" reaches the default branch: BRA, BRE, BRI, BRO, BRU.
           	        boton_BR.setOnClickListener(new View.OnClickListener() {
                                                                   public void onClick(View v){
                      	                                              String boton_BR_str = boton_BR.getText().toString();
                      	                                              Intent intent = new Intent(cntx_main, SeleccionActividad.class);
                                          	                                      intent.putExtra("letra_grupo", boton_BR_str);
                      	                        	                              startActivity(intent);
                      	                                                               }
                      	                                                             });
           	        
           	        // "FR" gives FRA through FRU by the same default rule.
           	        boton_FR.setOnClickListener(new View.OnClickListener() {
                                                                   public void onClick(View v){
                      	                                              String boton_FR_str = boton_FR.getText().toString();
                      	                                              Intent intent = new Intent(cntx_main, SeleccionActividad.class);
                                          	                                      intent.putExtra("letra_grupo", boton_FR_str);
                      	                        	                              startActivity(intent);
                      	                                                               }
                      	                                                             });
           	        
           	        // "TR" gives TRA, TRE, TRI, TRO, TRU.
           	        boton_TR.setOnClickListener(new View.OnClickListener() {
                                                                   public void onClick(View v){
                      	                                              String boton_TR_str = boton_TR.getText().toString();
                      	                                              Intent intent = new Intent(cntx_main, SeleccionActividad.class);
                                          	                                      intent.putExtra("letra_grupo", boton_TR_str);
                      	                        	                              startActivity(intent);
                      	                                                               }
                      	                                                             });
           	        
           	        // The switch compares whole strings, so "CR" is never mistaken for the "CA CO
           	        // CU" case and produces CRA to CRU.
           	        boton_CR.setOnClickListener(new View.OnClickListener() {
                                                                   public void onClick(View v){
                      	                                              String boton_CR_str = boton_CR.getText().toString();
                      	                                              Intent intent = new Intent(cntx_main, SeleccionActividad.class);
                                          	                                      intent.putExtra("letra_grupo", boton_CR_str);
                      	                        	                              startActivity(intent);
                      	                                                               }
                      	                                                             });
           	        
           	        // "PR" gives PRA as the target and PRE, PRI, PRO, PRU as alternatives.
           	        boton_PR.setOnClickListener(new View.OnClickListener() {
                                                                   public void onClick(View v){
                      	                                              String boton_PR_str = boton_PR.getText().toString();
                      	                                              Intent intent = new Intent(cntx_main, SeleccionActividad.class);
                                          	                                      intent.putExtra("letra_grupo", boton_PR_str);
                      	                        	                              startActivity(intent);
                      	                                                               }
                      	                                                             });
           	        
           	        // As with CR, "GR" does not touch the "GA GO GU" case and becomes GRA to GRU.
           	        boton_GR.setOnClickListener(new View.OnClickListener() {
                                                                   public void onClick(View v){
                      	                                              String boton_GR_str = boton_GR.getText().toString();
                      	                                              Intent intent = new Intent(cntx_main, SeleccionActividad.class);
                                          	                                      intent.putExtra("letra_grupo", boton_GR_str);
                      	                        	                              startActivity(intent);
                      	                                                               }
                      	                                                             });
           	        
           	        // "DR" gives DRA, DRE, DRI, DRO, DRU.
           	        boton_DR.setOnClickListener(new View.OnClickListener() {
                                                                   public void onClick(View v){
                      	                                              String boton_DR_str = boton_DR.getText().toString();
                      	                                              Intent intent = new Intent(cntx_main, SeleccionActividad.class);
                                          	                                      intent.putExtra("letra_grupo", boton_DR_str);
                      	                        	                              startActivity(intent);
                      	                                                               }
                      	                                                             });
           	        
           	        // "BL" gives BLA through BLU via the default branch.
           	        boton_BL.setOnClickListener(new View.OnClickListener() {
                                                                   public void onClick(View v){
                      	                                              String boton_BL_str = boton_BL.getText().toString();
                      	                                              Intent intent = new Intent(cntx_main, SeleccionActividad.class);
                                          	                                      intent.putExtra("letra_grupo", boton_BL_str);
                      	                        	                              startActivity(intent);
                      	                                                               }
                      	                                                             });
           	        
           	        // "FL" gives FLA, FLE, FLI, FLO, FLU.
           	        boton_FL.setOnClickListener(new View.OnClickListener() {
                                                                   public void onClick(View v){
                      	                                              String boton_FL_str = boton_FL.getText().toString();
                      	                                              Intent intent = new Intent(cntx_main, SeleccionActividad.class);
                                          	                                      intent.putExtra("letra_grupo", boton_FL_str);
                      	                        	                              startActivity(intent);
                      	                                                               }
                      	                                                             });
           	        
           	       // "CL" gives CLA to CLU and, like CR, never enters the "CA CO CU" case.
           	       boton_CL.setOnClickListener(new View.OnClickListener() {
                                                                    public void onClick(View v){
                       	                                              String boton_CL_str = boton_CL.getText().toString();
                       	                                              Intent intent = new Intent(cntx_main, SeleccionActividad.class);
                                           	                                      intent.putExtra("letra_grupo", boton_CL_str);
                       	                        	                              startActivity(intent);
                       	                                                               }
                       	                                                             });
           	        
           	        // "PL" gives PLA, PLE, PLI, PLO, PLU.
           	        boton_PL.setOnClickListener(new View.OnClickListener() {
                                                                   public void onClick(View v){
                      	                                              String boton_PL_str = boton_PL.getText().toString();
                      	                                              Intent intent = new Intent(cntx_main, SeleccionActividad.class);
                                          	                                      intent.putExtra("letra_grupo", boton_PL_str);
                      	                        	                              startActivity(intent);
                      	                                                               }
                      	                                                             });
           	        
           	        // Last listener. "GL" gives GLA to GLU. A new button needs its own
           	        // findViewById line above and a listener block like this one.
           	        boton_GL.setOnClickListener(new View.OnClickListener() {
                                                                   public void onClick(View v){
                      	                                              String boton_GL_str = boton_GL.getText().toString();
                      	                                              Intent intent = new Intent(cntx_main, SeleccionActividad.class);
                                          	                                      intent.putExtra("letra_grupo", boton_GL_str);
                      	                        	                              startActivity(intent);
                      	                                                               }
                      	                                                             });
		}
	
	
	
	/**
	 * Inflates R.menu.seleccion_actividad. The ids action_help and action_creditos tested in
	 * onOptionsItemSelected must exist in that menu resource, or their branches can never be
	 * reached.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.seleccion_actividad, menu);
		// Returning true makes the inflated menu show; false would hide it.
		return true;
	}

	/* Manejo de los elementos del menú de la barra de herramientas */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The item id is compared with the two menu ids. Any other id, such as the action bar's
		// home item, goes to the superclass.
		int id = item.getItemId();
          // Assigned on each of the three branches below, so it always has a value at the single
          // return.
          boolean val_ret;
          
		/* Caso selección de ayuda */
		if (id == R.id.action_help) {
			// The Toast uses the base context, while the sound uses cntx_main. Both are usable
			// here because the activity is running when a menu item is chosen.
			Toast.makeText(getBaseContext(),
					"Pulsa un botón para seleccionar las sílabas de trabajo",
					Toast.LENGTH_LONG).show();
			// MediaPlayer.create returns a player that is already prepared, so start can be called
			// directly. A new player is created on each help press.
			MediaPlayer loc_help=MediaPlayer.create(cntx_main, R.raw.instruc_main);
			loc_help.start();
			// liberaAlAcabar installs a completion listener that calls release, so each player
			// frees itself when its sound ends. Two quick presses create two players that play
			// over each other and are released separately.
			Metodos_aux.liberaAlAcabar(loc_help);
			// true tells the framework the item was handled here and stops further dispatch.
			val_ret=true;
		}
		/* Caso selección de créditos */
		else if (id==R.id.action_creditos){
			// Here the activity itself is the context, unlike the button Intents that use
			// cntx_main. Either one resolves Creditos in this package.
			Intent intent_cred = new Intent(this,
                                 Creditos.class);
                      startActivity(intent_cred);
                      val_ret=true;
		}
          else{
        	  // For ids not handled here, the result is whatever the superclass returns.
        	  val_ret=super.onOptionsItemSelected(item);
          }
		
		// Single exit point: true for help and credits, otherwise the superclass result.
		return val_ret;
	}

} /* FIN clase MainActivity */
