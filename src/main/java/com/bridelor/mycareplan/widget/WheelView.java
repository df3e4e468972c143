/*
 * A custom view that draws a column of visibleItems rows. Each row's text view comes from the
 * adapter, and the current item is in the middle row. Touch moves change the current item by one
 * for each whole row height dragged. setCurrentItem clamps the index to the adapter's range,
 * notifies the change listeners and redraws. Between touch events the view keeps the current index
 * and the y position where the last whole step was counted.
 */
package com.bridelor.mycareplan.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.bridelor.mycareplan.utility.AbstractWheelTextAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel picker: shows its visible items with the current one in the middle.
 * Dragging up or down by an item's height moves the current item by one.
 * Two lines across its row mark the current item.
 */
public class WheelView extends View {
	private AbstractWheelTextAdapter viewAdapter;
	private int visibleItems = 5;
	private int currentItem;
	/**
	 * Moves only by whole steps, not to each event's position, so part of a row's drag carries
	 * over to the next move event.
	 */
	private float lastTouchY;
	private List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private Paint currentItemLines = new Paint();

	public WheelView(Context context) {
		super(context);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		invalidate();
	}

	public void setViewAdapter(AbstractWheelTextAdapter adapter) {
		viewAdapter = adapter;
		invalidate();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		setCurrentItem(index, false);
	}

	/**
	 * Moves to the item, kept within the adapter's items; the wheel is not animated.
	 */
	public void setCurrentItem(int index, boolean animated) {
		// With no adapter or no items the call is ignored and currentItem keeps its old value.
		if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
			return;
		}
		// Clamped to the adapter's range: with 7 items, 9 becomes 6 and -2 becomes 0.
		index = Math.max(0, Math.min(index, viewAdapter.getItemsCount() - 1));
		// Listeners hear only real changes, with the old and new index; setting the same index
		// again does nothing.
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			for (OnWheelChangedListener listener : changingListeners) {
				listener.onChanged(this, old, currentItem);
			}
			invalidate();
		}
	}

	private int getItemHeight() {
		// Integer division: a height of 400 with 4 visible items gives rows of 100. A height
		// smaller than visibleItems gives 0, which onDraw and onTouchEvent treat as nothing to do.
		return getHeight() / visibleItems;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int itemHeight = getItemHeight();
		if (viewAdapter == null || itemHeight == 0) {
			return;
		}
		for (int i = 0; i < visibleItems; i++) {
			// Row i shows index currentItem - visibleItems / 2 + i. With 4 rows and current 0, the
			// rows ask for -2, -1, 0 and 1; the adapter gives null for the first two, so those
			// rows stay blank.
			View item = viewAdapter.getItem(currentItem - visibleItems / 2 + i, null, null);
			if (item != null) {
				// The item views are not children of this view, so they must be measured and laid
				// out here at one row's size before they can draw.
				item.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
						MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));
				item.layout(0, 0, getWidth(), itemHeight);
				canvas.save();
				canvas.translate(0, i * itemHeight);
				item.draw(canvas);
				canvas.restore();
			}
		}
		currentItemLines.setColor(Color.GRAY);
		currentItemLines.setStrokeWidth(2);
		// Top of the middle row: with 4 rows of 100, 4 / 2 * 100 = 200, so the lines are drawn at
		// 200 and 300.
		int top = visibleItems / 2 * itemHeight;
		canvas.drawLine(0, top, getWidth(), top, currentItemLines);
		canvas.drawLine(0, top + itemHeight, getWidth(), top + itemHeight, currentItemLines);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int itemHeight = getItemHeight();
		if (!isEnabled() || itemHeight == 0) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastTouchY = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			// The cast truncates toward zero. Dragging up 250 with rows of 100 gives 2 steps
			// forward, and lastTouchY moves by 200, so 50 carries over. Dragging down gives
			// negative steps, which move to earlier items.
			int steps = (int) ((lastTouchY - event.getY()) / itemHeight);
			if (steps != 0) {
				lastTouchY -= steps * itemHeight;
				setCurrentItem(currentItem + steps);
			}
			break;
		}
		// Returning true for ACTION_DOWN is what makes Android send this view the gesture's later
		// move events.
		return true;
	}
}
