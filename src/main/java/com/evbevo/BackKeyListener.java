package com.evbevo;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;

/** Key listener — dismisses dialog and finishes parent activity. */
class BackKeyListener implements DialogInterface.OnKeyListener {

    private final CustomDialog customDialog;
    private final Context context;

    BackKeyListener(CustomDialog dialog, Context context) {
        this.customDialog = dialog;
        this.context = context;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only the release of BACK closes; other keys and events are left to the dialog. context
        // must be an Activity, or the cast below throws ClassCastException.
        if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_UP) {
            return false;
        }
        if (customDialog != null) {
            customDialog.dismiss();
        }
        ((Activity) context).finish();
        // Returning false leaves the key event unconsumed.
        return false;
    }
}
