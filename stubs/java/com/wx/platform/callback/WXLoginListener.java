// Stand-in for the platform SDK's listener of the same name (the real SDK is not served).
package com.wx.platform.callback;

import com.wx.platform.model.WXUser;

public interface WXLoginListener {
    void onLoginSuccess(WXUser wxUser);
    void onLoginFailure(String failMsg);
}
