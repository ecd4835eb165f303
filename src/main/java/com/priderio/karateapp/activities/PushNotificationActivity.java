/*
 * Displays the pushnotificationactivity layout and nothing more; it registers no listeners and
 * reads no extras.
 */
package com.priderio.karateapp.activities;

import android.app.Activity;
import android.os.Bundle;

import com.priderio.karateapp.R;

public class PushNotificationActivity extends Activity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pushnotificationactivity);
	}
}
