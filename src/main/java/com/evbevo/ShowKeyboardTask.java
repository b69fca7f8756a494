/*
 * TimerTask that AppUtils.showKeyboard schedules 500 ms ahead; it asks the InputMethodManager to
 * show the soft keyboard for the EditText, with flags 0, on the Timer's thread.
 */
package com.evbevo;

import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.TimerTask;

class ShowKeyboardTask extends TimerTask {

    private final EditText editText;
    private final InputMethodManager inputMethodManager;

    ShowKeyboardTask(final InputMethodManager inputMethodManager, final EditText editText) {
        this.inputMethodManager = inputMethodManager;
        this.editText = editText;
    }

    @Override
    public void run() {
        inputMethodManager.showSoftInput(editText, 0);
    }

}
