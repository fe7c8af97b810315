package com.gardabex.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import com.gardabex.filesystem.FileAndDir;

import java.io.Serializable;

public class IntentUtil {

	/**
	 * Every payload travels under this one extra key, so a receiver must call the getter matching
	 * the type the sender put.
	 */
	private static final String EXTRA_KEY = "com.gardabex.extractor.start_activity";
	
	/**
	 * make request url
	 * @param urlStr
	 */
	public static void requestUrl(Context context,String urlStr) {
		// startActivity throws ActivityNotFoundException when no installed app handles the URL.
		Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(urlStr));
		context.startActivity(intent);
	}
	/**
	 * make request to view a file
	 * @param filepath
	 */
	public static void requestFile(Context context,String filepath) {
		String mimetype = FileAndDir.getMimeType(filepath);
		String filepath_s = !filepath.startsWith("file://") ? "file://" + filepath : filepath;
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.parse(filepath_s), mimetype);
		context.startActivity(intent);
		
	}
	/**
	 * make request activity
	 * @param current
	 * @param target
	 */
	public static void requestActivity(Activity current,Class<?> target) {
		Intent intent = new Intent(current,target);
		current.startActivity(intent);
	}
	/**
	 * make request activity	
	 * @param current
	 * @param target
	 * @param bundle
	 */
	public static void requestActivity(Context current,Class<?> target,Bundle bundle) {
		Intent intent = new Intent(current,target);
		// The bundle is nested as one extra under EXTRA_KEY, so read it back with getRequestBundle
		// rather than getExtras.
		intent.putExtra(EXTRA_KEY, bundle);
		current.startActivity(intent);
	}
	//--------------------------------------------------------//
	//-----------------  request activity	------------------//
	//--------------------------------------------------------//
	/**
	 * make request activity
	 * @param current
	 * @param target
	 * @param request
	 */
	public static void requestActivity(Activity current, Class<?> target,
			String request) {
		Intent intent = new Intent(current, target);
		intent.putExtra(EXTRA_KEY, request);
		current.startActivity(intent);
	}
	/**
	 * make request activity
	 * @param current
	 * @param target
	 * @param request
	 */
	public static void requestActivity(Activity current, Class<?> target,
			Bundle request) {
		Intent intent = new Intent(current, target);
		intent.putExtra(EXTRA_KEY, request);
		current.startActivity(intent);
	}
	
	/**
	 * make request activity
	 * @param current
	 * @param target
	 * @param request
	 */
	public static void requestActivity(Activity current, Class<?> target,
			Parcelable request) {
		Intent intent = new Intent(current, target);
		intent.putExtra(EXTRA_KEY, request);
		current.startActivity(intent);
	}
	
	/**
	 * make request activity
	 * @param current
	 * @param target
	 * @param request
	 */
	public static void requestActivity(Activity current, Class<?> target,
			Serializable request) {
		Intent intent = new Intent(current, target);
		intent.putExtra(EXTRA_KEY, request);
		current.startActivity(intent);
	}
	
	//--------------------------------------------------------//
	//-----------------  result for activity	------------------//
	//--------------------------------------------------------//
	/**
	 * make request activity for result
	 * @param current
	 * @param target
	 * @param requestCode
	 * @param request
	 */
	public static void requestActivityForResult(Activity current, Class<?> target,
			int requestCode,String request) {
		Intent intent = new Intent(current, target);
		intent.putExtra(EXTRA_KEY, request);
		// The request code is handed back to current's onActivityResult to tell results apart.
		current.startActivityForResult(intent, requestCode);
	}
	//--------------------------------------------------------//
	//-----------------  get request	data------------------//
	//--------------------------------------------------------//
	/**
	 * get the request file's path
	 * @param context
	 * @return	null if no file path found
	 */
	public static String getRequestPath(Context context) {
		String path = null;
		// The context must be an Activity, or this cast throws ClassCastException.
		Intent intent = ((Activity)context).getIntent();
		// Only VIEW intents are read for a path, and any other action returns null.
		if ( intent != null && ( intent.getAction() != null && 
				intent.getAction().equals(Intent.ACTION_VIEW) )) {
			Uri uri = intent.getData();
			if (uri != null) {
				path = uri.getPath();
			}
		}
		return path;
	}
	
	/**
	 * get the request string 
	 * @param context
	 * @return	null if no string found
	 */
	public static String getRequestString(Context context) {
		// Returns null when the extra is absent or was put with another type.
		return ((Activity)context).getIntent().getStringExtra(EXTRA_KEY);
	}
	/**
	 * get the string array
	 * @param context
	 * @return	null if no string array found
	 */
	public static String[] getRequestStringArray(Context context) {
		return ((Activity)context).getIntent().getStringArrayExtra(EXTRA_KEY);	
	}
	/**
	 * get the request bundle
	 * @param context
	 * @return	null if no bundle found
	 */
	public static Bundle getRequestBundle(Context context) {
		return 	((Activity)context).getIntent().getBundleExtra(EXTRA_KEY);
	}
	/**
	 * get the parcelable object
	 * @param context
	 * @return		null if no parcelable found
	 */
	public static Parcelable getRequestParcelable(Context context) {
		return ((Activity)context).getIntent().getParcelableExtra(EXTRA_KEY);
	}
	/**
	 * get the serializable object
	 * @param context
	 * @return		null if no serializable found
	 */
	public static Serializable getRequestSerializable(Context context) {
		return ((Activity)context).getIntent().getSerializableExtra(EXTRA_KEY);
	}
	
}
