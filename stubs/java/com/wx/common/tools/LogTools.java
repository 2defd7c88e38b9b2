// Stand-in for the platform SDK's log helper (the real SDK is not served).
package com.wx.common.tools;

import android.util.Log;

public class LogTools {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
