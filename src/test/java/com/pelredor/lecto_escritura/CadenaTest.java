/*
 * Table-driven Robolectric test of menu navigation between exercises. Each row opens a screen
 * through the inherited abre helper, always with group PL, horizontal orientation and
 * primeraejecucion 1. It then clicks back or forward and checks the activity launched next, its
 * extras, and that the current screen finishes.
 */
package com.pelredor.lecto_escritura;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;

/** The subactividad menu's back and forward walk the chain of syllable exercises. */
public class CadenaTest extends Prueba {

	/**
	 * Menu item ids used in the third column of each row.
	 */
	private static final int ATRAS = R.id.action_back, ADELANTE = R.id.action_forward;

	/** Screen and colour, menu item, then the screen, colour and orientation it must open. */
	private static final Object[][] CADENA = {
		{SilabasOrdenadas.class, "color", ADELANTE, SilabasDESordenadas.class, "color", null},
		{SilabasDESordenadas.class, "color", ADELANTE, SilabasOrdenadas.class, "negro", null},
		{SilabasOrdenadas.class, "negro", ADELANTE, SilabasDESordenadas.class, "negro", null},
		{SilabasDESordenadas.class, "negro", ADELANTE, Identificacion_silabas.class, "color", "vertical"},
		{Identificacion_silabas.class, "color", ADELANTE, Identificacion_silabas.class, "negro", "horizontal"},
		{Identificacion_silabas.class, "negro", ADELANTE, Identificacion_multiple.class, "color", null},
		{Identificacion_multiple.class, "color", ADELANTE, Identificacion_multiple.class, "negro", null},
		{Identificacion_multiple.class, "negro", ADELANTE, Identificacion_parejas.class, "color", null},
		{Identificacion_parejas.class, "color", ADELANTE, Identificacion_parejas.class, "negro", null},
		{Identificacion_parejas.class, "negro", ADELANTE, Identificacion_palabra.class, "color", null},
		{Discriminacion_silabas.class, "color", ADELANTE, Discriminacion_silabas.class, "negro", null},
		{Discriminacion_silabas.class, "negro", ADELANTE, Discriminacion_silabas_palabra.class, "color", null},

		{SilabasOrdenadas.class, "negro", ATRAS, SilabasDESordenadas.class, "color", null},
		{SilabasDESordenadas.class, "color", ATRAS, SilabasOrdenadas.class, "color", null},
		{SilabasDESordenadas.class, "negro", ATRAS, SilabasOrdenadas.class, "negro", null},
		{Identificacion_silabas.class, "color", ATRAS, SilabasDESordenadas.class, "negro", null},
		{Identificacion_silabas.class, "negro", ATRAS, Identificacion_silabas.class, "color", "horizontal"},
		{Identificacion_multiple.class, "color", ATRAS, Identificacion_silabas.class, "negro", "vertical"},
		{Identificacion_multiple.class, "negro", ATRAS, Identificacion_multiple.class, "color", null},
		{Identificacion_parejas.class, "color", ATRAS, Identificacion_multiple.class, "negro", "vertical"},
		{Identificacion_parejas.class, "negro", ATRAS, Identificacion_parejas.class, "color", null},
		{Discriminacion_silabas.class, "color", ATRAS, Identificacion_palabra.class, "negro", null},
		{Discriminacion_silabas.class, "negro", ATRAS, Discriminacion_silabas.class, "color", null},
	};

	@Test
	@SuppressWarnings("unchecked")
	public void atrasYAdelante() {
		// Going forward from SilabasOrdenadas in colour opens SilabasDESordenadas in colour, and
		// from there SilabasOrdenadas in negro. So each pair of screens is walked first in colour
		// and then in negro before the chain moves on.
		for (Object[] paso : CADENA) {
			// Every row starts horizontal, so an expected vertical in a row shows that the menu
			// itself set the orientation.
			Activity a = abre((Class<Activity>) paso[0], "letra_grupo", "PL", "color", paso[1],
					"orientacion", "horizontal", "primeraejecucion", 1);
			shadowOf(a).clickMenuItem((Integer) paso[2]);
			Intent i = siguiente(a, (Class<Activity>) paso[3]);
			// Prefix for assertion messages, naming the failing row by its screen and colour.
			String donde = ((Class<?>) paso[0]).getSimpleName() + " " + paso[1];
			// The group must pass through every step unchanged.
			assertEquals(donde, "PL", i.getStringExtra("letra_grupo"));
			assertEquals(donde, paso[4], i.getStringExtra("color"));
			// A null in the row asserts that the next intent carries no orientacion extra, since
			// getStringExtra returns null for a missing key.
			assertEquals(donde, paso[5], i.getStringExtra("orientacion"));
			// Menu navigation must replace the current screen, not stack a new one on top of it.
			assertTrue(donde, a.isFinishing());
		}
	}
}
