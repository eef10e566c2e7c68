/*
 * Robolectric tests of the start screens. MainActivity's group buttons open SeleccionActividad
 * with the group name, and its menu gives help and credits. SeleccionActividad must open the five
 * family screens and show only help in its menu.
 */
package com.pelredor.lecto_escritura;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends Prueba {

	@Test
	public void unBotonAbreSuGrupo() {
		MainActivity main = abre(MainActivity.class);
		assertTrue(main.getSupportActionBar().isShowing());
		pulsa(main, R.id.boton_ENIE);
		// The extra carries the group label itself, so Ñ and R suave arrive as text.
		assertEquals("\u00d1", siguiente(main, SeleccionActividad.class).getStringExtra("letra_grupo"));
		pulsa(main, R.id.boton_R_suave);
		assertEquals("R suave", siguiente(main, SeleccionActividad.class).getStringExtra("letra_grupo"));
	}

	@Test
	public void ayudaYCreditos() {
		MainActivity main = abre(MainActivity.class);
		shadowOf(main).clickMenuItem(R.id.action_help);
		// Help shows this toast and plays instruc_main.
		assertEquals("Pulsa un botón para seleccionar las sílabas de trabajo", ShadowToast.getTextOfLatestToast());
		assertEquals(sonido(R.raw.instruc_main), ultimoSonido());

		shadowOf(main).clickMenuItem(R.id.action_creditos);
		// The credits intent is opened so its content can be checked.
		Creditos creditos = abre(siguiente(main, Creditos.class));
		ViewGroup contenido = (ViewGroup) creditos.findViewById(android.R.id.content);
		// Takes the first child of the layout root, which must be a ViewGroup, as the credits text
		// view.
		TextView texto = (TextView) ((ViewGroup) contenido.getChildAt(0)).getChildAt(0);
		assertEquals(creditos.getString(R.string.texto_creditos), texto.getText().toString());
	}

	@Test
	public void seleccionActividadAbreLasCincoFamilias() {
		SeleccionActividad s = abre(SeleccionActividad.class, "letra_grupo", "CA CO CU");
		int[] botones = {R.id.presentacion, R.id.d_visual, R.id.d_auditiva, R.id.lectura, R.id.escritura};
		Class<?>[] pantallas = {Presentacion.class, D_Visual.class, D_Auditiva.class, Lectura.class, Escritura.class};
		for (int i = 0; i < botones.length; i++) {
			pulsa(s, botones[i]);
			assertEquals("CA CO CU", siguiente(s, (Class) pantallas[i]).getStringExtra("letra_grupo"));
		}

		// The options menu is inflated into a standalone PopupMenu so each item's visibility can
		// be read directly.
		PopupMenu menu = new PopupMenu(s, null);
		s.onCreateOptionsMenu(menu.getMenu());
		// Credits is hidden on this screen while help stays visible.
		assertFalse(menu.getMenu().findItem(R.id.action_creditos).isVisible());
		assertTrue(menu.getMenu().findItem(R.id.action_help).isVisible());
		shadowOf(s).clickMenuItem(R.id.action_help);
		assertEquals(sonido(R.raw.instruc_selec_actividad), ultimoSonido());
	}
}
