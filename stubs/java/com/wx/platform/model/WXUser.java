// Stand-in for the platform SDK's signed-in user (the real SDK is not served).
package com.wx.platform.model;

public class WXUser {
    private final String uid;
    private final String sessionId;
    private final String data;

    public WXUser(String uid, String sessionId, String data) {
        this.uid = uid;
        this.sessionId = sessionId;
        this.data = data;
    }

    public String getUid() {
        return uid;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getData() {
        return data;
    }
}
