/*
 * Static builders for alert dialogs that share the captions from BaseDialog. The message and
 * custom-view forms create the AlertDialog first and attach one neutral OK button. The list,
 * single-choice and multi-choice forms configure a Builder and attach a negative cancel button,
 * each with a NothingDoneListener. Overloads that take int ids resolve the strings through the
 * context, or pass the array resource id to the Builder. Each method shows its dialog at once and
 * returns nothing, so callers keep no handle to dismiss it.
 */
package com.gardabex.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface.OnClickListener;
import android.content.DialogInterface.OnMultiChoiceClickListener;
import android.view.View;

import com.gardabex.listener.NothingDoneListener;

public class MakeAlert extends BaseDialog {

	public static void show(Context context, String title, String msg) {
		// The dialog is created before it is configured, so the button is added with setButton and
		// BUTTON_NEUTRAL rather than through Builder methods.
		AlertDialog alert = (new AlertDialog.Builder(context)).create();
		alert.setTitle(title);
		alert.setMessage(msg);
		alert.setButton(AlertDialog.BUTTON_NEUTRAL, BUTTON_OK, new NothingDoneListener());
		alert.show();
	}

	/**
	 * Both ids go through getString, so an unknown id throws Resources.NotFoundException before
	 * any dialog is built.
	 */
	public static void show(Context context, int res_title, int res_msg) {
		show(context, context.getString(res_title), context.getString(res_msg));
	}

	public static void show(Context context, String msg) {
		show(context, TITLE_DEFAULT, msg);
	}

	public static void show(Context context, int res_msg) {
		show(context, TITLE_DEFAULT, context.getString(res_msg));
	}

	public static void showList(Context context, String[] items, OnClickListener listener) {
		AlertDialog.Builder alert = new AlertDialog.Builder(context);
		alert.setTitle(TITLE_DEFAULT);
		// The listener receives the index of the tapped item, and with setItems a tap also closes
		// the dialog.
		alert.setItems(items, listener);
		alert.setNegativeButton(BUTTON_CANCEL, new NothingDoneListener());
		alert.show();
	}

	public static void showList(Context context, int res_id, OnClickListener listener) {
		AlertDialog.Builder alert = new AlertDialog.Builder(context);
		alert.setTitle(TITLE_DEFAULT);
		alert.setItems(res_id, listener);
		alert.setNegativeButton(BUTTON_CANCEL, new NothingDoneListener());
		alert.show();
	}

	public static void showSingleChoice(Context context, String[] items,
			int checkedItem, OnClickListener listener) {
		AlertDialog.Builder alert = new AlertDialog.Builder(context);
		alert.setTitle(TITLE_DEFAULT);
		// checkedItem is the index shown as preselected, and -1 preselects none; a tap here does
		// not close the dialog, so only the listener or the cancel button ends it.
		alert.setSingleChoiceItems(items, checkedItem, listener);
		alert.setNegativeButton(BUTTON_CANCEL, new NothingDoneListener());
		alert.show();
	}

	public static void showSingleChoice(Context context, int res_id,
			int checkedItem, OnClickListener listener) {
		AlertDialog.Builder alert = new AlertDialog.Builder(context);
		alert.setTitle(TITLE_DEFAULT);
		alert.setSingleChoiceItems(res_id, checkedItem, listener);
		alert.setNegativeButton(BUTTON_CANCEL, new NothingDoneListener());
		alert.show();
	}

	public static void showMultiChoice(Context context, String[] items,
			boolean[] checkedItems, OnMultiChoiceClickListener listener) {
		AlertDialog.Builder alert = new AlertDialog.Builder(context);
		alert.setTitle(TITLE_DEFAULT);
		// The listener receives the index of the toggled item and its new checked state, and a
		// null checkedItems starts every item unchecked.
		alert.setMultiChoiceItems(items, checkedItems, listener);
		alert.setNegativeButton(BUTTON_CANCEL, new NothingDoneListener());
		alert.show();
	}

	public static void showMultiChoice(Context context, int res_id,
			boolean[] checkedItems, OnMultiChoiceClickListener listener) {
		AlertDialog.Builder alert = new AlertDialog.Builder(context);
		alert.setTitle(TITLE_DEFAULT);
		alert.setMultiChoiceItems(res_id, checkedItems, listener);
		alert.setNegativeButton(BUTTON_CANCEL, new NothingDoneListener());
		alert.show();
	}

	/**
	 * Follows the same steps as the message form, but puts the caller's view in place of the text.
	 */
	public static void showView(Context context, String title, View view) {
		AlertDialog alert = (new AlertDialog.Builder(context)).create();
		alert.setTitle(title);
		alert.setView(view);
		alert.setButton(AlertDialog.BUTTON_NEUTRAL, BUTTON_OK, new NothingDoneListener());
		alert.show();
	}

	public static void showView(Context context, View view) {
		showView(context, TITLE_DEFAULT, view);
	}
}
