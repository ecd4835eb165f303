/*
 * Shows the about screen with no title bar; its close button finishes the activity, so the user
 * returns to whichever screen opened it.
 */
package com.priderio.karateapp.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.priderio.karateapp.R;

/** "Acerca de" la aplicacion */
public class AboutActivity extends Activity implements View.OnClickListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The no-title request has to come before setContentView, or the window feature can no
		// longer be changed.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
		findViewById(R.id.buttonCerrar).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
