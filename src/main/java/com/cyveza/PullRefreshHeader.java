/*
 * Draws a collapsible pull-to-refresh header whose arrow, spinner and hint text follow one of four
 * states. The inflated container starts at zero height and changes size only through
 * setVisiableHeight, driven by the caller. setState swaps the arrow and spinner and runs the flip
 * animations, choosing them by comparing the new state with the one it stored last.
 */
package com.cyveza;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class PullRefreshHeader extends LinearLayout {

	/**
	 * Values accepted by setState; currentState keeps the last one applied, so calling again with
	 * the same value does nothing.
	 */
	public static final int STATE_NORMAL = 0;
	public static final int STATE_RELEASE = 1;
	public static final int STATE_REFRESHING = 2;
	public static final int STATE_DONE = 3;

	private int currentState = STATE_NORMAL;

	/// Shows the state when it’s refreshing, done, release or normal
	private TextView statusText;

	/// An arrow image which will point up and down to show the two state
	private ImageView arrowImage;

	private LinearLayout container;
	private ProgressBar progressBar;

	private Animation rotateUpAnimation;
	private Animation rotateDownAnimation;

	private final int animationDuration = 180;

	
	public PullRefreshHeader(Context context) {
		super(context);
		init(context);
	}

	public PullRefreshHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		// Zero height keeps the header collapsed until setVisiableHeight gives it space; bottom
		// gravity keeps the content on the lower edge while it is only partly shown.
		LayoutParams lp = new LayoutParams(LayoutParams.FILL_PARENT, 0);
		container = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.xlistview_header, null);
		this.addView(container, lp);
		this.setGravity(Gravity.BOTTOM);

		// These lookups search this layout's children, so they only find the views after the
		// container has been added above.
		arrowImage = (ImageView) findViewById(R.id.xlistview_header_arrow);
		statusText = (TextView) findViewById(R.id.xlistview_header_hint_textview);
		progressBar = (ProgressBar) findViewById(R.id.xlistview_header_progressbar);

		// Both flips pivot on the arrow's centre and keep their end angle, so the arrow stays
		// turned until the down animation or clearAnimation undoes it.
		rotateUpAnimation = new RotateAnimation(0.0f, -180.0f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		rotateUpAnimation.setDuration(animationDuration);
		rotateUpAnimation.setFillAfter(true);
		rotateDownAnimation = new RotateAnimation(-180.0f, 0.0f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		rotateDownAnimation.setDuration(animationDuration);
		rotateDownAnimation.setFillAfter(true);
	}

	public int getVisiableHeight() {
		return container.getHeight();
	}

	public void setProgressStyle(int style) {
		if (progressBar != null) {
			progressBar.setIndeterminate(true);
			progressBar.setIndeterminateDrawable(getResources().getDrawable(
					style));
		}
	}

	
	/**
	 * NORMAL to RELEASE flips the arrow up and RELEASE back to NORMAL flips it down. REFRESHING
	 * hides the arrow and shows the spinner, and leaving REFRESHING clears the arrow's leftover
	 * rotation.
	 */
	public void setState(int state) {
		if (state == currentState) {
			return;
		}
		if (state == STATE_REFRESHING) {
			arrowImage.clearAnimation();
			arrowImage.setVisibility(View.INVISIBLE);
			progressBar.setVisibility(View.VISIBLE);
		} else {
			arrowImage.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.INVISIBLE);
		}

		switch (state) {
		case STATE_NORMAL:
			if (currentState == STATE_RELEASE) {
				arrowImage.startAnimation(rotateDownAnimation);
			}
			if (currentState == STATE_REFRESHING) {
				arrowImage.clearAnimation();
			}
			statusText.setText(R.string.xlistview_header_hint_normal);
			break;
		case STATE_RELEASE:
			if (currentState != STATE_RELEASE) {
				arrowImage.clearAnimation();
				arrowImage.startAnimation(rotateUpAnimation);
				statusText.setText(R.string.xlistview_header_hint_ready);
			}
			break;
		case STATE_REFRESHING:
			statusText.setText(R.string.xlistview_header_hint_loading);
			break;
		case STATE_DONE:
			statusText.setText(R.string.xlistview_header_hint_loaded_successful);
			break;
		default:
			break;
		}
		currentState = state;
	}

	
	/**
	 * A negative height such as -12 is stored as 0, leaving the header fully collapsed.
	 */
	public void setVisiableHeight(int height) {
		if (height < 0) {
			height = 0;
		}
		LayoutParams lp = (LayoutParams) container.getLayoutParams();
		lp.height = height;
		container.setLayoutParams(lp);
	}
}
