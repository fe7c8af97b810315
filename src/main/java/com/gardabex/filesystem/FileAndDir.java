/*
 * Static path helpers that split a path string at its last '/' and last '.', plus a MIME lookup
 * built on that split. Only exists touches the file system. getExtension and getFileName use the
 * same two indices, so they agree on where a name ends.
 */
package com.gardabex.filesystem;

import android.webkit.MimeTypeMap;

import com.gardabex.util.LogUtil;

import java.io.File;

/**
 * 文件及目录的一些操作
 */
public class FileAndDir {
  /**
   * 判断文件或目录是否存在
   */
  public static boolean exists(String filepath) {
    File file = new File(filepath);
    return file.exists();
  }

  /**
   * 为路径加斜杠
   * TODO 测试路径加A\B/C等路径
   */
  public static String addSlash(String dirpath) {
    if (!dirpath.endsWith("/")) {
      dirpath += "/";
    }
    return dirpath;
  }
  
  /** 
   * getExtension()，取文件名最后一个点之后的部分为后缀名，与getFileName同一规则（文件名可含中文与空格）
   */
  public static String getExtension(String filepath) {
    int start = filepath.lastIndexOf("/");
    // A dot counts only if it comes after the last slash. "/sd/a.b/readme" has its slash at 7 and
    // its dot at 5, so the result is empty; "/sd/b.txt" gives "txt".
    int stop = filepath.lastIndexOf(".");
    return stop <= start ? "" : filepath.substring(stop + 1);
  }
  
  /** 
   * getMimeType()，利用类库方法getMimeTypeFromExtension()通过文件后缀名获得MIME type
   */
  public static String getMimeType(String filepath) {
    MimeTypeMap mime = MimeTypeMap.getSingleton();
    String ext = getExtension(filepath);
    String mimeType;
    // Extensions the platform map does not know, including the empty one, fall back to the generic
    // binary type.
    if (mime.hasExtension(ext)) {
        mimeType = mime.getMimeTypeFromExtension(ext);
    } else {
        mimeType = "application/octet-stream";
    }
    LogUtil.debug(filepath + ">>>MIME: " + mimeType);
    return mimeType;
  }
  
  /**
   * 获取文件名，不包含路径和后缀
   */
  public static String getFileName(String filepath) {
    int start = filepath.lastIndexOf("/");
    int stop = filepath.lastIndexOf(".");
    // This is the same test as in getExtension: "/sd/b.tar.gz" keeps "b.tar", and a name with no
    // dot after its last slash keeps everything after that slash.
    if (stop <= start) { // 没有后缀名
      stop = filepath.length();
    }
    return filepath.substring(start + 1, stop);
  }
}
