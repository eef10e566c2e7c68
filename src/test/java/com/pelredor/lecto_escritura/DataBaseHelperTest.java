/*
 * Robolectric tests of DataBaseHelper against the bundled asset database. They cover single
 * lookups, a missing key, and a sweep over every syllable that Metodos_aux.crea_texto_silaba
 * produces for the groups. For each syllable the sweep checks the row's word, its syllable split,
 * the answer columns and the pictogram. The columna helper is also used by PalabrasTest to read
 * the expected texts.
 */
package com.pelredor.lecto_escritura;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.graphics.BitmapFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class DataBaseHelperTest {

	/**
	 * Group names exactly as they travel in the letra_grupo extra. crea_texto_silaba expands each
	 * one into five syllable slots.
	 */
	static final String[] GRUPOS = {"B", "CA CO CU", "QUE QUI", "CH", "D", "F", "GA GO GU", "GUE GUI", "GE GI", "H",
			"J", "L", "LL", "M", "N", "\u00d1", "P", "R suave", "R", "RR", "S", "T", "V", "Y", "ZA ZO ZU", "CE CI", "_S",
			"_R", "_N", "_L", "BR", "FR", "TR", "CR", "PR", "GR", "DR", "BL", "FL", "CL", "PL", "GL"};

	/** One column of a syllable's row, read as the screens read it. */
	static String columna(String silaba, String columna) {
		DataBaseHelper db = new DataBaseHelper(RuntimeEnvironment.getApplication());
		try {
			// Copies the asset on first use; later calls find the file already there and return.
			db.createDataBase();
			Cursor c = db.getRecord(silaba);
			// Fails with the syllable as the message when no row matches, instead of reading from
			// an empty cursor.
			assertTrue(silaba, c.moveToFirst());
			String valor = c.getString(c.getColumnIndex(columna));
			c.close();
			return valor;
		} catch (IOException e) {
			// Wraps the checked IOException so callers of columna need no throws clause.
			throw new AssertionError(e);
		} finally {
			// Closes the connection even when an assertion fails, so the next lookup reopens it.
			db.close();
		}
	}

	@Test
	public void devuelveLaFilaDeLaSilaba() throws IOException {
		assertEquals("BA", columna("BA", "silaba"));
		assertTrue(columna("\u00d1E", "palabra").contains("\u00d1E"));
		// R suave syllables are stored with a leading hyphen: -RA is the second piece of PERA, and
		// the word column has no hyphen.
		assertEquals("PERA", columna("-RA", "palabra"));
		assertEquals("-RA", columna("-RA", "silaba_2"));
		// The copy is written to the app's databases path under the asset's file name.
		assertTrue(RuntimeEnvironment.getApplication().getDatabasePath("silabas.db").exists());

		DataBaseHelper db = new DataBaseHelper(RuntimeEnvironment.getApplication());
		db.createDataBase();
		Cursor c = db.getRecord("XA");
		// A key with no row gives an empty cursor, so moveToFirst returns false.
		assertFalse(c.moveToFirst());
		c.close();
		db.close();
	}

	@Test
	public void cadaSilabaTieneSuPalabra() throws IOException {
		Set<String> claves = new LinkedHashSet<>();
		for (String grupo : GRUPOS) claves.addAll(Arrays.asList(Metodos_aux.crea_texto_silaba(grupo)));
		// GONE is the filler crea_texto_silaba puts in slots a group does not use, so it is not a
		// key.
		claves.remove("GONE");
		claves.remove("FLI"); // the FL screens leave FLI out
		// The set drops syllables repeated across groups, and 191 pins the number of distinct
		// keys.
		assertEquals(191, claves.size());

		DataBaseHelper db = new DataBaseHelper(RuntimeEnvironment.getApplication());
		db.createDataBase();
		for (String clave : claves) {
			Cursor c = db.getRecord(clave);
			assertTrue(clave, c.moveToFirst());
			String[] silabas = {c.getString(c.getColumnIndex("silaba_1")), c.getString(c.getColumnIndex("silaba_2")),
					c.getString(c.getColumnIndex("silaba_3"))};
			// The key must appear in exactly one of the three syllable columns.
			assertEquals(clave, 1, Arrays.asList(silabas).stream().filter(clave::equals).count());
			// The three pieces joined, with hyphens removed, must spell the word. For example, the
			// pieces of PERA joined give PE-RA, which becomes PERA.
			assertEquals(clave, c.getString(c.getColumnIndex("palabra")), String.join("", silabas).replace("-", ""));
			String ok = c.getString(c.getColumnIndex("palabraok"));
			// The correct word must differ from both distractors.
			assertNotEquals(clave, ok, c.getString(c.getColumnIndex("palabraincorrecta1")));
			assertNotEquals(clave, ok, c.getString(c.getColumnIndex("palabraincorrecta2")));
			byte[] picto = c.getBlob(c.getColumnIndex("pictograma2"));
			// decodeByteArray returns null when the bytes are not an image, so this checks that
			// pictograma2 decodes.
			assertNotNull(clave, BitmapFactory.decodeByteArray(picto, 0, picto.length));
			c.close();
		}
		db.close();
	}
}
