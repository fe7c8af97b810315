/*
 * Queries the active network through ConnectivityManager, answering whether one is usable and
 * giving a short lowercase label for it.
 */
package com.gardabex.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 判断当前连接状态
 */
public class NetworkState {
  /**
   * 判断连接是否可用
   */
  public static boolean isAvailable(Context context) {
    ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
    // Having no active network at all counts as unavailable.
    if (netInfo == null) {
      return false;
    }
    return netInfo.isAvailable(); // 有时不准确
  }

  /**
   * 获取连接类型
   */
  public static String getNetType(Context context) {
    String netType;
    try {
      ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
      NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
      netType = netInfo.getTypeName().toLowerCase();
      // Wi-Fi is reported as "wifi". Other types use the network's extra info instead, typically
      // the mobile access point name.
      if (!netType.equalsIgnoreCase("wifi")) {
        netType = netInfo.getExtraInfo().toLowerCase();
      }
    } catch (Exception e) {
      // Any failure yields "UNKNOWN", including no active network or missing extra info.
      netType = "UNKNOWN";
    }
    return netType;
  }
}
