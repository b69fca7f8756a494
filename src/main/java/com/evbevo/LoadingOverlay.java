/*
 * Wraps an existing view in a new RelativeLayout at the view's old position and centres a spinning
 * loading image over it; setLoadingVisible then starts or stops that image.
 */
package com.evbevo;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * 加载动画控件：用RelativeLayout包裹指定的view，并在其中央显示旋转的加载图标
 */
public class LoadingOverlay {
	private ImageView spinner;
	private Context context;
	private Animation spinAnimation;

	public LoadingOverlay(Context context, View view) {
		this.context = context;
		RelativeLayout overlayView = new RelativeLayout(this.context);
		overlayView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));

		// The view must already have a ViewGroup parent. The wrapper takes the view's index and
		// layout params, so it fills the same slot among its siblings before the view is moved
		// inside it.
		ViewGroup.LayoutParams viewParam = view.getLayoutParams();
		ViewGroup parent = (ViewGroup) view.getParent();
		int idx = parent.indexOfChild(view);
		parent.removeView(view);
		parent.addView(overlayView, idx, viewParam);
		overlayView.addView(view);

		RelativeLayout.LayoutParams overlayParam = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		overlayParam.addRule(RelativeLayout.CENTER_IN_PARENT);

		spinner = new ImageButton(this.context);
		spinner.setLayoutParams(overlayParam);
		spinner.setImageResource(R.drawable.play_loading);
		// Alpha 00 makes the button background fully transparent, so only the image shows.
		spinner.setBackgroundColor(Color.parseColor("#00FFFFFF"));

		spinAnimation = AnimationUtils.loadAnimation(this.context, R.anim.rotate_loading_anim);
		spinner.clearAnimation();
		// Starting here means the spinner is visible and turning from construction until
		// setLoadingVisible(false).
		spinner.startAnimation(spinAnimation);
		overlayView.addView(spinner);
	}

	public void setLoadingVisible(boolean visible) {
		if (visible) {
			spinner.startAnimation(spinAnimation);
			spinner.setVisibility(View.VISIBLE);
		} else {
			// The animation is cleared before hiding and restarted when shown, so a hidden spinner
			// isn't left animating.
			spinner.clearAnimation();
			spinner.setVisibility(View.GONE);
		}
	}
}
