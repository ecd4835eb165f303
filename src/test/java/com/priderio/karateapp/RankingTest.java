package com.priderio.karateapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.priderio.karateapp.activities.DiplomaActivity;
import com.priderio.karateapp.activities.MainActivity;
import com.priderio.karateapp.activities.RankingActivity;
import com.priderio.karateapp.entities.ElementoRanking;
import com.priderio.karateapp.utils.Constants;
import com.priderio.karateapp.utils.DataApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

/** Needs stubs/RankingServer.java on this machine, as README's test command starts it. */
public class RankingTest extends AppTest {
	private final String url = Constants.URL_RANKING;
	private final Locale locale = Locale.getDefault();

	@Before
	public void runTasksInPlace() {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	@After
	public void restoreUrl() {
		Constants.URL_RANKING = url;
		Locale.setDefault(locale);
	}

	private void sendDiploma(String nombre, int puntuacion) {
		DiplomaActivity diploma = start(new Intent(app, DiplomaActivity.class).putExtra("puntuacion", puntuacion));
		assertEquals(puntuacion + " pts.", ((TextView) diploma.findViewById(R.id.textViewPuntuacion)).getText().toString());
		((EditText) diploma.findViewById(R.id.editTextNombre)).setText(nombre);
		diploma.findViewById(R.id.buttonEnviar).performClick();
		idle();
		assertEquals(app.getString(R.string.puntuacionEnviada), ShadowToast.getTextOfLatestToast());
	}

	private int position(String nombre) {
		for (ElementoRanking elemento : DataApp.usuariosRanking)
			if (elemento.getNombre().equals(nombre))
				return elemento.getPos();
		return -1;
	}

	@Test
	public void diplomasSentThenRankingShowsThemInOrder() {
		MainActivity main = launch();
		Locale.setDefault(Locale.FRANCE);
		String primero = "Ana " + System.nanoTime(), segundo = "Bob " + System.nanoTime();
		sendDiploma(primero, 81);
		sendDiploma(segundo, 92);
		DiplomaActivity otra = start(new Intent(app, DiplomaActivity.class).putExtra("puntuacion", 85));
		assertEquals(segundo, ((EditText) otra.findViewById(R.id.editTextNombre)).getText().toString());

		RankingActivity ranking = tap(main, R.id.imageView4);
		assertTrue(position(segundo) > 0 && position(segundo) < position(primero));
		ListView lista = (ListView) ranking.findViewById(R.id.listViewRanking);
		assertEquals(DataApp.usuariosRanking.size(), lista.getAdapter().getCount());
		View fila = lista.getAdapter().getView(position(primero) - 1, null, lista);
		assertEquals(primero, ((TextView) fila.findViewById(R.id.textViewNombre)).getText().toString());
		assertEquals("81", ((TextView) fila.findViewById(R.id.textViewScore)).getText().toString());
		assertEquals(R.drawable.fr, shadowOf(((ImageView) fila.findViewById(R.id.imageViewPais)).getDrawable()).getCreatedFromResId());
		assertEquals(String.valueOf(position(segundo)), ((TextView) ranking.findViewById(R.id.textViewPosicionYo)).getText().toString());
		assertEquals(segundo, ((TextView) ranking.findViewById(R.id.textViewNombreYo)).getText().toString());
		assertEquals("92", ((TextView) ranking.findViewById(R.id.textViewPuntuacionYo)).getText().toString());
		assertEquals("fr", DataApp.usuarioRanking.getIdioma());
		ranking.findViewById(R.id.buttonCerrar).performClick();
		assertTrue(ranking.isFinishing());
	}

	@Test
	public void serverDownShowsToastAndNoRanking() {
		MainActivity main = launch();
		Constants.URL_RANKING = "http://localhost:1/";
		main.findViewById(R.id.imageView4).performClick();
		assertNull(started());
		assertEquals(app.getString(R.string.errorRanking), ShadowToast.getTextOfLatestToast());
	}
}
