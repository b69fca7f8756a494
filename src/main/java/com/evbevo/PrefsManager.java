/*
 * Keeps one shared instance, created on the first getInstance call; later calls ignore their
 * context. The instance forwards each object, int, string and boolean get or put to the object
 * returned by b.a(context). Booleans are boxed with Boolean.valueOf on the way in.
 */
package com.evbevo;

import android.content.Context;

import com.e.e.a.a_2;
import com.e.e.a.b;

public class PrefsManager {
	private static PrefsManager instance;

	public static PrefsManager getInstance(Context context) {
		if (instance == null)
			instance = new PrefsManager(context);
		return instance;
	}

	private a_2 prefs;

	public PrefsManager(Context context) {
		prefs = b.a(context);
		// a() is called only when b() returns false.
		if (!prefs.b()) {
			prefs.a();
		}
	}

	public <T> T getObject(Class<T> type) {
		return prefs.a(type);
	}

	public void saveObject(Object object) {
		prefs.a(object);
	}

	public void putInt(String key, int value) {
		prefs.a(key, value);
	}

	public void putString(String key, String value) {
		prefs.a(key, value);
	}

	public void putBoolean(String key, boolean value) {
		prefs.a(key, Boolean.valueOf(value));
	}

	public int getInt(String key, int defaultVal) {
		return prefs.b(key, defaultVal);
	}

	public String getString(String key, String defaultVal) {
		return prefs.b(key, defaultVal);
	}

	public boolean getBoolean(String key, boolean defaultVal) {
		return prefs.b(key, Boolean.valueOf(defaultVal));
	}

}
