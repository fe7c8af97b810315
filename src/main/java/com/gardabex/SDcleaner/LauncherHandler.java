package com.gardabex.SDcleaner;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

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
		// 1 opens the main page plainly, 2 passes the update Bundle; both finish the launcher so
		// Back skips it. Other codes are ignored.
		switch (msg.what) {
		case 1:
			IntentUtil.requestActivity(activity, MainActivity.class);
			activity.finish();
			break;
		case 2:
			Bundle bundle = (Bundle) msg.obj;
			IntentUtil.requestActivity(activity, MainActivity.class, bundle);
			activity.finish();
			break;
		}
		super.handleMessage(msg);
	}
}
