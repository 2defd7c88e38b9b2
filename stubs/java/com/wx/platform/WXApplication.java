// Stand-in for the platform SDK's application class (the real SDK is not served): it readies the
// SDK's preferences.
package com.wx.platform;

import android.app.Application;

import com.wx.common.tools.SpTools;

public class WXApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        SpTools.init(this);
    }
}
