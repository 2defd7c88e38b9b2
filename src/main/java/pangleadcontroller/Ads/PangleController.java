/*
 * Starts the ad SDK from the static PangleId fields, which are read when initPangle runs and so
 * must already hold the game's ids; the result is only logged, so nothing here records whether the
 * SDK started.
 */
package pangleadcontroller.Ads;

import android.content.Context;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Starts the ad SDK with PangleId's app id and name.
 */
public class PangleController {
    private static final String TAG = "PangleController";
    private static final PangleController instance = new PangleController();

    public static PangleController getInstance() {
        return instance;
    }

    public void initPangle(Context context, boolean debug) {
        TTAdConfig config = new TTAdConfig.Builder()
                .appId(PangleId.appId)
                .appName(PangleId.appName)
                .debug(debug)
                .build();
        // The outcome arrives through the callback, not the return value, and a failure is logged
        // without any retry.
        TTAdSdk.init(context, config, new TTAdSdk.InitCallback() {
            @Override
            public void success() {
                Log.d(TAG, "ad SDK started");
            }

            @Override
            public void fail(int code, String msg) {
                Log.e(TAG, "ad SDK failed to start: " + code + " " + msg);
            }
        });
    }
}
