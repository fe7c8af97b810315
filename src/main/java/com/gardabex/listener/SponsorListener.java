/*
 * Dialog button handler that closes the dialog and then opens the stored URL through IntentUtil,
 * using the Activity kept from construction.
 */
package com.gardabex.listener;

import android.app.Activity;
import android.content.DialogInterface;

import com.gardabex.util.IntentUtil;

/**
 * Dialog打赏监听类，若点击则转移到相应的URL地址
 */
public class SponsorListener implements DialogInterface.OnClickListener {
  private Activity activity; // 非对话框关闭相关的其它操作所需要的activity
  private String url;
  
  public SponsorListener(Activity activity, String url) {
    this.activity = activity;
    this.url = url;
  }
  
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    IntentUtil.requestUrl(this.activity, this.url);
  }
}
