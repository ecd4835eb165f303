package com.priderio.karateapp.puntuacion;

import java.util.Date;

public class GestorPuntuacion {
	/** An answer sooner than this (ms) after the scene began is too fast and scores 0. */
	public static final long TIEMPO_MINIMO = 1000;
	public static final int PUNTUACION_MAXIMA = 100;
	/** Points lost for each whole second past the minimum time. */
	public static final int PUNTOS_POR_SEGUNDO = 5;
	public static final int PUNTUACION_MINIMA = 10;

	public int getPuntuacionExamenFinal(Date inicio, Date fin) {
		long tiempo = fin.getTime() - inicio.getTime();
		if (tiempo < TIEMPO_MINIMO)
			return 0;
		long puntuacion = PUNTUACION_MAXIMA - (tiempo - TIEMPO_MINIMO) / 1000 * PUNTOS_POR_SEGUNDO;
		return (int) Math.max(puntuacion, PUNTUACION_MINIMA);
	}
}
