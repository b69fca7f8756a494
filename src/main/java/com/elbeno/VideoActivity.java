/*
 * Supplies a VideoPlayFragment through createFragment. When a VideoTouchCallback is registered, it
 * receives every touch event before normal dispatch, whichever view later consumes it.
 */
package com.elbeno;

import android.support.v4.app.Fragment;
import android.view.MotionEvent;

import com.evbevo.BaseActivity;

public class VideoActivity extends BaseActivity {

	private VideoTouchCallback touchListener = null;
	
	@Override
	protected Fragment createFragment() {
		return new VideoPlayFragment();
	}

	public void setTouchListener(VideoTouchCallback listener) {
		this.touchListener = listener;
	}
	       
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (this.touchListener != null) {
			this.touchListener.onTouch(event);
		}
        return super.dispatchTouchEvent(event);
    }
}
