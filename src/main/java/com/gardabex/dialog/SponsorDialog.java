/*
 * Shows a fixed sponsorship appeal with two buttons. The positive button hands the activity and a
 * payment page address to SponsorListener, and the negative button gets a NothingDoneListener.
 */
package com.gardabex.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import com.gardabex.listener.NothingDoneListener;
import com.gardabex.listener.SponsorListener;

public class SponsorDialog extends BaseDialog {
	
	public static void show(Activity activity) {
		// The appeal is one concatenation of literals, so none of its text depends on the activity
		// or on app data.
		String msg = "\t本人乃Android软件业余开发者，随着软件数量及用户量的增加，服务器、维护等成本均在上升。"
				+ "为了解决资金问题，更好地免费服务大家，不断地进行软件的开发、维护和完善，需要持续投入大量的精力和一定的财力，"
				+ "希望得到您的支持和赞助。\n\n"
				+ "\t赞助原则：完全自愿，金额不限，量力而行。收到的赞助款项将用于软件的开发、维护等。\n\n"
				+ "\t赞助方式：通过支付宝收款主页汇款(支持网银)。"
				+ "支付宝账号：author@mail.example，姓名：张三。\n\n"
				+ "注：请务必备注您的姓名、联系方式及留言，以便于统计公布。";
		AlertDialog.Builder alert = new AlertDialog.Builder(activity);
		alert.setTitle("赞助说明");
		alert.setMessage(msg);
		alert.setPositiveButton(BUTTON_SPONSOR,
				new SponsorListener(activity, "https://me.alipay.com/example-author"));
		alert.setNegativeButton(BUTTON_LATER, new NothingDoneListener());
		alert.show();
	}
}
