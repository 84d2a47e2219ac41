/*
 * Reads and writes string values in a private SharedPreferences file named "config", opened
 * through Constant.Appcontext, which must be set before any call.
 */
package com.telroria.jixiangbao.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.telroria.jixiangbao.constant.Constant;

/**
 * The app's stored strings, in the preferences of Constant.Appcontext.
 */
public class PrefUtil {
    private static final String NAME = "config";

    private static SharedPreferences getPreferences() {
        return Constant.Appcontext.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return getPreferences().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // getString right after it sees the new value.
        getPreferences().edit().putString(key, value).apply();
    }
}
