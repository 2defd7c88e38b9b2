// Stand-in for the ad SDK (an ad service, not rebuilt): it "plays" an ad at once and reports its
// events. This class starts it with the app's id and name.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

public final class TTAdSdk {
    private static final String TAG = "TTAdSdk";
    private static final TTAdManager AD_MANAGER = new TTAdManager();
    private static boolean started;

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    public static void init(Context context, TTAdConfig adConfig, InitCallback callback) {
        Log.d(TAG, "init appId=" + adConfig.appId + " appName=" + adConfig.appName + " debug=" + adConfig.debug);
        if (adConfig.appId == null || adConfig.appId.isEmpty()) {
            callback.fail(4000, "appId is empty");
            return;
        }
        started = true;
        callback.success();
    }

    static boolean isStarted() {
        return started;
    }

    public static TTAdManager getAdManager() {
        return AD_MANAGER;
    }
}
