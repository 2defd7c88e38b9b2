/*
 * Builds MainActivity with a fixed preload path and version, then plays game messages into the
 * handlers registered on the engine and checks what comes back. That covers messages sent to the
 * game, log lines from the SDK, ad and engine classes, toasts, dialogs and started activities. The
 * tests assert on the exact message and log text these classes produce, so changing a log format
 * breaks them.
 */
package com.alvavia.tymud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.wx.platform.WXCommPlatform;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pangleadcontroller.Ads.PangleId;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The ids the game sends on load; the tests check that each field lands in PangleId.
     */
    private static final String LOADED = "{\"appName\":\"tymud\",\"appId\":\"5001121\",\"rewardVideo_CodeId\":\"945000001\"}";
    /**
     * One role record is reused for create, enter and level-up, so the three SDK calls differ only
     * in their type and create time.
     */
    private static final String ROLE = "{\"id\":\"r7\",\"name\":\"李白\",\"lv\":\"12\",\"serId\":\"3\",\"serName\":\"三区\",\"vipLv\":\"2\",\"bangpai\":\"青城\"}";

    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private EgretNativeAndroid engine;

    @Before
    public void open() {
        ShadowProcess.clearKilledProcesses();
        // These extras match what LaunchActivity passes; version 1.0.1 must come back in
        // Java2Js_version, and the path must show up in the engine config.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("preloadPath", "/data/game/")
                .putExtra("version", "1.0.1");
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        activity = controller.get();
        // Read after setup, when the activity has made its engine current.
        engine = EgretNativeAndroid.current;
    }

    private void play(String name, String message) {
        // Calls the handler the activity registered under that name, then drains the main looper
        // so anything it posted has run before the test checks.
        engine.interfaces.get(name).callback(message);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<String> sent(String name) {
        // A name that was never sent gives an empty list rather than null.
        return engine.sent.getOrDefault(name, new ArrayList<>());
    }

    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    private static void assertLogged(String tag, String... starts) {
        List<String> logged = logs(tag);
        for (String start : starts) {
            // Matches by prefix, so extra text after each expected start is allowed.
            assertTrue(start + " in " + logged, logged.stream().anyMatch(m -> m.startsWith(start)));
        }
    }

    @Test
    public void gameScreenShowsTheEngineUnderTheSplashUntilCloseLoad() {
        assertEquals("/data/game/", engine.config.preloadPath);
        assertTrue(engine.interfaces.keySet().containsAll(Arrays.asList("sendToNative", "@onState", "@onError",
                "@onJSError", "Js2Java_loaded", "Js2Java_playVideo", "Js2Java_CreateRole", "Js2Java_EnterGame",
                "Js2Java_upLV", "TTRewardVideoAd", "toJava_chongzhi", "Js2Java_closeLoad", "Js2Java_upqq")));
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The engine's root sits first in the content frame and the splash second, so the splash
        // draws over the game until it is hidden.
        assertSame(engine.getRootFrameLayout(), content.getChildAt(0));
        ImageView splash = (ImageView) content.getChildAt(1);
        assertEquals(R.drawable.loadbg22, shadowOf(splash.getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, splash.getVisibility());

        // Closing the load hides the splash with GONE, which leaves the engine view showing.
        play("Js2Java_closeLoad", "");
        assertEquals(View.GONE, splash.getVisibility());
    }

    @Test
    public void sendToNativeEchoesAndEngineEventsAreLogged() {
        play("sendToNative", "hi");
        play("@onState", "loading");
        play("@onError", "e1");
        play("@onJSError", "e2");

        // sendToNative answers on sendToJS, putting "Get message: " before the text.
        assertEquals(Arrays.asList("Get message: hi"), sent("sendToJS"));
        assertLogged("MainActivity", "Get @onState: loading", "Get @onError: e1", "Get @onJSError: e2");
    }

    @Test
    public void loadedStartsTheSdkAdsAndSignsInAKeptGuest() throws Exception {
        play("Js2Java_loaded", LOADED);

        assertEquals("tymud", PangleId.appName);
        assertEquals("5001121", PangleId.appId);
        assertEquals("945000001", PangleId.rewardVideo_CodeId);
        Dialog loading = ShadowDialog.getLatestDialog();
        // After load, the latest dialog exists but is no longer showing.
        assertTrue(loading != null && !loading.isShowing());
        assertEquals("初始化成功", ShadowToast.getTextOfLatestToast());
        assertLogged("TTAdSdk", "init appId=5001121 appName=tymud");
        assertEquals(Arrays.asList("{\"version\":\"1.0.1\"}"), sent("Java2Js_version"));

        // A second load sends a second EnterGameOk: the uid stays the same, but the session id is
        // new.
        play("Js2Java_loaded", LOADED);
        JSONObject first = new JSONObject(sent("Java2Js_EnterGameOk").get(0));
        JSONObject second = new JSONObject(sent("Java2Js_EnterGameOk").get(1));
        assertFalse(first.getString("uid").isEmpty());
        assertFalse(first.getString("data").isEmpty());
        assertEquals(first.getString("uid"), second.getString("uid"));
        assertNotEquals(first.getString("session_id"), second.getString("session_id"));
    }

    @Test
    public void roleDataReachesTheSdkWithItsType() throws Exception {
        play("Js2Java_loaded", LOADED);
        String uid = new JSONObject(sent("Java2Js_EnterGameOk").get(0)).getString("uid");
        play("Js2Java_CreateRole", ROLE);
        play("Js2Java_EnterGame", ROLE);
        play("Js2Java_upLV", ROLE);

        // The uid from sign-in is passed on as sdkUid, and the role fields are renamed, for
        // example serId to zoneId and bangpai to partyName.
        String fields = " sdkUid=" + uid + " roleId=r7 roleName=李白 roleLevel=12 zoneId=3 zoneName=三区 vip=2 partyName=青城";
        // Create is type 1, enter is type 0 and level-up is type 2; only the create call sets
        // createRoleTime to 1.
        assertLogged("WXCommPlatform", "submitRoleData type=1" + fields + " createRoleTime=1",
                "submitRoleData type=0" + fields + " createRoleTime=0", "submitRoleData type=2" + fields + " createRoleTime=0");
    }

    @Test
    public void payAnswersUnpaidUnlessTheTestSaysPaid() {
        String order = "{\"productId\":\"p6\",\"productName\":\"60元宝\",\"productDesc\":\"元宝\",\"ratio\":10,\"orderId\":\"o42\","
                + "\"roleId\":\"r7\",\"roleName\":\"李白\",\"roleLevel\":\"12\",\"serverId\":\"3\",\"serverName\":\"三区\","
                + "\"goodsCount\":1,\"extraInfo\":\"x\",\"price\":6}";
        play("toJava_chongzhi", order);
        assertLogged("WXCommPlatform", "pay orderId=o42 productId=p6 productName=60元宝 productDesc=元宝 ratio=10 roleId=r7"
                + " roleName=李白 roleLevel=12 serverId=3 serverName=三区 goodsCount=1 extraInfo=x price=6");
        // With the SDK's paid flag off, the pay call logs the failure text under MainActivity.
        assertEquals(Arrays.asList("充值失败啦"), logs("MainActivity"));

        WXCommPlatform.getInstance().setPaid(true);
        try {
            play("toJava_chongzhi", order);
        } finally {
            WXCommPlatform.getInstance().setPaid(false);
        }
        assertEquals(Arrays.asList("充值失败啦", "充值成功啦"), logs("MainActivity"));
    }

    @Test
    public void rewardVideoEventsReachTheGame() {
        play("Js2Java_loaded", LOADED);
        // The code id in this message replaces the one from load, as the logged load with
        // 945000002 shows.
        play("TTRewardVideoAd", "{\"rewardVideo_CodeId\":\"945000002\"}");

        assertLogged("TTAdNative", "loadRewardVideoAd codeId=945000002");
        // Each ad event reaches the game as {"event":name}, in the order the listener fired them.
        assertEquals(Arrays.asList("{\"event\":\"onAdShow\"}", "{\"event\":\"onVideoComplete\"}",
                "{\"event\":\"onRewardVerify\"}", "{\"event\":\"onAdClose\"}"), sent("TTRewardVideoAd-js"));
    }

    @Test
    public void playVideoOpensVideoActivityForRequestOne() {
        play("Js2Java_playVideo", "");

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(VideoActivity.class.getName(), started.intent.getComponent().getClassName());
        // VideoActivity's result comes back under request code 1.
        assertEquals(1, started.requestCode);
    }

    @Test
    public void qqGroupOpensTheLinkOrToastsWhenNothingHandlesIt() {
        play("Js2Java_upqq", "{\"qqkey\":\"K123\"}");
        // The qqkey is URL-encoded inside the url parameter, so K123 follows %26k%3D.
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString()
                .matches("mqqopensdkapi://bizAgent/qm/qr\\?url=.*%26k%3DK123"));

        // With checkActivities on, starting an activity that nothing resolves throws, and the
        // activity answers with the toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        play("Js2Java_upqq", "{\"qqkey\":\"K123\"}");
        assertEquals("未安装手Q或安装的版本不支持", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backAsksTheGameDialogAfterTheSdkExit() {
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        // The SDK's exit is called first, and the game's own dialog follows it.
        assertLogged("WXCommPlatform", "exit");
        Host.click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("退出游戏", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        Host.click(dialog, DialogInterface.BUTTON_POSITIVE);
        // Confirming exits the engine's game, finishes the activity and kills the process.
        assertLogged("EgretNativeAndroid", "exitGame");
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void timeOverEndsTheGame() {
        // Time over is notified after load, once the SDK has been started.
        play("Js2Java_loaded", LOADED);
        WXCommPlatform.getInstance().notifyTimeOver();

        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void lifecycleReachesTheSdkAndPauseResumeTheEngine() {
        Bundle state = new Bundle();
        // One chain drives every lifecycle callback the SDK receives, including a saved and
        // restored state, a new intent and a configuration change.
        controller.pause().stop().saveInstanceState(state).restart().start().restoreInstanceState(state).resume()
                .newIntent(new Intent("again")).configurationChange(new Configuration());
        play("Js2Java_playVideo", "");
        // Answers the VideoActivity request with RESULT_OK, which is -1 and appears in the log as
        // onActivityResult 1 -1.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, new Intent());
        activity.onRequestPermissionsResult(5, new String[0], new int[0]);
        controller.pause().stop().destroy();

        assertLogged("WXCommPlatform", "onStart", "onResume", "onPause", "onStop", "onSaveInstanceState", "onRestart",
                "onRestoreInstanceState", "onNewIntent", "onConfigurationChanged", "onActivityResult 1 -1",
                "onRequestPermissionsResult 5", "onDestroy");
        assertLogged("EgretNativeAndroid", "pause", "resume");
    }
}
