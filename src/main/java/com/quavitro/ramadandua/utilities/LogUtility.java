/*
 * Writes info and debug messages through android.util.Log only while the static write_log flag,
 * false here, is true.
 */
package com.quavitro.ramadandua.utilities;

import android.util.Log;

public class LogUtility {
	private static boolean write_log = false;

	public static void i(String TAG, String msg) {

		if (write_log) {
			// Info tags get " Ramadan" appended; debug tags pass through unchanged.
			Log.i(TAG + " Ramadan", msg);
		}

	}

	public static void d(String TAG, String msg) {

		if (write_log) {
			Log.d(TAG, msg);
		}

	}

}
