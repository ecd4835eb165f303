/*
 * Holds app-wide data as static fields shared by every screen. iniciar must run first, because it
 * sets the application context and the GestorVideos that generarEscenas uses, and it builds the
 * levels once. generarEscenas rebuilds the exam scenes from "level/file" video paths. The two
 * phrase getters pick a random string resource id for the master's happy or angry line.
 */
package com.priderio.karateapp.utils;

import android.content.Context;

import com.priderio.karateapp.R;
import com.priderio.karateapp.entities.Aplicacion;
import com.priderio.karateapp.entities.ElementoRanking;
import com.priderio.karateapp.entities.Escena;
import com.priderio.karateapp.entities.Instruccion;
import com.priderio.karateapp.entities.Nivel;
import com.priderio.karateapp.videos.GestorVideos;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/** Datos de la aplicacion, compartidos por todas las pantallas */
public class DataApp {
	public static Aplicacion aplicacion = new Aplicacion();
	public static GestorVideos gestorVideos;
	public static ArrayList<Nivel> niveles = new ArrayList<Nivel>();
	public static ArrayList<Escena> escenas = new ArrayList<Escena>();
	public static ArrayList<ElementoRanking> usuariosRanking = new ArrayList<ElementoRanking>();
	/** The user's own ranking entry; null when the user is not ranked. */
	public static ElementoRanking usuarioRanking;
	/**
	 * This is the application context, so no activity is held in a static field.
	 */
	private static Context contexto;

	private static final int[] FRASES_CONTENTO = {R.string.fraseContento1, R.string.fraseContento2, R.string.fraseContento3};
	private static final int[] FRASES_ENFADADO = {R.string.fraseEnfadado1, R.string.fraseEnfadado2, R.string.fraseEnfadado3};

	/**
	 * Fills the app data once; later calls keep the levels' progress.
	 */
	public static void iniciar(Context context) {
		// The Aplicacion flag makes repeat calls return at once, keeping each level's progress.
		// The tests clear it to force a rebuild.
		if (aplicacion.getIniciada())
			return;
		contexto = context.getApplicationContext();
		gestorVideos = new GestorVideos(contexto);
		niveles = new ArrayList<Nivel>();
		String[] nombres = contexto.getResources().getStringArray(R.array.nombresNiveles);
		// Levels are numbered from 1. With 8 names, levels 1 to 8 take names[0] to names[7].
		for (int i = 1; i <= nombres.length; i++) {
			Nivel nivel = new Nivel(i, nombres[i - 1], false);
			// The theory video name is "teoria" plus the level, e.g. "teoria4". The theory screen
			// plays it as teoria4.mp4.
			nivel.setInstruccion(new Instruccion(i, "teoria" + i, nombres[i - 1], Constants.REGLAS_PDF));
			nivel.generarPreguntas(false);
			niveles.add(nivel);
		}
		aplicacion.setIniciada(true);
	}

	/**
	 * Builds the exam: ten scenes from levels 1 to 5, each answered with the score of its level.
	 */
	public static void generarEscenas(boolean ordenadas) {
		String[] puntos = {contexto.getString(R.string.yuko), contexto.getString(R.string.wazaari), contexto.getString(R.string.ippon)};
		// ordenadas is passed straight to GestorVideos, which returns the 10 paths.
		List<String> videos = gestorVideos.getVideosEscenas(10, ordenadas);
		escenas = new ArrayList<Escena>();
		for (String video : videos) {
			// Example: "3/x.mp4" gives level 3 and file "x.mp4". A path with no "/" throws on
			// pathVideo[1], and a level that is not a number throws NumberFormatException.
			String[] pathVideo = video.split("/");
			int numNivel = Integer.parseInt(pathVideo[0]);
			Escena escena = new Escena();
			// Scenes are numbered from 1 in list order.
			escena.setNumEscena(escenas.size() + 1);
			escena.setNumNivel(numNivel);
			escena.setUrlVideo(pathVideo[1]);
			escena.setTextoPregunta(contexto.getString(R.string.preguntaEscena));
			escena.setRespuesta1(puntos[0]);
			escena.setRespuesta2(puntos[1]);
			escena.setRespuesta3(puntos[2]);
			// Same groups as InstruccionInfoActivity: 1-2 Yuko, 3 Waza-ari, 4-5 Ippon.
			escena.setRespuestaCorrecta(numNivel <= 2 ? puntos[0] : numNivel == 3 ? puntos[1] : puntos[2]);
			escenas.add(escena);
		}
	}

	public static int getFraseMaestroContento() {
		// The index is drawn from 0 to length minus 1, so every entry can be picked.
		return FRASES_CONTENTO[new Random().nextInt(FRASES_CONTENTO.length)];
	}

	public static int getFraseMaestroEnfadado() {
		return FRASES_ENFADADO[new Random().nextInt(FRASES_ENFADADO.length)];
	}
}
