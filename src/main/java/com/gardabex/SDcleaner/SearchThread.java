/*
 * Walks a directory tree depth-first on its own thread and streams what it finds to a
 * SearchHandler as messages. Each path being visited is sent for display, and each plain file is
 * sent for classification. Each directory that can be listed is sent after its contents. A single
 * finish message follows the whole walk.
 */
package com.gardabex.SDcleaner;

import android.app.Activity;

import com.gardabex.app.Global;

import java.io.File;

/**
 * 搜索线程
 * 
 */
public class SearchThread extends Thread {

    private SearchHandler handler;
    private String dirpath;

    public SearchThread(Activity activity, String path) {
        // The handler is built here, on the thread that constructs this object, so its messages
        // are handled on that thread.
        handler = new SearchHandler(activity);
        dirpath = path;
    }

    @Override
    public void run() {
        handler.obtainMessage(Global.THREAD_WAITING, dirpath).sendToTarget();
        scanDir(dirpath);
        // Messages are handled in order, so every THREAD_OTHER is seen before the summary.
        handler.obtainMessage(Global.THREAD_FINISHED).sendToTarget();
    }

    private void scanDir(String path) {
        File dir = new File(path);
        // listFiles returns null for a path that is not a listable directory, so such a path is
        // neither descended into nor reported.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                handler.obtainMessage(Global.THREAD_WAITING, file.getPath()).sendToTarget();
                if (file.isDirectory()) {
                    scanDir(file.getAbsolutePath());
                } else {
                    handler.obtainMessage(Global.THREAD_OTHER, file).sendToTarget();
                }
            }
            // The directory is sent after all its children, so it is sent even when it has
            // entries; the handler decides emptiness itself.
            handler.obtainMessage(Global.THREAD_OTHER, dir).sendToTarget();
        }
    }

}
