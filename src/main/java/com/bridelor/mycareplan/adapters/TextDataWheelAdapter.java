/*
 * Wheel adapter over an array of strings. It renders items at size 20 with 10 pixels of bottom
 * padding and the app font. It turns an item white when its index equals mCurrentValue.
 */
package com.bridelor.mycareplan.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bridelor.mycareplan.R;
import com.bridelor.mycareplan.utility.ArrayWheelAdapter;
import com.bridelor.mycareplan.utility.FontHelper;

public class TextDataWheelAdapter extends ArrayWheelAdapter<String> {
    /**
     * Compared with mCurrentItem in configureTextView. It is not assigned anywhere in this class.
     */
    private int mCurrentValue;
    private Context mContext;
    /**
     * Index of the item most recently requested through getItem, which configureTextView reads.
     */
    private int mCurrentItem;

    public TextDataWheelAdapter(Context context, String[] items) {
        super(context, items);

        // Layout
        setTextSize(20);
        mContext = context;
    }

    @Override
    protected void configureTextView(TextView view) {
        super.configureTextView(view);
        view.setPadding(0, 0, 0, 10);
        // If the indexes differ, the text color is left as the superclass configured it.
        if (mCurrentItem == mCurrentValue) {
            view.setTextColor(mContext.getResources().getColor(R.color.white));
        }
        FontHelper.applyFont(mContext,view);
    }

    @Override
    public View getItem(int index, View cachedView, ViewGroup parent) {
        // The index is recorded before delegating so that it is set by the time configureTextView
        // compares it during item creation.
        mCurrentItem = index;
        return super.getItem(index, cachedView, parent);
    }

}
