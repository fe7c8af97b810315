/*
 * Shows a panel for recommending the app to a friend: an instruction line above an editable field
 * filled with a share message. The message joins the app name, the version, the device model from
 * Device.getModel and a download link whose query carries the package name and version.
 */
package com.gardabex.dialog;

import android.app.Activity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardabex.info.Device;
import com.gardabex.info.Software;

public class RecommendDialog extends BaseDialog {

	public static void show(Activity activity) {
		
		LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);

		TextView tv = new TextView(activity);
		tv.setText("复制下面的内容通过QQ、短信、飞信等发送给朋友：");
		layout.addView(tv);
		
		Software soft = new Software(activity);
		String msg = "\t亲，" + soft.getAppName() + "v" + soft.getVersionName()
				+ "在我的安卓设备" + Device.getModel() + "上用起来还不错，推荐你也来玩玩。"
				+ "详情点击链接：http://www.site.example/android/download.php?pkg="
				+ soft.getPackageName() + "&ver=" + soft.getVersionName();

		// An EditText holds the message so the user can select and copy it before sending.
		EditText edt = new EditText(activity);
		edt.setText(msg);
		
		layout.addView(edt);
		MakeAlert.showView(activity,"推荐给朋友", layout);
	}
}
