/*
 * Ends a word cell's flip: when the second half finishes, it clears the fragment's loading flag,
 * reached through the runnable and its listener, so word clicks and the change button work again.
 */
package com.elbeno;

import android.view.animation.Animation;

class WordFlipEndListener
    implements android.view.animation.Animation.AnimationListener {

	final WordFlipRunnable flipRunnable;

	WordFlipEndListener(WordFlipRunnable wordfliprunnable) {
		this.flipRunnable = wordfliprunnable;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		this.flipRunnable.flipListener.fragment.loading = false;
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
