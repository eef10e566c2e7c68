/*
 * Robolectric tests of Discriminacion_silabas, the exercise where the player hears a syllable and
 * taps it. oida finds the shown syllable whose sound was played last, matching by resource name.
 * Wrong taps must play the error sound and the right tap the applause, after which the next intent
 * moves to the next vowel. At the end of a pass the exercise moves on to the next colour or to the
 * next screen. oida is also used by PalabrasTest.
 */
package com.pelredor.lecto_escritura;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.util.DataSource;

public class DiscriminacionSilabasTest extends Prueba {

	/** The shown syllable whose sound was played last. */
	static TextView oida(Prueba prueba, Activity a, int... ids) {
		for (int id : ids) {
			TextView t = (TextView) a.findViewById(id);
			String nombre = t.getText().toString().toLowerCase();
			// The label is lowercased to a raw resource name, so LI is looked up as raw/li.
			DataSource suyo = sonido(a.getResources().getIdentifier(nombre, "raw", a.getPackageName()));
			// A hidden view is skipped even when its sound matches.
			if (t.isShown() && suyo.equals(prueba.ultimoSonido())) return t;
		}
		// Reached when no shown view's sound equals the last sound played.
		throw new AssertionError("the heard syllable is not shown");
	}

	@Test
	public void tocaLaSilabaQueSuena() {
		Discriminacion_silabas a = abre(Discriminacion_silabas.class, "letra_grupo", "L", "color", "color");
		assertEquals(sonido(R.raw.instrucc_discsil_primeraejec), ultimoSonido());
		// The action bar stays hidden while the first-run instructions play and appears after 3
		// seconds.
		assertTrue(!a.getSupportActionBar().isShowing());
		espera(3000);
		assertTrue(a.getSupportActionBar().isShowing());

		TextView oida = oida(this, a, R.id.SilabaDA_1, R.id.SilabaDA_2, R.id.SilabaDA_3);
		for (int id : new int[] {R.id.SilabaDA_1, R.id.SilabaDA_2, R.id.SilabaDA_3}) {
			if (a.findViewById(id) != oida) {
				pulsa(a, id);
				assertEquals(sonido(R.raw.error), ultimoSonido());
			}
		}
		// Index of the syllable's vowel in AEIOU, taken from the second character; for example, LO
		// gives 3.
		int vocal = "AEIOU".indexOf(oida.getText().charAt(1));
		pulsa(oida);
		assertEquals(sonido(R.raw.aplauso), ultimoSonido());
		// No second answer while the applause plays.
		for (int id : new int[] {R.id.SilabaDA_1, R.id.SilabaDA_2, R.id.SilabaDA_3})
			assertFalse(a.findViewById(id).isEnabled());
		espera(200);
		Intent otra = siguiente(a, Discriminacion_silabas.class);
		// The vowel wraps around: after U (4) the next round gets A (0).
		assertEquals((vocal + 1) % 5, otra.getIntExtra("vocal", -1));
		assertEquals(1, otra.getIntExtra("cuenta", -1));
		assertEquals(1, otra.getIntExtra("primeraejecucion", -1));

		// The next round plays at once, and DO under its own name.
		abre(Discriminacion_silabas.class, "letra_grupo", "D", "color", "negro", "vocal", 3, "iniciado", 1,
				"cuenta", 2, "primeraejecucion", 1);
		// Group D with vocal 3 is DO; with iniciado set, the syllable plays at once instead of the
		// instructions.
		assertEquals(sonido(R.raw.do_mp3), ultimoSonido());
	}

	@Test
	public void alAcabarLaPasadaSigue() {
		Discriminacion_silabas a = abre(Discriminacion_silabas.class, "letra_grupo", "CA CO CU", "color", "color",
				"vocal", 1, "iniciado", 1, "cuenta", 3, "primeraejecucion", 1);
		// cuenta 3 ends the pass for this three-syllable group. In colour the exercise repeats in
		// negro.
		assertEquals("negro", siguiente(a, Discriminacion_silabas.class).getStringExtra("color"));
		a = abre(Discriminacion_silabas.class, "letra_grupo", "CA CO CU", "color", "negro",
				"vocal", 1, "iniciado", 1, "cuenta", 3, "primeraejecucion", 1);
		// In negro, the end of the pass moves on to Discriminacion_silabas_palabra in colour and
		// finishes this screen.
		assertEquals("color", siguiente(a, Discriminacion_silabas_palabra.class).getStringExtra("color"));
		assertTrue(a.isFinishing());
	}
}
