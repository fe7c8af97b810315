package com.gardabex.util;

import android.util.Log;

/**
 * log util
 */
public class LogUtil {
	/**
	 * Log tag
	 */
	private static final String LOG_TAG = "AppLog";


	/**
	 * for verbose 
	 * @param log
	 */
	public static void verbose(String log) {		Log.v(LOG_TAG, log);	}
	/**
	 * for debug
	 * @param log
	 */
	public static void debug(String log) {			Log.d(LOG_TAG, log);	}
	/**
	 * for info
	 * @param log
	 */
	public static void info(String log) {			Log.i(LOG_TAG, log);	}
	/**
	 * for warn
	 * @param log
	 */
	public static void warn(String log) {			Log.w(LOG_TAG, log);	}
	/**
	 * for error
	 * @param log
	 */
	public static void error(String log) {			Log.e(LOG_TAG, log);	}
	
	
}
