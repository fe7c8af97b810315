/*
 * Extends the base screen for the app's main activity. It adds an Exit menu entry, turns the Back
 * key into the exit dialog, and offers view handlers that open the sponsor, recommend and feedback
 * screens. When it is launched with a request bundle, it shows an upgrade dialog built from that
 * bundle.
 */
package com.gardabex.app;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.gfan.sdk.statitistics.GFAgent;
import com.gardabex.dialog.ExitDialog;
import com.gardabex.dialog.RecommendDialog;
import com.gardabex.dialog.SponsorDialog;
import com.gardabex.dialog.UpgradeDialog;
import com.gardabex.util.IntentUtil;

public class BaseMainActivity extends BaseActivity {
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		final Bundle data = IntentUtil.getRequestBundle(this);
		// A bundle here must carry title, log and url; calling toString on the null value of a
		// missing key throws a NullPointerException.
		if (data != null) {
			UpgradeDialog.show(this, data.get("title").toString(), data.get(
					"log").toString(), data.get("url").toString());
		}
	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		// Order 100 sorts Exit after the base entries, which use 1 to 3.
		menu.add(Menu.NONE, EXIT_ID, 100, EXIT_NAME).setIcon(
				android.R.drawable.ic_menu_close_clear_cancel);

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		switch (item.getItemId()) {
		case EXIT_ID:
			ExitDialog.show(this);
			break;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		switch (keyCode) {
		// Back opens the exit dialog and is consumed, so the page stays open behind it.
		case KeyEvent.KEYCODE_BACK:
			ExitDialog.show(this);
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	public void onSponsor(final View view) {
		SponsorDialog.show(this);
	}

	public void onRecommend(final View view) {
		RecommendDialog.show(this);
	}
	public void onFeedback(final View view) {
		GFAgent.onStartFeedbackActivity(this);
	}
}
