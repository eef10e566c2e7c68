/*
 * Activity that inflates the credits layout when created and sets its title from a string
 * resource. It keeps no state and reads no intent extras.
 */
package com.pelredor.lecto_escritura;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;

/**
 * Pantalla de créditos, abierta desde el menú de MainActivity. Muestra el texto de créditos de los
 * recursos de cadenas.
 */
public class Creditos extends ActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_creditos);
		setTitle(R.string.seleccion_letra);
	}
}
