/*
 * Shows the whole numbers from minValue to maxValue, both ends included, as wheel items.
 */
package com.bridelor.mycareplan.utility;

import android.content.Context;

/**
 * Wheel adapter for the numbers from minValue to maxValue
 */
public class NumericWheelAdapter extends AbstractWheelTextAdapter {
	private int minValue;
	private int maxValue;

	public NumericWheelAdapter(Context context, int minValue, int maxValue) {
		super(context);
		this.minValue = minValue;
		this.maxValue = maxValue;
	}

	@Override
	public int getItemsCount() {
		// Counts both ends: minValue 1 and maxValue 12 give 12 items, with index 0 showing "1" and
		// index 11 showing "12".
		return maxValue - minValue + 1;
	}

	@Override
	protected CharSequence getItemText(int index) {
		return Integer.toString(minValue + index);
	}
}
