/*
 * Dialog button handler that closes the dialog and then starts a DownloadThread for the stored
 * URL, which reports its progress through notifications.
 */
package com.gardabex.listener;

import android.app.Activity;
import android.content.DialogInterface;

import com.gardabex.net.DownloadThread;

/**
 * Dialog下载监听类，若点击则建立下载线程，并显示进度
 */
public class DownloadListener implements DialogInterface.OnClickListener {
  private Activity activity; // 非对话框关闭相关的其它操作所需要的activity
  private String url;
  
  public DownloadListener(Activity activity, String url) {
    this.activity = activity;
    this.url = url;
  }
  
  public void onClick(DialogInterface dialog, int which) {
    // The dialog is dismissed before the thread starts, so it does not stay on screen during the
    // download.
    dialog.dismiss();
    new DownloadThread(this.activity, this.url).start();
  }
}
