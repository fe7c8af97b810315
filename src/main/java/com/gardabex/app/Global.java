/*
 * Keeps a process-wide list of live activities so that exit can finish them all and then end the
 * process. getInstance lazily creates one shared instance on the first call.
 */
package com.gardabex.app;

import android.app.Activity;
import android.app.Application;

import java.util.LinkedList;
import java.util.List;

public class Global extends Application {
	public static final boolean USE_LOCALHOST = false;
	public static final int THREAD_WAITING = 0;
	public static final int THREAD_FINISHED = 1;
	public static final int THREAD_OTHER = 2;

	private static Global instance = null;

	private List<Activity> activities = new LinkedList<Activity>();

	private Global() {
	}

	public static Global getInstance() {
		if (instance == null) {
			instance = new Global();
		}

		return instance;
	}

	public void addActivity(final Activity activity) {
		activities.add(activity);
	}

	public void removeActivity(final Activity activity) {
		// Removes only the first matching entry, so an activity that was added twice stays listed
		// once.
		activities.remove(activity);
	}

	/**
	 * Finishes every activity still registered, then ends the process with status 0.
	 */
	public void exit() {
		for (Activity activity : activities) {
			activity.finish();
		}

		System.exit(0);
	}
}
