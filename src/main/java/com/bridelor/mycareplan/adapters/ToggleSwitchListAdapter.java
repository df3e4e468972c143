/*
 * Binds a list of HealthAssessment objects to rows, each with a label and a toggle button. Each
 * toggle's click listener writes the new checked state straight into the HealthAssessment stored
 * as that button's tag. getStatus then returns the same edited list to the caller. Each position
 * gets its own view type, so a recycled row is only reused for the same position and a button's
 * tag keeps pointing at the right item.
 */
package com.bridelor.mycareplan.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.bridelor.mycareplan.R;
import com.bridelor.mycareplan.classes.HealthAssessment;
import com.bridelor.mycareplan.utility.FontHelper;

import java.util.List;

/**
 * Adapter for toggle button list
 */
public class ToggleSwitchListAdapter  extends ArrayAdapter<HealthAssessment> {

    private final Activity mContext;
    private final List<HealthAssessment>  mAssessmentList;
    public ToggleSwitchListAdapter(Activity context, List<HealthAssessment> list) {
        super(context, R.layout.toggle_button_list_item, list);
        this.mContext = context;
        this.mAssessmentList = list;
    }

  /* private view holder class */
    static class ViewHolder {
        protected TextView text;
        protected ToggleButton button;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // A new holder is made on every call, but it is only filled and stored when a row is
        // inflated. Recycled rows use the holder kept in their tag.
        ViewHolder viewHolder = new ViewHolder();
        View rowView = convertView;
        if (rowView == null)
        {
            LayoutInflater inflator = mContext.getLayoutInflater();
            rowView = inflator.inflate(R.layout.toggle_button_list_item, null);
            viewHolder.text = (TextView) rowView.findViewById(R.id.toggle_text);
            viewHolder.button = (ToggleButton) rowView.findViewById(R.id.toggle_button);

            // The on background is set only when a row is first built. A row whose flag starts
            // false keeps the layout's default background.
            if(mAssessmentList.get(position).getIsDisorder())
                viewHolder.button.setBackgroundResource(R.drawable.toggle_on);
            // The listener captures this holder, and the button tag is set below before any click
            // can happen, so getTag returns the row's HealthAssessment. The toggle changes both
            // the drawable and the stored flag, so the list mirrors what the user sees.
            viewHolder.button.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if( ((ToggleButton) v).isChecked()) {
                        ((ToggleButton) v).setBackgroundResource(R.drawable.toggle_on);
                        HealthAssessment element = (HealthAssessment) viewHolder.button.getTag();
                        element.setIsDisorder(true);
                    } else {
                        ((ToggleButton) v).setBackgroundResource(R.drawable.toggle_off);
                        HealthAssessment element = (HealthAssessment) viewHolder.button.getTag();
                        element.setIsDisorder(false);
                    }
                }
            });

            rowView.setTag(viewHolder);

            // store the item with its button.
            viewHolder.button.setTag(mAssessmentList.get(position));
        }

        // Read back from the row's tag so that new and recycled rows take the same binding path.
        ViewHolder updatedViewHolder = (ViewHolder) rowView.getTag();
        updatedViewHolder.text.setText(mAssessmentList.get(position).getDisorder());
        // setChecked does not fire the OnClickListener, so restoring the state here does not write
        // back into the model.
        updatedViewHolder.button.setChecked(mAssessmentList.get(position).getIsDisorder());
        FontHelper.applyFont(mContext, rowView);
        return rowView;
    }

    /**
     * @return current status of all toggle buttons
     */
    public List<HealthAssessment> getStatus() {
        // The same list instance passed to the constructor, already changed in place by the toggle
        // clicks.
        return mAssessmentList;
    }

    @Override
    public int getViewTypeCount() {
        // A ListView needs at least one view type, so an empty list still reports 1. A list of 5
        // items reports 5.
        return Math.max(1, mAssessmentList.size());
    }

    @Override
    public int getItemViewType(int position) {

        // With one type per position, each position stays below getViewTypeCount whenever the list
        // has at least one item.
        return position;
    }
}
