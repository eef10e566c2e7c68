/*
 * Robolectric base for the screen tests. Before each test it installs a media info provider and a
 * create listener, so every data source the app sets is logged in `sonidos` and every
 * `MediaPlayer` it builds is logged in `reproductores`. Because `registraSonidos` runs before any
 * screen opens, nothing the screen creates goes unrecorded. The helpers open screens from extras
 * or from a started intent, click views, advance the main looper, and read the resource a view's
 * background came from. `malYBien` combines these helpers to drive a full answer round.
 */
package com.pelredor.lecto_escritura;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Base of the screen tests: every player gets 100 ms of media so that sounds play and complete,
 * and each sound and player the app creates is recorded in order.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Prueba {

	/**
	 * Sources are kept in the order they are looked up, duplicates included, so the last entry is
	 * the sound most recently set.
	 */
	protected final List<DataSource> sonidos = new ArrayList<>();
	protected final List<MediaPlayer> reproductores = new ArrayList<>();

	@Before
	public void registraSonidos() {
		// `MediaInfo(100, 0)` gives every source 100 ms of media and no preparation delay. Sounds
		// therefore complete once the looper advances past 100 ms, which is why the later waits
		// use 200 ms.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> {
			sonidos.add(ds);
			return new ShadowMediaPlayer.MediaInfo(100, 0);
		});
		ShadowMediaPlayer.setCreateListener((reproductor, sombra) -> reproductores.add(reproductor));
	}

	/** Every player the app has created so far has been released. */
	protected void todosLiberados() {
		// `END` is only reached after `release()`, so a player that merely completed or stopped
		// fails this check.
		for (MediaPlayer r : reproductores) assertEquals(ShadowMediaPlayer.State.END, shadowOf(r).getState());
	}

	/** The data source MediaPlayer.create gives a raw resource. */
	protected static DataSource sonido(int raw) {
		// Equals the source recorded for that raw id only when the app loads the sound by resource
		// id through this package's resource URI.
		return DataSource.toDataSource("android.resource://com.pelredor.lecto_escritura/" + raw);
	}

	protected DataSource ultimoSonido() {
		// Throws `IndexOutOfBoundsException` if no sound has been set yet.
		return sonidos.get(sonidos.size() - 1);
	}

	/** Extras as key, value pairs; Integer values go as ints. */
	protected static Intent intent(Class<? extends Activity> pantalla, Object... extras) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), pantalla);
		// Extras must come in key, value pairs with `String` keys. An odd count throws
		// `ArrayIndexOutOfBoundsException`, and a value that is neither `Integer` nor `String`
		// throws `ClassCastException`.
		for (int i = 0; i < extras.length; i += 2) {
			if (extras[i + 1] instanceof Integer) intent.putExtra((String) extras[i], (Integer) extras[i + 1]);
			else intent.putExtra((String) extras[i], (String) extras[i + 1]);
		}
		return intent;
	}

	protected static <T extends Activity> T abre(Class<T> pantalla, Object... extras) {
		// `setup()` drives the activity through create, start, post-create and resume, and makes
		// it visible, so its views can be clicked at once.
		return Robolectric.buildActivity(pantalla, intent(pantalla, extras)).setup().get();
	}

	/** Starts the screen an intent names, as the app would. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T abre(Intent intent) {
		try {
			// Needs an explicit intent: with no component, `getComponent()` is null and this line
			// throws.
			Class<T> pantalla = (Class<T>) Class.forName(intent.getComponent().getClassName());
			return Robolectric.buildActivity(pantalla, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	protected static void espera(long ms) {
		// Runs every main-looper task due within `ms` while moving the clock. Delayed resets and
		// media completion only happen through this call.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	protected static void pulsa(View v) {
		// `checkedPerformClick` fails unless the view is shown and enabled, so tapping a hidden or
		// disabled button breaks the test.
		shadowOf(v).checkedPerformClick();
	}

	protected static void pulsa(Activity a, int id) {
		pulsa(a.findViewById(id));
	}

	/** The screen the activity started last, checked against its class; its extras are returned. */
	protected static Intent siguiente(Activity a, Class<? extends Activity> esperada) {
		// Takes the started intent off the queue, so a second call sees the next one. If nothing
		// was started, the result is null and the next line throws.
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(esperada.getName(), i.getComponent().getClassName());
		return i;
	}

	/**
	 * Answers in the field and presses HECHO: empty and wrong answers are refused with the error
	 * look for 1.5 s, the right one plays the applause and the next round starts.
	 */
	protected void malYBien(Activity a, EditText campo, int hecho, String mal, String bien) {
		// The empty answer is checked first, then the wrong one; both must give the same refusal.
		for (String respuesta : new String[] {"", mal}) {
			campo.setText(respuesta);
			pulsa(a, hecho);
			assertEquals(sonido(R.raw.error), ultimoSonido());
			assertEquals(R.drawable.boton_error, fondo(a.findViewById(hecho)));
			// Waiting 1.5 s lets the delayed reset of the button background run.
			espera(1500);
			assertEquals(R.drawable.forma_boton_presentacion, fondo(a.findViewById(hecho)));
		}
		campo.setText(bien);
		pulsa(a, hecho);
		assertEquals(sonido(R.raw.aplauso), ultimoSonido());
		assertFalse(campo.isEnabled());
		// Lets the 100 ms applause finish before the caller goes on.
		espera(200);
	}

	protected static int fondo(View v) {
		// Returns the resource id the background drawable was inflated from.
		return shadowOf(v.getBackground()).getCreatedFromResId();
	}
}
