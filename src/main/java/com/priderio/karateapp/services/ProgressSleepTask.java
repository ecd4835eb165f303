package com.priderio.karateapp.services;

import android.os.AsyncTask;

/** Waits briefly in the background while the next scene opens. */
public class ProgressSleepTask extends AsyncTask<String, Void, Void> {

	private static final long ESPERA = 500;

	@Override
	protected Void doInBackground(String... params) {
		try {
			Thread.sleep(ESPERA);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		return null;
	}
}
