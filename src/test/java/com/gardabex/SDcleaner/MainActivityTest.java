/*
 * Drives MainActivity through Robolectric. It checks the eight-row category list before a scan,
 * the totals a scan computes over a prepared SD card, the clean-card and no-card cases, and
 * deleting single categories. scan clicks the button, checks that both controls are disabled while
 * the worker runs, and waits until the button is enabled again. Files are made with
 * RandomAccessFile.setLength, so each has an exact byte size for the size assertions.
 */
package com.gardabex.SDcleaner;

import static com.gardabex.SDcleaner.Harness.latestAlert;
import static com.gardabex.SDcleaner.Harness.message;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The main page: the category list, the scan and deleting a category. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  private MainActivity activity;
  private Button button;
  private ListView list;

  @Before
  public void open() {
    // Each test gets a new activity, so no scan result carries over.
    activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    button = (Button) activity.findViewById(R.id.btn_search);
    list = (ListView) activity.findViewById(R.id.list_main);
  }

  private Object row(int position, String key) {
    // Rows are the adapter's maps, read with the same keys that MenuListAdapter binds.
    return ((Map<?, ?>) list.getAdapter().getItem(position)).get(key);
  }

  private void tap(int position) {
    // No view is passed, so the list's click handling must work from the position alone.
    list.performItemClick(null, position, position);
  }

  private String tip() {
    return ((TextView) activity.findViewById(R.id.tip_main)).getText().toString();
  }

  private void scan() throws InterruptedException {
    button.performClick();
    // With both controls disabled, the scan cannot be started again or a row tapped while it runs.
    assertFalse(button.isEnabled() || list.isEnabled());
    Harness.waitUntil(() -> button.isEnabled());
    assertTrue(list.isEnabled());
  }

  private static File file(File sd, String path, int size) throws IOException {
    File file = new File(sd, path);
    file.getParentFile().mkdirs();
    RandomAccessFile data = new RandomAccessFile(file, "rw");
    // setLength gives the file its exact size without writing data.
    data.setLength(size);
    data.close();
    return file;
  }

  /** Files for every category, one in two (temp and log), and files of none. */
  private File junkCard() throws IOException {
    File sd = Harness.mountSdcard();
    file(sd, "DCIM/.thumbnails/t.jpg", 1024);
    file(sd, "LOST.DIR/l", 2048);
    file(sd, "lost.dir/n", 1024); // LOST.DIR is matched with its case
    file(sd, "temp/a.dat", 3072);
    file(sd, "temp/b.log", 512);
    file(sd, "logs/app.log", 1024);
    file(sd, "AD/banner.png", 1048576); // ad is matched without case
    // This empty folder is what the sixth row counts.
    new File(sd, "emptydir").mkdirs();
    file(sd, "FileCache/q.dat", 2048);
    file(sd, ".cache/c.dat", 1024);
    // This file belongs to no category and must survive every deletion.
    file(sd, "Music/song.mp3", 4096);
    return sd;
  }

  @Test
  public void listShowsEightCategoriesAndPromptsBeforeAScan() {
    // Before any scan, the rows hold descriptions rather than counts.
    assertEquals(8, list.getAdapter().getCount());
    View item = list.getAdapter().getView(0, null, list);
    assertEquals("缩略图", ((TextView) item.findViewById(R.id.menu_name)).getText().toString());
    assertTrue(((TextView) item.findViewById(R.id.total_size)).getText().toString().startsWith("每张图片"));
    assertEquals("QQ缓存", row(6, "menu_name"));
    assertTrue(row(7, "total_size").toString().contains("风险"));
    tap(6);
    // A tap before any scan only prompts the user to start one.
    assertEquals("请点击最顶部的按钮开始扫描SD卡中的垃圾文件", message(latestAlert()));
  }

  @Test
  public void scanSumsEachCategoryOfTheCard() throws Exception {
    junkCard();
    scan();
    // After a scan, total_file holds the size and total_size the count. Sizes are bytes/1024 with
    // two decimals. For temp, 3072+512 = 3584 bytes shows as 3.50KB. b.log also counts in the log
    // row: 512+1024 = 1536 bytes shows as 1.50KB. The banner's 1048576 bytes stay in KB as
    // 1024.00KB.
    assertEquals("共9个垃圾，清理后可节省1.01MB空间", tip());
    String[][] rows = { { "1.00KB", "1个垃圾" }, { "2.00KB", "1个垃圾" }, { "3.50KB", "2个垃圾" },
        { "1.50KB", "2个垃圾" }, { "1024.00KB", "1个垃圾" }, { "共有", "1个空目录" }, { "2.00KB", "1个垃圾" },
        { "1.00KB", "1个垃圾" } };
    for (int i = 0; i < rows.length; i++) {
      assertEquals(rows[i][0], row(i, "total_file"));
      assertEquals(rows[i][1], row(i, "total_size"));
    }
    assertEquals("清除临时文件", row(2, "menu_name"));
  }

  @Test
  public void cleanCardScanSaysSoAndATapStartsNothing() throws Exception {
    file(Harness.mountSdcard(), "Music/song.mp3", 4096);
    scan();
    assertEquals("恭喜，您的SD卡比较干净！请继续保持", tip());
    // When nothing is found, the columns read as a congratulation instead of a size and count.
    assertEquals("恭喜", row(0, "total_file"));
    assertEquals("暂无垃圾", row(0, "total_size"));
    assertEquals("暂无空目录", row(5, "total_size"));
    tap(0);
    // No dialog at all: a category with nothing in it starts no deletion.
    assertNull(ShadowDialog.getLatestDialog());
  }

  @Test
  public void scanWithoutSdcardToastsAndKeepsControlsEnabled() {
    // No card is mounted in this test, so the scan refuses at once and never disables the
    // controls.
    button.performClick();
    assertEquals("SD卡不可用！", ShadowToast.getTextOfLatestToast());
    assertTrue(button.isEnabled() && list.isEnabled());
  }

  @Test
  public void tapDeletesThatCategoryOnly() throws Exception {
    File sd = junkCard();
    scan();
    for (int position : new int[] { 2, 5 }) { // temp files, then the empty folder
      tap(position);
      // Deletion shows a progress dialog and works in the background; the dialog closing marks the
      // end.
      ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
      assertTrue(progress.isShowing());
      Harness.waitUntil(() -> !progress.isShowing());
      assertEquals("恭喜，此类垃圾文件已经全部删除！你可以再次垃圾扫描", message(latestAlert()));
    }
    // Deleting the temp category also removes b.log, although that file counts in the log row too.
    assertFalse(new File(sd, "temp/a.dat").exists() || new File(sd, "temp/b.log").exists()
        || new File(sd, "emptydir").exists());
    // The temp folder itself stays, since only its files go. logs/app.log stays because only the
    // tapped categories ran.
    for (String kept : new String[] { "temp", "logs/app.log", "LOST.DIR/l", "AD/banner.png", "Music/song.mp3" }) {
      assertTrue(kept, new File(sd, kept).exists());
    }
  }
}
