/*
 * Unit test of crea_texto_silaba. Each group expands to five slots, one per vowel A E I O U, with
 * GONE where the group has no syllable for that vowel (CA CO CU lacks E and I). R suave syllables
 * get a leading hyphen, the underscore groups put the vowel first, and Ñ stays a single letter.
 */
package com.pelredor.lecto_escritura;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class Metodos_auxTest {

	@Test
	public void gruposEspeciales() {
		assertArrayEquals(new String[] {"CA", "GONE", "GONE", "CO", "CU"}, Metodos_aux.crea_texto_silaba("CA CO CU"));
		assertArrayEquals(new String[] {"GONE", "GUE", "GUI", "GONE", "GONE"}, Metodos_aux.crea_texto_silaba("GUE GUI"));
		assertArrayEquals(new String[] {"GONE", "CE", "CI", "GONE", "GONE"}, Metodos_aux.crea_texto_silaba("CE CI"));
		assertArrayEquals(new String[] {"-RA", "-RE", "-RI", "-RO", "-RU"}, Metodos_aux.crea_texto_silaba("R suave"));
		assertArrayEquals(new String[] {"AS", "ES", "IS", "OS", "US"}, Metodos_aux.crea_texto_silaba("_S"));
		assertArrayEquals(new String[] {"BRA", "BRE", "BRI", "BRO", "BRU"}, Metodos_aux.crea_texto_silaba("BR"));
		assertArrayEquals(new String[] {"\u00d1A", "\u00d1E", "\u00d1I", "\u00d1O", "\u00d1U"},
				Metodos_aux.crea_texto_silaba("\u00d1"));
	}
}
