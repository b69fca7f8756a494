/*
 * Lets CollectFragment tell its parent that edit mode has ended.
 */
package com.brivotra;

interface EditModeCallback {

	void onReset();

}
