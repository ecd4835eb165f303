/*
 * Holds a level's teaching material: level number, video URL, theory text and a PDF path. The
 * setters and getters store and return fields directly, except getUrlPdf, which builds a path from
 * the device locale.
 */
package com.priderio.karateapp.entities;

import com.priderio.karateapp.utils.Constants;

import java.util.Locale;

public class Instruccion {
	private int numNivel;
	private String urlVideo;
	private String textoTeoria;
	private String urlPdf;

	/**
	 * Leaves every field at 0 or null for filling by the setters.
	 */
	public Instruccion(){}

	public Instruccion(int numNivel, String urlVideo, String textoTeoria, String urlPdf){
		this.numNivel = numNivel;
		this.urlVideo = urlVideo;
		this.textoTeoria = textoTeoria;
		this.urlPdf = urlPdf;
	}

	public void setNumNivel(int numNivel) {
		this.numNivel = numNivel;
	}

	public void setUrlVideo(String urlVideo) {
		this.urlVideo = urlVideo;
	}

	public void setTextoTeoria(String textoTeoria) {
		this.textoTeoria = textoTeoria;
	}

	public void setUrlPdf(String urlPdf) {
		this.urlPdf = urlPdf;
	}

	public int getNumNivel() {
		return numNivel;
	}

	public String getUrlVideo() {
		return urlVideo;
	}

	public String getTextoTeoria() {
		return textoTeoria;
	}

	/**
	 * Does not read the stored urlPdf field; the result always starts from Constants.REGLAS_PDF.
	 */
	public String getUrlPdf() {
		// getDisplayName renders the locale in its own default language, so a Spanish locale
		// yields text containing "español" and a French one "français".
		String locale = Locale.getDefault().getDisplayName();
		String urlFilePDF = Constants.REGLAS_PDF;
		// String.replace swaps every "en" in the constant, not only a language segment; locales
		// that are neither Spanish nor French keep the constant unchanged.
		if (locale.contains("espa\u00f1ol")) urlFilePDF = urlFilePDF.replace("en", "es");
		else if (locale.contains("fran\u00e7ais")) urlFilePDF = urlFilePDF.replace("en", "fr");
		return urlFilePDF;
	}
}
