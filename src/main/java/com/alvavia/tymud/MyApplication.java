/*
 * Application entry that adds nothing to WXApplication's own startup.
 */
package com.alvavia.tymud;

import com.wx.platform.WXApplication;

public class MyApplication extends WXApplication {

    private final String _TAG = "穿山甲";

    @Override
    public void onCreate() {
        super.onCreate();
    }

}
