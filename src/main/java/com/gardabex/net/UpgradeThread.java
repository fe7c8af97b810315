/*
 * Checks for a newer release in the background. It fetches this app's upgrade XML, parses it with
 * UpgradeXmlParser and compares the server versionCode with the installed one. After the first
 * progress text, exactly one final message follows: an alert text for no network, no update or any
 * failure, or a Bundle when an update exists. The handler is made in the constructor, so construct
 * this on the UI thread, then start it.
 */
package com.gardabex.net;

import android.app.Activity;
import android.os.Bundle;

import com.gardabex.app.Global;
import com.gardabex.info.Software;
import com.gardabex.util.LogUtil;

import java.io.IOException;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParserException;

/**
 * 程序版本升级检查类(此处版本号是android:versionCode)
 */
public class UpgradeThread extends Thread {
  public final static String CHECKING_NEW_VERSION = "正在检查新版本，请稍候...";
  /**
   * The leading tabs indent these texts inside the alert shown by UpgradeHandler.
   */
  public final static String NETWORK_UNAVAILABLE = "\t连接不可用，请确保开启了WIFI。";
  public final static String PARSE_FAILED = "\t无法解析最新版本信息。";
  public final static String DOWNLOAD_FAILED = "\t读取服务器上的版本信息失败。";
  public final static String NO_NEW_VERSION = "\t当前已是最新版本，谢谢您的支持！";
  public final static String NOT_WIFI = "\t考虑到流量问题，仅支持WIFI网络。";
  public final static String HAVE_NEW_VERSION = "发现新版本:";
  private Activity activity;  // 只有是Activity才能执行show ProgressDialog/MakeAlert
  private UpgradeHandler handler; // 创建升级检查等待对话框与出错时的警告对话框
  
  public UpgradeThread(Activity activity) {
    this.activity = activity;
    this.handler = new UpgradeHandler(this.activity);
  }
  
  public void run() {
    this.handler.obtainMessage(Global.THREAD_WAITING, CHECKING_NEW_VERSION).sendToTarget(); // 传递消息，显示弹出框
    if (!NetworkState.isAvailable(this.activity)) { // 若连接不可用，弹出对话框提示
      this.handler.obtainMessage(Global.THREAD_FINISHED, NETWORK_UNAVAILABLE).sendToTarget();
    } else { // 如果连接可用则检查新版本
      // The network type is fetched only for logging, and the check goes ahead on any connection.
      String netType = NetworkState.getNetType(this.activity);
      LogUtil.debug("net type: " + netType);
      XmlParser parser = new UpgradeXmlParser(); // 用于解析配置信息的实例
      try {
        Software software = new Software(this.activity);
        String xml = software.getUpgradeXml(); // 获取配置文件地址
        xml = Downloader.readText(xml); // 读取XML内容并转化为String
        HashMap<String, String> map = parser.parse(xml);
        LogUtil.debug("XML content:" + map.toString());
        int currentVersion = software.getVersionCode();
        // Versions are compared as integers: installed 3 against server " 5 " (after trimming)
        // means an update, while an equal or lower number means none.
        int lastVersion = Integer.parseInt(map.get("versionCode").trim());
        if (lastVersion > currentVersion) { // 检查到新版本，显示升级对话框
          // The keys must match what UpgradeHandler reads: title, log and url.
          Bundle bundle = new Bundle(); // 用于传递数据
          bundle.putString("title", HAVE_NEW_VERSION + map.get("versionName").trim());
          bundle.putString("log", map.get("log").trim());
          bundle.putString("url", map.get("url").trim());
          this.handler.obtainMessage(Global.THREAD_OTHER, bundle).sendToTarget(); // 传递bundle
        } else { // 无新版本
          this.handler.obtainMessage(Global.THREAD_FINISHED, NO_NEW_VERSION).sendToTarget(); // 直接反馈
        }
      } catch (XmlPullParserException e) {
        // The catch order matters: parse errors and I/O errors get their own prefixes before the
        // general case.
        this.handler.obtainMessage(Global.THREAD_FINISHED, PARSE_FAILED + e.getMessage()).sendToTarget();
        LogUtil.error("XML unable to parse: " + e.toString());
      } catch (IOException e) {
        this.handler.obtainMessage(Global.THREAD_FINISHED, DOWNLOAD_FAILED + e.getMessage()).sendToTarget();
        LogUtil.error("XML unable to download: " + e.toString());
      } catch (Exception e) { // 如缺少字段或版本号不是数字
        // A missing key surfaces as a NullPointerException from trim, and a non-numeric version as
        // a NumberFormatException; both are reported as parse failures.
        this.handler.obtainMessage(Global.THREAD_FINISHED, PARSE_FAILED + e.getMessage()).sendToTarget();
        LogUtil.error(e.toString());
      }
    }
  }
}
