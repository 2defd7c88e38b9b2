/*
 * Hosts an Egret native game page and bridges it to the WX platform SDK and Pangle reward ads.
 * onCreate configures and starts the engine, registers named JavaScript-to-Java handlers, then
 * lays a full-screen loading image over the game view. When the page reports Js2Java_loaded, its
 * ad IDs are stored and SDK init begins. Init success starts Pangle and then login, whose result
 * is sent back to the page. Later page messages drive role reports, payments, reward ads, the
 * intro video and hiding the loading image, while the activity lifecycle callbacks are forwarded
 * to WXCommPlatform.
 */
package com.alvavia.tymud;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.wx.common.tools.LogTools;
import com.wx.platform.WXCommPlatform;
import com.wx.platform.callback.WXAccountListener;
import com.wx.platform.callback.WXExitListener;
import com.wx.platform.callback.WXInitListener;
import com.wx.platform.callback.WXLoginListener;
import com.wx.platform.callback.WXPayListener;
import com.wx.platform.model.SubmitData;
import com.wx.platform.model.WXPayInfo;
import com.wx.platform.model.WXUser;
import com.wx.sdk.utils.PAlertManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import net.sf.json.JSONObject;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.egret.runtime.launcherInterface.INativePlayer;

import pangleadcontroller.Ads.PangleController;
import pangleadcontroller.Ads.PangleId;
import pangleadcontroller.Ads.PangleRewardAd;

public class MainActivity extends Activity {

    private final String TAG = MainActivity.class.getSimpleName();
    private static final String _TAG = "[修仙世界][android]";
    /**
     * Egret runtime created in initGame. Every bridge call in both directions goes through it, as
     * do the pause, resume and exit calls.
     */
    private EgretNativeAndroid nativeAndroid;
    /**
     * Taken from the launching Intent's "version" extra in initGame and sent to the page once
     * Js2Java_loaded arrives; it stays null if the extra is absent.
     */
    private String version;
    private static View MainViewLayout;
    TTAdNative mTTAdNative;
    /**
     * Set in onCreate and used by the login call and the bridge callbacks to reach the activity;
     * it holds the most recently created instance.
     */
    public static MainActivity mainIns;//用于最后调android接口

    /**
     * Stays null until login succeeds; submitData leaves out the SDK uid while it is null.
     */
    private WXUser mWXUser;//存放SDK登录成功返回用户信息

