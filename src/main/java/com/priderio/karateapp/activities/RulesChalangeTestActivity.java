/*
 * Runs one exam scene, chosen by the 1-based ESCENA extra as an index into DataApp.escenas.
 * onCreate labels the three answer buttons, copies the scene's video from assets into internal
 * storage on first use and plays it; when playback ends, mostrarTest reveals a play button for
 * replaying. An answer click scores the time since fechaInicio through GestorPuntuacion, records
 * right or wrong and the points on the shared Escena, and shows a result image. It then starts a
 * new instance for the next scene, or the result screen after the last one, and finishes this one.
 */
package com.priderio.karateapp.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.priderio.karateapp.R;
import com.priderio.karateapp.entities.Escena;
import com.priderio.karateapp.puntuacion.GestorPuntuacion;
import com.priderio.karateapp.services.ProgressSleepTask;
import com.priderio.karateapp.utils.DataApp;
import com.priderio.karateapp.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

/** "Muestra una escena del examen para que el karateka la resuelva" */

public class RulesChalangeTestActivity extends Activity implements
		View.OnClickListener {
	private Button buttonRespuesta1;
	private Button buttonRespuesta2;
	private Button buttonRespuesta3;
	private ImageView buttonCerrar;
	private TextView textViewPuntuacion;
	private ImageView imageViewResultado;
	/**
	 * Correct answer text for this scene, compared case-insensitively with the text of the pressed
	 * answer.
	 */
	private String respuesta = "";
	private Escena escena;
	private VideoView videoViewEscena;
	/**
	 * Decides whether onClick moves on to the next screen; answer buttons set it and the play
	 * button clears it.
	 */
	private boolean flagPasar = true;
	private ImageView btPlay;

	/**
	 * Set when the scene is loaded; the score depends on the gap between this and the answer
	 * click, and replaying the video does not reset it.
	 */
	private Date fechaInicio;
	private GestorPuntuacion gestorPuntuacion;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ruleschalange_test);
		gestorPuntuacion = new GestorPuntuacion();
		TextView textViewEscena = (TextView) findViewById(R.id.textViewEscena);
		videoViewEscena = (VideoView) findViewById(R.id.videoEscena);
		buttonRespuesta1 = (Button) findViewById(R.id.buttonRespuesta1);
		if (buttonRespuesta1 != null)
			buttonRespuesta1.setOnClickListener(this);
		buttonRespuesta2 = (Button) findViewById(R.id.buttonRespuesta2);
		if (buttonRespuesta2 != null)
			buttonRespuesta2.setOnClickListener(this);
		buttonRespuesta3 = (Button) findViewById(R.id.buttonRespuesta3);
		if (buttonRespuesta3 != null)
			buttonRespuesta3.setOnClickListener(this);
		buttonCerrar = (ImageView) findViewById(R.id.buttonCerrar);
		if (buttonCerrar != null)
			buttonCerrar.setOnClickListener(this);
		imageViewResultado = (ImageView) findViewById(R.id.imageViewResultado);
		textViewPuntuacion = (TextView) findViewById(R.id.textViewPuntuacion);

		Bundle extras = getIntent().getExtras();
		// Without extras nothing is loaded and escena stays null.
		if (extras != null) {
			Integer intEscena = extras.getInt("ESCENA");
			// ESCENA is 1-based: a value of 1 reads the first scene.
			escena = DataApp.escenas.get(intEscena - 1);
			Log.d("DEBUG", "Rules Chalange test llamada con Escena "
					+ escena.getNumEscena());
			String tituloEscena = getString(R.string.RulesChalangeEscena,
					this.escena.getNumEscena());
			if (textViewEscena != null)
				textViewEscena.setText(tituloEscena);
			if (buttonRespuesta1 != null)
				buttonRespuesta1.setText(this.escena.getRespuesta1());
			if (buttonRespuesta2 != null)
				buttonRespuesta2.setText(this.escena.getRespuesta2());
			if (buttonRespuesta3 != null)
				buttonRespuesta3.setText(this.escena.getRespuesta3());

			this.respuesta = this.escena.getRespuestaCorrecta();
			Log.d("DEBUG", "La respuesta a esta pregunta es " + this.respuesta);

			// Carga del video
			String urlVideo = this.escena.getUrlVideo();
			// The cached copy lives in internal storage under the video's file name, while the
			// asset is read from a folder named after the level: level 3 with a.mp4 reads assets
			// 3/a.mp4 into files/a.mp4.
			File file = new File(getFilesDir(), urlVideo);

			try {
				if (!file.exists()) {
					Log.d("DEBUG", "El fichero " + file.getAbsolutePath()
							+ " NO existe. Se copia");
					FileUtils.copyFile(getAssets().open(
							this.escena.getNumNivel() + "/" + urlVideo),
							new FileOutputStream(file));
					// Passing false for ownerOnly makes the copy readable by everyone, not just
					// this app.
					file.setReadable(true, false);
				}
			} catch (IOException e) {
				Log.e("ERROR", "El video " + file.getAbsolutePath()
						+ " no se ha podido copiar");
				// A partial copy would pass the exists check on every later visit.
				file.delete();
			}
			// If the copy failed, the video is skipped and no completion event arrives, so
			// mostrarTest is not called, but the answer buttons still work.
			if (file.exists()) {
				videoViewEscena.setVideoPath(file.getAbsolutePath());
				videoViewEscena
						.setOnCompletionListener(myVideoViewCompletionListener);
				videoViewEscena.requestFocus();

				videoViewEscena.start();
			}
			fechaInicio = new Date();
		}
	}

	MediaPlayer.OnCompletionListener myVideoViewCompletionListener = new MediaPlayer.OnCompletionListener() {

		@Override
		public void onCompletion(MediaPlayer arg0) {
			mostrarTest();
		}
	};

	@Override
	public void onClick(View v) {
		Date fechaFin;
		int puntuacion;
		switch (v.getId()) {
		case R.id.buttonCerrar:
			finish();
			return;
		case R.id.buttonRespuesta1:
			flagPasar = true;
			fechaFin = new Date();
			// A score of zero or less counts as answering too fast: the scene is marked wrong with
			// 0 points and the phone vibrates, whichever button was pressed.
			puntuacion = gestorPuntuacion.getPuntuacionExamenFinal(fechaInicio,
					fechaFin);
			if (puntuacion > 0)
				if (this.respuesta.equalsIgnoreCase(this.escena
						.getRespuesta1())) {
					escena.setAcertada(true);
					escena.setPuntuacion(puntuacion);
					// Only a correct, timely answer writes the points text, so the visibility
					// check below shows it just in that case unless the layout gives it starting
					// text.
					textViewPuntuacion.setText(puntuacion + " pts.");
					imageViewResultado.setImageResource(R.drawable.good);
				} else {
					escena.setAcertada(false);
					escena.setPuntuacion(0);
					imageViewResultado.setImageResource(R.drawable.nob);
				}
			else {
				escena.setAcertada(false);
				escena.setPuntuacion(0);
				imageViewResultado.setImageResource(R.drawable.too_fast);
				vibrar();
			}
			// Si la puntuacion no es vacia mostramos el textView para la
			// puntacion
			if (!textViewPuntuacion.getText().toString().isEmpty())
				textViewPuntuacion.setVisibility(View.VISIBLE);
			imageViewResultado.setVisibility(View.VISIBLE);
			break;
		case R.id.buttonRespuesta2:
			flagPasar = true;
			fechaFin = new Date();
			puntuacion = gestorPuntuacion.getPuntuacionExamenFinal(fechaInicio,
					fechaFin);
			if (puntuacion > 0)
				if (this.respuesta.equalsIgnoreCase(this.escena
						.getRespuesta2())) {
					escena.setAcertada(true);
					escena.setPuntuacion(puntuacion);
					textViewPuntuacion.setText(puntuacion + " pts.");
					imageViewResultado.setImageResource(R.drawable.good);
				} else {
					escena.setAcertada(false);
					escena.setPuntuacion(0);
					imageViewResultado.setImageResource(R.drawable.nob);

				}
			else {
				escena.setAcertada(false);
				escena.setPuntuacion(0);
				imageViewResultado.setImageResource(R.drawable.too_fast);
				vibrar();
			}
			// Si la puntuacion no es vacia mostramos el textView para la
			// puntacion
			if (!textViewPuntuacion.getText().toString().isEmpty())
				textViewPuntuacion.setVisibility(View.VISIBLE);
			imageViewResultado.setVisibility(View.VISIBLE);
			break;
		case R.id.buttonRespuesta3:
			flagPasar = true;
			fechaFin = new Date();
			puntuacion = gestorPuntuacion.getPuntuacionExamenFinal(fechaInicio,
					fechaFin);
			if (puntuacion > 0)
				if (this.respuesta.equalsIgnoreCase(this.escena
						.getRespuesta3())) {
					escena.setAcertada(true);
					escena.setPuntuacion(puntuacion);
					textViewPuntuacion.setText(puntuacion + " pts.");
					imageViewResultado.setImageResource(R.drawable.good);
				} else {
					escena.setAcertada(false);
					escena.setPuntuacion(0);
					imageViewResultado.setImageResource(R.drawable.nob);

				}
			else {
				escena.setAcertada(false);
				escena.setPuntuacion(0);
				imageViewResultado.setImageResource(R.drawable.too_fast);
				vibrar();
			}
			// Si la puntuacion no es vacia mostramos el textView para la
			// puntacion
			if (!textViewPuntuacion.getText().toString().isEmpty())
				textViewPuntuacion.setVisibility(View.VISIBLE);
			imageViewResultado.setVisibility(View.VISIBLE);
			break;
		// Restarts the video and clears flagPasar so the screen does not advance; with no break it
		// falls into default, which only breaks.
		case R.id.btPlay:
			videoViewEscena.start();
			btPlay.setVisibility(View.INVISIBLE);
			flagPasar = false;
		default:
			break;
		}

		if (flagPasar) {
			// Scene numbers run from 1 to the list size, so the scene whose number equals the size
			// is the last.
			if (escena.getNumEscena() == DataApp.escenas.size()) {
				Intent intent = new Intent(
						RulesChalangeTestActivity.this,
						RulesChalangeResultActivity.class);
				startActivity(intent);
			} else {
				Intent intent = new Intent(
						RulesChalangeTestActivity.this,
						RulesChalangeTestActivity.class);
				intent.putExtra("ESCENA", escena.getNumEscena() + 1);
				startActivity(intent);
			}

			ProgressSleepTask progressAsyncTask = new ProgressSleepTask();
			progressAsyncTask.execute(new String[0]);
			// Finishing keeps only one scene screen on the back stack; the transition override
			// after finish sets the slide animation.
			finish();
			overridePendingTransition(R.anim.slide_in_left,
					R.anim.slide_out_left);
		}
	}

	/**
	 * Vibrates for 1000 ms as feedback for a too-fast answer.
	 */
	private void vibrar() {
		Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		v.vibrate(1000);
	}

	/**
	 * Called when the video completes; btPlay is looked up only here, so it stays null until
	 * playback first ends.
	 */
	public void mostrarTest() {
		Log.d("DEBUG", "mostrar test!");
		btPlay = (ImageView) findViewById(R.id.btPlay);
		if (btPlay != null) {
			btPlay.setVisibility(View.VISIBLE);
			btPlay.setOnClickListener(this);
		}
	}
}
