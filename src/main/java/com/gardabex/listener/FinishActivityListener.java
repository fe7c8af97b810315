/*
 * Click handler that finishes the Activity it was given, so a quit button needs no anonymous
 * class.
 */
package com.gardabex.listener;

import android.app.Activity;
import android.view.View;

/**
 * 简化btn_quit.setOnClickListener
 */
public class FinishActivityListener implements View.OnClickListener {
  private Activity activity;
  
  public FinishActivityListener(Activity a) {
    activity = a;
  }
  
  public void onClick(View v) {
    activity.finish();
  }
}
