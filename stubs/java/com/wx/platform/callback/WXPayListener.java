// Stand-in for the platform SDK's listener of the same name (the real SDK is not served).
package com.wx.platform.callback;

public interface WXPayListener {
    void onPaySuccess(String successMsg);
    void onPayFailure(String failMsg, String orderId);
}
