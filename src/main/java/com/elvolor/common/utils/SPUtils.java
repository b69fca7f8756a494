/*
 * Reads and writes strings in one private SharedPreferences file, opened when the class loads.
 * AppContext.instance must be set by then. Each put goes through one shared editor and commits
 * synchronously.
 */
package com.elvolor.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.elvolor.AppContext;

public class SPUtils {
    private static Context context = AppContext.instance;
    private static SharedPreferences preferences = null;
    private static SharedPreferences.Editor editor = null;

    static {
        preferences = context.getSharedPreferences("xm4399_project", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    public static String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public static void putString(String key, String value) {
        editor.putString(key, value).commit();
    }
}
