/*
 * Application subclass that builds long-lived helpers on demand and routes notification actions to
 * screens. onCreate ensures the storage directories, creates the DatabaseManager eagerly,
 * configures MobclickAgent and registers the PushClickHandler with PushAgent. Each getter creates
 * its field on first call and returns that same object afterwards, until releaseInstances clears
 * all five fields and the next getter call builds a new one.
 */
package com.evbevo;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotificationClickHandler;
import com.elbeno.DetailActivity;
import com.elbeno.MainActivity;
import com.lanviria.CategoryDetailActivity;
import com.tallanex.CardDetailActivity;

import java.util.List;

/**
 * Application singleton — owns all long-lived components.
 *
 * Every component (ImageLoaderManager, DatabaseManager, etc.) is lazily
 * created here and discarded in releaseInstances().
 */
public class CApplication extends com.elvolor.AppContext {

    /**
     * Five helper fields, each null until its getter runs (except databaseManager, set in
     * onCreate) and null again after releaseInstances.
     */
    private DatabaseManager databaseManager;
    private ImageLoaderManager imageManager;
    private RequestQueue requestQueue;
    private NetworkMonitor networkMonitor;
    private VisibilityRegistry visibilityRegistry;

    // Umeng push notification handler
    private UmengNotificationClickHandler notificationClickHandler = new PushClickHandler(this);

    /** Notification page creation — dispatches to the correct activity based on action. */
    void openPageFromAction(Context context, String action, String value) {
        // A null action returns at once; for any other action value must be non-null, because it
        // is split before the switch.
        if (action == null) {
            return;
        }

        Intent intent;
        // For card and category actions value has the form id@title: "12@Weekly" splits to ["12",
        // "Weekly"], while "12" or "1@2@3" gives a length other than 2 and nothing opens. An
        // unknown action matches no case and does nothing.
        String[] parts = value.split("@");
        switch (action) {
            // Play cartoon detail
            case "open_play_detail":
                intent = new Intent();
                // NEW_TASK is needed because the activity is started from the application, not
                // from an Activity; context only supplies the package for setClass.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClass(context, DetailActivity.class);
                intent.putExtra("cartoon_id", value);
                startActivity(intent);
                break;
            // Open card detail
            case "open_card_detail":
                if (parts.length != 2) {
                    break;
                }
                intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClass(context, CardDetailActivity.class);
                intent.putExtra("card_id", parts[0]);
                intent.putExtra("card_title", parts[1]);
                startActivity(intent);
                break;
            // Open category detail
            case "open_category_detail":
                if (parts.length != 2) {
                    break;
                }
                intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClass(context, CategoryDetailActivity.class);
                intent.putExtra("category_id", parts[0]);
                intent.putExtra("category_title", parts[1]);
                startActivity(intent);
                break;
        }
    }

    /** Whether MainActivity is the base activity of a running task. */
    boolean isMainActivityRunning(Context context) {
        Intent intent = new Intent(this,
                MainActivity.class);

        // Resolves MainActivity to its ComponentName; a null result skips the task scan and
        // returns false.
        ComponentName cn = intent.resolveActivity(getPackageManager());
        if (cn != null) {
            ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            // Looks at up to 100 tasks and compares each task's base activity, so MainActivity
            // counts only when it is at the root of a task, not when it sits higher in a stack.
            List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(100);

            for (ActivityManager.RunningTaskInfo task : tasks) {
                if (task.baseActivity.equals(cn)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Create required directories. */
    private void createDirectories() {
        AppUtils.ensureDirectory(AppConfig.DATABASE_DIR);
        AppUtils.ensureDirectory(AppConfig.VERSION_DIR);
    }


    /**
     * Created on first call and reused until releaseInstances clears the field.
     */
    public ImageLoaderManager getImageManager() {
        if (imageManager == null) {
            imageManager = new ImageLoaderManager(this);
        }
        return imageManager;
    }

    public DatabaseManager getDatabaseManager() {
        if (databaseManager == null) {
            databaseManager = new DatabaseManager(this);
        }
        return databaseManager;
    }

    /** Release all instances. */
    public void releaseInstances() {
        // Only drops references; nothing is closed or stopped, and the next getter call builds a
        // fresh instance.
        imageManager = null;
        databaseManager = null;
        requestQueue = null;
        networkMonitor = null;
        visibilityRegistry = null;
    }

    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            // Volley.newRequestQueue creates and starts a new queue with its own worker threads.
            requestQueue = Volley.newRequestQueue(this);
        }
        return requestQueue;
    }

    public NetworkMonitor getNetworkMonitor() {
        if (networkMonitor == null) {
            networkMonitor = new NetworkMonitor(this);
        }
        return networkMonitor;
    }

    public VisibilityRegistry getVisibilityRegistry() {
        if (visibilityRegistry == null) {
            visibilityRegistry = new VisibilityRegistry();
        }
        return visibilityRegistry;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        createDirectories();
        // Built eagerly, unlike the other helpers, so getDatabaseManager returns this instance;
        // the directories are ensured just before it is built.
        databaseManager = new DatabaseManager(this);

        // Umeng analytics settings
        MobclickAgent.openActivityDurationTrack(false);
        // Together with the call above, turns off automatic activity duration tracking and enables
        // encrypted sending of analytics data.
        AnalyticsConfig.enableEncrypt(true);

        // Registers the handler created at field initialization, so a tap on a push notification
        // is passed to PushClickHandler.
        PushAgent.getInstance(this).setNotificationClickHandler(notificationClickHandler);
    }
}
