/*
 * Numeric wheel adapter between a minimum and maximum value that pads and sets the font on each
 * item and tints one item gray, using the same index-tracking scheme as the string-array variant:
 * getItem records the index before the superclass builds the view.
 */
package com.bridelor.mycareplan.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bridelor.mycareplan.R;
import com.bridelor.mycareplan.utility.FontHelper;
import com.bridelor.mycareplan.utility.NumericWheelAdapter;

public class DateNumericAdapter extends NumericWheelAdapter {
    // Index of current item
    int mCurrentItem;
    // Index of item to be highlighted
    int mCurrentValue;
    Context mContext;

    public DateNumericAdapter(Context context, int minValue, int maxValue,
            int current) {
        super(context, minValue, maxValue);
        // The highlight is compared by index, not value, so with minValue 1 a current of 0
        // highlights the item showing 1.
        this.mCurrentValue = current;
        this.mContext = context;
        setTextSize(20);
    }

    @Override
    protected void configureTextView(TextView view) {
        super.configureTextView(view);
        view.setPadding(0, 0, 0, 10);
        if (mCurrentItem == mCurrentValue) {
            view.setTextColor(mContext.getResources().getColor(R.color.gray));
        }
        FontHelper.applyFont(mContext, view);
    }

    @Override
    public View getItem(int index, View cachedView, ViewGroup parent) {
        // Stored first so that configureTextView, if reached during super.getItem, styles against
        // this index.
        mCurrentItem = index;
        return super.getItem(index, cachedView, parent);
    }
}
