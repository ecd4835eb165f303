/*
 * A mutable bean for one scene: its number and level, a video URL, a question with three answer
 * texts plus the correct answer, a score, and whether it was answered correctly. Each field is
 * read and written only through a plain getter/setter pair, with no checks or derived values.
 */
package com.priderio.karateapp.entities;

public class Escena {
	private int numEscena, numNivel, puntuacion;
	/**
	 * The ints start at 0 and the strings at null until their setters run.
	 */
	private String urlVideo, textoPregunta, respuesta1, respuesta2, respuesta3, respuestaCorrecta;
	/**
	 * Boxed, and initialised to false so getAcertada returns false rather than null before any
	 * set; setAcertada(null) would still store null.
	 */
	private Boolean acertada = false;

	public int getNumEscena() {
		return numEscena;
	}

	public void setNumEscena(int numEscena) {
		this.numEscena = numEscena;
	}

	public String getUrlVideo() {
		return urlVideo;
	}

	public void setUrlVideo(String urlVideo) {
		this.urlVideo = urlVideo;
	}

	public String getTextoPregunta() {
		return textoPregunta;
	}

	public void setTextoPregunta(String textoPregunta) {
		this.textoPregunta = textoPregunta;
	}

	public String getRespuesta1() {
		return respuesta1;
	}

	public void setRespuesta1(String respuesta1) {
		this.respuesta1 = respuesta1;
	}

	public String getRespuesta2() {
		return respuesta2;
	}

	public void setRespuesta2(String respuesta2) {
		this.respuesta2 = respuesta2;
	}

	public String getRespuesta3() {
		return respuesta3;
	}

	public void setRespuesta3(String respuesta3) {
		this.respuesta3 = respuesta3;
	}

	public String getRespuestaCorrecta() {
		return respuestaCorrecta;
	}

	public void setRespuestaCorrecta(String respuestaCorrecta) {
		this.respuestaCorrecta = respuestaCorrecta;
	}

	/**
	 * @return the acertada
	 */
	public Boolean getAcertada() {
		return acertada;
	}

	/**
	 * @param acertada the acertada to set
	 */
	public void setAcertada(Boolean acertada) {
		this.acertada = acertada;
	}

	/**
	 * @return the numNivel
	 */
	public int getNumNivel() {
		return numNivel;
	}

	/**
	 * @param numNivel the numNivel to set
	 */
	public void setNumNivel(int numNivel) {
		this.numNivel = numNivel;
	}

	/**
	 * @return the puntuacion
	 */
	public int getPuntuacion() {
		return puntuacion;
	}

	/**
	 * @param puntuacion the puntuacion to set
	 */
	public void setPuntuacion(int puntuacion) {
		this.puntuacion = puntuacion;
	}
}
