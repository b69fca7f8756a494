package com.cyveza;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A badge drawn over a target view. The target is put into a FrameLayout at its place in its
 * parent, and the badge lies over it, hidden until show().
 */
public class BadgeView extends TextView {

	/* 1 top left, 2 top right, 3 bottom left, 4 bottom right */
	private static final int[] GRAVITIES = { Gravity.TOP | Gravity.LEFT, Gravity.TOP | Gravity.RIGHT,
			Gravity.BOTTOM | Gravity.LEFT, Gravity.BOTTOM | Gravity.RIGHT };

	private FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
			ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, GRAVITIES[0]);

	public BadgeView(Context context, View target) {
		super(context);
		ViewGroup parent = (ViewGroup) target.getParent();
		int index = parent.indexOfChild(target);
		ViewGroup.LayoutParams targetParams = target.getLayoutParams();
		parent.removeView(target);
		FrameLayout frame = new FrameLayout(context);
		parent.addView(frame, index, targetParams);
		frame.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		setVisibility(View.GONE);
		frame.addView(this, params);
	}

	public void setBadgePosition(int position) {
		params.gravity = GRAVITIES[position - 1];
		setLayoutParams(params);
	}

	public void setBadgeMargin(int horizontal, int vertical) {
		params.setMargins(horizontal, vertical, horizontal, vertical);
		setLayoutParams(params);
	}

	public void setBadgeSize(int width, int height) {
		params.width = width;
		params.height = height;
		setLayoutParams(params);
	}

	public void show() {
		setVisibility(View.VISIBLE);
	}

	public void hide() {
		setVisibility(View.GONE);
	}
}
