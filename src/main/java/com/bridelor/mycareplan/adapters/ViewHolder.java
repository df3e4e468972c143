package com.bridelor.mycareplan.adapters;

import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.bridelor.mycareplan.R;

/**
 * Can be used to keep a persistent handle to the view from the
 * XML layout file.
 */
public class ViewHolder {
    ToggleButton mSwitchButton;
    TextView mDisorder;

    /**
     * baseV must come from a layout with toggle_button and toggle_text ids. Otherwise findViewById
     * returns null for the missing field.
     */
    ViewHolder(View baseV) {
        mSwitchButton = (ToggleButton) baseV.findViewById(R.id.toggle_button);
        mDisorder = (TextView) baseV.findViewById(R.id.toggle_text);
    }
}
