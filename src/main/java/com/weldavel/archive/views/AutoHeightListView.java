/*
 * A ListView that, while hasScrollBar is true, measures its height against a very large AT_MOST
 * limit, so it reports the full height of all items rather than scrolling inside itself.
 */
package com.weldavel.archive.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class AutoHeightListView extends ListView {
	public boolean hasScrollBar = true;

	public AutoHeightListView(Context context) {
		this(context, null);
	}

	public AutoHeightListView(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
	}

	public AutoHeightListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (hasScrollBar) {
			// The size is shifted right by 2 because a MeasureSpec keeps its mode in the top two
			// bits, so the size must fit in the remaining 30.
			int expandSpec = MeasureSpec.makeMeasureSpec(
					Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
			super.onMeasure(widthMeasureSpec, expandSpec);
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}
}
