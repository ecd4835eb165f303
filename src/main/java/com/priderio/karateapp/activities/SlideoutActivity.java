package com.priderio.karateapp.activities;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/** Guarda una imagen de la pantalla que MenuActivity desliza a un lado */
public class SlideoutActivity {
	static Bitmap imagen;
	/** Pixels of the picture still visible beside the menu. */
	static int ancho;

	public static void prepare(Activity activity, int id, int width) {
		View vista = activity.findViewById(id);
		imagen = Bitmap.createBitmap(vista.getWidth(), vista.getHeight(), Bitmap.Config.ARGB_8888);
		vista.draw(new Canvas(imagen));
		ancho = width;
	}
}
