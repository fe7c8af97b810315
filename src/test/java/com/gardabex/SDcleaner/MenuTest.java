/*
 * Covers what a user can reach on the main page besides the scan: the options menu, the Back key,
 * the row of text buttons, the feedback form, the statistics calls and two small listeners. menu
 * clicks an item through the shadow and returns the newest alert, and press finds a button by its
 * visible text. Statistics are checked through the log entries under one tag, in the order the
 * activity makes its calls. The controller is kept so lifecycle steps can be driven after setup.
 */
package com.gardabex.SDcleaner;

import static com.gardabex.SDcleaner.Harness.latestAlert;
import static com.gardabex.SDcleaner.Harness.message;
import static com.gardabex.SDcleaner.Harness.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.gardabex.app.BaseActivity;
import com.gardabex.app.Global;
import com.gardabex.listener.FinishActivityListener;
import com.gardabex.listener.NothingDoneListener;
import com.gardabex.view.MarqueeView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** What a user touches on the main page besides the scan: menu, Back, buttons, dialogs. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
  private ActivityController<MainActivity> controller;
  private MainActivity activity;

  @Before
  public void open() {
    // Kept so a test can pause, stop and destroy this same activity later.
    controller = Robolectric.buildActivity(MainActivity.class).setup();
    activity = controller.get();
  }

  private AlertDialog menu(int id) {
    shadowOf(activity).clickMenuItem(id);
    return latestAlert();
  }

  /** Clicks the main page's button that shows text. */
  private void press(String text) {
    ArrayList<View> found = new ArrayList<View>();
    // The whole window is searched by text, so the label must be unique; the first match is
    // clicked.
    activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
    found.get(0).performClick();
  }

  private static String child(View layout, int index) {
    // Expects layout to be a ViewGroup whose child at index is a TextView.
    return ((TextView) ((ViewGroup) layout).getChildAt(index)).getText().toString();
  }

  private static List<String> log() {
    List<String> messages = new ArrayList<String>();
    // Only messages under this tag count, and they keep the order in which they were logged.
    for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GFAgent")) {
      messages.add(item.msg);
    }
    return messages;
  }

  @Test
  public void aboutShowsNameAndVersionFromTheManifest() {
    Menu options = new RoboMenu(activity);
    // The menu is built directly so its items can be counted.
    activity.onCreateOptionsMenu(options);
    assertEquals(4, options.size());
    assertEquals("退出", options.findItem(BaseActivity.EXIT_ID).getTitle());
    // About shows a custom view of six rows; the first joins the app name and version read from
    // the manifest.
    View rows = shadowOf(menu(BaseActivity.ABOUT_ID)).getView();
    assertEquals("\t【版本】SD卡清理v1.0", child(rows, 0));
    assertEquals(6, ((ViewGroup) rows).getChildCount());
  }

  @Test
  public void helpShowsTheFaq() {
    AlertDialog help = menu(BaseActivity.HELP_ID);
    assertEquals("常见问题", title(help));
    assertTrue(message(help).startsWith("1、为什么需要装载了SD卡才能使用本软件？"));
  }

  @Test
  public void exitAndBackAskFirstAndLeaveThePageOpen() {
    AlertDialog exit = menu(BaseActivity.EXIT_ID);
    assertEquals("\t真的要退出软件吗？", message(exit));
    assertEquals("确定", exit.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());
    // Exit confirms on the neutral button, and its positive button is hidden.
    assertEquals(View.GONE, exit.getButton(AlertDialog.BUTTON_POSITIVE).getVisibility());
    // A full Back press, down then up, is sent while the exit alert is showing.
    activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    // Back produces a new dialog instead of finishing, and the page stays open.
    assertNotSame(exit, latestAlert());
    assertEquals("按返回键取消", title(latestAlert()));
    assertTrue(latestAlert().isShowing());
    assertFalse(activity.isFinishing());
  }

  @Test
  public void exitNoLongerHoldsAClosedPage() {
    // The private list is read by reflection. The page is in it after creation and must leave it
    // on destroy, so a closed page is no longer held.
    List<?> pages = ReflectionHelpers.getField(Global.getInstance(), "activities");
    assertTrue(pages.contains(activity));
    controller.pause().stop().destroy();
    assertFalse(pages.contains(activity));
  }

  @Test
  public void sponsorOpensThePaymentPage() {
    press("赞助");
    assertEquals("赞助说明", title(latestAlert()));
    // The click is posted, so the looper is idled before the started intent is read.
    latestAlert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    Intent page = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, page.getAction());
    assertEquals("https://me.alipay.com/example-author", page.getDataString());
  }

  @Test
  public void recommendTextNamesAppVersionDeviceAndPackage() {
    press("推荐");
    assertEquals("推荐给朋友", title(latestAlert()));
    String text = child(shadowOf(latestAlert()).getView(), 1);
    // The device model comes from Build.MODEL, so the expected text is built the same way rather
    // than fixed.
    assertTrue(text, text.startsWith("\t亲，SD卡清理v1.0在我的安卓设备" + Build.MODEL + "上")
        && text.endsWith("pkg=com_gardabex_SDcleaner&ver=1.0"));
  }

  @Test
  public void feedbackFormRefusesEmptyContentAndRecordsTheRest() {
    press("反馈");
    Dialog form = ShadowDialog.getLatestDialog();
    View submit = form.findViewById(R.id.gfan_analyse_feedback_submit);
    // Submitting empty content only shows a toast and keeps the form open.
    submit.performClick();
    assertEquals(activity.getString(R.string.TCFeedbackCannotEmpty), ShadowToast.getTextOfLatestToast());
    assertTrue(form.isShowing());
    ((EditText) form.findViewById(R.id.gfan_feedback_content)).setText("扫描很快");
    ((EditText) form.findViewById(R.id.gfan_feedback_contact)).setText("qq 10001");
    submit.performClick();
    assertFalse(form.isShowing());
    assertEquals(activity.getString(R.string.TCFeedbackAlreadySubmit), ShadowToast.getTextOfLatestToast());
    // The record joins title, content and contact into one log line.
    assertTrue(log().contains("feedback title=意见反馈 content=扫描很快 contact=qq 10001"));
    press("反馈");
    // Cancel closes the second form without submitting it.
    ShadowDialog.getLatestDialog().findViewById(R.id.gfan_analyse_feedback_cancel).performClick();
    assertFalse(ShadowDialog.getLatestDialog().isShowing());
  }

  @Test
  public void statisticsCallsReachTheStandIn() {
    activity.sendEventToGfan("scan");
    activity.sendExceptionToGfan(new IllegalStateException("boom"));
    // pause adds the last entry. The whole list must match in order, starting with the init and
    // uncaught-exception setting made at creation.
    controller.pause();
    String page = MainActivity.class.getName();
    assertEquals(List.of("init " + page, "setReportUncaughtExceptions true", "onResume " + page, "onEvent scan",
        "onError java.lang.IllegalStateException: boom", "onPause " + page), log());
  }

  @Test
  public void marqueeAlwaysReportsFocusedAndPressed() {
    View marquee = activity.findViewById(R.id.marquee_main);
    // Both must hold even though nothing in the test focuses or presses the view.
    assertTrue(marquee instanceof MarqueeView && marquee.isFocused() && marquee.isPressed());
  }

  @Test
  public void smallListenersFinishAndDismiss() {
    AlertDialog dialog = new AlertDialog.Builder(activity).setMessage("m").show();
    // NothingDoneListener dismisses the dialog it receives.
    new NothingDoneListener().onClick(dialog, 0);
    assertFalse(dialog.isShowing());
    // A null view is accepted; the listener only finishes its activity.
    new FinishActivityListener(activity).onClick(null);
    assertTrue(activity.isFinishing());
  }
}
