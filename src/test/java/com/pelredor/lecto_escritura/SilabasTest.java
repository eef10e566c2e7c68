/*
 * Tests `SilabasOrdenadas` and `SilabasDESordenadas`, opened with a `letra_grupo` extra and a
 * `color` extra of either "color" or "negro". Each check reads a button's label, taps it and
 * compares the last recorded sound, or reads text colours and visibility. Groups with two or three
 * syllables hide the unused buttons. The tests also check that every player is released once its
 * sound ends, and that Back is hidden in the colour pass.
 */
package com.pelredor.lecto_escritura;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.PopupMenu;

import org.junit.Test;

/** SilabasOrdenadas and SilabasDESordenadas: each syllable plays its own sound and takes its colour. */
public class SilabasTest extends Prueba {

	/**
	 * The label is checked before the tap, so a wrong button placement fails here rather than on
	 * the sound.
	 */
	private void suena(Activity a, int boton, String texto, int raw) {
		Button b = (Button) a.findViewById(boton);
		assertEquals(texto, b.getText().toString());
		pulsa(b);
		assertEquals(sonido(raw), ultimoSonido());
	}

	/** Taps every shown syllable; once the sounds end, their players are released. */
	private void sueltaLosSonidos(Activity a) {
		// Holds the ids of both screens. On either screen the other screen's ids give null, and
		// hidden buttons are skipped because a checked click on them would fail.
		for (int b : new int[] {R.id.Silaba_A, R.id.Silaba_E, R.id.Silaba_I, R.id.Silaba_O, R.id.Silaba_U,
				R.id.SilabaD_A, R.id.SilabaD_E, R.id.SilabaD_I, R.id.SilabaD_O, R.id.SilabaD_U}) {
			View v = a.findViewById(b);
			if (v != null && v.isShown()) pulsa(v);
		}
		// 200 ms outlasts the 100 ms of every sound, so all of them have completed before release
		// is checked.
		espera(200);
		todosLiberados();
	}

	private static int color(Activity a, int boton) {
		return ((Button) a.findViewById(boton)).getCurrentTextColor();
	}

	@Test
	public void ordenadasSuenanConSuNombre() {
		suena(abre(SilabasOrdenadas.class, "letra_grupo", "B", "color", "color"), R.id.Silaba_I, "BI", R.raw.bi);
		suena(abre(SilabasOrdenadas.class, "letra_grupo", "\u00d1", "color", "color"), R.id.Silaba_A, "\u00d1A", R.raw.gna);
		// The "negro" pass still plays the syllable's own sound.
		suena(abre(SilabasOrdenadas.class, "letra_grupo", "R suave", "color", "negro"), R.id.Silaba_U, "-RU", R.raw.ru_s);
		suena(abre(SilabasOrdenadas.class, "letra_grupo", "D", "color", "color"), R.id.Silaba_O, "DO", R.raw.do_mp3);
		// With the three syllables of "GA GO GU", `Silaba_I` holds the middle syllable, GO.
		suena(abre(SilabasOrdenadas.class, "letra_grupo", "GA GO GU", "color", "color"), R.id.Silaba_I, "GO", R.raw.go);
		// With the two syllables of "QUE QUI", the second one, QUI, sits on `Silaba_O`.
		suena(abre(SilabasOrdenadas.class, "letra_grupo", "QUE QUI", "color", "color"), R.id.Silaba_O, "QUI", R.raw.qui);
		// Covers a five-syllable group, a three-syllable one and a two-syllable one.
		for (String grupo : new String[] {"B", "CA CO CU", "GUE GUI"})
			sueltaLosSonidos(abre(SilabasOrdenadas.class, "letra_grupo", grupo, "color", "color"));
	}

	@Test
	public void ordenadasEnColorYEnNegro() {
		SilabasOrdenadas a = abre(SilabasOrdenadas.class, "letra_grupo", "B", "color", "color");
		// In colour the A syllable is red and the U syllable orange.
		assertEquals(a.getResources().getColor(R.color.Rojo), color(a, R.id.Silaba_A));
		assertEquals(a.getResources().getColor(R.color.Naranja), color(a, R.id.Silaba_U));

		// Three syllables: the O syllable sits on the centre button and is green.
		a = abre(SilabasOrdenadas.class, "letra_grupo", "CA CO CU", "color", "color");
		assertEquals(View.INVISIBLE, a.findViewById(R.id.Silaba_E).getVisibility());
		assertEquals(a.getResources().getColor(R.color.Verde), color(a, R.id.Silaba_I));

		// Two syllables: the I syllable sits on the Silaba_O button and is yellow.
		a = abre(SilabasOrdenadas.class, "letra_grupo", "CE CI", "color", "color");
		assertEquals(View.INVISIBLE, a.findViewById(R.id.Silaba_I).getVisibility());
		assertEquals(a.getResources().getColor(R.color.Azul), color(a, R.id.Silaba_E));
		assertEquals(a.getResources().getColor(R.color.Amarillo), color(a, R.id.Silaba_O));

		// The "negro" pass paints all five syllables black.
		a = abre(SilabasOrdenadas.class, "letra_grupo", "B", "color", "negro");
		for (int b : new int[] {R.id.Silaba_A, R.id.Silaba_E, R.id.Silaba_I, R.id.Silaba_O, R.id.Silaba_U})
			assertEquals(a.getResources().getColor(R.color.Negro), color(a, b));

		// Back only leads somewhere from the black pass, so the colour pass hides it.
		PopupMenu menu = new PopupMenu(a, null);
		// The options menu is filled directly into a popup's menu, on a fresh colour-pass screen.
		abre(SilabasOrdenadas.class, "letra_grupo", "B", "color", "color").onCreateOptionsMenu(menu.getMenu());
		assertFalse(menu.getMenu().findItem(R.id.action_back).isVisible());
	}

	@Test
	public void desordenadasSuenanConSuNombre() {
		// The "_S" group puts the vowel first: `SilabaD_I` reads "IS".
		suena(abre(SilabasDESordenadas.class, "letra_grupo", "_S", "color", "color"), R.id.SilabaD_I, "IS", R.raw.is);
		suena(abre(SilabasDESordenadas.class, "letra_grupo", "\u00d1", "color", "color"), R.id.SilabaD_E, "\u00d1E", R.raw.gne);
		suena(abre(SilabasDESordenadas.class, "letra_grupo", "R suave", "color", "color"), R.id.SilabaD_A, "-RA", R.raw.ra_s);
		suena(abre(SilabasDESordenadas.class, "letra_grupo", "D", "color", "negro"), R.id.SilabaD_O, "DO", R.raw.do_mp3);
		sueltaLosSonidos(abre(SilabasDESordenadas.class, "letra_grupo", "B", "color", "color"));
	}

	@Test
	public void desordenadasEnColorYEnNegro() {
		SilabasDESordenadas a = abre(SilabasDESordenadas.class, "letra_grupo", "GE GI", "color", "color");
		assertEquals(View.INVISIBLE, a.findViewById(R.id.SilabaD_A).getVisibility());
		assertEquals(View.INVISIBLE, a.findViewById(R.id.SilabaD_U).getVisibility());
		assertEquals(a.getResources().getColor(R.color.Amarillo), color(a, R.id.SilabaD_I));
		// The same group in the "negro" pass turns that syllable black.
		a = abre(SilabasDESordenadas.class, "letra_grupo", "GE GI", "color", "negro");
		assertEquals(a.getResources().getColor(R.color.Negro), color(a, R.id.SilabaD_I));
	}
}
