/*
 * Sorts the files and directories reported by a scanning thread into eight cleanup categories and
 * shows the results. THREAD_OTHER messages arrive one at a time. Each one is checked against the
 * category rules by parent folder name, file suffix or path substring. A match adds to that
 * category's count, its byte total and its list of file maps. THREAD_FINISHED turns the counters
 * into one summary row per menu string and gives the rows to the list view. A row click then reads
 * the same category lists and starts a DeleteThread. All of this state is changed only in
 * handleMessage and read in onItemClick.
 */
package com.gardabex.SDcleaner;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.gardabex.app.Global;
import com.gardabex.util.LogUtil;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchHandler extends Handler implements AdapterView.OnItemClickListener {

    /**
     * Sum over every category except empty directories. A file that matches several rules is added
     * once per rule, so these can exceed the real number of distinct files and bytes.
     */
    private int totalFile = 0;
    private double totalSize = 0;

    private int thumbFile = 0;
    private double thumbSize = 0;
    private int lostFile = 0;
    private double lostSize = 0;
    private int tempFile = 0;
    private double tempSize = 0;
    private int logFile = 0;
    private double logSize = 0;
    private int adFile = 0;
    private double adSize = 0;
    /**
     * Empty directories are only counted; no size is kept for them.
     */
    private int emptyDir = 0;
    private int qqFile = 0;
    private double qqSize = 0;
    private int otherFile = 0;
    private double otherSize = 0;

    private TextView tipView;
    private ListView menuView;
    private Button searchButton;
    /**
     * Row order in the summary list follows this resource array. Each row is tied to a category
     * only by the keyword substring its text contains.
     */
    private String[] menus;
    private Activity activity;
    /**
     * Two fixed decimals. For example, 1536 bytes shown as KB is 1536 / 1024 = 1.5, which formats
     * as "1.50".
     */
    private DecimalFormat format;
    /**
     * Filled once per finished scan in menu order, so a list position is also an index into this
     * list for onItemClick.
     */
    private List<HashMap<String, Object>> menuList;
    /**
     * Each entry holds file_name, file_size (the file's length as a long) and file_path. The whole
     * list is later handed to DeleteThread.
     */
    private ArrayList<HashMap<String, Object>> thumbMap;
    private ArrayList<HashMap<String, Object>> lostMap;
    private ArrayList<HashMap<String, Object>> tempMap;
    private ArrayList<HashMap<String, Object>> logMap;
    private ArrayList<HashMap<String, Object>> adMap;
    private ArrayList<HashMap<String, Object>> emptyMap;
    private ArrayList<HashMap<String, Object>> qqMap;
    private ArrayList<HashMap<String, Object>> otherMap;

    /**
     * The views are looked up in the activity's current layout, so its content view must already
     * be set. The no-argument Handler constructor binds to the constructing thread's looper, and
     * every message is handled on that thread.
     */
    public SearchHandler(Activity activity) {
        super();
        this.activity = activity;
        tipView = (TextView) activity.findViewById(R.id.tip_main);
        searchButton = (Button) activity.findViewById(R.id.btn_search);
        menuView = (ListView) activity.findViewById(R.id.list_main);
        menus = activity.getResources().getStringArray(R.array.array_menu);
        menuList = new ArrayList<HashMap<String, Object>>();
        thumbMap = new ArrayList<HashMap<String, Object>>();
        lostMap = new ArrayList<HashMap<String, Object>>();
        tempMap = new ArrayList<HashMap<String, Object>>();
        logMap = new ArrayList<HashMap<String, Object>>();
        adMap = new ArrayList<HashMap<String, Object>>();
        emptyMap = new ArrayList<HashMap<String, Object>>();
        qqMap = new ArrayList<HashMap<String, Object>>();
        otherMap = new ArrayList<HashMap<String, Object>>();
        format = new DecimalFormat("0.00");
    }

    @Override
    public void handleMessage(Message msg) {
        // THREAD_WAITING carries a path now being scanned, THREAD_FINISHED ends the scan, and
        // THREAD_OTHER carries one file or directory to classify.
        switch (msg.what) {
        case Global.THREAD_WAITING: // 显示正在扫描的路径
            // msg.obj must be non-null here; the scanner always sends a path string.
            tipView.setText("正在扫描:" + msg.obj.toString());
            break;
        case Global.THREAD_FINISHED: // 扫描完成
            if (totalFile == 0) {
                tipView.setText("恭喜，您的SD卡比较干净！请继续保持");
            } else {
                // totalSize is in bytes, so it is divided twice by 1024. For example, 3,145,728
                // bytes gives 3.00MB.
                tipView.setText("共" + totalFile + "个垃圾，清理后可节省" + format.format(totalSize / 1024 / 1024) + "MB空间");
            }
            // The empty-directory row is tested with the emptyDir counter instead of its list
            // size.
            int thumbMapSize = thumbMap.size();
            int lostMapSize = lostMap.size();
            int tempMapSize = tempMap.size();
            int logMapSize = logMap.size();
            int adMapSize = adMap.size();
            int qqMapSize = qqMap.size();
            int otherMapSize = otherMap.size();
            // Each menu string goes into the first branch whose keyword it contains. A string
            // matching no keyword still gets a row, holding only menu_name.
            for (int i = 0, len = menus.length; i < len; i++) {
                HashMap<String, Object> map = new HashMap<String, Object>();
                map.put("menu_name", menus[i]);
                // The total_file key carries the size text and total_size carries the count. For
                // example, thumbSize 2048 and thumbFile 2 give "2.00KB" and a count of 2.
                if (menus[i].indexOf("缩略图") != -1) {
                    if (thumbMapSize == 0) {
                        map.put("total_file", "恭喜");
                        map.put("total_size", "暂无垃圾");
                    } else {
                        map.put("total_file", format.format(thumbSize / 1024) + "KB");
                        map.put("total_size", thumbFile + "个垃圾");
                    }
                } else if (menus[i].indexOf("失效") != -1) {
                    if (lostMapSize == 0) {
                        map.put("total_file", "恭喜");
                        map.put("total_size", "暂无垃圾");
                    } else {
                        map.put("total_file", format.format(lostSize / 1024) + "KB");
                        map.put("total_size", lostFile + "个垃圾");
                    }
                } else if (menus[i].indexOf("临时") != -1) {
                    if (tempMapSize == 0) {
                        map.put("total_file", "恭喜");
                        map.put("total_size", "暂无垃圾");
                    } else {
                        map.put("total_file", format.format(tempSize / 1024) + "KB");
                        map.put("total_size", tempFile + "个垃圾");
                    }
                } else if (menus[i].indexOf("日志") != -1) {
                    if (logMapSize == 0) {
                        map.put("total_file", "恭喜");
                        map.put("total_size", "暂无垃圾");
                    } else {
                        map.put("total_file", format.format(logSize / 1024) + "KB");
                        map.put("total_size", logFile + "个垃圾");
                    }
                } else if (menus[i].indexOf("广告") != -1) {
                    if (adMapSize == 0) {
                        map.put("total_file", "恭喜");
                        map.put("total_size", "暂无垃圾");
                    } else {
                        map.put("total_file", format.format(adSize / 1024) + "KB");
                        map.put("total_size", adFile + "个垃圾");
                    }
                } else if (menus[i].indexOf("空目录") != -1) {
                    // No size is shown for empty directories, only how many there are.
                    if (emptyDir == 0) {
                        map.put("total_file", "恭喜");
                        map.put("total_size", "暂无空目录");
                    } else {
                        map.put("total_file", "共有");
                        map.put("total_size", emptyDir + "个空目录");
                    }
                } else if (menus[i].indexOf("QQ") != -1) {
                    if (qqMapSize == 0) {
                        map.put("total_file", "恭喜");
                        map.put("total_size", "暂无垃圾");
                    } else {
                        map.put("total_file", format.format(qqSize / 1024) + "KB");
                        map.put("total_size", qqFile + "个垃圾");
                    }
                } else if (menus[i].indexOf("其他") != -1) {
                    if (otherMapSize == 0) {
                        map.put("total_file", "恭喜");
                        map.put("total_size", "暂无垃圾");
                    } else {
                        map.put("total_file", format.format(otherSize / 1024) + "KB");
                        map.put("total_size", otherFile + "个垃圾");
                    }
                }
                // Rows are appended in menu order, so row i of the adapter is menuList entry i.
                menuList.add(map);
            }
            searchButton.setEnabled(true);
            menuView.setAdapter(new MenuListAdapter(activity, menuList));
            menuView.setEnabled(true);
            // Clicks are only handled once results exist, because the listener is set here at the
            // end of a scan.
            menuView.setOnItemClickListener(this);
            break;
        case Global.THREAD_OTHER:
            // The scanner sends both plain files and directories under this code.
            File file = (File) msg.obj;
            String fileName = file.getName();
            String filePath = file.getAbsolutePath();
            // Most rules below match on the immediate parent folder's name, not on the file's full
            // path.
            String parentName = file.getParentFile().getName();
            // The checks are independent ifs, not else-ifs. For example, "a.tmp" inside a folder
            // named "log" lands in both tempMap and logMap, and totalFile grows by 2.
            if (parentName.equalsIgnoreCase(".thumbnails") || parentName.equalsIgnoreCase(".thumb") || parentName.equalsIgnoreCase("thumb")) {
                ++totalFile;
                ++thumbFile;
                totalSize += file.length();
                thumbSize += file.length();
                HashMap<String, Object> map = new HashMap<String, Object>();
                map.put("file_name", fileName);
                map.put("file_size", file.length());
                map.put("file_path", filePath);
                thumbMap.add(map);
            }
            // Exact, case-sensitive match, unlike the thumbnail folder names above.
            if (parentName.equals("LOST.DIR")) {
                ++totalFile;
                ++lostFile;
                totalSize += file.length();
                lostSize += file.length();
                HashMap<String, Object> map = new HashMap<String, Object>();
                map.put("file_name", fileName);
                map.put("file_size", file.length());
                map.put("file_path", filePath);
                lostMap.add(map);
            }
            // The suffix test uses endsWith and is case-sensitive, so ".TMP" does not match; the
            // folder names are matched ignoring case.
            if (parentName.equalsIgnoreCase("temp") || parentName.equalsIgnoreCase("tmp") || fileName.endsWith(".tmp")) {
                ++totalFile;
                ++tempFile;
                totalSize += file.length();
                tempSize += file.length();
                HashMap<String, Object> map = new HashMap<String, Object>();
                map.put("file_name", fileName);
                map.put("file_size", file.length());
                map.put("file_path", filePath);
                tempMap.add(map);
            }
            if (fileName.endsWith(".log") || parentName.equalsIgnoreCase("log")) { // log
                ++totalFile;
                ++logFile;
                totalSize += file.length();
                logSize += file.length();
                HashMap<String, Object> map = new HashMap<String, Object>();
                map.put("file_name", fileName);
                map.put("file_size", file.length());
                map.put("file_path", filePath);
                logMap.add(map);
            }
            if (parentName.equalsIgnoreCase("ad") || parentName.equals("youmicache")) {
                ++totalFile;
                ++adFile;
                totalSize += file.length();
                adSize += file.length();
                HashMap<String, Object> map = new HashMap<String, Object>();
                map.put("file_name", fileName);
                map.put("file_size", file.length());
                map.put("file_path", filePath);
                adMap.add(map);
            }
            // isDirectory is tested first, so list() is only called on directories. Several
            // well-known folder names are excluded even when they are empty.
            if (file.isDirectory() && file.list().length < 1 && !fileName.equals("LOST.DIR") && !fileName.equals("100ANDRO") && !fileName.equals("Camera") && !fileName.equals("Android")
                    && !fileName.equalsIgnoreCase("bluetooth") && !fileName.equalsIgnoreCase("download") && !fileName.equals(".thumbnails")) {
                ++emptyDir;
                HashMap<String, Object> map = new HashMap<String, Object>();
                map.put("file_name", fileName);
                // Stored as the string "0" rather than a long like the other categories. Empty
                // directories never add to totalFile or totalSize.
                map.put("file_size", "0");
                map.put("file_path", filePath);
                emptyMap.add(map);
            }
            // A path substring test with forward slashes, so the file can sit at any depth below
            // that folder.
            if (filePath.indexOf("Tencent/MobileQQ/photo") != -1 || parentName.equals("FileCache")) {
                ++totalFile;
                ++qqFile;
                totalSize += file.length();
                qqSize += file.length();
                HashMap<String, Object> map = new HashMap<String, Object>();
                map.put("file_name", fileName);
                map.put("file_size", file.length());
                map.put("file_path", filePath);
                qqMap.add(map);
            }
            // Catch-all for assorted cache folders, one download cache path and the ".udd" suffix.
            if (parentName.equals("msc") || parentName.equals(".cache") || parentName.equals("115Cache") || filePath.indexOf("UCDownloads/cache") != -1 || fileName.endsWith(".udd")) {
                ++totalFile;
                ++otherFile;
                totalSize += file.length();
                otherSize += file.length();
                HashMap<String, Object> map = new HashMap<String, Object>();
                map.put("file_name", fileName);
                map.put("file_size", file.length());
                map.put("file_path", filePath);
                otherMap.add(map);
            }
            break;
        default:
            break;
        }
        super.handleMessage(msg);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LogUtil.debug("click position=" + position + ", id=" + id);
        String menuName = menuList.get(position).get("menu_name").toString();
        if (menuName.indexOf("缩略图") != -1 && thumbMap.size() > 0) {
            (new DeleteThread(activity, thumbMap)).start();
        } else if (menuName.indexOf("失效") != -1 && lostMap.size() > 0) {
            (new DeleteThread(activity, lostMap)).start();
        } else if (menuName.indexOf("临时") != -1 && tempMap.size() > 0) {
            (new DeleteThread(activity, tempMap)).start();
        } else if (menuName.indexOf("日志") != -1 && logMap.size() > 0) {
            (new DeleteThread(activity, logMap)).start();
        } else if (menuName.indexOf("广告") != -1 && adMap.size() > 0) {
            (new DeleteThread(activity, adMap)).start();
        } else if (menuName.indexOf("空目录") != -1 && emptyMap.size() > 0) {
            (new DeleteThread(activity, emptyMap)).start();
        } else if (menuName.indexOf("QQ") != -1 && qqMap.size() > 0) {
            (new DeleteThread(activity, qqMap)).start();
        } else if (menuName.indexOf("其他") != -1 && otherMap.size() > 0) {
            (new DeleteThread(activity, otherMap)).start();
        }
    }

}
