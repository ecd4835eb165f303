/*
 * Shows one question of a level's test as a video with yes and no buttons. Each answer records the
 * result on the shared Nivel. It then either starts a new TestActivity for the next question or
 * shows the final toast. In both cases this screen finishes itself. The question index and running
 * counts of right and wrong answers travel only in the intent extras, so each screen in the chain
 * carries them forward.
 */
package com.priderio.karateapp.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.priderio.karateapp.R;
import com.priderio.karateapp.entities.Nivel;
import com.priderio.karateapp.entities.Pregunta;
import com.priderio.karateapp.utils.DataApp;
import com.priderio.karateapp.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** "Muestra una pregunta del test de un nivel: ¿es este video lo que dice el nivel?" */
public class TestActivity extends Activity implements View.OnClickListener {
	private Nivel nivel;
	private Pregunta pregunta;
	private int numPregunta;
	private int aciertos;
	private int fallos;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test);
		findViewById(R.id.buttonSi).setOnClickListener(this);
		findViewById(R.id.buttonNo).setOnClickListener(this);
		findViewById(R.id.buttonCerrar).setOnClickListener(this);

		Bundle extras = getIntent().getExtras();
		// getInt returns 0 for any missing extra.
		int numNivel = extras.getInt("NIVEL");
		numPregunta = extras.getInt("PREGUNTA");
		aciertos = extras.getInt("ACIERTOS");
		fallos = extras.getInt("FALLOS");
		// The loop has no break, so if two levels share a number the last one wins. If none
		// matches, nivel stays null.
		for (Nivel n : DataApp.niveles) {
			if (n.getNumNivel() == numNivel)
				nivel = n;
		}
		pregunta = nivel.getPreguntas().get(numPregunta);
		TextView textViewPregunta = (TextView) findViewById(R.id.textViewPregunta);
		textViewPregunta.setText(getString(R.string.preguntaTest, pregunta.getTextoPregunta()));

		// Copied once from the assets folder "<numNivel>/<urlVideo>", as in the exam.
		File file = new File(getFilesDir(), pregunta.getUrlVideo());
		// The video is copied into internal storage only if it is not there yet, so later visits
		// reuse it.
		try {
			if (!file.exists()) {
				FileUtils.copyFile(getAssets().open(pregunta.getNumNivel() + "/" + pregunta.getUrlVideo()),
						new FileOutputStream(file));
				// The file is made readable by all, so the video player can open it.
				file.setReadable(true, false);
			}
		} catch (IOException e) {
			Log.e("ERROR", "El video " + file.getAbsolutePath() + " no se ha podido copiar");
			// A partly copied file is removed, so it is not played and the next visit copies it
			// again.
			file.delete();
		}
		if (file.exists()) {
			VideoView videoPregunta = (VideoView) findViewById(R.id.videoPregunta);
			videoPregunta.setVideoPath(file.getAbsolutePath());
			videoPregunta.requestFocus();
			videoPregunta.start();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.buttonSi:
			responder("true");
			break;
		case R.id.buttonNo:
			responder("false");
			break;
		default:
			finish();
			break;
		}
	}

	private void responder(String respuesta) {
		// Answers are compared as the strings "true" and "false".
		boolean acierto = respuesta.equals(pregunta.getRespuesta());
		nivel.addAcierto(acierto);
		if (acierto)
			aciertos++;
		else
			fallos++;
		// Example: with 3 questions, indexes 0 and 1 start the next screen, and index 2 shows the
		// result.
		if (numPregunta + 1 < nivel.getNumPreguntas()) {
			Intent intent = new Intent(this, TestActivity.class);
			intent.putExtra("NIVEL", nivel.getNumNivel());
			intent.putExtra("PREGUNTA", numPregunta + 1);
			intent.putExtra("ACIERTOS", aciertos);
			intent.putExtra("FALLOS", fallos);
			startActivity(intent);
		} else {
			if (nivel.isSuperado())
				nivel.setSuperado(true);
			Toast.makeText(this, getString(R.string.resultadoTest, aciertos, fallos), Toast.LENGTH_LONG).show();
		}
		// Finishing in both branches keeps answered questions out of the back stack.
		finish();
	}
}
