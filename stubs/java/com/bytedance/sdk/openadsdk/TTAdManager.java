// Stand-in for the ad SDK (an ad service, not rebuilt): it "plays" an ad at once and reports its
// events.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }
}
