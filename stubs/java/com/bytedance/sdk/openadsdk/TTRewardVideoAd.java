// Stand-in for the ad SDK (an ad service, not rebuilt): it "plays" an ad at once and reports its
// events. Showing one reports show, complete, reward and close at once.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.util.Log;

public class TTRewardVideoAd {
    private static final String TAG = "TTRewardVideoAd";
    private final String codeId;
    private RewardAdInteractionListener listener;

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onVideoComplete();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);

        void onAdClose();
    }

    TTRewardVideoAd(String codeId) {
        this.codeId = codeId;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * The real SDK opens a full-screen player and reports as the user watches; here all four
     * callbacks run before this method returns.
     */
    public void showRewardVideoAd(Activity activity) {
        Log.d(TAG, "showRewardVideoAd codeId=" + codeId);
        listener.onAdShow();
        listener.onVideoComplete();
        listener.onRewardVerify(true, 1, "reward");
        listener.onAdClose();
    }
}
