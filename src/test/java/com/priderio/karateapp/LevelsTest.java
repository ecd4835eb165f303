/*
 * Robolectric tests of the levels map and a level's screens. They cover the map images for passed
 * and unpassed levels, the theory title and video, the info text for each group of levels, the
 * rules PDF chosen by locale, and the toast shown when no PDF viewer exists.
 */
package com.priderio.karateapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.priderio.karateapp.activities.InstruccionActivity;
import com.priderio.karateapp.activities.InstruccionInfoActivity;
import com.priderio.karateapp.activities.MainActivity;
import com.priderio.karateapp.activities.NivelesActivity;
import com.priderio.karateapp.utils.DataApp;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

public class LevelsTest extends AppTest {
	/**
	 * The default locale is saved here and restored after each test, because the PDF test changes
	 * it for the whole JVM.
	 */
	private final Locale locale = Locale.getDefault();

	@After
	public void restoreLocale() {
		Locale.setDefault(locale);
	}

	/**
	 * Returns the drawable resource id that the map button's image was made from.
	 */
	private int imagen(NivelesActivity niveles, int id) {
		return shadowOf(((ImageView) niveles.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void mapShowsPassedImageOnceLevelIsPassed() {
		MainActivity main = launch();
		NivelesActivity niveles = tap(main, R.id.buttonEntrar);
		assertEquals(R.drawable.tres, imagen(niveles, R.id.buttonNivel3));
		// Level 3 is index 2. It is marked passed directly in the shared data, then the map is
		// opened again to rebuild it.
		DataApp.niveles.get(2).setSuperado(true);
		niveles = tap(main, R.id.buttonEntrar);
		assertEquals(R.drawable.tres_superado, imagen(niveles, R.id.buttonNivel3));
		// Levels that are not passed keep their plain image.
		assertEquals(R.drawable.ocho, imagen(niveles, R.id.buttonNivel8));
	}

	@Test
	public void levelOpensTheoryThenInfo() {
		InstruccionActivity instruccion = tap(tap(launch(), R.id.buttonEntrar), R.id.buttonNivel4);
		// The title joins the level number and its name.
		assertEquals("Level 4: Ippon: jodan geri", ((TextView) instruccion.findViewById(R.id.textViewNivel)).getText().toString());
		assertTrue(shadowOf((android.widget.VideoView) instruccion.findViewById(R.id.videoTeoria)).getVideoPath().endsWith("teoria4.mp4"));
		InstruccionInfoActivity info = tap(instruccion, R.id.buttonInfo);
		assertEquals(app.getString(R.string.infoIPPON), ((TextView) info.findViewById(R.id.TextViewInformacion)).getText().toString());
	}

	@Test
	public void infoTextFollowsLevelGroups() {
		launch();
		// Index 0 is a placeholder, so each index equals its level: 1-2 yuko, 3 waza-ari, 4-5
		// ippon, 6-8 penalty.
		int[] textos = {0, R.string.infoYUKO, R.string.infoYUKO, R.string.infoWAZARI, R.string.infoIPPON,
				R.string.infoIPPON, R.string.infoPENALTY1_2, R.string.infoPENALTY1_2, R.string.infoPENALTY1_2};
		for (int nivel = 1; nivel <= 8; nivel++) {
			// Each info screen is started directly with only the NIVEL extra, skipping the map.
			InstruccionInfoActivity info = start(new Intent(app, InstruccionInfoActivity.class).putExtra("NIVEL", nivel));
			assertEquals(app.getString(textos[nivel]), ((TextView) info.findViewById(R.id.TextViewInformacion)).getText().toString());
		}
	}

	@Test
	public void pdfFollowsLocaleAndOpens() {
		// Each case gives a language, a country and the expected PDF name, which replaces "en" in
		// REGLAS_PDF.
		String[][] casos = {{"es", "ES", "reglas_es.pdf"}, {"fr", "FR", "reglas_fr.pdf"}, {"en", "US", "reglas_en.pdf"}};
		InstruccionActivity instruccion = tap(tap(launch(), R.id.buttonEntrar), R.id.buttonNivel1);
		for (String[] caso : casos) {
			Locale.setDefault(new Locale(caso[0], caso[1]));
			instruccion.findViewById(R.id.buttonPDFCompetitionRules).performClick();
			Intent pdf = started();
			assertEquals(Intent.ACTION_VIEW, pdf.getAction());
			assertEquals("application/pdf", pdf.getType());
			assertTrue(pdf.getData().getPath().endsWith("/" + caso[2]));
			// The path must point at a real, non-empty file, so the PDF is written out of assets
			// before viewing.
			assertTrue(new java.io.File(pdf.getData().getPath()).length() > 0);
		}
	}

	@Test
	public void pdfWithoutViewerShowsToast() {
		InstruccionActivity instruccion = tap(tap(launch(), R.id.buttonEntrar), R.id.buttonNivel1);
		// With checkActivities on, Robolectric refuses intents that no activity resolves. This
		// acts as a device with no PDF viewer.
		shadowOf(app).checkActivities(true);
		instruccion.findViewById(R.id.buttonPDFCompetitionRules).performClick();
		// No viewer was started, so the code must fall back to the error toast.
		assertNull(started());
		assertEquals(app.getString(R.string.errorPDF_adobe), ShadowToast.getTextOfLatestToast());
	}
}
