package com.priderio.karateapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.priderio.karateapp.activities.MainActivity;
import com.priderio.karateapp.entities.Nivel;
import com.priderio.karateapp.utils.DataApp;

import org.junit.Test;

public class StartTest extends AppTest {

	/** README's start command runs this: the launcher opens the main screen with the app data filled. */
	@Test
	public void launcherOpensMainScreenWithEightLevels() {
		MainActivity main = launch();
		assertNotNull(main.findViewById(R.id.inner_content));
		assertEquals(8, DataApp.niveles.size());
		for (int i = 0; i < 8; i++) {
			Nivel nivel = DataApp.niveles.get(i);
			assertEquals(i + 1, nivel.getNumNivel());
			assertFalse(nivel.getPreguntas().isEmpty());
			assertNotNull(nivel.getInstruccion().getUrlVideo());
		}
	}

	@Test
	public void secondStartKeepsProgress() {
		launch();
		DataApp.niveles.get(2).setSuperado(true);
		launch();
		assertTrue(DataApp.niveles.get(2).getSuperado());
	}
}
