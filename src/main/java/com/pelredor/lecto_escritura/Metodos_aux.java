package com.pelredor.lecto_escritura;

import android.media.MediaPlayer;

import java.util.Random;

/**
* Clase con métodos auxiliares
* 
* */

public class Metodos_aux {
	
	/**
	 * Método que crea las sílabas que se le pasan a la actividad de trabajo
	 * partiendo del texto de la sílaba de trabajo
	 * 
	 * @param <letra> Es el texto de la sílaba que se enviará en el Intent
	 * 
	 *  */
	
public static String[] crea_texto_silaba(String letra) {
	// The array always has five non-null entries. Index 0 is the target syllable; 1 to 4 are wrong
	// alternatives, or the literal "GONE" where a case leaves a slot unused.
	String[] silabas = new String[5]; /* En el resto de sílabas se indican las alternativas */
	// A String switch compares with equals, so matching is exact and case-sensitive; a null letra
	// throws NullPointerException before any case runs.
	switch (letra){
		
		/* Sonido de CA, CO, CU */
		case "CA CO CU":
			// charAt(0) is a char, but adding the String "A" makes this string concatenation: 'C'
			// + "A" gives "CA". Two char operands would add as integers instead.
			silabas[0]=letra.charAt(0)+"A"; /* Es la sílaba diana */
			silabas[1]="GONE"; /* No vale para nada */
			silabas[2]="GONE"; /* No vale para nada */
			silabas[3]=letra.charAt(0)+"O"; /* Alternativa errónea */
			silabas[4]=letra.charAt(0)+"U"; /* Alternativa errónea */
		break;
		
		/* Sonido de QUE, QUI */
		case "QUE QUI":
			// Only slots 1 and 2 hold syllables in this family; for "QUE QUI" they are "QUE" and
			// "QUI".
			silabas[0]="GONE"; /* Es la sílaba diana */
			silabas[1]=letra.charAt(0)+"UE"; /* Alternativas erróneas */
			silabas[2]=letra.charAt(0)+"UI"; /* Alternativas erróneas */
			silabas[3]="GONE"; /* No valen para nada en esta tarea */
			silabas[4]="GONE"; /* No valen para nada en esta tarea */
		break;
		
		/* Sonido de GA, GO, GU */
		case "GA GO GU":
			silabas[0]=letra.charAt(0)+"A"; /* Es la sílaba diana */
			silabas[1]="GONE"; /* No vale para nada */
			silabas[2]="GONE"; /* No vale para nada */
			silabas[3]=letra.charAt(0)+"O"; /* Alternativa errónea */
			silabas[4]=letra.charAt(0)+"U"; /* Alternativa errónea */
		break;
		
		/* Sonido de GUE, GUI */
		case "GUE GUI":
			silabas[0]="GONE"; /* Es la sílaba diana */
			silabas[1]=letra.charAt(0)+"UE"; /* Alternativas erróneas */
			silabas[2]=letra.charAt(0)+"UI"; /* Alternativas erróneas */
			silabas[3]="GONE"; /* No valen para nada en esta tarea */
			silabas[4]="GONE"; /* No valen para nada en esta tarea */
		break;
		
		/* Sonido de GE, GI */
		case "GE GI":
			silabas[0]="GONE"; /* Es la sílaba diana */
			silabas[1]=letra.charAt(0)+"E"; /* Alternativas erróneas */
			silabas[2]=letra.charAt(0)+"I"; /* Alternativas erróneas */
			silabas[3]="GONE"; /* No valen para nada en esta tarea */
			silabas[4]="GONE"; /* No valen para nada en esta tarea */
		break;
		
		/* Sonido de CE, CI */
		case "CE CI":
			silabas[0]="GONE"; /* Es la sílaba diana */
			silabas[1]=letra.charAt(0)+"E"; /* Alternativas erróneas */
			silabas[2]=letra.charAt(0)+"I"; /* Alternativas erróneas */
			silabas[3]="GONE"; /* No valen para nada en esta tarea */
			silabas[4]="GONE"; /* No valen para nada en esta tarea */
		break;	
		
		/* Familia R suave*/
		case "R suave":
			// These values do not depend on letra, and the leading hyphen is part of each string.
			silabas[0]="-RA"; /* Es la sílaba diana */
			silabas[1]="-RE"; /* Alternativa errónea */
			silabas[2]="-RI"; /* Alternativa errónea */
			silabas[3]="-RO"; /* Alternativa errónea */
			silabas[4]="-RU"; /* Alternativa errónea */
		break;
		
		/* Sonido Z, ZA, ZO, ZU */
		case "ZA ZO ZU":
			silabas[0]=letra.charAt(0)+"A"; /* Es la sílaba diana */
			silabas[1]="GONE"; /* No vale para nada */
			silabas[2]="GONE"; /* No vale para nada */
			silabas[3]=letra.charAt(0)+"O"; /* Alternativa errónea */
			silabas[4]=letra.charAt(0)+"U"; /* Alternativa errónea */
		break;
		
		/* Sílabas inversas S, R, L, N: vocal seguida de la consonante */
		case "_S":
		case "_R":
		case "_L":
		case "_N":
			// Index 1 is the consonant after the underscore, so "_S" gives "AS", "ES", "IS", "OS",
			// "US".
			silabas[0]="A"+letra.charAt(1); /* Es la sílaba diana */
			silabas[1]="E"+letra.charAt(1); /* Alternativa errónea */
			silabas[2]="I"+letra.charAt(1); /* Alternativa errónea */
			silabas[3]="O"+letra.charAt(1); /* Alternativa errónea */
			silabas[4]="U"+letra.charAt(1); /* Alternativa errónea */
		break;
		
		/* Resto de familias: consonante o grupo seguido de cada vocal */
		default:
			// The whole text gets each vowel, so multi-letter groups work too: "BR" gives "BRA" to
			// "BRU". Text matching no case also lands here, e.g. "ca co cu" gives "ca co cuA".
			silabas[0]=letra+"A"; /* Es la sílaba diana */
			silabas[1]=letra+"E"; /* Alternativa errónea */
			silabas[2]=letra+"I"; /* Alternativa errónea */
			silabas[3]=letra+"O"; /* Alternativa errónea */
			silabas[4]=letra+"U"; /* Alternativa errónea */
		break;
		
	} /* fin $switch */
	
	return silabas;
}

/**
* Este método devuelve un número aleatorio sin signo a partir de la base numérica que se suministra.
* 
* @param <base> Límite superior (exclusivo) del número aleatorio.
* 
* */
public static int generaAleatorio(int base){
	// nextInt(base) returns 0 to base-1 and throws IllegalArgumentException when base is zero or
	// negative. With base 5, the result is a valid index into the five-slot array from
	// crea_texto_silaba. A new Random is created on each call.
	Random r = new Random();
	return r.nextInt(base);
}

/**
* Este método hace que el reproductor se libere cuando acaba su sonido, para los sonidos que
* se tocan una vez y no se vuelven a usar.
* 
* @param <mp> Reproductor ya creado con MediaPlayer.create.
* 
* */
public static void liberaAlAcabar(MediaPlayer mp){
	mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
		public void onCompletion(MediaPlayer mp) {
			mp.release();
		}
	});
}
}
