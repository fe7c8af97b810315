/*
 * Binds each category row, a map keyed by menu_name, total_file and total_size, to the three text
 * views of main_item through SimpleAdapter.
 */
package com.gardabex.SDcleaner;

import android.content.Context;
import android.widget.SimpleAdapter;

import java.util.HashMap;
import java.util.List;

/**
 * 清理项列表适配器：每一项显示 menu_name、total_file、total_size
 * 
 * @see MainActivity
 * @see SearchHandler
 */
public class MenuListAdapter extends SimpleAdapter {

	public MenuListAdapter(Context context, List<HashMap<String, Object>> menuList) {
		// Keys and view ids pair by position, so reordering one array without the other swaps what
		// each column shows.
		super(context, menuList, R.layout.main_item, new String[] {
				"menu_name", "total_file", "total_size" }, new int[] {
				R.id.menu_name, R.id.total_file, R.id.total_size });
	}
}
