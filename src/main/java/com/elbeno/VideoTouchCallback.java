/*
 * VideoTouchListener implements this contract, and VideoPlayFragment hands it to
 * VideoActivity.setTouchListener.
 */
package com.elbeno;

import android.view.MotionEvent;

/**
 * 封装Activity的触摸事件为接口，使Fragment能够响应触摸事件
 *
 */
public interface VideoTouchCallback {
	public void onTouch(MotionEvent event);
}
