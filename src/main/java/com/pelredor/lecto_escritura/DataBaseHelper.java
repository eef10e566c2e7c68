/*
 * Copies a prebuilt SQLite file from the app's assets into its databases directory, then answers
 * lookups of one syllable at a time against that copy. Callers must run createDataBase before
 * getRecord, because getRecord only opens the file read-only and never copies it. The open
 * connection is kept in db and reused until close is called.
 */
package com.pelredor.lecto_escritura;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Acceso a la base de datos de sílabas. La base de datos viene ya rellena en assets y se copia a la
 * ruta de bases de datos de la aplicación la primera vez que se necesita. Cada fila es una sílaba:
 * su palabra, las sílabas de la palabra y los pictogramas.
 */
public class DataBaseHelper {

	private static final String DB_NAME = "silabas.db";
	private static final String TABLA = "silabas";

	private final Context contexto;
	private SQLiteDatabase db;

	public DataBaseHelper(Context contexto) {
		this.contexto = contexto;
	}

	/**
	 * Copia la base de datos de assets si todavía no está en la ruta de bases de datos.
	 */
	public void createDataBase() throws IOException {
		File destino = contexto.getDatabasePath(DB_NAME);
		// An existing file is never overwritten, so the asset is copied only once per install.
		if (destino.exists()) return;
		// Creates any missing parent directories so the FileOutputStream below can create the
		// file.
		destino.getParentFile().mkdirs();

		InputStream entrada = contexto.getAssets().open(DB_NAME);
		try {
			OutputStream salida = new FileOutputStream(destino);
			try {
				// Copies in 8 KB chunks until read returns -1 at end of stream. Both streams are
				// closed in finally blocks, the output before the input.
				byte[] buffer = new byte[8192];
				int leidos;
				while ((leidos = entrada.read(buffer)) > 0) salida.write(buffer, 0, leidos);
			} finally {
				salida.close();
			}
		} finally {
			entrada.close();
		}
	}

	/**
	 * Abre la base de datos, si no lo está ya, y devuelve la fila de la sílaba dada; el cursor queda vacío si no existe.
	 */
	public Cursor getRecord(String silaba) {
		// Opens lazily, so a getRecord after close() reconnects instead of failing.
		if (db == null || !db.isOpen())
			db = SQLiteDatabase.openDatabase(contexto.getDatabasePath(DB_NAME).getPath(), null,
					SQLiteDatabase.OPEN_READONLY);
		// The syllable is passed as a bound argument and all columns are returned. The caller owns
		// the cursor and must close it.
		return db.query(TABLA, null, "silaba = ?", new String[] { silaba }, null, null, null);
	}

	public void close() {
		// Does nothing if getRecord was never called. The closed instance stays in db, and
		// getRecord's isOpen check replaces it.
		if (db != null) db.close();
	}
}
