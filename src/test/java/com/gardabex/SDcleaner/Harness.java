/*
 * Shared Robolectric setup for the app's tests: mounting the emulated SD card, choosing the active
 * network, starting an UpdateServer behind the JVM's HTTP proxy, writing files under a served
 * folder, and running the main looper while worker threads finish. Tests call serve before any
 * request, so every http URL, including the host in upgradeXml, is routed to the local server.
 * XML_PATH and APK_PATH are relative to the folder given to serve.
 */
package com.gardabex.SDcleaner;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import updateserver.UpdateServer;

/** Steps the tests share: SD card, network, the stand-in update server, waiting for worker threads. */
class Harness {
  /**
   * This is the path of the version file that the app requests for its check, relative to the
   * served folder.
   */
  static final String XML_PATH = "android/com_gardabex_SDcleaner/upgrade.xml";
  /**
   * This is the download named in upgradeXml's url, so a test serves an apk only by writing a file
   * at this path.
   */
  static final String APK_PATH = "android/com_gardabex_SDcleaner/SDcleaner.apk";

  static File mountSdcard() {
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    return Environment.getExternalStorageDirectory();
  }

  /** Robolectric's own active network is an available mobile one: the tests choose theirs. */
  static void network(boolean available) {
    ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
        .getSystemService(Context.CONNECTIVITY_SERVICE);
    // Only the availability flag follows the argument; the type is always Wi-Fi and the state
    // always connected.
    shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
        ConnectivityManager.TYPE_WIFI, 0, available, NetworkInfo.State.CONNECTED));
  }

  /** Starts the stand-in update server on site and points the JVM's HTTP proxy at it. */
  static UpdateServer serve(File site) throws IOException {
    // Port 0 lets the server pick a free port, which getPort reports for the proxy setting.
    UpdateServer server = new UpdateServer(0, site);
    // System properties last for the whole JVM, so later requests in the same process keep using
    // the last server started.
    System.setProperty("http.proxyHost", "127.0.0.1");
    System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
    return server;
  }

  static File write(File folder, String path, String text) throws IOException {
    File file = new File(folder, path);
    // Missing folders are created so that a nested path like XML_PATH takes one call; an existing
    // file is overwritten.
    file.getParentFile().mkdirs();
    Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    return file;
  }

  static String upgradeXml(int versionCode) {
    // Only versionCode varies. The tests expect the log's [br] marker to come out as a newline.
    return "<?xml version=\"1.0\" encoding=\"utf-8\"?><upgrade><versionCode>" + versionCode
        + "</versionCode><versionName>2.0</versionName><log>修复问题[br]提高速度</log><url>http://updates.example/"
        + APK_PATH + "</url></upgrade>";
  }

  /** Lets worker threads post and runs what they posted to the main looper, until done holds. */
  static void waitUntil(BooleanSupplier done) throws InterruptedException {
    // At most 1000 rounds of 10 ms, about ten seconds. Each round sleeps so worker threads can
    // run, then idles the main looper so the callbacks they posted execute.
    for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
      Thread.sleep(10);
      shadowOf(Looper.getMainLooper()).idle();
    }
    // The condition is checked again after the loop, so a timeout fails the test instead of
    // returning quietly.
    assertTrue("timed out", done.getAsBoolean());
  }

  static AlertDialog latestAlert() {
    return ShadowAlertDialog.getLatestAlertDialog();
  }

  static String message(AlertDialog dialog) {
    return shadowOf(dialog).getMessage().toString();
  }

  static String title(AlertDialog dialog) {
    return shadowOf(dialog).getTitle().toString();
  }
}
