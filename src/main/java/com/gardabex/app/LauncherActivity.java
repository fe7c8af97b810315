/*
 * Provides an abstract splash screen. onCreate hides the title bar and inflates the subclass's
 * layout. It fills one TextView with a greeting for today's date and another with a random saying
 * from a string-array resource, then hands control to the subclass through startLauncherThread.
 * The greeting comes from fixed Gregorian dates first and falls back to the lunar date computed by
 * LunarUtil. Subclasses supply the layout, the two view IDs, the array resource and the start
 * hook.
 */
package com.gardabex.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.gardabex.util.LunarUtil;

import java.util.Calendar;
import java.util.Locale;

/**
 * <span style="color: #F00000;font-style: italic;">注意: 是否应用更改将影响到所有子类的实现。</span>
 * 
 */
public abstract class LauncherActivity extends Activity {
	// 元旦贺辞
	public static final String YUAN_DAN = "元旦，烦恼统统要“完旦”";
	// 教师赞辞
	public static String JIAO_SHI = "老师，您辛苦了！";
	// 春节贺辞
	public static String CHUN_JIE = "一年之计在于春，春节快乐！";
	// 元宵贺辞
	public static String YUAN_XIAO = "又一轮美丽月亮，又一个元霄佳节。";
	// 端午贺辞
	public static String DUAN_WU = "节分端午自谁言，万古传闻为屈原。";
	// 情人节贺辞
	public static String QING_REN = "愿天下有情人终成眷属。";
	// 七夕节贺辞
	public static String QI_XI = "七夕，愿天下有情人终成眷属。";
	// 中元节贺辞
	public static String ZHONG_YUAN = "道场普渡妥幽魂，原有盂兰古意存。";
	// 妇女节贺辞
	public static String FU_NV = "愿天下妇女容颜永驻。";
	// 清明节贺辞
	public static String QING_MING = "梨花风起正清明，游子寻春半出城。";
	// 中秋节贺辞
	public static String ZHONG_QIU = "月到中秋分外明，问候祝福传九州。";
	// 重阳贺辞
	public static String CHONG_YANG = "九月九，愿天下老年人活到九十九！";
	// 劳动节贺辞
	public static String LAO_DONG = "广大劳动人民，您们幸苦了！";
	// 植树节贺辞
	public static String ZHI_SHU = "十年树木，百年树人。";
	// 腊八节贺辞
	public static String LA_BA = "吃了腊八粥，来年便丰收。";
	// 除夕贺辞
	public static String CHU_XI = "除夕，除去烦恼，迎接希望.";
	// 儿童节贺辞
	public static String ER_TONG = "童心不眠，快乐永存。";
	// 国庆贺辞
	public static final String GUO_QING = "炎黄子孙，举国同庆。";
	// 圣诞贺辞
	public static String SHENG_DAN = "圣诞快乐！";
	// 世界水日贺辞
	public static String SHUI_RI = "世界水日：请节约用水。";
	// 抗日贺辞
	public static String KANG_RI = "日本侵华，勿忘国耻。";
	// 谈恋爱贺辞
	public static final String GUANG_GUN = "谈自己的恋爱，让别人光棍去吧！";
	// 粮食贺辞
	public static String LIANG_SHI = "谁知盘中餐，粒粒皆辛苦。";

	/**
	 * The order matters: the title feature must be requested before setContentView, and
	 * findViewById returns null until the layout is set. A layout lacking either ID therefore
	 * fails with a NullPointerException at setText.
	 */
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(getLayoutResource());

