/*
 * Callback carrying the total number of selected items after each edit-mode toggle.
 */
package com.vallelor;

public interface OnCountChangeListener {
	public void onCountChanged(int count);
}
