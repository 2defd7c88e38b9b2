// Stand-in for the platform SDK's listener of the same name (the real SDK is not served).
package com.wx.platform.callback;

public interface WXAccountListener {
    void onTimeOver();
    void onAccountLogout();
}
