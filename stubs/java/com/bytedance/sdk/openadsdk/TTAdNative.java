// Stand-in for the ad SDK (an ad service, not rebuilt): it "plays" an ad at once and reports its
// events. A reward video loads for any code id once the SDK has started.
package com.bytedance.sdk.openadsdk;

import android.util.Log;

public class TTAdNative {
    private static final String TAG = "TTAdNative";

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);
    }

    /**
     * The real SDK fetches the ad over the network and calls the listener later; this stub calls
     * it before returning.
     */
    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        String codeId = adSlot.getCodeId();
        Log.d(TAG, "loadRewardVideoAd codeId=" + codeId);
        if (!TTAdSdk.isStarted()) {
            listener.onError(-1, "the SDK has not started");
        } else if (codeId == null || codeId.isEmpty()) {
            listener.onError(40006, "the code id is empty");
        } else {
            listener.onRewardVideoAdLoad(new TTRewardVideoAd(codeId));
        }
    }
}
