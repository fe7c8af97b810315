/*
 * Shows an upgrade notice whose positive button passes the activity and the download url to
 * DownloadListener, and whose negative button defers.
 */
package com.gardabex.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import com.gardabex.listener.DownloadListener;
import com.gardabex.listener.NothingDoneListener;

public class UpgradeDialog extends BaseDialog {
	
	public static void show(Activity activity, String title, String log, String url) {
		AlertDialog.Builder alert = new AlertDialog.Builder(activity);
		alert.setTitle(title);
		// Each literal [br] marker in the change log becomes a newline, and a null log throws
		// NullPointerException here before any dialog appears.
		log = log.replace("[br]", "\n");
		alert.setMessage(log);
		alert.setPositiveButton(BUTTON_DOWNLOAD, new DownloadListener(activity, url));
		alert.setNegativeButton(BUTTON_LATER, new NothingDoneListener());
		alert.show();
	}
}
