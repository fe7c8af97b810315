package com.gardabex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView that always reports itself focused so its marquee keeps scrolling
 */
public class MarqueeView extends TextView {

	/**
	 * @param context
	 * @param attrs
	 */
	public MarqueeView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * @param context
	 */
	public MarqueeView(Context context) {
		super(context);
	}

	public void onFocusChanged() {
	}

	/**
	 * Always reporting focus and pressed keeps the marquee scrolling even when another view holds
	 * focus.
	 */
	@Override
	public boolean isFocused() {
		return true;
	}

	@Override
	public boolean isPressed() {
		return true;
	}

	

}
