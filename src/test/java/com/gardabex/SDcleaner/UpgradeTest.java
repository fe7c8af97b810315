/*
 * Tests the 升级 menu check and the apk download against an UpdateServer that serves the temporary
 * site folder through the HTTP proxy. upgrade clicks the menu item, waits for the progress dialog
 * to close and returns the alert that follows. download serves a newer upgrade.xml, presses the
 * positive button and waits for the toast that ends the download. savedApkOf sets which package
 * the shadow package manager reports for the saved file, and that decides whether the file is
 * opened.
 */
package com.gardabex.SDcleaner;

import static com.gardabex.SDcleaner.Harness.message;
import static com.gardabex.SDcleaner.Harness.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;

import com.gardabex.app.BaseActivity;
import com.gardabex.net.UpgradeThread;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

import updateserver.UpdateServer;

/** Menu 升级 and the download of a newer version, against the stand-in update server. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeTest {
  @Rule public TemporaryFolder site = new TemporaryFolder();
  private UpdateServer server;
  private MainActivity activity;
  private ShadowNotificationManager notifications;

  @Before
  public void start() throws Exception {
    // The server starts before the activity, so every request in the test goes through it.
    server = Harness.serve(site.getRoot());
    activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    notifications = shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE));
  }

  @After
  public void stop() {
    // Stopped after each test, so the next test starts its own server on a new port.
    server.stop();
  }

  /** Chooses 升级 and returns the dialog that the check ends with. */
  private AlertDialog upgrade() throws InterruptedException {
    shadowOf(activity).clickMenuItem(BaseActivity.UPGRADE_ID);
    ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
    Harness.waitUntil(() -> !progress.isShowing());
    return Harness.latestAlert();
  }

  /** Has the package manager read the saved file as an apk of packageName. */
  private File savedApkOf(String packageName) {
    // This is where the download is expected to be saved on the card.
    File apk = new File(Harness.mountSdcard(), "download/com.gardabex.SDcleaner_v1.0.apk");
    PackageInfo info = new PackageInfo();
    info.packageName = packageName;
    // Registers info for that path, so reading the archive reports packageName without parsing the
    // file.
    shadowOf(activity.getPackageManager()).setPackageArchiveInfo(apk.getPath(), info);
    return apk;
  }

  /** Presses 马上下载 on the dialog of a newer version and waits for the download's toast. */
  private void download() throws Exception {
    Harness.mountSdcard();
    Harness.network(true);
    Harness.write(site.getRoot(), Harness.XML_PATH, Harness.upgradeXml(2));
    upgrade().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).runOneTask(); // the button's listener: the progress notification
    // Exactly one notification, the progress one, is posted before the download finishes.
    assertEquals(1, notifications.size());
    // The toast marks the end whether the file was saved, failed or rejected.
    Harness.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
  }

  @Test
  public void upgradeCheckAnswersEachCase() throws Exception {
    Harness.network(false);
    // Each case ends in its own message. The same activity is reused, and each call waits for its
    // own check's dialog.
    assertEquals(UpgradeThread.NETWORK_UNAVAILABLE, message(upgrade()));
    Harness.network(true);
    assertTrue(message(upgrade()).startsWith(UpgradeThread.DOWNLOAD_FAILED)); // no upgrade.xml: 404
    Harness.write(site.getRoot(), Harness.XML_PATH, "not xml");
    // A body that isn't XML is reported as a parse failure.
    assertTrue(message(upgrade()).startsWith(UpgradeThread.PARSE_FAILED));
    Harness.write(site.getRoot(), Harness.XML_PATH, Harness.upgradeXml(1));
    // A versionCode equal to the installed 1 means nothing is newer.
    assertEquals(UpgradeThread.NO_NEW_VERSION, message(upgrade()));
    Harness.write(site.getRoot(), Harness.XML_PATH, Harness.upgradeXml(2));
    AlertDialog dialog = upgrade();
    assertEquals(UpgradeThread.HAVE_NEW_VERSION + "2.0", title(dialog));
    // The log's [br] marker comes out as a newline in the message.
    assertEquals("修复问题\n提高速度", message(dialog));
  }

  @Test
  public void downloadSavesTheApkAndOpensIt() throws Exception {
    Harness.write(site.getRoot(), Harness.APK_PATH, "apk bytes");
    File apk = savedApkOf(activity.getPackageName());
    download();
    assertEquals("最新版SD卡清理下载完成！", ShadowToast.getTextOfLatestToast());
    // On success, the progress notification is removed.
    assertEquals(0, notifications.size());
    assertEquals("apk bytes", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
    Intent view = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, view.getAction());
    // The saved file is opened as an apk through ACTION_VIEW.
    assertEquals(Uri.fromFile(apk), view.getData());
    assertEquals("application/vnd.android.package-archive", view.getType());
  }

  @Test
  public void failedDownloadNotifiesTheReason() throws Exception {
    // No apk is written to the site, so the download request fails.
    download();
    String reason = ShadowToast.getTextOfLatestToast();
    // The reason names the requested path.
    assertTrue(reason, reason.contains(Harness.APK_PATH));
    Notification failed = notifications.getAllNotifications().get(0);
    assertEquals("最新版SD卡清理下载失败", failed.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    assertEquals("原因：" + reason, failed.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    // After a failure, the saved file is missing or empty.
    assertFalse(new File(Harness.mountSdcard(), "download/com.gardabex.SDcleaner_v1.0.apk").length() > 0);
  }

  @Test
  public void downloadOfAnotherPackageIsNotOpened() throws Exception {
    Harness.write(site.getRoot(), Harness.APK_PATH, "apk bytes");
    savedApkOf("com.example.other");
    download();
    // A file from another package is not opened: the toast says so, and no activity starts.
    assertEquals("下载的文件不是本软件的安装包", ShadowToast.getTextOfLatestToast());
    // The progress notification stays posted in this case.
    assertEquals(1, notifications.size());
    assertNull(shadowOf(activity).getNextStartedActivity());
  }
}
