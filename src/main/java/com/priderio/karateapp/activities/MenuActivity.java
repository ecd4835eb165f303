/*
 * Draws the side menu over a still picture of the screen that opened it. SlideoutActivity.prepare
 * must run first, because it stores that picture and its visible width. The picture is shifted
 * right so that only a strip of it stays in view. Tapping the strip closes the menu with no
 * animation.
 */
package com.priderio.karateapp.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;

import com.priderio.karateapp.R;
import com.priderio.karateapp.fragments.MenuFragment;

/** Menu lateral junto a la pantalla anterior deslizada */
public class MenuActivity extends FragmentActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu);
		// After a recreation the fragment manager restores the earlier MenuFragment, so one is
		// added only on a first start.
		if (savedInstanceState == null)
			getSupportFragmentManager().beginTransaction().add(R.id.menuLista, new MenuFragment()).commit();
		ImageView imagen = (ImageView) findViewById(R.id.imageViewPantalla);
		imagen.setImageBitmap(SlideoutActivity.imagen);
		// Example: with a 1080-pixel screen and ancho 120, the picture moves 960 pixels, leaving
		// its left 120 pixels showing at the right edge.
		imagen.setTranslationX(getResources().getDisplayMetrics().widthPixels - SlideoutActivity.ancho);
		imagen.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		finish();
		// Passing 0, 0 removes the closing animation, so the screen seems to slide straight back.
		overridePendingTransition(0, 0);
	}
}
