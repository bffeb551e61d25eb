package com.garlevel.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Persistent key/value store. Values come back with the boxed type they were stored with:
 * Boolean, Integer, Long or String (anything else is stored as its string).
 */
public class GlobalStorage {

	private static GlobalStorage instance;
	private SharedPreferences preferences;

	public static synchronized GlobalStorage getInstance() {
		if (instance == null) {
			instance = new GlobalStorage();
		}
		return instance;
	}

	public synchronized void init(Context context, boolean persistent) {
		preferences = context.getSharedPreferences("globalstorage", Context.MODE_PRIVATE);
	}

	/** null when absent. */
	public synchronized Object getValue(String key) {
		return preferences.getAll().get(key);
	}

	public synchronized void addValue(String key, Object value) {
		SharedPreferences.Editor editor = preferences.edit();
		if (value instanceof Boolean) {
			editor.putBoolean(key, (Boolean) value);
		} else if (value instanceof Integer) {
			editor.putInt(key, (Integer) value);
		} else if (value instanceof Long) {
			editor.putLong(key, (Long) value);
		} else {
			editor.putString(key, String.valueOf(value));
		}
		editor.commit();
	}

	public synchronized void remove(String key) {
		preferences.edit().remove(key).commit();
	}
}
