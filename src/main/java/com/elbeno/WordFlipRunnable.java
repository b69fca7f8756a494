/*
 * Second half of a word cell's flip: it sets the new text while the cell is still turned 90
 * degrees, then rotates it back to 0 about the same pivot over 600 ms, slowing toward the end.
 * setFillAfter keeps the final pose, and WordFlipEndListener clears loading once the rotation
 * completes.
 */
package com.elbeno;

import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import com.evbevo.Rotate3dAnimation;

class WordFlipRunnable
		implements Runnable {

	final WordFlipListener flipListener;
	private final TextView wordBox;
	private final float centerX;
	private final float centerY;
	private final String word;

	WordFlipRunnable(WordFlipListener wordfliplistener, TextView wordBox,
			float centerX, float centerY, String word) {
		flipListener = wordfliplistener;
		this.wordBox = wordBox;
		this.centerX = centerX;
		this.centerY = centerY;
		this.word = word;
	}

	@Override
	public void run() {
		wordBox.requestFocus();
		Rotate3dAnimation animation = new Rotate3dAnimation(90.0F, 0.0F, centerX, centerY, 360.0F, false);
		animation.setDuration(600L);
		animation.setFillAfter(true);
		animation.setInterpolator(new DecelerateInterpolator());
		animation.setAnimationListener(new WordFlipEndListener(this));
		wordBox.setText(word);
		wordBox.startAnimation(animation);
	}
}