    //创建广告加载对象
    public MainActivity(){
        mTTAdNative = TTAdSdk.getAdManager().createAdNative(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Set before initGame so that the handlers registered there, which call through mainIns,
        // reach this instance.
        mainIns = this;
        // Order matters: initGame makes the engine's root layout the content view, and startGame
        // then adds the loading image on top of it with addContentView.
        initGame();
        startGame();
    }

    /**
     * Created lazily on the first initSdk call; it shows a loading view that both init callbacks
     * dismiss.
     */
    private PAlertManager pAlertManager;

    /**
     * Called only from the Js2Java_loaded handler, after the PangleId fields are filled, because
     * init success starts Pangle with those values and then logs in.
     */
    private void initSdk() {
        if (pAlertManager == null) {
            pAlertManager = new PAlertManager();
        }

        pAlertManager.showLoadingView(this, "");
        // Marks the user agreement as accepted before platform init is requested.
        WXCommPlatform.getInstance().setUserAgreed(true);

        WXCommPlatform.getInstance().onCreate(this, new WXInitListener() {
            @Override
            public void onInitSuccess() {
                Toast.makeText(MainActivity.this, "初始化成功", Toast.LENGTH_SHORT).show();
                // Pangle starts only after platform init succeeds, using the IDs the page sent in
                // Js2Java_loaded.
                PangleController.getInstance().initPangle(MainActivity.this,true);
                if (pAlertManager != null) {
                    pAlertManager.dissmissLoadingView();
                }
                // Login is chained to init success; on init failure only the loading view is
                // dismissed and no login is attempted.
                loginP8();
            }
            @Override
            public void onInitFailure(String errMsg) {
                if (pAlertManager != null) {
                    pAlertManager.dissmissLoadingView();
                }
            }
        });

        // onTimeOver finishes the activity and kills the process; an account logout is ignored.
        WXCommPlatform.getInstance().addAccountListener(new WXAccountListener() {
            @Override
            public void onTimeOver() {
                //防沉迷系统禁止游戏进入，退出游戏（返回到主界面）
                MainActivity.this.finish();
                // Killing the process after finish ends the app outright rather than leaving it in
                // the background.
                android.os.Process.killProcess(android.os.Process.myPid());

            }
            @Override
            public void onAccountLogout() {
            }
        });

    }

    private void initGame() {
        nativeAndroid = new EgretNativeAndroid(this);
        // Without OpenGL ES support, initialize and setContentView are skipped and no game view is
        // set up; onCreate still goes on to startGame.
        if (!nativeAndroid.checkGlEsVersion()) {
            Toast.makeText(this, "This device does not support OpenGL ES 2.0.", Toast.LENGTH_LONG).show();
            return;
        }

        nativeAndroid.config.showFPS = false;
        nativeAndroid.config.fpsLogTime = 30;
        nativeAndroid.config.disableNativeRender = false;
        nativeAndroid.config.clearCache = false;
        nativeAndroid.config.loadingTimeout = 0;
        /** 设置使用内置的全面屏适配，可解决部分异形屏手机视野显示不完全的问题 */
        nativeAndroid.config.immersiveMode = true;
        nativeAndroid.config.useCutout = true;

        Intent intent = getIntent();
        // Both extras come from whoever started this activity, and either may be null.
        String preloadPath = intent.getStringExtra("preloadPath");
         version = intent.getStringExtra("version");

        Log.d(_TAG, "##########################preloadPath =" + preloadPath);
        Log.d(_TAG, "##########################version =" +  version);
        nativeAndroid.config.preloadPath = preloadPath;//预加载路径

        /**
         * 创建白鹭游戏框架需要的对外接口 （external interface functions）。
         * Create the external interface functions.
         */
        setExternalInterfaces();

        /**
         * 调用index.html文件来初始化并运行游戏。
         * Call index.html file to initialize and run the game.
         */
        if (!nativeAndroid.initialize("https://tool.egret-labs.org/Weiduan/game/index.html")) {
            Toast.makeText(this, "Initialize native failed.", Toast.LENGTH_LONG).show();
            return;
        }

        // Makes the engine's root frame the base content view; startGame's image is later added
        // above it.
        setContentView(nativeAndroid.getRootFrameLayout());


        // Registers the bridge handlers once the page has been initialized.
        enterGame();
    }
    /**
     * Covers the game with the loadbg22 drawable in a view added over the existing content, so the
     * page can keep loading beneath it. The cover stays until Js2Java_closeLoad calls
     * gameStartEnd.
     */
    public void startGame() {


        params = new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT,
                ActionBar.LayoutParams.WRAP_CONTENT);
        //下面的gravity属性就是用来控制这张 logo图在全屏中的位置
        params.gravity = Gravity.FILL;

        image = new ImageView(this);
        // CENTER_CROP scales the image to fill the view and crops whatever overflows.
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setImageResource(R.drawable.loadbg22);
        addContentView(image, params);

    }

