/*
 * Serves as the common base for the app's screens. onCreate hides the title bar, registers the
 * activity with the shared Global instance so Global.exit can finish it later, and starts GFAgent
 * statistics with uncaught-exception reporting. onDestroy unregisters it, and onResume and onPause
 * forward to GFAgent. The options menu adds About, Help and Upgrade entries; selecting one opens
 * the matching dialog or starts an UpgradeThread. Subclasses add their own entries by overriding
 * both menu methods and calling super.
 */
package com.gardabex.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;

import com.gfan.sdk.statitistics.GFAgent;
import com.gardabex.dialog.AboutDialog;
import com.gardabex.dialog.HelpDialog;
import com.gardabex.net.UpgradeThread;

public class BaseActivity extends Activity {
	/**
	 * Item IDs count up from Menu.FIRST and must stay distinct, since onOptionsItemSelected here
	 * and in subclasses tells entries apart only by ID.
	 */
	public static final int ABOUT_ID = Menu.FIRST;
	public static final int HELP_ID = Menu.FIRST + 1;
	public static final int UPGRADE_ID = Menu.FIRST + 2;
	public static final int EXIT_ID = Menu.FIRST + 3;
	public static final int BACK_ID = Menu.FIRST + 4;
	public static final String ABOUT_NAME = "关于";
	public static final String HELP_NAME = "帮助";
	public static final String UPGRADE_NAME = "升级";
	public static final String EXIT_NAME = "退出";
	public static final String BACK_NAME = "返回";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must run before any setContentView, so subclasses have to call super.onCreate
		// before setting their content.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Every activity registers itself here so Global.exit can finish them all; onDestroy
		// removes it again.
		Global.getInstance().addActivity(this);
		GFAgent.init(this);
		GFAgent.setReportUncaughtExceptions(true);
	}
	@Override
	protected void onDestroy() {
		Global.getInstance().removeActivity(this);
		super.onDestroy();
	}
	public void sendEventToGfan(String event_id) {
		GFAgent.onEvent(this, event_id);
	}
	public void sendExceptionToGfan(Throwable e) {
		GFAgent.onError(this, e);
	}
    protected void onResume() {
        GFAgent.onResume( this );
        super.onResume();
    }

    protected void onPause() {
        GFAgent.onPause( this );
        super.onPause();
    }
	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		// Order values 1 to 3 fix where these entries sit among any entries a subclass adds with
		// other order values.
		menu.add(Menu.NONE, ABOUT_ID, 1, ABOUT_NAME).setIcon(
				android.R.drawable.ic_menu_info_details);
		menu.add(Menu.NONE, HELP_ID, 2, HELP_NAME).setIcon(
				android.R.drawable.ic_menu_help);
		menu.add(Menu.NONE, UPGRADE_ID, 3, UPGRADE_NAME).setIcon(
				android.R.drawable.ic_menu_rotate);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		switch (item.getItemId()) {
		case ABOUT_ID:
			AboutDialog.show(this);
			break;
		case HELP_ID:
			HelpDialog.show(this);
			break;
		case UPGRADE_ID:
			new UpgradeThread(this).start();
			break;
		}
		return super.onOptionsItemSelected(item);
	}

}
