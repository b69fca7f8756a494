// Stand-in for the Umeng push SDK (not served): no messages arrive. It keeps the click handler and
// the no-disturb hours it is given, and register/enable report success to their callback.
package com.umeng.message;

import android.content.Context;

import java.util.UUID;

/**
 * Push setup that reaches no server: onAppStart and enable() do nothing here, unlike the Umeng
 * SDK, where they start the app's push service.
 */
public class PushAgent {
    private static PushAgent instance;

    String registrationId = "";
    private UmengNotificationClickHandler clickHandler;
    private int startHour, startMinute, endHour, endMinute;

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void onAppStart() {
    }

    public void enable() {
    }

    public void enable(IUmengCallback callback) {
        callback.onSuccess();
    }

    public void register(IUmengRegisterCallback callback) {
        if (registrationId.isEmpty()) {
            // The Umeng SDK gets its device token from its servers, but this stub makes a random
            // one locally, 32 hex characters, and keeps it for the process.
            registrationId = UUID.randomUUID().toString().replace("-", "");
        }
        callback.onSuccess(registrationId);
    }

    public void setNoDisturbMode(int startHour, int startMinute, int endHour, int endMinute) {
        this.startHour = startHour;
        this.startMinute = startMinute;
        this.endHour = endHour;
        this.endMinute = endMinute;
    }

    public int getNoDisturbStartHour() {
        return startHour;
    }

    public int getNoDisturbStartMinute() {
        return startMinute;
    }

    public int getNoDisturbEndHour() {
        return endHour;
    }

    public int getNoDisturbEndMinute() {
        return endMinute;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        clickHandler = handler;
    }

    public UmengNotificationClickHandler getNotificationClickHandler() {
        return clickHandler;
    }
}
