/*
 * Shows the player's score on the diploma and sends it to the ranking server. The score arrives as
 * the intent extra "puntuacion". The name field is filled from the "PreferenciasDiploma"
 * preferences. Tapping send first saves the name there, then starts EnviarPuntuacionTask. That
 * task posts name, language and score off the UI thread and reports the result in a toast.
 */
package com.priderio.karateapp.activities;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.priderio.karateapp.R;
import com.priderio.karateapp.utils.Constants;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Locale;

/** "Muestra el diploma y envia la puntuacion al ranking" */
public class DiplomaActivity extends Activity implements View.OnClickListener {
	private int puntuacion;
	private EditText editTextNombre;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.diploma);
		// If the extra is missing, the score is 0.
		puntuacion = getIntent().getIntExtra("puntuacion", 0);
		((TextView) findViewById(R.id.textViewPuntuacion)).setText(puntuacion + " pts.");
		editTextNombre = (EditText) findViewById(R.id.editTextNombre);
		// The default is an empty field until a name has been saved.
		editTextNombre.setText(getSharedPreferences("PreferenciasDiploma", 0).getString("nombre", ""));
		findViewById(R.id.buttonEnviar).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		String nombre = editTextNombre.getText().toString();
		SharedPreferences.Editor editor = getSharedPreferences("PreferenciasDiploma", 0).edit();
		editor.putString("nombre", nombre);
		// The name is written at once with commit. ProgressTopRankingTask reads this same key to
		// ask the server for the user's own rank.
		editor.commit();
		// The argument order must match params[0], params[1] and params[2] in doInBackground; the
		// language is the locale's code, e.g. "es".
		new EnviarPuntuacionTask().execute(nombre, Locale.getDefault().getLanguage(), String.valueOf(puntuacion));
	}

	/** Sends name, language and score to the ranking server. */
	class EnviarPuntuacionTask extends AsyncTask<String, Void, Boolean> {
		@Override
		protected Boolean doInBackground(String... params) {
			try {
				// The name and language are form-encoded, e.g. "Ana María" becomes
				// "Ana+Mar%C3%ADa". The score is left as is because it is the digits of an int.
				String datos = "nombre=" + URLEncoder.encode(params[0], "UTF-8")
						+ "&idioma=" + URLEncoder.encode(params[1], "UTF-8")
						+ "&puntuacion=" + params[2];
				HttpURLConnection conexion = (HttpURLConnection) new URL(Constants.URL_RANKING + "puntuacion").openConnection();
				try {
					// Without setDoOutput the connection cannot send a request body.
					conexion.setDoOutput(true);
					conexion.setRequestMethod("POST");
					conexion.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
					OutputStream os = conexion.getOutputStream();
					os.write(datos.getBytes("UTF-8"));
					os.close();
					// Only status 200 counts as sent; any other status gives false.
					return conexion.getResponseCode() == HttpURLConnection.HTTP_OK;
				} finally {
					conexion.disconnect();
				}
			} catch (IOException e) {
				// A network or stream failure also ends in the error toast.
				Log.e("RANKING", "No se ha podido enviar la puntuacion", e);
				return false;
			}
		}

		@Override
		protected void onPostExecute(Boolean enviada) {
			// This runs on the UI thread, so it can show the toast.
			Toast.makeText(DiplomaActivity.this, enviada ? R.string.puntuacionEnviada : R.string.errorRanking,
					Toast.LENGTH_LONG).show();
		}
	}
}
