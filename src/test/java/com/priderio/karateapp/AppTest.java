package com.priderio.karateapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.priderio.karateapp.activities.MainActivity;
import com.priderio.karateapp.utils.DataApp;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Runs the app under Robolectric from its launcher activity, following the intents it starts. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	protected Application app;

	@Before
	public void nuevaApp() {
		app = RuntimeEnvironment.getApplication();
		// DataApp is static and outlives a test; a new start fills it again.
		DataApp.aplicacion.setIniciada(false);
	}

	protected MainActivity launch() {
		return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
	}

	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T start(Intent intent) {
		try {
			Class<T> clase = (Class<T>) Class.forName(intent.getComponent().getClassName());
			return Robolectric.buildActivity(clase, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** The intent that the last taps started, or null. */
	protected Intent started() {
		idle();
		return shadowOf(app).getNextStartedActivity();
	}

	/** Taps a view and opens the screen that the tap started. */
	protected <T extends Activity> T tap(Activity activity, int id) {
		activity.findViewById(id).performClick();
		return start(started());
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
