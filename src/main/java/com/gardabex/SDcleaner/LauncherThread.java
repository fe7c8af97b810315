package com.gardabex.SDcleaner;

import android.app.Activity;
import android.os.Bundle;

import com.gardabex.app.Global;
import com.gardabex.dialog.ExitDialog;
import com.gardabex.filesystem.Assets;
import com.gardabex.filesystem.Sdcard;
import com.gardabex.info.Software;
import com.gardabex.net.Downloader;
import com.gardabex.net.NetworkState;
import com.gardabex.net.UpgradeXmlParser;
import com.gardabex.util.LogUtil;

import java.util.HashMap;

/**
 * Start child thread
 * 应用启动时开启线程，用于分步加载数据
 * 
 * @see LauncherHandler
 */
public class LauncherThread extends Thread {
	private Activity activity;// 当前页面
	private LauncherHandler handler;

	@Override
	public void run() {
		handler.obtainMessage(Global.THREAD_WAITING).sendToTarget();
		// The dialog is shown on the UI thread and does not stop this thread; asset copying and the
		// update check still run.
		if (!Sdcard.isAvailable()) {
			activity.runOnUiThread(new Runnable() {
				public void run() {
					ExitDialog
							.show(activity,
									"亲，不好意思！本软件依赖于SD卡，但是当前设备的SD卡不可用，请装载SD卡后再使用。");
				}
			});
		}
		// Assets
		Assets.copyDirToSdcard(activity, "demouser", "demouser");

		// Each branch below sends exactly one of THREAD_FINISHED or THREAD_OTHER, so the launcher
		// always leaves.
		if (NetworkState.isAvailable(activity)) {// network
			UpgradeXmlParser uxp = new UpgradeXmlParser();
			Software soft = new Software(activity);
			try {
				String xmlContent = Downloader.readText(soft.getUpgradeXml());
				HashMap<String, String> info = uxp.parse(xmlContent);
				int currentVersion = soft.getVersionCode();
				// A missing or non-numeric field lands in the catch and is treated as no update.
				int lastVersion = Integer.parseInt(info.get("versionCode").trim());
				if (lastVersion > currentVersion) {
					Bundle bundle = new Bundle();
					bundle.putString("title", "发现新版本：v"
							+ info.get("versionName").trim());
					bundle.putString("log",
							info.get("log").trim());
					bundle.putString("url",
							info.get("url").trim());
					handler.obtainMessage(Global.THREAD_OTHER, bundle).sendToTarget();
				}else{
					handler.obtainMessage(Global.THREAD_FINISHED).sendToTarget();
				}
			} catch (Exception e) {
				// 注意：不能忽略任何异常
				handler.obtainMessage(Global.THREAD_FINISHED).sendToTarget();
				LogUtil.error(e.toString());
			}
		} else {
			handler.obtainMessage(Global.THREAD_FINISHED).sendToTarget();
		}
	}

	/**
	 * Creates the handler, so construct this on the UI thread.
	 */
	public LauncherThread(Activity activity) {
		this.activity = activity;
		this.handler = new LauncherHandler(activity);
	}
}
