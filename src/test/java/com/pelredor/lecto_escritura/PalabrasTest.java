/*
 * Robolectric tests of the six screens built on a syllable's database row: its word, its pieces,
 * or answer words. Expected texts come from DataBaseHelperTest.columna, so the tests follow the
 * asset's contents rather than fixed words. Each test checks a wrong answer, a right answer, and
 * the vocal and cuenta of the next round. Each also checks where cuenta 5 leads:
 * Identificacion_palabra leads to Discriminacion_silabas; Discriminacion_silabas_palabra to
 * Palabra_pictograma, then Pinta_silaba; and SilabaPalabraConModelo to SilabaPalabraSinModelo,
 * FormacionPalabras, then MainActivity.
 */
package com.pelredor.lecto_escritura;

import static com.pelredor.lecto_escritura.DataBaseHelperTest.columna;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;

/** The six screens that read a syllable's word from the database. */
public class PalabrasTest extends Prueba {

	/**
	 * Returns the first view that is shown and has exactly this text. A view counts as shown only
	 * if it and all its parents are visible.
	 */
	private static TextView conTexto(Activity a, String texto, int... ids) {
		for (int id : ids) {
			TextView t = (TextView) a.findViewById(id);
			if (t.isShown() && t.getText().toString().equals(texto)) return t;
		}
		throw new AssertionError(texto + " is not shown");
	}

	/**
	 * Returns the first view in ids that is not the right answer, to tap as a wrong one;
	 * visibility is not checked.
	 */
	private static TextView otro(Activity a, TextView bueno, int... ids) {
		for (int id : ids) if (a.findViewById(id) != bueno) return (TextView) a.findViewById(id);
		throw new AssertionError();
	}

	@Test
	public void identificacionPalabra() {
		int[] silabas = {R.id.Silaba_pal_0, R.id.Silaba_pal_1, R.id.Silaba_pal_2};
		Identificacion_palabra a = abre(Identificacion_palabra.class, "letra_grupo", "N", "color", "color");
		String modelo = ((TextView) a.findViewById(R.id.Modelo)).getText().toString();
		// The model's second character is its vowel; for example, NO gives 3.
		int vocal = "AEIOU".indexOf(modelo.charAt(1));
		TextView buena = conTexto(a, modelo, silabas);
		int[] colores = {R.color.Rojo, R.color.Azul, R.color.Amarillo, R.color.Verde, R.color.Naranja};
		// The syllable inside the word is coloured by its vowel, indexing colores by vocal: Rojo
		// for A through Naranja for U.
		assertEquals(a.getResources().getColor(colores[vocal]), buena.getCurrentTextColor());

		pulsa(otro(a, buena, silabas));
		assertEquals(sonido(R.raw.error), ultimoSonido());
		pulsa(buena);
		assertEquals(sonido(R.raw.aplauso), ultimoSonido());
		espera(200);
		Intent otra = siguiente(a, Identificacion_palabra.class);
		// The vowel wraps modulo 5 and cuenta counts one round done.
		assertEquals((vocal + 1) % 5, otra.getIntExtra("vocal", -1));
		assertEquals(1, otra.getIntExtra("cuenta", -1));

		// R suave shows the syllable in the word without its hyphen.
		a = abre(Identificacion_palabra.class, "letra_grupo", "R suave", "color", "negro", "vocal", 3, "iniciado", 1);
		// The model keeps the stored hyphen (-RO), while the matching piece of the word shows RO.
		assertEquals("-RO", ((TextView) a.findViewById(R.id.Modelo)).getText().toString());
		pulsa(conTexto(a, "RO", silabas));
		assertEquals(sonido(R.raw.aplauso), ultimoSonido());

		// With cuenta 5 the pass ends: from negro, Discriminacion_silabas opens in colour.
		a = abre(Identificacion_palabra.class, "letra_grupo", "N", "color", "negro", "iniciado", 1, "cuenta", 5);
		assertEquals("color", siguiente(a, Discriminacion_silabas.class).getStringExtra("color"));
	}

	@Test
	public void discriminacionSilabasPalabra() {
		Discriminacion_silabas_palabra a = abre(Discriminacion_silabas_palabra.class, "letra_grupo", "GL", "color",
				"color");
		// The pictogram stays hidden while the opening audio plays and appears after 4 seconds.
		assertEquals(View.INVISIBLE, a.findViewById(R.id.Pictograma_audi).getVisibility());
		espera(4000);
		assertEquals(View.VISIBLE, a.findViewById(R.id.Pictograma_audi).getVisibility());
		TextView oida = DiscriminacionSilabasTest.oida(this, a, R.id.Silaba_pal_audi_0, R.id.Silaba_pal_audi_1,
				R.id.Silaba_pal_audi_2);
		pulsa(oida);
		assertEquals(sonido(R.raw.aplauso), ultimoSonido());
		espera(200);
		assertEquals(1, siguiente(a, Discriminacion_silabas_palabra.class).getIntExtra("primeraejecucion", -1));

		abre(Discriminacion_silabas_palabra.class, "letra_grupo", "D", "color", "color", "vocal", 3, "iniciado", 1,
				"primeraejecucion", 1);
		// vocal 3 of D is DO, which plays at once because iniciado and primeraejecucion are set.
		assertEquals(sonido(R.raw.do_mp3), ultimoSonido());

		a = abre(Discriminacion_silabas_palabra.class, "letra_grupo", "GL", "color", "color", "iniciado", 1,
				"cuenta", 5, "primeraejecucion", 1);
		// After a full pass in colour the exercise repeats in negro.
		assertEquals("negro", siguiente(a, Discriminacion_silabas_palabra.class).getStringExtra("color"));
		a = abre(Discriminacion_silabas_palabra.class, "letra_grupo", "GL", "color", "negro", "iniciado", 1,
				"cuenta", 5, "primeraejecucion", 1);
		// After negro it moves on to Palabra_pictograma.
		siguiente(a, Palabra_pictograma.class);
	}

