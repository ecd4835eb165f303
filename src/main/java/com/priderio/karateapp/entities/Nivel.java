/*
 * A level model holding its number, name, stored pass flag, instruction, a list of questions and a
 * list of recorded hits. generarPreguntas fills the questions from DataApp.gestorVideos, whose
 * entries are "level/video" strings, and marks each question "true" when its video belongs to this
 * level. isSuperado derives the pass from the hits list, separately from the stored flag that
 * getSuperado returns.
 */
package com.priderio.karateapp.entities;

import com.priderio.karateapp.utils.DataApp;

import java.util.ArrayList;
import java.util.List;

public class Nivel {	
	private int numNivel;
	private String nombreNivel;
	private boolean superado;
	/**
	 * Appended to by addAcierto; isSuperado reads it to decide the pass.
	 */
	private ArrayList<Boolean> aciertos;
	private Instruccion instruccion;
	private ArrayList<Pregunta> preguntas;

	/**
	 * Both lists are created here and in the other constructor, so addPregunta and addAcierto work
	 * on a new Nivel.
	 */
	public Nivel (){
		preguntas = new ArrayList<Pregunta>();
		aciertos = new ArrayList<Boolean>();
	}

	public Nivel (int numNivel, String nombreNivel, boolean superado){
		this.numNivel = numNivel;
		this.nombreNivel = nombreNivel;
		this.superado = superado;
		preguntas = new ArrayList<Pregunta>();
		aciertos = new ArrayList<Boolean>();
	}

	public void setNumNivel(int numNivel) {
		this.numNivel = numNivel;
	}

	public void setNombreNivel(String nombreNivel) {
		this.nombreNivel = nombreNivel;
	}

	public void setSuperado(boolean superado) {
		this.superado = superado;
	}

	public void setInstruccion(Instruccion instruccion) {
		this.instruccion = instruccion;
	}

	/**
	 * Replaces the list reference; later add calls change the list passed in, and a null list
	 * makes them throw NullPointerException.
	 */
	public void setPreguntas(ArrayList<Pregunta> preguntas) {
		this.preguntas = preguntas;
	}
	
	public void setAciertos(ArrayList<Boolean> aciertos) {
		this.aciertos = aciertos;
	}
	
	public void addPregunta(Pregunta pregunta) {
		this.preguntas.add(pregunta);
	}

	public void addAcierto(boolean acierto) {
		this.aciertos.add(acierto);
	}

	public int getNumNivel() {
		return numNivel;
	}

	public String getNombreNivel() {
		return nombreNivel;
	}

	public boolean getSuperado() {
		return superado;
	}
	
	public ArrayList<Boolean> getAciertos() {
		return aciertos;
	}
	
	/**
	 * True when no recorded hit is false, so an empty list also counts as passed.
	 */
	public boolean isSuperado(){
		boolean bSuperado = true;
		if (aciertos.contains(false))bSuperado = false;			
		return bSuperado;
	}

	public Instruccion getInstruccion() {
		return instruccion;
	}

	public ArrayList<Pregunta> getPreguntas() {
		return preguntas;
	}
	
	public int getNumPreguntas() {
		return preguntas.size();
	}

	/**
	 * Genera las preguntas del nivel con video, texto de pregunta y respuesta correcta
	 */
	public void generarPreguntas(boolean ordenadas){
		// Obtengo las preguntas (videos) del nivel
		List<String> ltVideos = DataApp.gestorVideos.getVideosNivel(numNivel, 3, ordenadas);
		// If the video source returns nothing, the previous questions are kept; otherwise they are
		// replaced rather than appended to.
		if (!ltVideos.isEmpty()) preguntas.clear();
		for (String video: ltVideos) {
			Pregunta pregunta = new Pregunta();
			// Every generated question carries the level name as its text.
			pregunta.setTextoPregunta(nombreNivel);
			// Entries must look like "level/video", for example "2/a.mp4" gives level 2 and video
			// "a.mp4"; a non-numeric level makes parseInt throw NumberFormatException, and a
			// missing slash makes pathVideo[1] throw ArrayIndexOutOfBoundsException.
			String[] pathVideo = video.split("/");
			String respuesta = "true";
			// For a level-2 Nivel, "2/a.mp4" gives the answer "true" and "5/b.mp4" gives "false".
			if (Integer.parseInt(pathVideo[0]) != numNivel) respuesta = "false";
			// Stores the video's own level, which may differ from this Nivel's number.
			pregunta.setNumNivel(Integer.parseInt(pathVideo[0]));
			pregunta.setRespuesta(respuesta);
			pregunta.setUrlVideo(pathVideo[1]);
			preguntas.add(pregunta);
		}
	}
}
