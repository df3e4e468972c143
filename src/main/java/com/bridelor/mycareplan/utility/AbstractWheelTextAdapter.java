/*
 * Base for the wheel adapters. A subclass gives the item count and each item's text, and getItem
 * turns an index into a styled one-line, centred, light-grey text view. It reuses cachedView when
 * that is a TextView and builds a new one otherwise.
 */
package com.bridelor.mycareplan.utility;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Base of the wheel adapters: gives the wheel its item count and a text view for each item
 */
public abstract class AbstractWheelTextAdapter {
	/**
	 * Passed to TextView.setTextSize(float), which reads it as scaled pixels.
	 */
	public static final int DEFAULT_TEXT_SIZE = 24;

	protected Context context;
	private int textSize = DEFAULT_TEXT_SIZE;

	protected AbstractWheelTextAdapter(Context context) {
		this.context = context;
	}

	public abstract int getItemsCount();

	protected abstract CharSequence getItemText(int index);

	public void setTextSize(int textSize) {
		this.textSize = textSize;
	}

	protected void configureTextView(TextView view) {
		view.setTextColor(Color.LTGRAY);
		view.setGravity(Gravity.CENTER);
		view.setTextSize(textSize);
		view.setLines(1);
	}

	public View getItem(int index, View cachedView, ViewGroup parent) {
		// WheelView asks for indexes around the current item, some below 0 or past the end;
		// returning null lets it leave those rows blank.
		if (index < 0 || index >= getItemsCount()) {
			return null;
		}
		TextView view = cachedView instanceof TextView ? (TextView) cachedView : new TextView(context);
		view.setText(getItemText(index));
		configureTextView(view);
		return view;
	}
}
