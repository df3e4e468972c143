package com.bridelor.mycareplan.utility;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Sets the app's typefaces on a text view, or on every text view inside a
 * view group. No font file ships, so the typefaces are the system's.
 */
public class FontHelper {

	public static void applyFont(Context context, View view) {
		setTypeface(view, Typeface.DEFAULT);
	}

	public static void applyBoldFont(Context context, View view) {
		setTypeface(view, Typeface.DEFAULT_BOLD);
	}

	private static void setTypeface(View view, Typeface typeface) {
		if (view instanceof TextView) {
			((TextView) view).setTypeface(typeface);
		} else if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				setTypeface(group.getChildAt(i), typeface);
			}
		}
	}
}
