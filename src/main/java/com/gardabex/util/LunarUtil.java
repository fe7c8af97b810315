/*
 * Wraps a Lunar built once from the Calendar's instant. Both getters read that one snapshot, so
 * later changes to the Calendar don't show.
 */
package com.gardabex.util;

import com.nlf.calendar.Lunar;

import java.util.Calendar;

/**
 * 农历日期，由 cn.6tail:lunar 推算
 */
public class LunarUtil {
	private Lunar lunar;

	public LunarUtil(Calendar calendar) {
		lunar = Lunar.fromDate(calendar.getTime());
	}

	/**
	 * 农历月日，如“正月初一”、“腊月初八”，闰月带“闰”字
	 */
	public String getDate() {
		return lunar.getMonthInChinese() + "月" + lunar.getDayInChinese();
	}

	/**
	 * 带年份的完整农历日期，如“二〇二六年冬月初八”
	 */
	@Override
	public String toString() {
		return lunar.toString();
	}
}
