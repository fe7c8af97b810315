/*
 * Thin wrappers over Toast that show a string or string resource id for the short or long
 * duration, plus a form that shows a view built by the caller with the default duration.
 */
package com.gardabex.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

public class MakeToast {

	public static void shortShow(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	public static void shortShow(Context context, int res_id) {
		Toast.makeText(context, res_id, Toast.LENGTH_SHORT).show();
	}

	public static void longShow(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_LONG).show();

	}

	public static void longShow(Context context, int res_id) {
		Toast.makeText(context, res_id, Toast.LENGTH_LONG).show();
	}

	public static void show(Context context, View view) {
		// A Toast made with the constructor has no view of its own, so setView must come before
		// show.
		Toast toast = new Toast(context);
		toast.setView(view);
		toast.show();
	}
}
