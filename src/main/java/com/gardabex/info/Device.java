/*
 * Reads device facts. An instance holds the Activity's default Display and the telephony service,
 * which give screen size and phone number. The static methods read build constants and need no
 * Activity.
 */
package com.gardabex.info;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.view.Display;

/**
 * 当前设备信息类
 */
public class Device {
  private Display display;
  private TelephonyManager phoneMgr; // 还要再运行程序中加入 uses-permission android:name="android.permission.READ_PHONE_STATE"/> 权限

  public Device(Activity act) {
    // Both services are fetched once here, and the Activity itself is not kept.
    display = act.getWindowManager().getDefaultDisplay();
    phoneMgr = (TelephonyManager) act.getSystemService(Context.TELEPHONY_SERVICE);
  }

  /**
   * 获取手机屏幕的宽(像素)(淘汰，请用分辨率代替)
   */
  public int getWidth() {
    return display.getWidth();
  }

  /**
   * 获取手机屏幕的高(像素)(淘汰，请用分辨率代替)
   */
  public int getHeight() {
    return display.getHeight();
  }
  
  /**
   * 获取手机屏幕分辨率(像素)
   */
  public String getPixels() {  
    String width = String.valueOf(this.getWidth());
    String height = String.valueOf(this.getHeight());
    // Width comes first, then height, joined by '*': 480 and 800 give "480*800".
    return width + "*" + height;
  }

  /**
   * 获取手机号
   * 注意：需要加入uses-permission android:name="android.permission.READ_PHONE_STATE"权限
   */
  public String getPhoneNumber() {
    String num = phoneMgr.getLine1Number();
    // getLine1Number can return null when the number is not available, and callers then get
    // "Unknown".
    if (num == null) {
      num = "Unknown";
    }
    return num;
  }
  
  /**
   * 获取SDK版本
   */
  public static String getSdkVersion() {
    return Build.VERSION.SDK;
  }
  
  /**
   * 获取Android操作系统版本
   */
  public static String getOsVersion() {
    return Build.VERSION.RELEASE;
  }
  
  /**
   * 获取机型
   */
  public static String getModel() {
    return Build.MODEL;
  }
}
