/*
 * Shows each array element's toString as a wheel item, with the array length as the item count;
 * the adapter keeps the array passed in and reads from it on every call.
 */
package com.bridelor.mycareplan.utility;

import android.content.Context;

/**
 * Wheel adapter for an array of items
 */
public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {
	private T[] items;

	public ArrayWheelAdapter(Context context, T[] items) {
		super(context);
		this.items = items;
	}

	@Override
	public int getItemsCount() {
		return items.length;
	}

	@Override
	protected CharSequence getItemText(int index) {
		return items[index].toString();
	}
}
