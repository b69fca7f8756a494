/*
 * Shows an AlertDialog with its own layout. The constructor inflates the layout and finds the
 * title, message and two button views, and onCreate installs that view as the dialog content.
 * Because the views exist from construction, the setters fill them directly and may be called
 * before show. Each button is made visible once given text and a listener, and setCancelVisible
 * can hide the cancel button again.
 */
package com.elvolor.common.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.elvolor.R;

/**
 * 自定义Dialog
 */
public class CustomDialog extends AlertDialog{

    private TextView msgText;
    private TextView titleText;
    private View contentView;
    private Button okButton, cancelButton;
    /**
     * Needed by initViews to inflate the layout, so the constructor sets it before calling
     * initViews.
     */
    private Context context;

    public CustomDialog(Context context) {
        super(context, R.style.custom_dialog_style);
        this.context = context;
        initViews();
    }

    private void initViews() {
        contentView = View.inflate(context, R.layout.custom_dialog_layout, null);
        titleText = (TextView) contentView.findViewById(R.id.custom_dialog_title_text);
        msgText = (TextView) contentView.findViewById(R.id.custom_dialog_msg_text);
        okButton = (Button) contentView.findViewById(R.id.custom_dialog_ok_btn);
        cancelButton = (Button) contentView.findViewById(R.id.custom_dialog_cancel_btn);
    }

    /**
     * The listener is set on a plain layout button, so the dialog stays open after a click unless
     * the listener dismisses it.
     */
    public void setOkButton(CharSequence text, View.OnClickListener listener) {
        okButton.setText(text);
        okButton.setOnClickListener(listener);
        okButton.setVisibility(View.VISIBLE);
    }


    public void setCancelVisible(boolean visible){
           if (visible){
               cancelButton.setVisibility(View.VISIBLE);
           }else {
               // GONE rather than INVISIBLE, so the hidden button gives up its space in the
               // layout.
               cancelButton.setVisibility(View.GONE);
           }
    }

    public void setCancelButton(CharSequence text, View.OnClickListener listener) {
        cancelButton.setText(text);
        cancelButton.setOnClickListener(listener);
        cancelButton.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);
    }

    @Override
    public void setMessage(CharSequence message) {
        // Null or empty text is ignored and the old message stays; any other text is parsed as
        // HTML, so tags such as <b> render as formatting.
        if (!TextUtils.isEmpty(message)) {
            msgText.setText(Html.fromHtml(message.toString()));
        }
    }
    @Override
    public void setTitle(CharSequence title) {
        // A null or empty title leaves the title view as it was, whether hidden or showing.
        if (!TextUtils.isEmpty(title)) {
            titleText.setText(title);
            titleText.setVisibility(View.VISIBLE);
        }
    }
}
