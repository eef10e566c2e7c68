/*
 * Robolectric tests of the three writing screens. Pinta_silaba shows one letter image per
 * character and records finger strokes on a bitmap, while SilabaConModelo and SilabaSinModelo
 * check typed answers. Each test checks that a correct round advances vocal and cuenta, and that
 * cuenta 5 hands over to the next screen. The chain runs Pinta_silaba, SilabaConModelo,
 * SilabaSinModelo, then SilabaPalabraConModelo.
 */
package com.pelredor.lecto_escritura;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The writing exercises: tracing the letters, copying and dictating syllables. */
public class EscrituraTest extends Prueba {

	private static int letra(Pinta_silaba a, int id) {
		// Reads, through the Robolectric shadow, which drawable resource the ImageView's image was
		// created from.
		return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void pintaLasLetrasDeLaSilaba() {
		Pinta_silaba a = abre(Pinta_silaba.class, "letra_grupo", "BR", "vocal", 0, "iniciado", 1);
		assertEquals(R.drawable.b, letra(a, R.id.Letra0));
		assertEquals(R.drawable.r, letra(a, R.id.Letra1));
		assertEquals(R.drawable.a, letra(a, R.id.Letra2));

		// Ñ maps to the enie drawable. A two-letter syllable hides the third letter slot with
		// GONE.
		a = abre(Pinta_silaba.class, "letra_grupo", "\u00d1", "vocal", 4, "iniciado", 1);
		assertEquals(R.drawable.enie, letra(a, R.id.Letra0));
		assertEquals(R.drawable.u, letra(a, R.id.Letra1));
		assertEquals(View.GONE, a.findViewById(R.id.Letra2).getVisibility());

		// R suave is drawn as a plain R, with no hyphen image; vocal 1 gives E.
		a = abre(Pinta_silaba.class, "letra_grupo", "R suave", "vocal", 1, "iniciado", 1);
		assertEquals(R.drawable.r, letra(a, R.id.Letra0));
		assertEquals(R.drawable.e, letra(a, R.id.Letra1));
	}

	private static String dibujo(Pinta_silaba a) throws Exception {
		// mBitmap is private, so reflection reads it. The shadow bitmap's description records
		// drawing calls, which is why Path appears after a stroke.
		java.lang.reflect.Field campo = Pinta_silaba.class.getDeclaredField("mBitmap");
		campo.setAccessible(true);
		return shadowOf((Bitmap) campo.get(a)).getDescription();
	}

	@Test
	public void dibujaBorraYSigue() throws Exception {
		// setup().visible() is needed so the drawing view has a non-zero size before touch events
		// reach it.
		Pinta_silaba a = Robolectric.buildActivity(Pinta_silaba.class,
				intent(Pinta_silaba.class, "letra_grupo", "M", "vocal", 2, "iniciado", 1)).setup().visible().get();
		assertTrue(a.dv.getWidth() > 0 && a.dv.getHeight() > 0);
		long t = SystemClock.uptimeMillis();
		// DOWN, MOVE and UP make one stroke from (40,60) to (120,90).
		a.dv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 40, 60, 0));
		a.dv.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 120, 90, 0));
		a.dv.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 120, 90, 0));
		assertTrue(dibujo(a).contains("Path"));

		shadowOf(a).clickMenuItem(R.id.action_borrar);
		// Borrar clears the bitmap, so the path no longer shows in the description.
		assertFalse(dibujo(a).contains("Path"));

		shadowOf(a).clickMenuItem(R.id.action_hecho);
		Intent otra = siguiente(a, Pinta_silaba.class);
		// Finishing vocal 2 (I) leads to vocal 3 (O) with cuenta 1.
		assertEquals(3, otra.getIntExtra("vocal", -1));
		assertEquals(1, otra.getIntExtra("cuenta", -1));
		assertTrue(a.isFinishing());

		// With cuenta 5 the pass is over and the chain moves on to SilabaConModelo.
		a = abre(Pinta_silaba.class, "letra_grupo", "M", "vocal", 5, "iniciado", 1, "cuenta", 5);
		siguiente(a, SilabaConModelo.class);
	}

	@Test
	public void copiaLaSilaba() {
		SilabaConModelo a = abre(SilabaConModelo.class, "letra_grupo", "R suave", "vocal", 2, "iniciado", 1);
		// vocal 2 of R suave shows RI without the hyphen.
		assertEquals("RI", ((TextView) a.findViewById(R.id.sil_c_modelo)).getText().toString());
		// The model shows RI, so the stored hyphenated form -RI is the wrong answer and RI the
		// right one.
		malYBien(a, (EditText) a.findViewById(R.id.et_sil_c_mod), R.id.bt_sil_c_mod, "-RI", "RI");
		Intent otra = siguiente(a, SilabaConModelo.class);
		assertEquals(3, otra.getIntExtra("vocal", -1));
		assertEquals(1, otra.getIntExtra("cuenta", -1));

		a = abre(SilabaConModelo.class, "letra_grupo", "R suave", "vocal", 5, "iniciado", 1, "cuenta", 5);
		siguiente(a, SilabaSinModelo.class);
	}

	@Test
	public void escribeLaSilabaQueOye() {
		SilabaSinModelo a = abre(SilabaSinModelo.class, "letra_grupo", "D", "vocal", 3, "iniciado", 1);
		assertEquals(sonido(R.raw.instrucc_silaba_sin_modelo), ultimoSonido());
		// Typing stays disabled while the instructions play. After 5 seconds the syllable DO
		// (vocal 3 of D) plays and the field is enabled.
		assertFalse(a.findViewById(R.id.et_sil_s_mod).isEnabled());
		espera(5000);
		assertEquals(sonido(R.raw.do_mp3), ultimoSonido());
		assertTrue(a.findViewById(R.id.et_sil_s_mod).isEnabled());

		// The newest player holds the syllable's sound. bt_escuchar must replay it after it has
		// stopped.
		MediaPlayer silaba = reproductores.get(reproductores.size() - 1);
		espera(200);
		assertFalse(silaba.isPlaying());
		pulsa(a, R.id.bt_escuchar);
		assertTrue(silaba.isPlaying());
		malYBien(a, (EditText) a.findViewById(R.id.et_sil_s_mod), R.id.bt_sil_s_mod, "DA", "DO");
		Intent otra = siguiente(a, SilabaSinModelo.class);
		// A correct DO (vocal 3) leads to vocal 4, and the next round carries primeraejecucion 1.
		assertEquals(4, otra.getIntExtra("vocal", -1));
		assertEquals(1, otra.getIntExtra("primeraejecucion", -1));

		a = abre(SilabaSinModelo.class, "letra_grupo", "D", "vocal", 5, "iniciado", 1, "cuenta", 5,
				"primeraejecucion", 1);
		siguiente(a, SilabaPalabraConModelo.class);
	}
}
