/*
 * Builds an AlertDialog whose window content is replaced by R.layout.dialog_content, holding a
 * title, an HTML message and up to two buttons. show() must run before any other method, because
 * it creates the dialog and looks up the views that the setters use. Each show() call creates a
 * new AlertDialog and rebinds those fields. The cancel button dismisses the dialog by default
 * through DialogDismissListener, and setCancelClickListener replaces that.
 */
package com.evbevo;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CustomDialog {

    private Context context;
    private AlertDialog dialog;
    private LinearLayout container;
    private TextView titleView;
    private TextView messageView;
    private TextView cancelButton;
    private TextView confirmButton;

    public CustomDialog(final Context context) {
        this.context = context;
    }

    @SuppressWarnings("deprecation")
    public void show(final String title, final String message, final String confirmButtonText,
            final String cancelButtonText, final boolean contentCenter) {
        if (context == null) {
            return;
        }
        dialog = new AlertDialog.Builder(context).create();
        dialog.setCanceledOnTouchOutside(true);

        // The dialog is shown before its window is sized and its content set, so the custom layout
        // replaces the one AlertDialog installs when first shown.
        dialog.show();

        // Width is the screen width less 30 dp. In the height only the dp term is scaled by 3/2,
        // so a 1080 px width at density 3 gives 1080 − 90 = 990 wide and 1080 − 135 = 945 high.
        dialog.getWindow().setLayout(
                AppConfig.screenWidth - AppUtils.dpToPx(this.context, 30),
                AppConfig.screenWidth - AppUtils.dpToPx(this.context, 30) * 3 / 2);

        Window window = dialog.getWindow();

        // 加载布局文件
        window.setContentView(R.layout.dialog_content);

        container = (LinearLayout) window.findViewById(R.id.content_container);
        // The content area is fixed at a third of the screen height, for example 640 px on a 1920
        // px screen.
        container.getLayoutParams().height = AppConfig.screenHeight / 3;

        titleView = (TextView) window.findViewById(R.id.dialog_title);
        if (title != null) {
            titleView.setText(title);
        }

        messageView = (TextView) window.findViewById(R.id.dialog_message);
        if (message != null) {
            messageView.setText(Html.fromHtml(message));
        }

        if (contentCenter) {
            messageView.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
        }

        confirmButton = (TextView) window.findViewById(R.id.dialog_button_ok);

        cancelButton = (TextView) window.findViewById(R.id.dialog_button_cancel);
        // For each button, null hides it, an empty string keeps the layout's own text and any
        // other text replaces it.
        if (confirmButtonText == null) {
            confirmButton.setVisibility(View.GONE);
        } else if (confirmButtonText.length() > 0) {
            confirmButton.setText(confirmButtonText);
        }

        if (cancelButtonText == null) {
            cancelButton.setVisibility(View.GONE);
        } else if (cancelButtonText.length() > 0) {
            cancelButton.setText(cancelButtonText);
        }

        cancelButton.setOnClickListener(new DialogDismissListener(this));
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void setCancelClickListener(final View.OnClickListener listener) {
        cancelButton.setOnClickListener(listener);
    }

    public void setConfirmClickListener(final View.OnClickListener listener) {
        confirmButton.setOnClickListener(listener);
    }

    public void setCancelable(final boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    public void setKeyListener(final DialogInterface.OnKeyListener keyListener) {
        dialog.setOnKeyListener(keyListener);
    }

    public void setCanceledOnTouchOutside(final boolean flag) {
        dialog.setCanceledOnTouchOutside(flag);
    }

    /**
     * Unlike show(), this sets plain text without HTML parsing, and it hides the message view for
     * null or empty text.
     */
    public void setMessage(final String message) {
        if (message != null && message.length() > 0) {
            messageView.setText(message);
            messageView.setVisibility(View.VISIBLE);
        } else {
            messageView.setVisibility(View.GONE);
        }
    }
}
