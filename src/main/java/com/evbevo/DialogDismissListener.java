/*
 * Dismisses the given CustomDialog on click; CustomDialog installs it as the cancel button's
 * default handler.
 */
package com.evbevo;

import android.view.View;

class DialogDismissListener implements View.OnClickListener {

    final CustomDialog dialog;

    DialogDismissListener(final CustomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v) {
        dialog.dismiss();
    }

}
