/*
 * Holds a single started flag, false until setIniciada changes it.
 */
package com.priderio.karateapp.entities;

public class Aplicacion {
	private boolean iniciada = false;

	public void setIniciada(boolean valor){
		iniciada = valor;
	}

	public boolean getIniciada(){
		return iniciada;
	}
}
