package com.priderio.karateapp.utils;

public class Constants {
	/** Rules PDF in assets; Instruccion.getUrlPdf replaces its "en" by "es" or "fr". */
	public static final String REGLAS_PDF = "reglas_en.pdf";
	/** Extension of the theory videos in assets. */
	public static final String FORMAT_VIDEOS = ".mp4";
	public static final String URL_FACEBOOK_CHANNEL = "http://www.facebook.com/WKFKarateWorldChamps";
	public static final String URL_TWITTER_FOLLOW = "https://twitter.com/intent/follow?screen_name=WKF_Karate";
	/** Ranking server; stubs/RankingServer.java answers here on this machine. */
	public static String URL_RANKING = "http://localhost:8087/";
}
