/*
 * Calls the utility packages directly from a Robolectric activity and a temporary folder. It
 * covers text and HTML file reading, path helpers, device and package info, network state, dialog,
 * toast and notification builders, and the IntentUtil request helpers. Results are read through
 * Robolectric shadows: the latest alert, the latest toast, posted notifications and started
 * intents. JUnit creates a new instance for each test, so the activity and folder are fresh each
 * time.
 */
package com.gardabex.SDcleaner;

import static com.gardabex.SDcleaner.Harness.latestAlert;
import static com.gardabex.SDcleaner.Harness.message;
import static com.gardabex.SDcleaner.Harness.title;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.widget.TextView;

import com.gardabex.dialog.MakeAlert;
import com.gardabex.dialog.MakeNotify;
import com.gardabex.dialog.MakeToast;
import com.gardabex.filesystem.FileAndDir;
import com.gardabex.filesystem.HtmlFile;
import com.gardabex.filesystem.TxtFile;
import com.gardabex.info.Device;
import com.gardabex.info.Software;
import com.gardabex.net.NetworkState;
import com.gardabex.util.IntentUtil;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The helper packages' public calls. */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
  /**
   * A new folder for each test, removed afterwards, so file names can repeat across tests.
   */
  @Rule public TemporaryFolder folder = new TemporaryFolder();
  /**
   * setup takes the activity through create, start and resume, so it can show dialogs and start
   * activities.
   */
  private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

  private String path(String name) {
    // Only builds the path; the file itself is not created.
    return new File(folder.getRoot(), name).getPath();
  }

  /** The page that activity's last request would open, with its intent. */
  private Activity started() {
    // Consumes the next started intent, so each call must follow exactly one request. It wraps
    // that intent in a new, unstarted Activity so the getRequest helpers can read it.
    return Robolectric.buildActivity(Activity.class, shadowOf(activity).getNextStartedActivity()).get();
  }

  @Test
  public void textAndHtmlFiles() throws Exception {
    // The text round-trips with its trailing newline kept.
    TxtFile.write(path("a.txt"), "第一行\n第二行\n");
    assertEquals("第一行\n第二行\n", TxtFile.read(path("a.txt")));
    TxtFile.write(path("a.html"), "<html><head><style>p {}</style><script>var a = 1;</script></head>\n"
        + "<body><p>你好&nbsp;&lt;b&gt; &quot;x&quot; &amp;</p></body></html>");
    // The expected text shows style and script contents dropped, tags stripped, and &nbsp;, &lt;,
    // &gt;, &quot; and &amp; turned into their characters.
    assertEquals("你好 <b> \"x\" &", HtmlFile.extractText(path("a.html")));
    // GBK bytes are written so that the meta charset decides the decoding; reading them as UTF-8
    // would not give these characters.
    Files.write(new File(path("gbk.html")).toPath(),
        "<html><head><meta charset=gbk></head>\n<body>中文网页</body></html>".getBytes("GBK"));
    assertEquals("中文网页", HtmlFile.extractText(path("gbk.html")));
  }

  @Test
  public void fileHelpers() throws Exception {
    assertTrue(FileAndDir.exists(folder.newFile("x.txt").getPath()));
    assertFalse(FileAndDir.exists(path("missing")));
    // addSlash appends a slash only when one is not already there, as the next line shows.
    assertEquals("/sd/", FileAndDir.addSlash("/sd"));
    assertEquals("/sd/", FileAndDir.addSlash("/sd/"));
    assertEquals("apk", FileAndDir.getExtension("/sd/download/app_v1.apk"));
    assertEquals("text/html", FileAndDir.getMimeType("/sd/a.html"));
    // An unknown extension falls back to the generic binary type.
    assertEquals("application/octet-stream", FileAndDir.getMimeType("/sd/a.nosuchtype"));
    // Non-ASCII characters and a space in the path don't stop the apk type from being found.
    assertEquals("application/vnd.android.package-archive", FileAndDir.getMimeType("/sd/下载/SD卡清理 v2.apk"));
    assertEquals("app_v1", FileAndDir.getFileName("/sd/download/app_v1.apk"));
    // A dot in a folder name is not taken as an extension, so the whole last segment comes back.
    assertEquals("README", FileAndDir.getFileName("/sd/my.dir/README"));
  }

  @Test
  public void deviceAndSoftwareInfo() {
    Device device = new Device(activity);
    Display display = activity.getWindowManager().getDefaultDisplay();
    // The expected value is width*height of the default display, as the activity sees it.
    assertEquals(display.getWidth() + "*" + display.getHeight(), device.getPixels());
    // Robolectric provides no phone number here, so the fallback text is returned.
    assertEquals("Unknown", device.getPhoneNumber());
    // This ties the test to the SDK level that Robolectric runs at; changing the configured SDK
    // changes the expected value.
    assertEquals("35", Device.getSdkVersion());
    Software soft = new Software(activity);
    assertEquals("SD卡清理", soft.getAppName());
    assertEquals("1.0", soft.getVersionName());
    assertEquals(1, soft.getVersionCode());
    assertEquals("com_gardabex_SDcleaner", soft.getPackageName());
    // The upgrade address is built from the package name, which here uses underscores.
    assertEquals("http://updates.example/android/com_gardabex_SDcleaner/upgrade.xml", soft.getUpgradeXml());
  }

  @Test
  public void networkState() {
    Context context = RuntimeEnvironment.getApplication();
    ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    // With no active network at all, both calls must cope with null network info.
    shadowOf(manager).setActiveNetworkInfo(null);
    assertFalse(NetworkState.isAvailable(context));
    assertEquals("UNKNOWN", NetworkState.getNetType(context));
    // A network that is connected but not available still counts as unavailable.
    Harness.network(false);
    assertFalse(NetworkState.isAvailable(context));
    Harness.network(true);
    assertTrue(NetworkState.isAvailable(context));
    NetworkInfo active = manager.getActiveNetworkInfo();
    // For a Wi-Fi network, getNetType returns the type name in lower case.
    ReflectionHelpers.setField(active, "mTypeName", "WIFI"); // Robolectric's NetworkInfo has no type name
    assertEquals("wifi", NetworkState.getNetType(context));
    ReflectionHelpers.setField(active, "mTypeName", "MOBILE");
    // For a mobile network, the extra info in lower case is returned instead of the type name.
    shadowOf(active).setExtraInfo("CMNET");
    assertEquals("cmnet", NetworkState.getNetType(context));
  }

  @Test
  public void alertsToastsAndNotifications() {
    MakeAlert.show(activity, "标题", "内容");
    assertEquals("标题", title(latestAlert()));
    assertEquals("内容", message(latestAlert()));
    String[] items = { "甲", "乙" };
    // A null listener is accepted; only the items are checked.
    MakeAlert.showList(activity, items, null);
    assertArrayEquals(items, shadowOf(latestAlert()).getItems());
    MakeAlert.showSingleChoice(activity, items, 1, null);
    // The third argument is the item checked at the start.
    assertEquals(1, latestAlert().getListView().getCheckedItemPosition());
    MakeAlert.showMultiChoice(activity, items, null, null);
    assertArrayEquals(items, shadowOf(latestAlert()).getItems());
    // The multi-choice dialog offers a negative button labelled 取消.
    assertEquals("取消", latestAlert().getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
    TextView view = new TextView(activity);
    MakeAlert.showView(activity, "视图", view);
    // showView puts the given view instance itself into the dialog.
    assertSame(view, shadowOf(latestAlert()).getView());
    // The confirm button is the neutral one, not the positive one.
    assertEquals("确定", latestAlert().getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());
    MakeToast.shortShow(activity, "提示");
    assertEquals("提示", ShadowToast.getTextOfLatestToast());
    NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
    MakeNotify.show(activity, android.R.drawable.stat_sys_download, "下载", "正文");
    // Only one notification has been posted, so the first is the one just shown.
    Notification posted = shadowOf(manager).getAllNotifications().get(0);
    assertEquals("正文", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    MakeNotify.clear(activity);
    // After clear, none of this app's notifications remain.
    assertEquals(0, shadowOf(manager).size());
  }

  @Test
  public void requestsCarryTheirPayloadUnderOneKey() {
    Bundle bundle = new Bundle();
    bundle.putString("url", "u");
    // Each overload stores its payload under a single key, and the matching getter reads it back
    // from the started intent.
    IntentUtil.requestActivity(activity, MainActivity.class, bundle);
    assertEquals("u", IntentUtil.getRequestBundle(started()).getString("url"));
    IntentUtil.requestActivity(activity, MainActivity.class, "text");
    assertEquals("text", IntentUtil.getRequestString(started()));
    IntentUtil.requestActivity(activity, MainActivity.class, Uri.parse("file:///sd/a"));
    assertEquals(Uri.parse("file:///sd/a"), IntentUtil.getRequestParcelable(started()));
    IntentUtil.requestActivity(activity, MainActivity.class, new ArrayList<String>(List.of("s")));
    assertEquals(List.of("s"), IntentUtil.getRequestSerializable(started()));
    // The request code reaches the for-result start unchanged, and the payload travels the same
    // way as with the plain request.
    IntentUtil.requestActivityForResult(activity, MainActivity.class, 7, "r");
    ShadowActivity.IntentForResult forResult = shadowOf(activity).getNextStartedActivityForResult();
    assertEquals(7, forResult.requestCode);
    assertEquals("r", IntentUtil.getRequestString(Robolectric.buildActivity(Activity.class, forResult.intent).get()));

    Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("file:///sd/a.txt"));
    // getRequestPath gives the file path of a VIEW intent's data.
    assertEquals("/sd/a.txt", IntentUtil.getRequestPath(Robolectric.buildActivity(Activity.class, view).get()));
    // Any other action gives null, even with the same data.
    assertNull(IntentUtil.getRequestPath(Robolectric.buildActivity(Activity.class, view.setAction(Intent.ACTION_EDIT)).get()));
    IntentUtil.requestUrl(activity, "http://www.site.example");
    assertEquals("http://www.site.example", shadowOf(activity).getNextStartedActivity().getDataString());
    // requestFile starts ACTION_VIEW on a file URI, with the MIME type taken from the extension,
    // text/plain for .txt.
    IntentUtil.requestFile(activity, "/sd/a.txt");
    Intent file = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, file.getAction());
    assertEquals("file:///sd/a.txt", file.getDataString());
    assertEquals("text/plain", file.getType());
  }
}
