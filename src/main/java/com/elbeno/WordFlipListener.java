/*
 * Listens to the first half of a word cell's flip. When that half ends with the cell turned
 * edge-on, it posts a WordFlipRunnable to the cell's message queue with the saved pivot and the
 * new word. Its fields carry these values from animateWordIn to that second half.
 */
package com.elbeno;

import android.view.animation.Animation;
import android.widget.TextView;

class WordFlipListener
    implements android.view.animation.Animation.AnimationListener {

	final SearchActivity2 fragment;
	private final TextView wordBox;
	private final float centerX;
	private final float centerY;
	private final String word;

	WordFlipListener(SearchActivity2 searchFragment, TextView wordBox,
			float centerX, float centerY, String word) {
		fragment = searchFragment;
		this.wordBox = wordBox;
		this.centerX = centerX;
		this.centerY = centerY;
		this.word = word;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
        wordBox.post(new WordFlipRunnable(this, wordBox, centerX, centerY, word));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
