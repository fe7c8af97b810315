/*
 * Builds the main screen's menu from the array_menu resource, giving each entry a description
 * chosen by keyword. A button click starts a SearchThread over the SD card root. Tapping any list
 * item only shows the prompt to start a scan.
 */
package com.gardabex.SDcleaner;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.gardabex.app.BaseMainActivity;
import com.gardabex.dialog.MakeAlert;
import com.gardabex.dialog.MakeToast;
import com.gardabex.filesystem.Sdcard;
import com.gardabex.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 主页面
 * 
 */
public class MainActivity extends BaseMainActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	private List<HashMap<String, Object>> menuList;// 列表信息数据源
	private Button searchButton;
	private ListView menuView;// 列表

	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		
		// output
		searchButton = (Button) findViewById(R.id.btn_search);
		searchButton.setOnClickListener(this);

		menuView = (ListView) findViewById(R.id.list_main);
		// input
		menuList = new ArrayList<HashMap<String, Object>>();
		// Each entry loses the substring "清除", so an entry "清除日志" becomes "日志" and then takes the
		// 日志 branch below.
		String[] menus = getResources().getStringArray(R.array.array_menu);
		for (int i = 0, len = menus.length; i < len; i++) {
			String menuName = menus[i].replace("清除", "");
			String menuDesc = "请点击最顶部的按钮开始扫描SD卡中的垃圾文件";
			// The branches are checked in order and the first substring match wins. A name
			// matching none keeps the default prompt.
			if(menuName.indexOf("缩略图")!=-1){
				menuDesc = "每张图片会自动生成一张小尺寸的预览图，原图片删除后缩略图并不会自动删除。建议每周清除一次";
			}else if(menuName.indexOf("失效")!=-1){
				menuDesc = "系统运行时因为发生意外而产生的各类内存、交换、暂存等数据。建议三五天清除一次";
			}else if(menuName.indexOf("临时")!=-1){
				menuDesc = "系统或某些软件运行时生成的临时文件，有时不会自动消失。建议每个月清除一次";
			}else if(menuName.indexOf("日志")!=-1){
				menuDesc = "系统或某些软件对已完成的某种处理的记录，以便将来做为参考。建议三五天清除一次";
			}else if(menuName.indexOf("广告")!=-1){
				menuDesc = "广告是软件的盈利方式之一，某些软件会产生大量的广告图片等垃圾文件。建议三五天清除一次";
			}else if(menuName.indexOf("空目录")!=-1){
				menuDesc = "卸载软件后可能会残留一些由该软件创建的空目录。建议每个月清除一次";
			}else if(menuName.indexOf("QQ")!=-1){
				menuDesc = "QQ空间网页缓存，QQ聊天时发送的图片、涂鸦等。建议一两天清除一次";
			}else if(menuName.indexOf("其他")!=-1){
				menuDesc = "诸如网页缓存……请谨慎清除，若错删文件请及时反馈。注：风险须自行承担";
			}
			// Before any scan, "total_file" holds a single space and "total_size" holds the
			// description text rather than a size.
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("menu_name", menuName);
			map.put("total_file", " ");
			map.put("total_size", menuDesc);

			menuList.add(map);
		}

		menuView.setAdapter(new MenuListAdapter(this, menuList));

		menuView.setOnItemClickListener(this);
	}

	public void onClick(View v) {
		try {
			// getRootPath runs before the controls are disabled, so if it throws, the catch shows
			// a toast and the button and list stay usable.
			String path = Sdcard.getRootPath();
			// Disabling both controls keeps a second search from starting while this one runs.
			searchButton.setEnabled(false);
			menuView.setEnabled(false);
			new SearchThread(this, path).start();
		} catch (Exception e) {
			MakeToast.longShow(this, e.getMessage());
		}
	}

	/**
	 * Every position shows the same prompt; position and id are only logged.
	 */
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		LogUtil.debug("click position=" + position + ", id=" + id);
		String menuDesc = "请点击最顶部的按钮开始扫描SD卡中的垃圾文件";
		MakeAlert.show(this, menuDesc);
	}
}
