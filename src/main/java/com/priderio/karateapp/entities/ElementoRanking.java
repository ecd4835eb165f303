/*
 * A ranking entry with position, language, name and score, all set only through the constructor
 * and read back through getters.
 */
package com.priderio.karateapp.entities;

public class ElementoRanking {
	private Integer position, score;
	private String nombre, idioma;
	
	/**
	 * Arguments come in the order position, language, name, score, which differs from the field
	 * order.
	 */
	public ElementoRanking(Integer pos, String idioma, String nombre, Integer score){
		this.position = pos;
		this.nombre = nombre;
		this.score = score;
		this.idioma = idioma;
	}
	
	public Integer getPos(){
		return position;
	}
	
	public Integer getScore(){
		return score;
	}
	
	public String getNombre(){
		return nombre;
	}
	
	public String getIdioma(){
		return idioma;
	}
}
