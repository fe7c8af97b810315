/*
 * Reads this app's own package data once in the constructor and serves it through getters that
 * substitute "Unknown" for missing text. The package name, with its dots turned into underscores,
 * also builds the upgrade descriptor address that UpgradeThread fetches.
 */
package com.gardabex.info;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.gardabex.util.LogUtil;

/**
 * 当前软件信息类
 */
public class Software  {
  private String appName = null; // 应用软件名称
  private String pkgName = null; // 应用软件的包名(仅用于构成文件名等)
  private String verName = null; // 应用软件的版本名称
  private int verCode = 0; // 应用软件的版本号
  
  /**
   * 当前软件信息类
   */
  public Software(Context context) {
    PackageManager pkgMgr = context.getPackageManager();
    try {
      this.pkgName = context.getPackageName();
      PackageInfo info = pkgMgr.getPackageInfo(this.pkgName, PackageManager.GET_ACTIVITIES);
      this.verName = info.versionName;
      this.verCode = info.versionCode;
      this.appName = info.applicationInfo.loadLabel(pkgMgr).toString();
    } catch (PackageManager.NameNotFoundException e) {
      LogUtil.error(e.toString());
    }
  }
  
  /**
   * 获取应用软件名称
   */
  public String getAppName() {
    // The substitute is stored back, so later calls return "Unknown" without checking again.
    if (this.appName == null || this.appName.length() < 1) {
      this.appName = "Unknown";
    }
    return this.appName;
  }

  /**
   * 获取包名(用于构成文件名)
   */
  public String getPackageName() {
    // "com.gardabex.app" becomes "com_gardabex_app", which is usable as a file name or path
    // segment.
    return this.pkgName.replace('.', '_');
  }

  /**
   * 获取当前应用软件的版本名
   */
  public String getVersionName() {
    if (this.verName == null || this.verName.length() < 1) {
      this.verName = "Unknown";
    }
    return this.verName;
  }

  /**
   * 获取当前应用软件的版本号
   */
  public int getVersionCode() {
    return this.verCode;
  }
  
  /**
   * 根据包名获取默认服务器上的XML文件地址
   */
  public String getUpgradeXml() {
    String address = "http://updates.example/android/";
    // The descriptor sits in a per-package folder named by the underscored form from
    // getPackageName.
    return address + this.getPackageName() + "/upgrade.xml";
  }
}