		final TextView textView = (TextView) findViewById(getSayingViewId());
		final TextView runarView = (TextView) findViewById(getRunarViewId());
		// 节日名称显示
		runarView.setText(getRunarWord());
		// 设置含有名言的 xml 文件作为数据源
		// 然后在随机获得一条名言显示在闪摆界面上
		textView.setText(getRandSaying());
		startLauncherThread();
	}

	/**
	 * 获得随机名言字符串。
	 * 
	 */
	protected String getRandSaying() {
		final String[] saying = getResources().getStringArray(
				getSayingArrayResource());
		final int len = saying.length;
		// Math.random lies in [0, 1), so index runs from 0 to len - 1; with 5 sayings and 0.99 it
		// is 4 (4.95 truncated). An empty array gives index 0 and an
		// ArrayIndexOutOfBoundsException.
		final int index = (int) (len * Math.random());

		return saying[index];
	}

	/**
	 * 获得当前日期对应节日字串。
	 * 
	 */
	private static String getRunarWord() {
		// Calendar.MONTH is zero-based, which is why it is compared with the Calendar month
		// constants rather than plain numbers; Calendar.DATE is the day of the month counted from
		// 1.
		final Calendar calendar = Calendar.getInstance(Locale.CHINA);
		// This is built from the same calendar, so the lunar date describes the same moment as the
		// Gregorian checks below.
		final LunarUtil lunar = new LunarUtil(calendar);

		final int month = calendar.get(Calendar.MONTH);
		final int day = calendar.get(Calendar.DATE);
		String runarWord = null;

		/****** 阳历 ******/
		if (month == Calendar.JANUARY && day == 1) {
			// 元旦节
			runarWord = YUAN_DAN;
		} else if (month == Calendar.FEBRUARY && day == 14) {
			// 情人节
			runarWord = QING_REN;
		} else if (month == Calendar.MARCH && day == 8) {
			// 国际妇女节
			runarWord = FU_NV;
		} else if (month == Calendar.MARCH && day == 14) {
			// 植树节
			runarWord = ZHI_SHU;
		} else if (month == Calendar.MARCH && day == 22) {
			// 世界水日
			runarWord = SHUI_RI;
		} else if (month == Calendar.APRIL && day == 5) {
			// 清明节
			runarWord = QING_MING;
		} else if (month == Calendar.MAY && day == 1) {
			// 国际劳动节
			runarWord = LAO_DONG;
		} else if (month == Calendar.JUNE && day == 1) {
			// 国际儿童节
			runarWord = ER_TONG;
		} else if (month == Calendar.JULY && day == 7) {
			runarWord = KANG_RI;
		} else if (month == Calendar.SEPTEMBER && day == 10) {
			// 教师节
			runarWord = JIAO_SHI;
		} else if (month == Calendar.OCTOBER && day == 1) {
			// 国庆节
			runarWord = GUO_QING;
		} else if (month == Calendar.OCTOBER && day == 16) {
			// 粮食日
			runarWord = LIANG_SHI;
		} else if (month == Calendar.NOVEMBER && day == 11) {
			// 光棍节
			runarWord = GUANG_GUN;
		} else if (month == Calendar.DECEMBER && day == 25) {
			runarWord = SHENG_DAN;
		} else {
			// 获得 农历 日期
			final String chineseDate = lunar.getDate();
			// 春节贺辞
			if (chineseDate.equals("正月初一")) {
				runarWord = CHUN_JIE;
			}
			// 元宵贺辞
			else if (chineseDate.equals("正月十五")) {
				runarWord = YUAN_XIAO;
			}
			// 端午贺辞
			else if (chineseDate.equals("五月初五")) {
				runarWord = DUAN_WU;
			}
			// 七夕节贺辞
			else if (chineseDate.equals("七月初七")) {
				runarWord = QI_XI;
			}
			// 中元节贺辞
			else if (chineseDate.equals("七月十五")) {
				runarWord = ZHONG_YUAN;
			}
			// 中秋节贺辞
			else if (chineseDate.equals("八月十五")) {
				runarWord = ZHONG_QIU;
			}
			// 重阳贺辞
			else if (chineseDate.equals("九月初九")) {
				runarWord = CHONG_YANG;
			}
			// 腊八节贺辞
			else if (chineseDate.equals("腊月初八")) {
				runarWord = LA_BA;
			}
			// 除夕贺辞
			else if (chineseDate.equals("腊月三十")) {
				runarWord = CHU_XI;
			} else {
				// Every branch assigns runarWord, so on an ordinary day the view shows LunarUtil's
				// own text for the date instead of a greeting.
				runarWord = lunar.toString();
			}
		}

		return runarWord;
	}

	/**
	 * The layout returned here must contain the views named by getSayingViewId and getRunarViewId.
	 */
	protected abstract int getLayoutResource();

	protected abstract int getSayingViewId();

	protected abstract int getRunarViewId();

	protected abstract int getSayingArrayResource();

	/**
	 * This is called last in onCreate, after both texts are set, to let the subclass start its own
	 * work.
	 */
	protected abstract void startLauncherThread();
}