	@Test
	public void palabraPictograma() {
		int[] palabras = {R.id.palabra_lectura_0, R.id.palabra_lectura_1, R.id.palabra_lectura_2};
		Palabra_pictograma a = abre(Palabra_pictograma.class, "letra_grupo", "T", "vocal", 1, "iniciado", 1);
		// The right answer is TE's palabraok (vocal 1 of T), and TE's palabraincorrecta1 must also
		// be shown as a distractor.
		TextView buena = conTexto(a, columna("TE", "palabraok"), palabras);
		conTexto(a, columna("TE", "palabraincorrecta1"), palabras);
		pulsa(otro(a, buena, palabras));
		assertEquals(sonido(R.raw.error), ultimoSonido());
		pulsa(buena);
		assertEquals(sonido(R.raw.aplauso), ultimoSonido());
		// After a right answer, only the chosen word stays shown.
		for (int id : palabras) assertEquals(a.findViewById(id) == buena, a.findViewById(id).isShown());
		espera(200);
		Intent otra = siguiente(a, Palabra_pictograma.class);
		assertEquals(2, otra.getIntExtra("vocal", -1));
		assertEquals(1, otra.getIntExtra("cuenta", -1));

		a = abre(Palabra_pictograma.class, "letra_grupo", "T", "iniciado", 1, "cuenta", 5);
		// cuenta 5 moves on to Pinta_silaba.
		siguiente(a, Pinta_silaba.class);
	}

	/**
	 * Finds the single shown blank among the word's syllable slots. It fails if two are shown and
	 * returns null if none is.
	 */
	private static EditText hueco(Activity a, int... ids) {
		EditText hueco = null;
		for (int id : ids) {
			if (a.findViewById(id).isShown()) {
				assertEquals(null, hueco);
				hueco = (EditText) a.findViewById(id);
			}
		}
		return hueco;
	}

	@Test
	public void silabaPalabraConModelo() {
		SilabaPalabraConModelo a = abre(SilabaPalabraConModelo.class, "letra_grupo", "CH", "vocal", 0, "iniciado", 1);
		// The word shown is CHA's palabra column, for vocal 0 of CH.
		assertEquals(columna("CHA", "palabra"), ((TextView) a.findViewById(R.id.Palabra)).getText().toString());
		// The blank sits wherever CHA falls within its word.
		malYBien(a, hueco(a, R.id.et_sil_0, R.id.et_sil_1, R.id.et_sil_2), R.id.bt_sil_pal_c_mod, "CHE", "CHA");
		Intent otra = siguiente(a, SilabaPalabraConModelo.class);
		assertEquals(1, otra.getIntExtra("vocal", -1));
		assertEquals(1, otra.getIntExtra("cuenta", -1));

		a = abre(SilabaPalabraConModelo.class, "letra_grupo", "CH", "iniciado", 1, "cuenta", 5);
		siguiente(a, SilabaPalabraSinModelo.class);
	}

	@Test
	public void silabaPalabraSinModelo() {
		SilabaPalabraSinModelo a = abre(SilabaPalabraSinModelo.class, "letra_grupo", "R suave", "vocal", 3,
				"iniciado", 1);
		// Typing -RO with its hyphen counts as wrong here; RO is right.
		malYBien(a, hueco(a, R.id.et_sil_sin_0, R.id.et_sil_sin_1, R.id.et_sil_sin_2), R.id.bt_sil_pal_s_mod, "-RO", "RO");
		// A correct vocal 3 leads to vocal 4.
		assertEquals(4, siguiente(a, SilabaPalabraSinModelo.class).getIntExtra("vocal", -1));

		a = abre(SilabaPalabraSinModelo.class, "letra_grupo", "R suave", "iniciado", 1, "cuenta", 5);
		siguiente(a, FormacionPalabras.class);
	}

	@Test
	public void formacionPalabras() {
		FormacionPalabras a = abre(FormacionPalabras.class, "letra_grupo", "QUE QUI", "vocal", 1, "iniciado", 1);
		// The right answer is QUI's palabraok; QUE's palabraok serves as the wrong one.
		malYBien(a, (EditText) a.findViewById(R.id.et_formapalabra), R.id.bt_formapalabra,
				columna("QUE", "palabraok"), columna("QUI", "palabraok"));
		Intent otra = siguiente(a, FormacionPalabras.class);
		assertEquals(2, otra.getIntExtra("vocal", -1));
		assertEquals(1, otra.getIntExtra("cuenta", -1));

		// For this two-syllable group, cuenta 2 already completes the pass. The screen is
		// finishing straight after creation and has launched MainActivity.
		a = abre(FormacionPalabras.class, "letra_grupo", "QUE QUI", "vocal", 1, "iniciado", 1, "cuenta", 2);
		assertTrue(a.isFinishing());
		siguiente(a, MainActivity.class);
	}
}
