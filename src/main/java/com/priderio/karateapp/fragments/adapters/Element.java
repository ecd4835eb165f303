package com.priderio.karateapp.fragments.adapters;

/** Fila del menu lateral: texto (id de string) e icono (id de drawable) */
public class Element {
	private int name;
	private int idIcon;

	public int getName() {
		return name;
	}

	public void setName(int name) {
		this.name = name;
	}

	public int getIdIcon() {
		return idIcon;
	}

	public void setIdIcon(int idIcon) {
		this.idIcon = idIcon;
	}
}
