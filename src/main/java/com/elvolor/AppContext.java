/*
 * Registers the app with the Umeng push service at startup and decides where a tapped push
 * notification leads. onCreate stores the Application in a static field, then registers and
 * enables the PushAgent, and only then installs the click handler. The handler takes an "open_url"
 * extra from custom-action messages. It either starts HomeActivity in a new task or, when the
 * public static aliveStatus is non-null, sends the same action and param extras as a local
 * broadcast with action "com.elvolor.intent.openUrl".
 */
package com.elvolor;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.umeng.message.IUmengCallback;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

public class AppContext extends Application {
    /**
     * Assigned in onCreate, so it stays null until the Application has been created.
     */
    public static AppContext instance;

    /**
     * While this is null, a notification click starts HomeActivity in a new task; any non-null
     * value sends the click as a local (in-app) broadcast instead.
     */
    public static String aliveStatus=null;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        PushAgent mPushAgent = PushAgent.getInstance(this);
        // The device token is only printed; a registration failure is ignored and leaves no trace.
        mPushAgent.register(new IUmengRegisterCallback() {

            @Override
            public void onSuccess(String deviceToken) {
                System.out.println("-------------- register onSuccess =" + deviceToken);
                System.out.println("--------------deviceToken =" + deviceToken);
            }

            @Override
            public void onFailure(String code, String message) {
            }
        });
        mPushAgent.enable(new IUmengCallback() {
            @Override
            public void onSuccess() {
                System.out.println("-------------- register enable ");
            }

            @Override
            public void onFailure(String code, String message) {

            }
        });
        // Runs on every process start, so the handler is set again after each launch.
        setupNotificationClickHandler();
    }

    private void setupNotificationClickHandler(){
        UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler() {
            @Override
            public void dealWithCustomAction(Context context, UMessage msg) {
                // Both values start empty, so a message without an "open_url" key still goes
                // through and arrives with action "" and param "".
                String action="";
                String param="";
                if (msg.extra.containsKey("open_url")) {
                    action="open_url";
                    param = msg.extra.get("open_url");
                }
                System.out.println("-----------action = "+action);
                if(aliveStatus==null) {
                    System.out.println("-----------isAlive = null");
                    Intent intent = new Intent(AppContext.this.getApplicationContext(), HomeActivity.class);
                    intent.putExtra("action", action);
                    intent.putExtra("param", param);
                    // The intent is started from the Application rather than an Activity, so
                    // Android needs NEW_TASK here.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    AppContext.this.startActivity(intent);
                }else {
                    System.out.println("-----------sendBroadcast");
                    Intent intent = new Intent("com.elvolor.intent.openUrl");
                    intent.putExtra("action", action);
                    intent.putExtra("param", param);
                    // A LocalBroadcastManager broadcast only reaches receivers registered with it
                    // inside this app process.
                    LocalBroadcastManager.getInstance(AppContext.this).sendBroadcast(intent);
                }
            }
        };
        PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.setNotificationClickHandler(notificationClickHandler);
    }
}
