package com.gardabex.SDcleaner;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

import com.gardabex.app.Global;
import com.gardabex.dialog.MakeAlert;

/**
 * Thread handler for deleting trash
 * 删除垃圾的线程消息处理
 * 
 * @see DeleteThread
 */
public class DeleteHandler extends Handler {
	private ProgressDialog dialog;// 进度框
	private Activity activity;// 当前页面

	/**
	 * Shows a non-cancelable progress dialog at once; construct this on the UI thread.
	 */
	public DeleteHandler(Activity activity) {
		this.activity = activity;
		dialog = ProgressDialog.show(activity,
				"删除中",
				"请稍候....", true, false);
	}

	public void handleMessage(Message msg) {
		// THREAD_WAITING and THREAD_OTHER only update the dialog text; THREAD_FINISHED closes it and
		// shows the result.
		switch (msg.what) {
		case Global.THREAD_WAITING:
			dialog.setMessage(msg.obj.toString());
			break;
		case Global.THREAD_FINISHED:
			dialog.dismiss();
			MakeAlert.show(activity, msg.obj.toString());
			break;
		case Global.THREAD_OTHER:
			dialog.setMessage(msg.obj.toString());
			break;
		}
		super.handleMessage(msg);
	}
}
