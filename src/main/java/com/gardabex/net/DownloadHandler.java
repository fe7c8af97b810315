/*
 * Receives DownloadThread's messages and turns them into notifications and toasts. Progress
 * updates the download notification, and a finished message clears it and asks the system to
 * install the saved file. A failure message replaces the notification with an error notice and
 * also shows the reason as a toast.
 */
package com.gardabex.net;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.gardabex.app.Global;
import com.gardabex.dialog.MakeNotify;
import com.gardabex.dialog.MakeToast;
import com.gardabex.info.Software;
import com.gardabex.util.IntentUtil;

/**
 * apk包下载Handler
 */
public class DownloadHandler extends Handler {
  private Activity activity; // 只有是Activity才能执行show Dialog或Toast
  private String appName; // apk包的名字，构造方法中获取
  
  /**
   * Handler's default constructor binds to the Looper of the current thread, so this object must
   * be created on a thread that has one, normally the UI thread.
   */
  public DownloadHandler(Activity activity) {
    this.activity = activity;
    this.appName = new Software(this.activity).getAppName(); // 从构造方法中获取App Name
    MakeNotify.show(
        this.activity,
        android.R.drawable.stat_sys_download,
        "正在下载最新版" + this.appName,
        "请耐心等待，心急吃不了热豆腐"
        );
  }

  @Override
  public void handleMessage(Message msg) {
    switch (msg.what) {
      case Global.THREAD_WAITING:
        int load = Integer.parseInt(msg.obj.toString());
        // Only multiples of ten refresh the notification: 37 is skipped and 40 is shown, so most
        // progress messages change nothing.
        if (load % 10 == 0) {
          MakeNotify.show(
              this.activity,
              android.R.drawable.stat_sys_download,
              "正在下载最新版" + this.appName,
              "耐心等吧，已经下载：" + load + "%"
              );
        }
        break;
      case Global.THREAD_FINISHED:
        // In this case obj is the saved APK path sent by DownloadThread.
        String path = msg.obj.toString();
        MakeToast.longShow(this.activity, "最新版" + this.appName + "下载完成！");
        MakeNotify.clear(this.activity); // 直接通知安装的话，进度通知便不能消去，所以关掉
        IntentUtil.requestFile(this.activity, path); // 请求安装该APK
        break;
      case Global.THREAD_OTHER:
        MakeNotify.show(
            this.activity,
            android.R.drawable.stat_sys_download_done,
            "最新版" + this.appName + "下载失败",
            "原因：" + msg.obj.toString()
            );
        MakeToast.longShow(this.activity, msg.obj.toString());
        break;
    }
    super.handleMessage(msg);
  }
}
