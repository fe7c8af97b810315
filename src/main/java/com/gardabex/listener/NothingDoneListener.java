/*
 * Dialog button handler whose only effect is dismissing the dialog, for cancel-style buttons.
 */
package com.gardabex.listener;

import android.content.DialogInterface;

/**
 * 对话框监听类，仅关闭当期窗口，不做其它任何响应
 */
public class NothingDoneListener implements DialogInterface.OnClickListener {
  public NothingDoneListener() {
    super();
  }

  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
