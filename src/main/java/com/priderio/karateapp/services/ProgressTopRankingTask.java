/*
 * Fetches the ranking and opens RankingActivity to show it. onPreExecute shows a progress dialog
 * on the UI thread. doInBackground requests the ranking for the saved diploma name and parses the
 * JSON into usuarios and usuario. onPostExecute closes the dialog. On success it publishes both
 * fields in DataApp for RankingActivity to read; on failure it shows an error toast. The two
 * fields are filled in the background and read only after it returns.
 */
package com.priderio.karateapp.services;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.priderio.karateapp.R;
import com.priderio.karateapp.activities.RankingActivity;
import com.priderio.karateapp.entities.ElementoRanking;
import com.priderio.karateapp.utils.Constants;
import com.priderio.karateapp.utils.DataApp;
import com.priderio.karateapp.utils.FileUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

/** Descarga el ranking y lo muestra en RankingActivity */
public class ProgressTopRankingTask extends AsyncTask<String, Void, Boolean> {
	private Context context;
	private Activity activity;
	private ProgressDialog dialog;
	/**
	 * usuarios is filled only in doInBackground and handed to DataApp whole.
	 */
	private ArrayList<ElementoRanking> usuarios = new ArrayList<ElementoRanking>();
	private ElementoRanking usuario;

	public ProgressTopRankingTask(Context context, Activity activity) {
		this.context = context;
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		dialog = ProgressDialog.show(activity, null, context.getString(R.string.cargandoRanking), true);
	}

	@Override
	protected Boolean doInBackground(String... params) {
		// "default" is sent when no name has been saved from the diploma screen.
		String nombre = context.getSharedPreferences("PreferenciasDiploma", 0).getString("nombre", "default");
		try {
			URL url = new URL(Constants.URL_RANKING + "ranking?nombre=" + URLEncoder.encode(nombre, "UTF-8"));
			HttpURLConnection conexion = (HttpURLConnection) url.openConnection();
			ByteArrayOutputStream respuesta = new ByteArrayOutputStream();
			try {
				// copyFile closes the input stream. An error status makes getInputStream throw
				// IOException, which leads to the false path.
				FileUtils.copyFile(conexion.getInputStream(), respuesta);
			} finally {
				conexion.disconnect();
			}
			// The expected shape is
			// {"ranking":[{"pos":1,"idioma":"es","nombre":"Ana","score":95}],"usuario":{...}}.
			JSONObject json = new JSONObject(respuesta.toString("UTF-8"));
			JSONArray ranking = json.getJSONArray("ranking");
			for (int i = 0; i < ranking.length(); i++) {
				usuarios.add(leerElemento(ranking.getJSONObject(i)));
			}
			// With no "usuario" key the field stays null, which DataApp reads as an unranked user.
			if (json.has("usuario"))
				usuario = leerElemento(json.getJSONObject("usuario"));
			return true;
		} catch (IOException e) {
			Log.e("RANKING", "No se ha podido obtener el ranking", e);
		} catch (JSONException e) {
			Log.e("RANKING", "Respuesta del ranking no valida", e);
		}
		// Reached only after a caught exception. A partly filled list is then never published.
		return false;
	}

	private ElementoRanking leerElemento(JSONObject elemento) throws JSONException {
		return new ElementoRanking(elemento.getInt("pos"), elemento.getString("idioma"),
				elemento.getString("nombre"), elemento.getInt("score"));
	}

	@Override
	protected void onPostExecute(Boolean correcto) {
		// The dialog is closed before either branch, so it never stays on screen.
		dialog.dismiss();
		if (correcto) {
			// This replaces the shared list reference; it does not merge with the old list.
			DataApp.usuariosRanking = usuarios;
			DataApp.usuarioRanking = usuario;
			activity.startActivity(new Intent(activity, RankingActivity.class));
		} else {
			Toast.makeText(context, R.string.errorRanking, Toast.LENGTH_LONG).show();
		}
	}
}
