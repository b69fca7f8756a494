/*
 * Handles a tap on a push notification's custom action. It reads one action key from the message
 * extras, then either starts MainActivity with that action and its value or, when MainActivity
 * already runs, has CApplication open the page at once.
 */
package com.evbevo;

import android.content.Context;
import android.content.Intent;

import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import com.elbeno.MainActivity;

class PushClickHandler extends UmengNotificationClickHandler {
    final CApplication app;

    PushClickHandler(CApplication app) {
        this.app = app;
    }

    @Override
    public void dealWithCustomAction(Context context,
                                     UMessage message) {
        // If no known key is present, action and actionUrl stay empty strings and are still passed
        // on.
        String action = "";
        String actionUrl = "";
        // The keys are checked in a fixed order, so when a message carries several,
        // open_category_detail wins over open_card_detail, which wins over open_play_detail.
        if (message.extra.containsKey("open_category_detail")) {
            action = "open_category_detail";
            actionUrl = message.extra.get(action);
        } else if (message.extra
                .containsKey("open_card_detail")) {
            action = "open_card_detail";
            actionUrl = message.extra.get(action);
        } else if (message.extra
                .containsKey("open_play_detail")) {
            action = "open_play_detail";
            actionUrl = message.extra.get(action);
        }
        // FLAG_ACTIVITY_NEW_TASK is needed when starting from a non-activity
        // context. MainActivity receives the action and param extras. When it is already running,
        // the page opens directly.
        if (!this.app.isMainActivityRunning(context)) {
            Intent intent = new Intent(context,
                    MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("action", action);
            intent.putExtra("param", actionUrl);
            this.app.startActivity(intent);
        } else {
            this.app.openPageFromAction(context,
                    action, actionUrl);
        }
    }
}
