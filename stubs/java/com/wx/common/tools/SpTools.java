// Stand-in for the platform SDK's preference helper (the real SDK is not served): booleans kept in
// SharedPreferences. WXApplication readies it.
package com.wx.common.tools;

import android.content.Context;
import android.content.SharedPreferences;

public class SpTools {
    private static SpTools instance;
    private final SharedPreferences sp;

    private SpTools(Context context) {
        sp = context.getSharedPreferences("wx_sp", Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        instance = new SpTools(context.getApplicationContext());
    }

    public static SpTools getInstance() {
        return instance;
    }

    public boolean getBoolean(String key) {
        return sp.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }
}
