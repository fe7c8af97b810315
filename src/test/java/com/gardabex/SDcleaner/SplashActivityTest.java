/*
 * Tests the splash page and the launch work behind it. It covers the greeting and saying shown,
 * lunar date formatting, copying the demo assets to the card, the missing-card warning, and the
 * upgrade check whose result reaches the main page through the intent's extras. launch builds the
 * splash and waits until an activity start is requested. It checks that the request targets
 * MainActivity and that the splash is finishing, then returns that intent. Only the upgrade test
 * starts a server, and it is stopped after each test.
 */
package com.gardabex.SDcleaner;

import static com.gardabex.SDcleaner.Harness.latestAlert;
import static com.gardabex.SDcleaner.Harness.message;
import static com.gardabex.SDcleaner.Harness.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import com.gardabex.app.LauncherActivity;
import com.gardabex.util.IntentUtil;
import com.gardabex.util.LunarUtil;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import updateserver.UpdateServer;

/** The app's start: the splash page and the launch behind it. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
  @Rule public TemporaryFolder site = new TemporaryFolder();
  private SplashActivity splash;
  private UpdateServer server;

  @After
  public void stopServer() {
    // server is null when the test didn't start one.
    if (server != null) server.stop();
  }

  /** Starts the launcher activity and waits until it hands on to the main page. */
  private Intent launch() throws Exception {
    splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
    ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
    // peek leaves the intent queued, so getNextStartedActivity can still take it.
    Harness.waitUntil(() -> app.peekNextStartedActivity() != null);
    Intent next = app.getNextStartedActivity();
    assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    assertTrue(splash.isFinishing());
    return next;
  }

  private String text(int id) {
    return ((TextView) splash.findViewById(id)).getText().toString();
  }

  @Test
  public void splashShowsTodaysGreetingAndOneSaying() throws Exception {
    launch();
    List<Object> greetings = new ArrayList<Object>();
    // Every declared field is read with a null target, so all must be static; their values are the
    // possible greetings.
    for (Field field : LauncherActivity.class.getDeclaredFields()) {
      greetings.add(field.get(null));
    }
    String runar = text(R.id.runar);
    // The text is either one of those greetings or the full lunar date for now, computed here from
    // the same clock.
    assertTrue(runar, greetings.contains(runar)
        || runar.equals(new LunarUtil(Calendar.getInstance(Locale.CHINA)).toString()));
    assertTrue(Arrays.asList(splash.getResources().getStringArray(R.array.array_saying)).contains(text(R.id.saying)));
  }

  @Test
  public void lunarDatesAreWrittenAsTheFestivalsAreCompared() {
    Calendar day = Calendar.getInstance(Locale.CHINA);
    // Calendar.set changes only the date and keeps the time of day from getInstance.
    day.set(2026, Calendar.FEBRUARY, 17);
    assertEquals("正月初一", new LunarUtil(day).getDate());
    day.set(2027, Calendar.JANUARY, 15);
    assertEquals("腊月初八", new LunarUtil(day).getDate());
    day.set(2025, Calendar.JULY, 25);
    assertEquals("闰六月初一", new LunarUtil(day).getDate());
    day.set(2026, Calendar.DECEMBER, 16);
    assertEquals("二〇二六年冬月初八", new LunarUtil(day).toString());
  }

  @Test
  public void launchCopiesDemouserAndOpensMainPage() throws Exception {
    File sd = Harness.mountSdcard();
    // With the network off, no upgrade result is passed on, so the intent has no extras.
    Harness.network(false);
    assertNull(launch().getExtras());
    // The asset in the source tree is compared with its copy on the card. The path is relative to
    // the working directory, so the test must run from the module folder.
    assertEquals(new String(Files.readAllBytes(new File("src/main/assets/demouser/readme.txt").toPath()), "UTF-8"),
        new String(Files.readAllBytes(new File(sd, "demouser/readme.txt").toPath()), "UTF-8"));
  }

  @Test
  public void launchWithoutSdcardWarnsAndGoesOn() throws Exception {
    // No card is mounted here. The warning shows, yet launch still hands on to the main page.
    launch();
    assertEquals("亲，不好意思！本软件依赖于SD卡，但是当前设备的SD卡不可用，请装载SD卡后再使用。", message(latestAlert()));
    assertTrue(latestAlert().isShowing());
  }

  @Test
  public void launchWithNewerVersionShowsUpgradeDialogOnMainPage() throws Exception {
    Harness.mountSdcard();
    Harness.network(true);
    // From here on, all HTTP requests go through the local server on the site folder.
    server = Harness.serve(site.getRoot());
    Harness.write(site.getRoot(), Harness.XML_PATH, Harness.upgradeXml(2));
    Intent main = launch();
    // Setting up the main page with the launch intent is what shows the upgrade dialog.
    Robolectric.buildActivity(MainActivity.class, main).setup();
    AlertDialog dialog = latestAlert();
    assertEquals("发现新版本：v2.0", title(dialog));
    assertEquals("修复问题\n提高速度", message(dialog));

    // Version 1 equals the installed versionCode, so the second launch passes nothing on.
    Harness.write(site.getRoot(), Harness.XML_PATH, Harness.upgradeXml(1));
    assertNull(launch().getExtras());
  }
}
