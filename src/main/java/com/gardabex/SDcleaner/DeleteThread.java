/*
 * Deletes each file or directory named in a list of maps on a background thread and reports
 * progress through a DeleteHandler. Constructing this thread creates that handler, which shows a
 * progress dialog at once, so the constructor must run on the UI thread. The messages arrive in
 * order: one THREAD_WAITING first, then one THREAD_OTHER per file or directory tried, then
 * THREAD_FINISHED, which closes the dialog.
 */
package com.gardabex.SDcleaner;

import android.app.Activity;

import com.gardabex.app.Global;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 开线程执行删除文件
 * 
 * @see DeleteHandler
 */
public class DeleteThread extends Thread {
	private DeleteHandler handler;
	private ArrayList<HashMap<String, Object>> mapList;

	public DeleteThread(Activity activity,
			ArrayList<HashMap<String, Object>> mapList) {
		handler = new DeleteHandler(activity);
		this.mapList = mapList;
	}

	@Override
	public void run() {
		handler.obtainMessage(Global.THREAD_WAITING, "即将删除垃圾文件，请稍侯……").sendToTarget();
		for (HashMap<String, Object> map : mapList) {
			// Each map needs "file_path" and "file_name" keys; a missing key throws
			// NullPointerException from toString and ends run early.
			String filePath = map.get("file_path").toString();
			String fileName = map.get("file_name").toString();
			File file = new File(filePath);
			if (file.isDirectory()) {
				deleteDir(file);
			} else {
				if (file.delete()) {
					handler.obtainMessage(Global.THREAD_OTHER, "已删除文件:" + fileName)
							.sendToTarget();
				} else {
					handler.obtainMessage(Global.THREAD_OTHER, "无法删除文件:" + fileName)
							.sendToTarget();
				}
			}
		}
		// Sent even when some deletions failed, so the final text does not reflect failures; only
		// the per-file messages do.
		handler.obtainMessage(Global.THREAD_FINISHED, "恭喜，此类垃圾文件已经全部删除！你可以再次垃圾扫描")
				.sendToTarget();
	}

	/**
	 * Works depth-first, because File.delete only removes an empty directory. If listFiles returns
	 * null (the directory is unreadable), the children are skipped and deleting the directory
	 * itself is still tried.
	 */
	private void deleteDir(File dir) {
		String dirName = dir.getName();
		File[] files = dir.listFiles();
		if (files != null) {
			File file;
			for (int i = 0, len = files.length; i < len; i++) {
				file = files[i];
				String fileName = file.getName();
				if (file.isDirectory()) {
					deleteDir(file);
				} else {
					if (file.delete()) {
						handler.obtainMessage(Global.THREAD_OTHER, "已删除文件:" + fileName)
								.sendToTarget();
					} else {
						handler.obtainMessage(Global.THREAD_OTHER, "无法删除文件:" + fileName)
								.sendToTarget();
					}
				}
			}
		}
		if (dir.delete()) {
			handler.obtainMessage(Global.THREAD_OTHER, "已删除目录:" + dirName).sendToTarget();
		} else {
			handler.obtainMessage(Global.THREAD_OTHER, "无法删除目录:" + dirName).sendToTarget();
		}
	}
}
