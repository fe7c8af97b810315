package com.gardabex.SDcleaner;

import android.app.Activity;

import java.io.File;

/**
 * 搜索线程
 * 
 */
public class SearchThread extends Thread {

    private SearchHandler handler;
    private String dirpath;

    /**
     * The handler is created here, on the calling thread, not in run(). Its messages are therefore
     * handled on the caller's looper, where the views can be touched.
     */
    public SearchThread(Activity activity, String path) {
        handler = new SearchHandler(activity);
        dirpath = path;
    }

    @Override
    public void run() {
        handler.obtainMessage(0, dirpath).sendToTarget();
        scanDir(dirpath);
        // Messages are handled in order, so every code 2 is seen before the summary.
        handler.obtainMessage(1).sendToTarget();
    }

    private void scanDir(String path) {
        File dir = new File(path);
        // The result is null if the path cannot be listed; that path is then skipped and not
        // reported.
        File[] temp = dir.listFiles();
        if (temp != null) {
            for (File file : temp) {
                handler.obtainMessage(0, file.getPath()).sendToTarget();
                if (file.isDirectory()) {
                    scanDir(file.getAbsolutePath());
                } else {
                    handler.obtainMessage(2, file).sendToTarget();
                }
            }
            // The directory itself is reported after its children.
            handler.obtainMessage(2, dir).sendToTarget();
        }
    }

}
