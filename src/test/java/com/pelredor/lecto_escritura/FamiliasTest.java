/*
 * Robolectric tests of the five family screens reached from SeleccionActividad. Each button must
 * open its exercise with group GL and the right colour and orientation extras. Each menu item must
 * open a family screen and finish the current one, and help must show a toast and play the
 * instructions. abreEjercicio presses a button and reads the resulting intent through the
 * inherited siguiente.
 */
package com.pelredor.lecto_escritura;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The five family screens: their buttons open the exercises, their menu moves between families. */
public class FamiliasTest extends Prueba {

	/** Presses the button and checks the exercise it opens and the extras it sends. */
	private static void abreEjercicio(Activity familia, int boton, Class<? extends Activity> ejercicio,
			String color, String orientacion) {
		pulsa(familia, boton);
		Intent i = siguiente(familia, ejercicio);
		assertEquals("GL", i.getStringExtra("letra_grupo"));
		assertEquals(color, i.getStringExtra("color"));
		// A null expected value asserts that the extra is absent from the intent.
		assertEquals(orientacion, i.getStringExtra("orientacion"));
	}

	@Test
	public void presentacion() {
		Presentacion p = abre(Presentacion.class, "letra_grupo", "GL");
		// In Presentacion, the _txt_negro buttons differ from the others only in the colour extra
		// they send.
		abreEjercicio(p, R.id.silabas_ordenadas, SilabasOrdenadas.class, "color", null);
		abreEjercicio(p, R.id.silabas_desordenadas, SilabasDESordenadas.class, "color", null);
		abreEjercicio(p, R.id.silabas_ordenadas_txt_negro, SilabasOrdenadas.class, "negro", null);
		abreEjercicio(p, R.id.silabas_desordenadas_txt_negro, SilabasDESordenadas.class, "negro", null);
	}

	@Test
	public void discriminacionVisual() {
		D_Visual d = abre(D_Visual.class, "letra_grupo", "GL");
		// Only Identificacion_silabas gets an orientation, and from this screen it is always
		// vertical.
		abreEjercicio(d, R.id.identifica_silabas_color, Identificacion_silabas.class, "color", "vertical");
		abreEjercicio(d, R.id.identifica_silabas_negro, Identificacion_silabas.class, "negro", "vertical");
		abreEjercicio(d, R.id.identifica_multiple_color, Identificacion_multiple.class, "color", null);
		abreEjercicio(d, R.id.identifica_multiple_negro, Identificacion_multiple.class, "negro", null);
		abreEjercicio(d, R.id.identifica_parejas_color, Identificacion_parejas.class, "color", null);
		abreEjercicio(d, R.id.identifica_parejas_negro, Identificacion_parejas.class, "negro", null);
		abreEjercicio(d, R.id.identifica_en_palabra_color, Identificacion_palabra.class, "color", null);
		abreEjercicio(d, R.id.identifica_en_palabra_negro, Identificacion_palabra.class, "negro", null);
	}

	@Test
	public void discriminacionAuditiva() {
		D_Auditiva d = abre(D_Auditiva.class, "letra_grupo", "GL");
		abreEjercicio(d, R.id.discrimina_silabas_color, Discriminacion_silabas.class, "color", null);
		abreEjercicio(d, R.id.discrimina_silabas_negro, Discriminacion_silabas.class, "negro", null);
		abreEjercicio(d, R.id.discrimina_color_en_palabra, Discriminacion_silabas_palabra.class, "color", null);
		abreEjercicio(d, R.id.discrimina_negro_en_palabra, Discriminacion_silabas_palabra.class, "negro", null);
	}

	@Test
	public void lecturaYEscritura() {
		Lectura l = abre(Lectura.class, "letra_grupo", "GL");
		// Lectura and Escritura pass only the group; both colour and orientation must be absent.
		abreEjercicio(l, R.id.palabra_pictograma, Palabra_pictograma.class, null, null);
		Escritura e = abre(Escritura.class, "letra_grupo", "GL");
		abreEjercicio(e, R.id.pintasilaba, Pinta_silaba.class, null, null);
		abreEjercicio(e, R.id.escribe_silabaconmodelo, SilabaConModelo.class, null, null);
		abreEjercicio(e, R.id.escribe_silabasinmodelo, SilabaSinModelo.class, null, null);
		abreEjercicio(e, R.id.escribe_silabapalabraconmodelo, SilabaPalabraConModelo.class, null, null);
		abreEjercicio(e, R.id.escribe_silabapalabrasinmodelo, SilabaPalabraSinModelo.class, null, null);
		abreEjercicio(e, R.id.escribe_formacionpalabras, FormacionPalabras.class, null, null);
	}

	@Test
	public void elMenuPasaDeFamiliaYCierraLaPantalla() {
		// familias[i] is the screen opened by items[i]. The nested loop therefore covers every
		// source and target pair, including a family's menu reopening itself.
		Class<?>[] familias = {Presentacion.class, D_Visual.class, D_Auditiva.class, Lectura.class, Escritura.class};
		int[] items = {R.id.action_presentacion, R.id.action_d_visual, R.id.action_d_auditiva, R.id.action_lectura,
				R.id.action_escritura};
		for (Class<?> familia : familias) {
			for (int i = 0; i < items.length; i++) {
				@SuppressWarnings("unchecked")
				Activity a = abre((Class<Activity>) familia, "letra_grupo", "GL");
				shadowOf(a).clickMenuItem(items[i]);
				@SuppressWarnings("unchecked")
				Intent destino = siguiente(a, (Class<Activity>) familias[i]);
				assertEquals("GL", destino.getStringExtra("letra_grupo"));
				// Even reopening the same family finishes the old instance.
				assertTrue(a.isFinishing());
			}
			@SuppressWarnings("unchecked")
			Activity a = abre((Class<Activity>) familia, "letra_grupo", "GL");
			shadowOf(a).clickMenuItem(R.id.action_help);
			// Help shows this toast and plays instruc_actividad.
			assertEquals("Pulsa un botón para seleccionar una actividad", ShadowToast.getTextOfLatestToast());
			assertEquals(sonido(R.raw.instruc_actividad), ultimoSonido());
			espera(200);
			todosLiberados();
		}
	}
}
