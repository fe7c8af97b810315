/*
 * Fetches a URL with HttpURLConnection, buffers the whole body in memory and decodes it as UTF-8.
 */
package com.gardabex.net;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 读取网络上的文本内容
 */
public class Downloader {
  /**
   * GET url 并以UTF-8返回内容；服务器出错或无法连接时抛出IOException
   */
  public static String readText(String url) throws IOException {
    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
    try {
      // For an error status such as 404, getInputStream throws IOException, which reaches the
      // caller.
      InputStream is = conn.getInputStream();
      ByteArrayOutputStream bos = new ByteArrayOutputStream();
      byte buf[] = new byte[1024];
      int readNum;
      while ((readNum = is.read(buf)) != -1) {
        bos.write(buf, 0, readNum);
      }
      is.close();
      return bos.toString("UTF-8");
    } finally {
      // Runs whether reading succeeds or throws, so the connection is always released.
      conn.disconnect();
    }
  }
}
