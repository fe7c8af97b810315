/*
 * Builds an about panel of stacked text rows and shows it in a neutral-button alert through
 * MakeAlert.showView, which supplies the default title. The version row reads the app name and
 * version from a Software helper built on the activity, and the other rows hold fixed contact
 * text.
 */
package com.gardabex.dialog;

import android.app.Activity;
import android.text.util.Linkify;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardabex.info.Software;

public class AboutDialog extends BaseDialog {

	public static void show(Activity activity) {
		
		LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);
		
		TextView version = new TextView(activity);
		Software soft = new Software(activity);
		version.setText("\t【版本】" + soft.getAppName() + "v" + soft.getVersionName());
		TextView author = new TextView(activity);
		author.setText("\t【作者】张三");
		TextView email = new TextView(activity);
		// The link mask is set before setText because linking is applied when text is assigned; if
		// the mask were set afterwards, the address would stay plain text.
		email.setAutoLinkMask(Linkify.EMAIL_ADDRESSES);
		email.setText("\t【邮箱】author@mail.example");
		TextView web = new TextView(activity);
		web.setAutoLinkMask(Linkify.WEB_URLS);
		web.setText("\t【主页】http://www.site.example");
		TextView qq = new TextView(activity);
		qq.setText("\t【QQ号】123456789");
		TextView qun = new TextView(activity);
		qun.setText("\t【QQ群】987654321");
		
		// Rows appear top to bottom in the order they are added, because the layout was set to
		// vertical above.
		layout.addView(version);
		layout.addView(author);
		layout.addView(email);
		layout.addView(web);
		layout.addView(qq);
		layout.addView(qun);

		MakeAlert.showView(activity, layout);
	}
}
