/*
 * UI side of the update check. Its constructor shows a cancelable progress dialog. Messages from
 * UpgradeThread then either change the dialog's text or replace it with a plain alert or with an
 * upgrade dialog built from a Bundle.
 */
package com.gardabex.net;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.gardabex.app.Global;
import com.gardabex.dialog.MakeAlert;
import com.gardabex.dialog.UpgradeDialog;

/**
 * 软件升级检查线程中需要使用的Handler
 */
public class UpgradeHandler extends Handler {
  private Activity activity; // 只有是Activity才能执行show ProgressDialog/MakeAlert
  private ProgressDialog dialog; // 显示检查中的对话框

  public UpgradeHandler(Activity activity) {
    this.activity = activity;
    // The dialog shows as soon as the handler exists, so the handler must be created on the UI
    // thread.
    this.dialog = ProgressDialog.show(this.activity, "检查中", null, true, true); // 不确定进度，可取消
  }
  
  @Override
  public void handleMessage(Message msg) {
    switch (msg.what) {
      case Global.THREAD_WAITING:
        this.dialog.setMessage(msg.obj.toString());
        break;
      case Global.THREAD_FINISHED:
        MakeAlert.show(this.activity, msg.obj.toString()); // 显示带确定按钮的对话框
        // The progress dialog is dismissed in both final cases, which ends the indeterminate wait.
        this.dialog.dismiss();
        break;
      case Global.THREAD_OTHER:
        // The Bundle must hold the keys title, log and url, and UpgradeThread fills all three.
        Bundle bundle = (Bundle) msg.obj; // 显示升级对话框
        UpgradeDialog.show(
          this.activity,
          bundle.get("title").toString(),
          bundle.get("log").toString(),
          bundle.get("url").toString()
        );
        this.dialog.dismiss();
        break;
    }
    super.handleMessage(msg);
  }
}
