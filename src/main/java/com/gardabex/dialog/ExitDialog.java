/*
 * Shows a titled confirmation alert whose single neutral button carries an
 * ExitApplicationListener, and the no-argument overload supplies a default exit question.
 */
package com.gardabex.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import com.gardabex.listener.ExitApplicationListener;

public class ExitDialog extends BaseDialog {

	public static void show(Activity activity, String msg) {
		AlertDialog.Builder alt = new AlertDialog.Builder(activity);
		alt.setTitle("按返回键取消");
		alt.setMessage(msg);
		// There is only one button, so declining depends on the back key, as the title tells the
		// user.
		alt.setNeutralButton(BUTTON_OK, new ExitApplicationListener());
		alt.show();
	}

	public static void show(Activity activity) {
		show(activity, "\t真的要退出软件吗？");
	}
}
