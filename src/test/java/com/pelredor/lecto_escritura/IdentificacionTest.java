/*
 * Robolectric tests of the visual identification exercises. Identificacion_silabas compares a
 * model button with up to three options, and Identificacion_multiple needs all three copies of the
 * model found. Identificacion_parejas is answered by dragging each origin onto its matching
 * destination. The helpers find buttons by their visible text, so the tests never assume where the
 * correct answer is placed.
 */
package com.pelredor.lecto_escritura;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import org.junit.Test;
import org.robolectric.shadows.DragEventBuilder;

/** The visual exercises: Identificacion_silabas, Identificacion_multiple and Identificacion_parejas. */
public class IdentificacionTest extends Prueba {

	/**
	 * Option buttons of Identificacion_silabas, searched in this order.
	 */
	private static final int[] OPCIONES = {R.id.Silaba_Dcha_1, R.id.Silaba_Dcha_2, R.id.Silaba_Dcha_3};

	/**
	 * Returns the first visible option whose text equals the model when igualAlModelo is true, or
	 * differs from it when false. Hidden options are skipped, so a two-choice round never returns
	 * the unused slot.
	 */
	private static Button opcion(Identificacion_silabas a, boolean igualAlModelo) {
		String modelo = ((Button) a.findViewById(R.id.Silaba_Izda)).getText().toString();
		for (int id : OPCIONES) {
			Button b = (Button) a.findViewById(id);
			if (b.getVisibility() == View.VISIBLE && b.getText().toString().equals(modelo) == igualAlModelo) return b;
		}
		throw new AssertionError("no option");
	}

	@Test
	public void silabaIgualAlModelo() {
		Identificacion_silabas a = abre(Identificacion_silabas.class, "letra_grupo", "T", "color", "negro",
				"orientacion", "vertical", "vocal", 2);
		// vocal 2 of T is TI.
		assertEquals("TI", ((Button) a.findViewById(R.id.Silaba_Izda)).getText().toString());

		Button mal = opcion(a, false);
		pulsa(mal);
		assertEquals(sonido(R.raw.error), ultimoSonido());
		// A wrong option gets the boton_error background and returns to forma_boton_presentacion
		// after 1.5 seconds.
		assertEquals(R.drawable.boton_error, fondo(mal));
		espera(1500);
		assertEquals(R.drawable.forma_boton_presentacion, fondo(mal));

		pulsa(opcion(a, true));
		assertEquals(sonido(R.raw.aplauso), ultimoSonido());
		espera(200);
		Intent otra = siguiente(a, Identificacion_silabas.class);
		assertEquals(3, otra.getIntExtra("vocal", -1));
		// A correct answer switches vertical to horizontal for the next round and keeps the colour
		// negro.
		assertEquals("horizontal", otra.getStringExtra("orientacion"));
		assertEquals("negro", otra.getStringExtra("color"));
		assertTrue(a.isFinishing());

		// The two-syllable groups only ask for E and I, and show two choices.
		a = abre(Identificacion_silabas.class, "letra_grupo", "GUE GUI", "color", "color", "orientacion", "horizontal",
				"vocal", 4);
		// In this group vocal 4 falls on a GONE slot (see Metodos_auxTest), yet the model shown is
		// GUE.
		assertEquals("GUE", ((Button) a.findViewById(R.id.Silaba_Izda)).getText().toString());
		// The middle option is hidden with INVISIBLE, leaving two choices.
		assertEquals(View.INVISIBLE, a.findViewById(R.id.Silaba_Dcha_2).getVisibility());
	}

