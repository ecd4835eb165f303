/*
 * Robolectric tests of the side menu and the main screen's other entry points. They cover opening
 * the menu from the icon, the position of the screen picture, the four rows and their targets, and
 * closing by tapping the picture. They also cover which swipes open the menu, the Facebook support
 * dialog's two buttons, and the push notification screen's text.
 */
package com.priderio.karateapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.priderio.karateapp.activities.MainActivity;
import com.priderio.karateapp.activities.MenuActivity;
import com.priderio.karateapp.activities.PushNotificationActivity;
import com.priderio.karateapp.utils.Constants;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class MenuTest extends AppTest {

	@Test
	public void menuListsFourRowsEachStartingItsTarget() {
		MainActivity main = launch();
		MenuActivity menu = tap(main, R.id.imageIcon);
		android.view.View pantalla = menu.findViewById(R.id.imageViewPantalla);
		// The expected strip is 40 dp. At density 1 on a 320-pixel screen this is 40 pixels, so
		// the translation is 280.
		float ancho = 40 * app.getResources().getDisplayMetrics().density;
		assertEquals(app.getResources().getDisplayMetrics().widthPixels - (int) ancho, pantalla.getTranslationX(), 0);
		ListView lista = (ListView) menu.findViewById(android.R.id.list);
		assertEquals(4, lista.getAdapter().getCount());
		assertEquals("Twitter", ((TextView) lista.getAdapter().getView(0, null, lista).findViewById(R.id.textViewNombre)).getText().toString());
		// Each target is matched as a substring of the started class name, or of the intent's data
		// when it has no component.
		String[] destinos = {"TwitterFollowActivity", Constants.URL_FACEBOOK_CHANNEL, "youtube.com", "AboutActivity"};
		for (int i = 0; i < 4; i++) {
			lista.performItemClick(lista.getAdapter().getView(i, null, lista), i, i);
			Intent intent = started();
			String destino = intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getDataString();
			assertTrue(destino, destino.contains(destinos[i]));
			// Only intents naming an activity are started; URL intents are just checked.
			if (intent.getComponent() != null)
				start(intent);
		}
		pantalla.performClick();
		assertTrue(menu.isFinishing());
	}

	/**
	 * Sends a down at (10, 300), two moves, then an up at (10 + dx, 300 + dy), all within 100 ms.
	 */
	private static void swipe(MainActivity main, int dx, int dy) {
		long t = android.os.SystemClock.uptimeMillis();
		main.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 300, 0));
		main.onTouchEvent(MotionEvent.obtain(t, t + 25, MotionEvent.ACTION_MOVE, dx, 300 + dy, 0));
		main.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10 + dx, 300 + dy, 0));
		main.onTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10 + dx, 300 + dy, 0));
	}

	@Test
	public void shortRightSwipeOpensMenu() {
		MainActivity main = launch();
		// A 200-pixel swipe and an 80-pixel swipe that drops 40 pixels both start nothing; only
		// the flat 80-pixel swipe opens the menu.
		swipe(main, 200, 0);
		swipe(main, 80, 40);
		assertNull(started());
		swipe(main, 80, 0);
		assertEquals(MenuActivity.class.getName(), started().getComponent().getClassName());
		// One swipe opens one menu, and the next swipe opens it again.
		assertNull(started());
		swipe(main, 80, 0);
		assertEquals(MenuActivity.class.getName(), started().getComponent().getClassName());
	}

	@Test
	public void supportDialogYesOpensFacebookAndNoCloses() {
		MainActivity main = launch();
		main.findViewById(R.id.buttonFacebook).performClick();
		AlertDialog dialogo = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// The positive button must start FacebookActivity.
		dialogo.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(start(started()) instanceof com.priderio.karateapp.activities.FacebookActivity);

		main.findViewById(R.id.buttonFacebook).performClick();
		dialogo = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		dialogo.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Idling the looper lets the dismissal take effect before the check.
		idle();
		assertTrue(!dialogo.isShowing());
	}

	@Test
	public void pushNotificationShowsItsScreen() {
		PushNotificationActivity push = start(new Intent(app, PushNotificationActivity.class));
		android.view.ViewGroup contenido = (android.view.ViewGroup) push.findViewById(android.R.id.content);
		// The screen's text is the first child of the content root.
		assertEquals(app.getString(R.string.textoPushNotification), ((TextView) contenido.getChildAt(0)).getText().toString());
	}
}
