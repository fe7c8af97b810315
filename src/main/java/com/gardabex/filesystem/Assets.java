/*
 * Copies one assets entry, either a single file or a whole folder tree, onto external storage.
 * copyDirToSdcard works out the target under the storage root and hands off to copy. copy
 * recurses: it mirrors each folder with mkdirs and streams each file in 1 KB chunks.
 */
package com.gardabex.filesystem;

import android.content.Context;
import android.content.res.AssetManager;

import com.gardabex.util.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 把 assets 中的文件复制到SD卡
 */
public class Assets {
  /**
   * 复制 assets 目录（含子目录）到SD卡根目录下的 sdcardDir，失败时只记录日志
   */
  public static void copyDirToSdcard(Context context, String assetDir, String sdcardDir) {
    try {
      // The target is plain string concatenation, so no separator is inserted between the root
      // path and sdcardDir.
      copy(context.getAssets(), assetDir, Sdcard.getRootPath() + sdcardDir);
    } catch (Exception e) {
      // Any failure, even one midway through the tree, stops the copy and leaves whatever was
      // already written.
      LogUtil.error("Assets: " + e.toString());
    }
  }

  private static void copy(AssetManager assets, String assetPath, String sdPath) throws IOException {
    String[] names = assets.list(assetPath);
    // An entry whose listing has no children is treated as a file and opened directly.
    if (names.length == 0) { // 文件
      InputStream is = assets.open(assetPath);
      FileOutputStream fos = new FileOutputStream(sdPath);
      byte buf[] = new byte[1024];
      int readNum;
      while ((readNum = is.read(buf)) != -1) {
        fos.write(buf, 0, readNum);
      }
      fos.close();
      is.close();
    } else { // 目录
      // The folder is made before its children are written, because FileOutputStream needs the
      // parent folder to exist.
      new File(sdPath).mkdirs();
      for (String name : names) {
        copy(assets, assetPath + "/" + name, sdPath + "/" + name);
      }
    }
  }
}
