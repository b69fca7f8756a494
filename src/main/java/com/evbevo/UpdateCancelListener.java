/*
 * Click handler for an update dialog's cancel button: it records the analytics event
 * ban_ben_cancle through MobclickAgent, then closes the dialog it was built with.
 */
package com.evbevo;

import android.content.Context;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

/** Update cancel button listener — reports the cancel event and dismisses. */
class UpdateCancelListener implements View.OnClickListener {

    private final Context context;
    /**
     * Must be non-null, since onClick dismisses it without a check.
     */
    private final CustomDialog dialog;

    UpdateCancelListener(Context context, CustomDialog dialog) {
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(context, "ban_ben_cancle");
        dialog.dismiss();
    }
}
