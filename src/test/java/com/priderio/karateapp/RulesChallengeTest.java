package com.priderio.karateapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.priderio.karateapp.activities.RulesChalangeResultActivity;
import com.priderio.karateapp.activities.RulesChalangeTestActivity;
import com.priderio.karateapp.entities.Escena;
import com.priderio.karateapp.puntuacion.GestorPuntuacion;
import com.priderio.karateapp.utils.DataApp;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;

public class RulesChallengeTest extends AppTest {
	private static final int[] RESPUESTAS = {R.id.buttonRespuesta1, R.id.buttonRespuesta2, R.id.buttonRespuesta3};

	private RulesChalangeTestActivity openExam() {
		return tap(tap(launch(), R.id.buttonEntrar), R.id.buttonRulesChalange);
	}

	/** Taps the right answer, or a wrong one. */
	private static void answer(RulesChalangeTestActivity escena, String correcta, boolean bien) {
		for (int id : RESPUESTAS) {
			Button boton = (Button) escena.findViewById(id);
			if (boton.getText().toString().equals(correcta) == bien) {
				boton.performClick();
				return;
			}
		}
	}

	private static int resultado(android.app.Activity escena) {
		return shadowOf(((ImageView) escena.findViewById(R.id.imageViewResultado)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void wholeExamEndsOnResultWithCountAndPoints() throws Exception {
		RulesChalangeTestActivity escena = openExam();
		assertEquals(10, DataApp.escenas.size());
		int puntos = 0;
		for (int i = 1; i <= 10; i++) {
			Escena datos = DataApp.escenas.get(i - 1);
			assertEquals("Scene " + i, ((TextView) escena.findViewById(R.id.textViewEscena)).getText().toString());
			// Levels 1-2 score Yuko, 3 Waza-ari, 4-5 Ippon.
			assertEquals(new String[] {"Yuko", "Yuko", "Waza-ari", "Ippon", "Ippon"}[datos.getNumNivel() - 1], datos.getRespuestaCorrecta());
			Thread.sleep(GestorPuntuacion.TIEMPO_MINIMO + 10);
			answer(escena, datos.getRespuestaCorrecta(), i != 10);
			assertEquals(i != 10 ? R.drawable.good : R.drawable.nob, resultado(escena));
			puntos += datos.getPuntuacion();
			android.app.Activity siguiente = start(started());
			if (i < 10)
				escena = (RulesChalangeTestActivity) siguiente;
			else {
				assertEquals("9/10", ((TextView) siguiente.findViewById(R.id.textViewResultado)).getText().toString());
				assertEquals(puntos + " pts.", ((TextView) siguiente.findViewById(R.id.textViewPuntuacion)).getText().toString());
				assertTrue(puntos >= 9 * GestorPuntuacion.PUNTUACION_MINIMA);
			}
		}
	}

	@Test
	public void tooFastAnswerScoresZeroAndVibrates() {
		RulesChalangeTestActivity escena = openExam();
		answer(escena, DataApp.escenas.get(0).getRespuestaCorrecta(), true);
		assertEquals(R.drawable.too_fast, resultado(escena));
		assertEquals(0, DataApp.escenas.get(0).getPuntuacion());
		assertEquals(View.INVISIBLE, escena.findViewById(R.id.textViewPuntuacion).getVisibility());
		assertTrue(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
	}

	@Test
	public void playButtonReplaysAfterVideoEnds() {
		RulesChalangeTestActivity escena = openExam();
		View play = escena.findViewById(R.id.btPlay);
		assertEquals(View.INVISIBLE, play.getVisibility());
		shadowOf((android.widget.VideoView) escena.findViewById(R.id.videoEscena)).getOnCompletionListener().onCompletion(null);
		assertEquals(View.VISIBLE, play.getVisibility());
		play.performClick();
		assertEquals(View.INVISIBLE, play.getVisibility());
		assertNull(started());
	}

	/** Storage that fills up after the first byte of a copy. */
	@Implements(com.priderio.karateapp.utils.FileUtils.class)
	public static class DiscoLleno {
		@Implementation
		protected static void copyFile(InputStream in, OutputStream out) throws IOException {
			out.write(in.read());
			in.close();
			out.close();
			throw new IOException("No space left on device");
		}
	}

	@Test
	@Config(shadows = DiscoLleno.class, instrumentedPackages = "com.priderio.karateapp.utils")
	public void failedVideoCopyLeavesNoPartialFile() {
		openExam();
		assertTrue(!new File(app.getFilesDir(), DataApp.escenas.get(0).getUrlVideo()).exists());
	}

	private RulesChalangeResultActivity result(int aciertos) {
		launch();
		DataApp.escenas.clear();
		for (int i = 0; i < 10; i++) {
			Escena escena = new Escena();
			escena.setAcertada(i < aciertos);
			escena.setPuntuacion(i < aciertos ? 50 : 0);
			DataApp.escenas.add(escena);
		}
		return start(new Intent(app, RulesChalangeResultActivity.class));
	}

	@Test
	public void passOpensDiplomaWithPointsAndFailCloses() {
		RulesChalangeResultActivity aprobado = result(8);
		assertEquals(View.VISIBLE, aprobado.findViewById(R.id.marcador).getVisibility());
		String frase = ((TextView) aprobado.findViewById(R.id.textViewBocadilloMaestro)).getText().toString();
		assertTrue(frase, frase.equals(app.getString(R.string.fraseContento1)) || frase.equals(app.getString(R.string.fraseContento2))
				|| frase.equals(app.getString(R.string.fraseContento3)));
		aprobado.findViewById(R.id.buttonDiploma).performClick();
		Intent diploma = started();
		assertEquals("com.priderio.karateapp.activities.DiplomaActivity", diploma.getComponent().getClassName());
		assertEquals(400, diploma.getIntExtra("puntuacion", 0));

		RulesChalangeResultActivity suspenso = result(7);
		assertEquals(View.INVISIBLE, suspenso.findViewById(R.id.marcador).getVisibility());
		suspenso.findViewById(R.id.buttonDiploma).performClick();
		assertTrue(suspenso.isFinishing());
		assertNull(started());
	}

	@Test
	public void scoreHasTooFastBoundAndFloor() {
		GestorPuntuacion gestor = new GestorPuntuacion();
		Date inicio = new Date(0);
		assertEquals(0, gestor.getPuntuacionExamenFinal(inicio, new Date(GestorPuntuacion.TIEMPO_MINIMO - 1)));
		int rapida = gestor.getPuntuacionExamenFinal(inicio, new Date(GestorPuntuacion.TIEMPO_MINIMO));
		int lenta = gestor.getPuntuacionExamenFinal(inicio, new Date(GestorPuntuacion.TIEMPO_MINIMO + 5000));
		assertTrue(rapida > lenta && lenta > GestorPuntuacion.PUNTUACION_MINIMA);
		assertEquals(GestorPuntuacion.PUNTUACION_MINIMA, gestor.getPuntuacionExamenFinal(inicio, new Date(3600000)));
	}

	@Test
	public void answerButtonsAndMasterUseFontFile() {
		RulesChalangeTestActivity escena = openExam();
		for (int id : RESPUESTAS)
			assertEquals("fonts/DejaVuSans-Bold.ttf", shadowOf(((Button) escena.findViewById(id)).getTypeface()).getFontDescription().getFamilyName());
		RulesChalangeResultActivity resultado = result(0);
		TextView maestro = (TextView) resultado.findViewById(R.id.textViewBocadilloMaestro);
		assertEquals("fonts/DejaVuSans-Bold.ttf", shadowOf(maestro.getTypeface()).getFontDescription().getFamilyName());
	}
}
