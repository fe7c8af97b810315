/*
 * One exit action for both dialog buttons and views: either kind of click calls exit on the shared
 * Global instance, so the same object can be set on both kinds of widget.
 */
package com.gardabex.listener;

import android.content.DialogInterface;
import android.view.View;

import com.gardabex.app.Global;

/**
 * 退出程序监听类，包含View类与Dialog类
 */
public class ExitApplicationListener implements DialogInterface.OnClickListener, View.OnClickListener {
  public ExitApplicationListener() {
    super();
  }

  public void onClick(DialogInterface dialog, int which) {
    Global.getInstance().exit();
  }

  public void onClick(View view) {
    Global.getInstance().exit();
  }
}
