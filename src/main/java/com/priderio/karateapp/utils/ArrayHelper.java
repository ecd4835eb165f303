package com.priderio.karateapp.utils;

import java.util.ArrayList;
import java.util.Collections;

public class ArrayHelper<T> {

	/**
	 * Returns a shuffled copy; the given list keeps its order.
	 */
	public ArrayList<T> desordenar(ArrayList<T> lista) {
		ArrayList<T> desordenada = new ArrayList<T>(lista);
		Collections.shuffle(desordenada);
		return desordenada;
	}
}
