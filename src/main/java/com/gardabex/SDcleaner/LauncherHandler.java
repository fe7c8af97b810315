package com.gardabex.SDcleaner;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.gardabex.app.Global;
import com.gardabex.util.IntentUtil;

/**
 * Launcher thread handler
 * 应用启动的线程消息处理
 * 
 * @see LauncherThread
 */
public class LauncherHandler extends Handler {
	private Activity activity;

	public LauncherHandler(Activity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		// THREAD_FINISHED opens the main page plainly, THREAD_OTHER passes the update Bundle; both
		// finish the launcher so Back skips it. Other codes are ignored.
		switch (msg.what) {
		case Global.THREAD_FINISHED:
			IntentUtil.requestActivity(activity, MainActivity.class);
			activity.finish();
			break;
		case Global.THREAD_OTHER:
			Bundle bundle = (Bundle) msg.obj;
			IntentUtil.requestActivity(activity, MainActivity.class, bundle);
			activity.finish();
			break;
		}
		super.handleMessage(msg);
	}
}
