/*
 * Reads a text file into one String in a chosen charset, UTF-8 by default, and writes a String
 * back as UTF-8. HtmlFile builds on read.
 */
package com.gardabex.filesystem;

import com.gardabex.util.LogUtil;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 读取本地TXT与HTML文件内容
 */
public class TxtFile {
  /**
   * 读取本地的TXT文件
   */
  public static String read(String filepath, String encode) {
    String msg = "";
    try {
      StringBuffer sb = new StringBuffer();
      FileInputStream fis = new FileInputStream(filepath);
      BufferedReader br = new BufferedReader(new InputStreamReader(fis, encode));
      while (br.ready()) {
        // readLine strips \n, \r or \r\n, and one \n is appended per line. The output therefore
        // uses LF only and ends with a newline whenever any line was read.
        sb.append(br.readLine() + "\n");
      }
      br.close();
      fis.close();
      msg = sb.toString();
    } catch (Exception e) {
      LogUtil.error(e.toString());
      msg = e.getMessage();
    }
    return msg;
  }

  /**
   * The default charset is UTF-8, which matches what write produces.
   */
  public static String read(String filepath) {
    return read(filepath, "utf-8");
  }

  /**
   * 写入TXT
   */
  public static void write(String filepath, String data) throws FileNotFoundException, IOException {
    // Opening the stream truncates an existing file, so write replaces the content instead of
    // appending to it.
    FileOutputStream fos = new FileOutputStream(filepath);
    fos.write(data.getBytes("utf-8"));
    fos.close();
  }
}