    /**
     * Hides the cover rather than removing it, so it stays in the layout but no longer draws or
     * takes space.
     */
    public void gameStartEnd(){
        image.setVisibility(View.GONE);
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Pause and resume go to both the engine and the platform SDK, engine first.
        nativeAndroid.pause();
        WXCommPlatform.getInstance().onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        nativeAndroid.resume();
        WXCommPlatform.getInstance().onResume(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back press is handed to the platform's exit flow and is always consumed, so the
        // default back handling never runs for it.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            WXCommPlatform.getInstance().exit(this, new WXExitListener() {
                @Override
                public void onExitSuccess() {
                    //SDK回调退出，游戏执行退出逻辑
                    LogTools.e(_TAG,"onExitSuccess...");
                    // The platform has confirmed the exit, so the engine is stopped and the
                    // activity finishes; unlike the dialog path, the process is not killed here.
                    nativeAndroid.exitGame();
                    finish();
                }
                @Override
                public void onExitFailure(String failMsg) {
                    //SDK回调取消退出
                }
                @Override
                public void onGameExit() {
                    // The platform leaves the exit prompt to the game, so showCPExitView shows it.
                    LogTools.e(_TAG,"onGameExit...");
                    //显示游戏自身退出界面
                    showCPExitView();
                }
            });
            return true;
        }

        // All other keys keep their default handling.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 对外接口包括接收与发送消息
     * 接收消息使用 WebGLPlayer.setExternalInterface(functionName, callback) 函数
     * 发送消息使用 WebGLPlayer.callExternalInterface(functionName, value) 函数
     *
     *
     * Include receive and send message
     * Receive： WebGLPlayer.setExternalInterface(functionName, callback)
     * Send： WebGLPlayer.callExternalInterface(functionName, value)
     */
    private void setExternalInterfaces() {
        /**
         * 监听发送给Native的消息
         * Listening message from JavaScript
         */
        nativeAndroid.setExternalInterface("sendToNative", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.d("MainActivity", "Get message: " + message);
                // Echo handler: whatever the page sends on sendToNative is returned on sendToJS
                // with the prefix "Get message: ". For example, "hi" comes back as "Get message:
                // hi".
                nativeAndroid.callExternalInterface("sendToJS", "Get message: " + message);
            }
        });

        /**
         * 监听游戏引擎的内建事件，显示游戏载入状态。
         * Listening engine's event, show loading state.
         */
        nativeAndroid.setExternalInterface("@onState", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                // Engine state and error events are only logged and are not acted on.
                Log.e("MainActivity", "Get @onState: " + message);
            }
        });

        /**
         * 监听游戏引擎的内建事件，显示发生引擎错误事件。
         * Listening engine's event, show the error message occurred in engine.
         */
        nativeAndroid.setExternalInterface("@onError", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.e("MainActivity", "Get @onError: " + message);
            }
        });

        /**
         * 监听游戏引擎的内建事件，显示发生白鹭框架错误事件。
         * Listening engine's event, show the error message occurred in launcher framework.
         */
        nativeAndroid.setExternalInterface("@onJSError", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.e("MainActivity", "Get @onJSError: " + message);
            }
        });
    }

    /**
     * 自定义建立通信接口。
     * Create communication interface.
     */
    private void enterGame(){


        // The same engine-event registrations that ran in initGame run again here, before
        // initJSEvent adds the game-specific handlers.
        setExternalInterfaces();



        initJSEvent();
    }


    /**
     * Uses mainIns as the activity. mWXUser is stored before the success JSON is sent, so
     * submitData calls made after the page reacts carry the uid.
     */
    private void loginP8() {
        Log.i(_TAG, "loginP8...");
        WXCommPlatform.getInstance().login(mainIns, new WXLoginListener() {
            @Override
            public void onLoginSuccess(WXUser wxUser) {
                mWXUser = wxUser;
                //登录成功后自动进入游戏，游戏记录用户信息
                JSONObject msg_j = new JSONObject();
                // The page receives {"uid":…, "session_id":…, "data":…} on Java2Js_EnterGameOk.
                msg_j.put("uid", wxUser.getUid());
                msg_j.put("session_id", wxUser.getSessionId());
                msg_j.put("data", wxUser.getData());

                loginSuccess(msg_j.toString());
            }
            @Override
            public void onLoginFailure(String failMsg) {
                //登录失败，可去登录
                JSONObject msg_j = new JSONObject();
                // A failure reaches the page as {"msg": failMsg} on Java2Js_EnterGameFail.
                msg_j.put("msg", failMsg);
                loginFail(msg_j.toString());
            }
        });
    }
    /**
     * Registers the game-specific handlers. Several of them parse their message as JSON, so the
     * page must send JSON text on those names.
     */
    public void initJSEvent() {

        nativeAndroid.setExternalInterface("Js2Java_loaded", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.d(_TAG, "游戏loading完成。 初始化sdk");

                Log.d(_TAG, "游戏loading完成。 初始化sdk 视频广告信息" + message);
                // Expects the keys appName, appId and rewardVideo_CodeId; these static fields feed
                // Pangle init in the success callback that initSdk sets up.
                JSONObject adMsg = new JSONObject(message);
                PangleId.appName = adMsg.getString("appName");
                PangleId.appId = adMsg.getString("appId");
                PangleId.rewardVideo_CodeId = adMsg.getString("rewardVideo_CodeId");


                // initSdk only starts asynchronous init, so the version reply below goes out
                // without waiting for init or login.
                mainIns.initSdk();

                JSONObject version_j = new JSONObject();
                // For example, a "version" extra of 1.0.3 goes out as {"version":"1.0.3"}.
                version_j.put("version", version);
                nativeAndroid.callExternalInterface("Java2Js_version", version_j.toString());
            }
        });

        nativeAndroid.setExternalInterface("Js2Java_playVideo", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                // Uses request code 1. The result arrives in onActivityResult, which only forwards
                // it to the platform SDK, so the page is not told when the video ends.
                startActivityForResult(new Intent(MainActivity.this, VideoActivity.class), 1);

                Log.d(_TAG, "js 给我发消息了 8888" + ". ");
            }
        });

        nativeAndroid.setExternalInterface("Js2Java_CreateRole", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.d(_TAG, "创角" + message);
                // Type codes passed to submitData: 1 for role creation, 0 for entering the game, 2
                // for a level-up.
                submitData(1, message);
            }
        });

        nativeAndroid.setExternalInterface("Js2Java_EnterGame", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.d(_TAG, "进入游戏" + message);
                submitData(0, message);

            }
        });
        nativeAndroid.setExternalInterface("Js2Java_upLV", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.d(_TAG, "升级" + message);


                submitData(2, message);

            }
        });


        nativeAndroid.setExternalInterface("TTRewardVideoAd", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.d(_TAG, "视频广告信息" + message);

                JSONObject adMsg = new JSONObject(message);

                // Each request may switch the reward-video slot ID before the ad is shown.
                PangleId.rewardVideo_CodeId = adMsg.getString("rewardVideo_CodeId");

                PangleRewardAd.getInstance().showPangleRewardAd(MainActivity.this);

            }
        });
        nativeAndroid.setExternalInterface("toJava_chongzhi",

                new INativePlayer.INativeInterface() {
                    @Override
                    public void callback(String message) {
                        Log.d(_TAG, "jsto 充值信息：" + message);

                        // The message must be JSON holding every field that chongzhi reads.
                        chongzhi(message);
                    }
                });


        nativeAndroid.setExternalInterface("Js2Java_closeLoad", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {



                // Only logs the current time in the GMT+08 zone before the cover is hidden.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                formatter.setTimeZone(TimeZone.getTimeZone("GMT+08"));
                Date date = new Date(System.currentTimeMillis());
                Log.d("修仙世界", "##########################   dddddd =" + formatter.format(date));

                gameStartEnd();

            }
        });

        nativeAndroid.setExternalInterface("Js2Java_upqq",

                new INativePlayer.INativeInterface() {
                    @Override
                    public void callback(String message) {

                        // Expects {"qqkey": …}; the key is appended to the join link in
                        // joinQQGroup.
                        JSONObject qq_j = new JSONObject(message);
                        String qqKey = qq_j.getString("qqkey");
                        MainActivity.mainIns.joinQQGroup(qqKey);


                    }
                });

    }


    /**提交玩家信息*/
    private void submitData(int dataType,String message) {

        JSONObject roleData = new JSONObject(message);

        String roleId = roleData.getString("id");//角色ID
        String roleName = roleData.getString("name");//角色名称
        String roleLevel = roleData.getString("lv");//角色等级
        String zoneId = roleData.getString("serId");//所在区服ID
        String zoneName = roleData.getString("serName");//所在区服名称
        String vipLevel = roleData.getString("vipLv");//VIP等级
        String partyName = roleData.getString("bangpai");//帮派名称

        SubmitData data = new SubmitData();
        if (null != mWXUser){
            data.setSdkUid(mWXUser.getUid());//用户SDKID
        }
        data.setTypeId(dataType);//数据类型：
//        0—进入游戏
//        1—创建角色
//        2—角色升级
        data.setRoleId(roleId);//角色游戏ID
        data.setRoleName(roleName);//角色游戏昵称
        data.setRoleLevel(roleLevel);//角色等级
        data.setZoneId(zoneId);//所在区服ID
        data.setZoneName(zoneName);//所在区服名称
        data.setVip(vipLevel);//VIP等级
        data.setPartyName(partyName);//帮派名称
        // The creation time is the current epoch milliseconds as a decimal string only for type 1;
        // other types send "0".
        if(dataType == 1){
            data.setCreateRoleTime(System.currentTimeMillis()+"");//角色创建时间
        }else {
            data.setCreateRoleTime("0");
        }
        // Online time is always reported as "0".
        data.setOnLineTime("0");//在线时长
        WXCommPlatform.getInstance().submitRoleData(this,data);
    }

    public void loginSuccess(String msg) {
        Log.i(_TAG, "loginSuccess ===> ");

        // The login JSON built in loginP8 is passed to the page unchanged.
        nativeAndroid.callExternalInterface("Java2Js_EnterGameOk", msg);
    }


    public void loginFail(String msg) {
        Log.i(_TAG, "loginFail ===> " + msg);

        nativeAndroid.callExternalInterface("Java2Js_EnterGameFail", msg);
    }

    /**
     * Wraps the event text as {"event": msg} and sends it on TTRewardVideoAd-js. For example,
     * "reward" becomes {"event":"reward"}.
     */
    public void videoAdAward(String msg) {

        JSONObject msg_j = new JSONObject();
        msg_j.put("event", msg);
        nativeAndroid.callExternalInterface("TTRewardVideoAd-js", msg_j.toString());
    }

    /**
     * The orderId argument is ignored; only msg is forwarded.
     */
    public void __videoAdAward(String msg, String orderId) {
        videoAdAward(msg);
    }

    ///发起SDK支付
    protected void chongzhi(String msg) {

        // The required keys map one-to-one onto WXPayInfo fields; ratio, goodsCount and price are
        // read as integers and the rest as strings.
        JSONObject data = new JSONObject(msg);

        WXPayInfo info = new WXPayInfo();
        info.setProductId(data.getString("productId"));//游戏内商品ID
        info.setProductName(data.getString("productName"));//游戏内商品名称
        info.setProductDesc(data.getString("productDesc"));//游戏内商品描述
        info.setRatio(data.getInt("ratio"));//游戏内商品兑换比例
        info.setOrderId(data.getString("orderId"));//游戏内订单号
        info.setRoleId(data.getString("roleId"));//充值角色ID
        info.setRoleName(data.getString("roleName"));//充值角色名称
        info.setRoleLevel(data.getString("roleLevel"));//充值角色等级
        info.setServerId(data.getString("serverId"));//充值区服ID
        info.setServerName(data.getString("serverName"));//充值区服名称
        info.setGoodsCount(data.getInt("goodsCount"));//支付商品数量
        info.setExtraInfo(data.getString("extraInfo"));//透传参数
        info.setPrice(data.getInt("price"));//支付价格
        // Payment results are only logged, and the page is not notified either way.
        WXCommPlatform.getInstance().pay(this, info , new WXPayListener() {
            @Override
            public void onPaySuccess(String successMsg) {
               Log.d("MainActivity", "充值成功啦");
            }
            @Override
            public void onPayFailure(String failMsg, String orderId) {
                Log.d("MainActivity", "充值失败啦");


            }
        });
    }

    /**
     * Appends the key to a fixed deep-link URI and starts whatever activity handles it. It returns
     * true if the launch is accepted, and false after showing a toast when startActivity throws,
     * for example when nothing handles the scheme.
     */
    public boolean joinQQGroup(String key) {
        Intent intent = new Intent();
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D" + key));
        try {
            startActivity(intent);
            return true;
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
            Toast.makeText(this, "未安装手Q或安装的版本不支持", Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    /**
     * The remaining lifecycle, result and permission callbacks each call super first and then pass
     * the same arguments to WXCommPlatform, so the platform SDK sees each of these events.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        WXCommPlatform.getInstance().onDestroy(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        WXCommPlatform.getInstance().onStart(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        WXCommPlatform.getInstance().onRestart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        WXCommPlatform.getInstance().onStop(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        WXCommPlatform.getInstance().onNewIntent(this, intent);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Also receives VideoActivity's result under request code 1, but only the platform SDK
        // handles it.
        WXCommPlatform.getInstance().onActivityResult(this,requestCode,resultCode,data);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        WXCommPlatform.getInstance().onRestoreInstanceState(this, savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        WXCommPlatform.getInstance().onSaveInstanceState(this, outState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        WXCommPlatform.getInstance().onConfigurationChanged(this, newConfig);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        WXCommPlatform.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }


    /**
     * The game's own exit prompt, shown when the platform hands the exit over to the game.
     * Confirming stops the engine, finishes the activity and kills the process; cancelling only
     * closes the dialog.
     */
    private void showCPExitView() {
        // 创建退出对话框
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        // 设置对话框标题
        dialog.setTitle("系统提示");
        // 设置对话框消息
        dialog.setMessage("是否退出游戏？");
        // 添加选择按钮并注册监听
        dialog.setPositiveButton("退出游戏", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                nativeAndroid.exitGame();
                MainActivity.this.finish();
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        });
        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        // 对话框显示
        dialog.create().show();
    }


    /**
     * Layout for the cover image, set in startGame.
     */
    private ActionBar.LayoutParams params;

    /**
     * The loading cover; it is null until startGame runs and is hidden by gameStartEnd.
     */
    private ImageView image;

}
