/*
 * Downloads an APK on a background thread into the download directory and reports to a
 * DownloadHandler. It sends progress percentages while reading, then either the saved path once
 * the archive proves to be this app's own package, or an error text. The handler is created in the
 * constructor, so build this object on the UI thread and start it afterwards.
 */
package com.gardabex.net;

import android.app.Activity;
import android.content.pm.PackageInfo;

import com.gardabex.app.Global;
import com.gardabex.filesystem.Sdcard;
import com.gardabex.info.Software;
import com.gardabex.util.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载apk并安装
 * 此类中保存路径用sdcard/download/packagename_v<name>.apk的格式
 */
public class DownloadThread extends Thread {
  private Activity activity;
  private DownloadHandler handler;
  private String softName;
  private String url;
  
  public DownloadThread(Activity activity, String url) {
    this.activity = activity;
    // The handler is created here rather than in run, so it binds to the constructing thread's
    // Looper and its notification appears at once.
    this.handler = new DownloadHandler(activity);
    Software software = new Software(activity);
    // The name uses the installed version name: package "com.a.b" at version "1.2" gives
    // "com.a.b_v1.2.apk". Each download from the same installed version overwrites the earlier
    // file.
    softName = activity.getPackageName() + "_v" + software.getVersionName() + ".apk";
    this.url = url;
  }

  @Override
  public void run() {
    // A first zero-percent message goes out before connecting, so progress shows immediately.
    this.handler.obtainMessage(Global.THREAD_WAITING, 0).sendToTarget();
    try {
      // 下载过程都在这里做
      String savePath = Sdcard.getDownloadPath();
      savePath += this.softName;
      LogUtil.debug("Save path: " + savePath);
      URL softUrl = new URL(this.url);
      HttpURLConnection conn = (HttpURLConnection) softUrl.openConnection();
      conn.connect();
      int length = conn.getContentLength(); // 获取文件总长度
      InputStream is = conn.getInputStream();
      
      // 建立保存路径文件
      File apkFile = new File(savePath);
      FileOutputStream fos = new FileOutputStream(apkFile);
      int count = 0, readNum = 0;
      byte buf[] = new byte[1024]; // 每次从网络读取的文件流
      do {
        readNum = is.read(buf);
        if (readNum == -1) { // 读取完毕
          break;
        }
        count += readNum;
        // The float division avoids int overflow in count*100: 512000 of 1024000 bytes gives 50.
        // getContentLength returns -1 when the size is unknown, which gives 0 here.
        int load = length > 0 ? (int) ((float) count / length * 100) : 0; // 服务器未给出长度时为0
        this.handler.obtainMessage(Global.THREAD_WAITING, load).sendToTarget();
        fos.write(buf, 0, readNum);
      } while(true);
      fos.close();
      is.close();
      // 只请求安装本软件的包：系统安装时会核对它与已装版本的签名是否一致
      PackageInfo apk = this.activity.getPackageManager().getPackageArchiveInfo(savePath, 0);
      // A null result means the file could not be read as an APK, and a different package name
      // means another app's archive. Both reach the failure path as an IOException.
      if (apk == null || !this.activity.getPackageName().equals(apk.packageName)) {
        throw new IOException("下载的文件不是本软件的安装包");
      }
      
      handler.obtainMessage(Global.THREAD_FINISHED, savePath).sendToTarget();
    } catch (Exception e) {
      LogUtil.error("DownloadThread: " + e.toString());
      // Some exceptions carry no message, so toString gives the handler non-null text to show.
      handler.obtainMessage(Global.THREAD_OTHER, e.getMessage() != null ? e.getMessage() : e.toString()).sendToTarget();
    }
  }
}
