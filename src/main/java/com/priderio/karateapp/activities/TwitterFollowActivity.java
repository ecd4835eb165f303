/*
 * Opens the page for following the Twitter account inside the app's WebView layout, loading the
 * URL kept in Constants.
 */
package com.priderio.karateapp.activities;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.priderio.karateapp.R;
import com.priderio.karateapp.utils.Constants;

/** Pagina para seguir la cuenta de Twitter */
public class TwitterFollowActivity extends Activity {

	/**
	 * This screen keeps its title bar, unlike the quiz and diploma screens.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.web);
		((WebView) findViewById(R.id.webView)).loadUrl(Constants.URL_TWITTER_FOLLOW);
	}
}
