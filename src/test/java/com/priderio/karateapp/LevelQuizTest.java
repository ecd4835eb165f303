/*
 * Robolectric tests of a level's quiz. answerTest goes from the main screen through the level map
 * and the level's theory screen into the test. It answers each question and follows each started
 * intent until none is left. The tests check the level's passed flag, the result toast, the map
 * image, closing the test, and how GestorVideos mixes videos from other levels.
 */
package com.priderio.karateapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.priderio.karateapp.activities.MainActivity;
import com.priderio.karateapp.activities.NivelesActivity;
import com.priderio.karateapp.activities.TestActivity;
import com.priderio.karateapp.entities.Nivel;
import com.priderio.karateapp.entities.Pregunta;
import com.priderio.karateapp.utils.DataApp;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class LevelQuizTest extends AppTest {

	/** Answers a level's whole test from the level map, right or with the first answer wrong. */
	private Nivel answerTest(MainActivity main, int numNivel, boolean firstWrong) {
		// The chain is main, then the levels map, then the level's theory screen, then the first
		// question.
		TestActivity test = tap(tap(tap(main, R.id.buttonEntrar), nivelButton(numNivel)), R.id.buttonTest);
		Nivel nivel = DataApp.niveles.get(numNivel - 1);
		// The loop ends when answering the last question starts no new screen.
		for (int i = 0; test != null; i++) {
			Pregunta pregunta = nivel.getPreguntas().get(i);
			assertEquals("Is this " + nivel.getNombreNivel() + "?", ((TextView) test.findViewById(R.id.textViewPregunta)).getText().toString());
			assertTrue(shadowOf((android.widget.VideoView) test.findViewById(R.id.videoPregunta)).getVideoPath().endsWith(pregunta.getUrlVideo()));
			// "Yes" is tapped when the right answer is "true", flipped for the first question when
			// firstWrong is set. Example: right answer "true", firstWrong and i 0 give true !=
			// true, so "No" is tapped.
			boolean si = pregunta.getRespuesta().equals("true") != (firstWrong && i == 0);
			test.findViewById(si ? R.id.buttonSi : R.id.buttonNo).performClick();
			assertTrue(test.isFinishing());
			Intent siguiente = started();
			test = siguiente == null ? null : start(siguiente);
		}
		return nivel;
	}

	private static int nivelButton(int numNivel) {
		// The level number, counted from 1, picks its map button; a number above 8 throws.
		return new int[] {R.id.buttonNivel1, R.id.buttonNivel2, R.id.buttonNivel3, R.id.buttonNivel4,
				R.id.buttonNivel5, R.id.buttonNivel6, R.id.buttonNivel7, R.id.buttonNivel8}[numNivel - 1];
	}

	@Test
	public void rightAnswersPassLevelAndMapShowsIt() {
		MainActivity main = launch();
		Nivel nivel = answerTest(main, 5, false);
		assertTrue(nivel.getSuperado());
		// With every answer right the toast shows all questions right and 0 wrong.
		assertEquals("Right: " + nivel.getNumPreguntas() + ", wrong: 0", ShadowToast.getTextOfLatestToast());
		// The map is opened again so it is rebuilt with the new passed state.
		NivelesActivity niveles = tap(main, R.id.buttonEntrar);
		assertEquals(R.drawable.cinco_superado,
				shadowOf(((ImageView) niveles.findViewById(R.id.buttonNivel5)).getDrawable()).getCreatedFromResId());
	}

	@Test
	public void wrongAnswerLeavesLevelNotPassed() {
		// Only the first answer is wrong, so the counts are the total minus one and 1.
		Nivel nivel = answerTest(launch(), 2, true);
		assertFalse(nivel.getSuperado());
		assertEquals("Right: " + (nivel.getNumPreguntas() - 1) + ", wrong: 1", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void closeLeavesTest() {
		TestActivity test = tap(tap(tap(launch(), R.id.buttonEntrar), R.id.buttonNivel1), R.id.buttonTest);
		test.findViewById(R.id.buttonCerrar).performClick();
		assertTrue(test.isFinishing());
		// Closing starts no screen.
		assertNull(started());
	}

	@Test
	public void levelVideosFillUpToThreeFromUnpairedLevels() {
		launch();
		// Each pair is a level and a level that must never fill its list. For {3, 3} and {8, 8}
		// the check is always true, so only the size and own-video checks apply.
		int[][] pares = {{1, 2}, {2, 1}, {3, 3}, {4, 5}, {6, 7}, {8, 8}};
		for (int[] par : pares) {
			// The pick is random, so each pair is tried 30 times.
			for (int vez = 0; vez < 30; vez++) {
				List<String> videos = DataApp.gestorVideos.getVideosNivel(par[0], 3, false);
				assertEquals(3, videos.size());
				int propios = 0;
				for (String video : videos) {
					int nivel = Integer.parseInt(video.split("/")[0]);
					assertTrue(video, nivel == par[0] || nivel != par[1]);
					if (nivel == par[0])
						propios++;
				}
				// Each list holds at least one video from the asked level.
				assertTrue(propios >= 1);
			}
		}
	}
}