	@Test
	public void tresCopiasDelModelo() {
		Identificacion_multiple a = abre(Identificacion_multiple.class, "letra_grupo", "M", "color", "color", "vocal", 4);
		// vocal 4 of M is MU, shown on all three modelo buttons; Silaba_4 is a distractor.
		assertEquals("MU", ((Button) a.findViewById(R.id.Silaba_modelo3)).getText().toString());

		Button mal = (Button) a.findViewById(R.id.Silaba_4);
		pulsa(mal);
		assertEquals(sonido(R.raw.error), ultimoSonido());
		assertEquals(R.drawable.boton_error, fondo(mal));

		pulsa(a, R.id.Silaba_modelo2);
		// A copy counts once: a second tap on it cannot stand for a copy not yet found.
		assertFalse(a.findViewById(R.id.Silaba_modelo2).isEnabled());
		pulsa(a, R.id.Silaba_modelo1);
		espera(1500);
		// A found copy is hidden once 1.5 seconds pass.
		assertEquals(View.INVISIBLE, a.findViewById(R.id.Silaba_modelo1).getVisibility());
		pulsa(a, R.id.Silaba_modelo3);
		assertEquals(sonido(R.raw.aplauso), ultimoSonido());
		espera(200);
		Intent otra = siguiente(a, Identificacion_multiple.class);
		// After U (4) the vowel wraps to 0, and the colour stays the same.
		assertEquals(0, otra.getIntExtra("vocal", -1));
		assertEquals("color", otra.getStringExtra("color"));

		// The third copy found ends the round whichever button it is.
		for (int[] orden : new int[][] {{R.id.Silaba_modelo2, R.id.Silaba_modelo3, R.id.Silaba_modelo1},
				{R.id.Silaba_modelo3, R.id.Silaba_modelo1, R.id.Silaba_modelo2}}) {
			// Each order opens a fresh screen, so no taps carry over from the previous pass.
			a = abre(Identificacion_multiple.class, "letra_grupo", "M", "color", "negro", "vocal", 1);
			for (int id : orden) pulsa(a, id);
			assertEquals(sonido(R.raw.aplauso), ultimoSonido());
			// Once the round is won, the action bar is hidden while the applause plays.
			assertFalse(a.getSupportActionBar().isShowing());
		}
	}

	private static void arrastra(Button origen, Button destino) {
		long t = SystemClock.uptimeMillis();
		// Simulates a drag: a DOWN touch on the origin, then a DROP on the destination carrying
		// the origin as its local state.
		origen.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
		destino.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DROP)
				.setLocalState(origen).build());
	}

	private static Button pareja(Identificacion_parejas a, Button origen, boolean misma) {
		for (int id : new int[] {R.id.Destino_0, R.id.Destino_1, R.id.Destino_2, R.id.Destino_3, R.id.Destino_4}) {
			Button b = (Button) a.findViewById(id);
			// Only visible destinations count, so pairs already matched, which are hidden, are
			// never chosen again.
			if (b.getVisibility() == View.VISIBLE && b.getText().equals(origen.getText()) == misma) return b;
		}
		throw new AssertionError("no destination");
	}

	@Test
	public void parejas() {
		Identificacion_parejas a = abre(Identificacion_parejas.class, "letra_grupo", "ZA ZO ZU", "color", "negro");
		Button[] origenes = {(Button) a.findViewById(R.id.Origen_1), (Button) a.findViewById(R.id.Origen_2),
				(Button) a.findViewById(R.id.Origen_3)};
		// ZA ZO ZU has three syllables, so Origen_0 stays hidden and three origins take part.
		assertEquals(View.INVISIBLE, a.findViewById(R.id.Origen_0).getVisibility());

		arrastra(origenes[0], pareja(a, origenes[0], false));
		// A wrong drop leaves the origin in place and plays the error sound.
		assertEquals(View.VISIBLE, origenes[0].getVisibility());
		assertEquals(sonido(R.raw.error), ultimoSonido());

		for (Button origen : origenes) {
			Button destino = pareja(a, origen, true);
			arrastra(origen, destino);
			String nombre = destino.getText().toString().toLowerCase();
			// A right drop must play the syllable's own sound, found by its lowercased text among
			// the sounds played so far. Both buttons are then hidden.
			assertTrue(sonidos.contains(sonido(a.getResources().getIdentifier(nombre, "raw", a.getPackageName()))));
			assertEquals(View.INVISIBLE, origen.getVisibility());
			assertEquals(View.INVISIBLE, destino.getVisibility());
		}
		assertEquals(sonido(R.raw.aplauso), ultimoSonido());
		espera(200);
		// The next round keeps negro, and this screen finishes.
		assertEquals("negro", siguiente(a, Identificacion_parejas.class).getStringExtra("color"));
		assertTrue(a.isFinishing());
	}
}
