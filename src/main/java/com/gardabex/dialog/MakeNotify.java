/*
 * Posts and removes one status-bar notification under the fixed id 0, so each show replaces the
 * previous notification and clear removes whichever one is current. It uses the legacy
 * Notification constructor and setLatestEventInfo, with a PendingIntent around an empty Intent as
 * the tap action.
 */
package com.gardabex.dialog;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

public class MakeNotify {

	private final static int NOTIFICATION_ID = 0;

	public static void show(Context context, int icon, String title,
			String text) {
		Notification notify = new Notification(icon, title,
				System.currentTimeMillis());
		notify.flags = Notification.FLAG_AUTO_CANCEL; // dismissed when tapped
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
				new Intent(), 0);
		notify.setLatestEventInfo(context, title, text, pendingIntent);
		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.notify(NOTIFICATION_ID, notify);
	}

	public static void clear(Context context) {
		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.cancel(NOTIFICATION_ID);
	}
}
