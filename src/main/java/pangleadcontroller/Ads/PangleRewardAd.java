/*
 * Forwards each step of one reward video, from a load failure to the close, to
 * MainActivity.mainIns as a short event name, so mainIns must be set before any ad event fires.
 */
package pangleadcontroller.Ads;

import android.app.Activity;
import android.util.Log;

import com.alvavia.tymud.MainActivity;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

/**
 * Loads and shows a reward video for PangleId.rewardVideo_CodeId, and hands each of its events to
 * the game through MainActivity.videoAdAward.
 */
public class PangleRewardAd {
    private static final String TAG = "PangleRewardAd";
    private static final PangleRewardAd instance = new PangleRewardAd();

    public static PangleRewardAd getInstance() {
        return instance;
    }

    public void showPangleRewardAd(final Activity activity) {
        // The code id is read on every call, so whatever PangleId holds at that moment picks the
        // ad unit.
        AdSlot adSlot = new AdSlot.Builder().setCodeId(PangleId.rewardVideo_CodeId).build();
        TTAdSdk.getAdManager().createAdNative(activity).loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e(TAG, "reward video failed: " + code + " " + message);
                // A load error still reaches the game as an event, so the game hears of the
                // failure by the same path as a finished ad.
                award("onError");
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        award("onAdShow");
                    }

                    @Override
                    public void onVideoComplete() {
                        award("onVideoComplete");
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        // Only the verify flag is passed on: false becomes onRewardVerifyFail, and
                        // the amount and name are dropped.
                        award(rewardVerify ? "onRewardVerify" : "onRewardVerifyFail");
                    }

                    @Override
                    public void onAdClose() {
                        award("onAdClose");
                    }
                });
                // The ad is shown only after the listener is attached, so onAdShow and the later
                // events are all delivered.
                ad.showRewardVideoAd(activity);
            }
        });
    }

    private static void award(String event) {
        MainActivity.mainIns.videoAdAward(event);
    }
}
