/*
 * A plain question value: the level its video belongs to, the question text, the video path, and
 * the expected answer as a string, which Nivel.generarPreguntas sets to "true" or "false".
 */
package com.priderio.karateapp.entities;

public class Pregunta {
	private int numNivel;
	private String textoPregunta;
	private String urlVideo;
	private String respuesta;

	/**
	 * Leaves the fields at 0 or null for filling by the setters, as Nivel.generarPreguntas does.
	 */
	public Pregunta(){}
	
	public Pregunta(int numNivel, String textoPregunta, String urlVideo, String respuesta){
		this.numNivel = numNivel;
		this.textoPregunta = textoPregunta;
		this.urlVideo = urlVideo;
		this.respuesta = respuesta;
	}

	public void setNumNivel(int numNivel) {
		this.numNivel = numNivel;
	}

	public void setTextoPregunta(String textoPregunta) {
		this.textoPregunta = textoPregunta;
	}

	public void setUrlVideo(String urlVideo) {
		this.urlVideo = urlVideo;
	}

	public void setRespuesta(String respuesta) {
		this.respuesta = respuesta;
	}

	public int getNumNivel() {
		return numNivel;
	}

	public String getTextoPregunta() {
		return textoPregunta;
	}

	public String getUrlVideo() {
		return urlVideo;
	}

	public String getRespuesta() {
		return respuesta;
	}
}
