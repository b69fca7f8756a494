// Stand-in for an unknown preference library (not served; named as the app calls it): values and
// whole objects (as JSON, one per class) kept in a SharedPreferences file.
package com.e.e.a;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

public class a_2 {
    private static final Gson GSON = new Gson();
    private final Context context;
    private SharedPreferences prefs;

    a_2(Context context) {
        this.context = context;
    }

    /** Whether the store is open. */
    public boolean b() {
        return prefs != null;
    }

    /** Opens the store. */
    public void a() {
        prefs = context.getSharedPreferences("object_prefs", Context.MODE_PRIVATE);
    }

    /** The saved object of this class, or null. */
    public <T> T a(Class<T> clazz) {
        return GSON.fromJson(prefs.getString(clazz.getName(), null), clazz);
    }

    public void a(Object object) {
        prefs.edit().putString(object.getClass().getName(), GSON.toJson(object)).apply();
    }

    public void a(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public void a(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public void a(String key, Boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public int b(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public String b(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public boolean b(String key, Boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }
}
