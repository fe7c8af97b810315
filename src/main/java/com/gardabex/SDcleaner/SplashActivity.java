/*
 * Fills in the splash screen's layout, saying array and view ids for LauncherActivity, and
 * supplies the thread it starts.
 */
package com.gardabex.SDcleaner;

import com.gardabex.app.LauncherActivity;

public class SplashActivity extends LauncherActivity {

    @Override
    protected int getLayoutResource() {
        return R.layout.splash;
    }

    @Override
    protected int getSayingArrayResource() {
        return R.array.array_saying;
    }

    @Override
    protected int getSayingViewId() {
        return R.id.saying;
    }

    @Override
    protected int getRunarViewId() {
        return R.id.runar;
    }

    @Override
    protected void startLauncherThread() {        
        (new LauncherThread(this)).start();
    }

}
