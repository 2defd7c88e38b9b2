// Stand-in for the platform SDK's listener of the same name (the real SDK is not served).
package com.wx.platform.callback;

public interface WXExitListener {
    void onExitSuccess();
    void onExitFailure(String failMsg);
    void onGameExit();
}
