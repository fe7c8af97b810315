/*
 * Locates external storage. Every path helper checks the mount state first and returns a directory
 * ending in '/', so callers can append file names directly.
 */
package com.gardabex.filesystem;

import android.os.Environment;

import java.io.File;

/**
 * SD卡文件操作
 */
public class Sdcard {
  /** 
   * SD卡是否可用
   */
  public static boolean isAvailable() {
    return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
  }
  
  /** 
   * 获取SD卡的根目录
   */
  public static String getRootPath() throws Exception {
    if (!isAvailable()) {
      throw new Exception("SD卡不可用！");
    }
    File path = Environment.getExternalStorageDirectory();
    return path.getAbsolutePath() + "/";
  }

  /** 
   * 获取SD卡中sdcard/download目录，若不存在则自动创建
   */
  public static String getDownloadPath() throws Exception {
    String path = getRootPath() + "download/";
    File dir = new File(path);
    if (!dir.exists()) {
      // The folder is created on demand, so callers can write into the returned path straight
      // away.
      dir.mkdir();
    }
    return path;
  }
}
