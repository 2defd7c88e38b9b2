// Stand-in for the platform SDK, a sign-in and billing service that is not served. It logs what it
// receives, signs in a guest account that it makes once and keeps on the device (a new session at
// each sign-in), answers every pay unpaid, and has no exit screen of its own.
package com.wx.platform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.wx.platform.callback.WXAccountListener;
import com.wx.platform.callback.WXExitListener;
import com.wx.platform.callback.WXInitListener;
import com.wx.platform.callback.WXLoginListener;
import com.wx.platform.callback.WXPayListener;
import com.wx.platform.model.SubmitData;
import com.wx.platform.model.WXPayInfo;
import com.wx.platform.model.WXUser;

import java.util.UUID;

public class WXCommPlatform {
    private static final String TAG = "WXCommPlatform";
    private static final WXCommPlatform INSTANCE = new WXCommPlatform();

    private boolean userAgreed;
    private boolean initialised;
    private boolean paid;
    private WXAccountListener accountListener;

    public static WXCommPlatform getInstance() {
        return INSTANCE;
    }

    public void setUserAgreed(boolean agreed) {
        Log.d(TAG, "setUserAgreed " + agreed);
        userAgreed = agreed;
    }

    public void onCreate(Activity activity, WXInitListener listener) {
        Log.d(TAG, "onCreate");
        initialised = userAgreed;
        if (initialised) {
            listener.onInitSuccess();
        } else {
            listener.onInitFailure("the user has not agreed to the protocol");
        }
    }

    /** Keeps the game's account listener; the platform's side calls it. */
    public void addAccountListener(WXAccountListener listener) {
        accountListener = listener;
    }

    /** The platform's anti-addiction side: this account's play time is over. */
    public void notifyTimeOver() {
        Log.d(TAG, "onTimeOver");
        accountListener.onTimeOver();
    }

    public void login(Activity activity, WXLoginListener listener) {
        Log.d(TAG, "login");
        if (!initialised) {
            listener.onLoginFailure("the SDK is not initialised");
            return;
        }
        SharedPreferences sp = activity.getSharedPreferences("wx_platform", Context.MODE_PRIVATE);
        String uid = sp.getString("guest_uid", null);
        if (uid == null) {
            uid = "guest_" + UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("guest_uid", uid).apply();
        }
        listener.onLoginSuccess(new WXUser(uid, UUID.randomUUID().toString(), "{\"guest\":true}"));
    }

    public void submitRoleData(Activity activity, SubmitData data) {
        Log.d(TAG, "submitRoleData " + data);
    }

    /** Only a test's own call makes the billing stand-in pay; it answers unpaid otherwise. */
    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public void pay(Activity activity, WXPayInfo info, WXPayListener listener) {
        Log.d(TAG, "pay " + info);
        if (paid) {
            listener.onPaySuccess(info.getOrderId());
        } else {
            listener.onPayFailure("unpaid", info.getOrderId());
        }
    }

    public void exit(Activity activity, WXExitListener listener) {
        Log.d(TAG, "exit");
        listener.onGameExit();
    }

    public void onStart(Activity activity) {
        Log.d(TAG, "onStart");
    }

    public void onRestart(Activity activity) {
        Log.d(TAG, "onRestart");
    }

    public void onResume(Activity activity) {
        Log.d(TAG, "onResume");
    }

    public void onPause(Activity activity) {
        Log.d(TAG, "onPause");
    }

    public void onStop(Activity activity) {
        Log.d(TAG, "onStop");
    }

    public void onDestroy(Activity activity) {
        Log.d(TAG, "onDestroy");
    }

    public void onNewIntent(Activity activity, Intent intent) {
        Log.d(TAG, "onNewIntent " + intent);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult " + requestCode + " " + resultCode);
    }

    public void onRestoreInstanceState(Activity activity, Bundle savedInstanceState) {
        Log.d(TAG, "onRestoreInstanceState");
    }

    public void onSaveInstanceState(Activity activity, Bundle outState) {
        Log.d(TAG, "onSaveInstanceState");
    }

    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
        Log.d(TAG, "onConfigurationChanged");
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        Log.d(TAG, "onRequestPermissionsResult " + requestCode);
    }
}
