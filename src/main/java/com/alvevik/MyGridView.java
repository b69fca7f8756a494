/*
 * Measures the grid to the full height of all its rows when `full` is set, instead of the height
 * the parent offers, so an enclosing scroll container gets a fixed height to scroll. Width is
 * always measured as the parent asks.
 */
package com.alvevik;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 支持ScrollView嵌套GridView<br>
 * 得到的GridView高度为具体的数值<br>
 */
public class MyGridView extends GridView {
	/** 为true时按全部内容的高度测量 */
	public boolean full = true;

	public MyGridView(Context context) {
		this(context, null);
	}

	public MyGridView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MyGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// `full` is read on every measure pass, so a change takes effect only after a new layout
		// is requested.
		if (full) {
			// Integer.MAX_VALUE >> 2 is the largest size the 30 size bits of a MeasureSpec can
			// hold, and AT_MOST lets GridView lay out every row and report their total height.
			int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
			super.onMeasure(widthMeasureSpec, expandSpec);
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}
}
