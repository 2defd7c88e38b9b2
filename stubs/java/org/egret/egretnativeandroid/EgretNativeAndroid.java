// Stand-in for the game engine (a renderer, not rebuilt): it runs no game scripts. It keeps what
// Java registers with setExternalInterface and what it sends with callExternalInterface, so that a
// test or the start can play the game's script side; its root view is a plain FrameLayout.
package org.egret.egretnativeandroid;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

import org.egret.runtime.launcherInterface.INativePlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EgretNativeAndroid {
    private static final String TAG = "EgretNativeAndroid";

    /** The engine that was made last: the game's script side of the running game. */
    public static EgretNativeAndroid current;

    public final Config config = new Config();
    /** What Java registered, by name: the game's scripts send to these. */
    public final Map<String, INativePlayer.INativeInterface> interfaces = new HashMap<>();
    /** What Java sent, by name, in order: the game's scripts receive these. */
    public final Map<String, List<String>> sent = new HashMap<>();

    private final Context context;
    private FrameLayout rootFrameLayout;

    public static class Config {
        public boolean showFPS;
        public int fpsLogTime;
        public boolean disableNativeRender;
        public boolean clearCache;
        public long loadingTimeout;
        public boolean immersiveMode;
        public boolean useCutout;
        public String preloadPath;
    }

    public EgretNativeAndroid(Context context) {
        this.context = context;
        current = this;
    }

    /**
     * Always true in this stub, unlike the real engine, which checks that the device supports the
     * OpenGL ES version it needs.
     */
    public boolean checkGlEsVersion() {
        return true;
    }

    /**
     * The real engine starts loading the game from this URL; this stub only makes the root view
     * and loads nothing.
     */
    public boolean initialize(String gameUrl) {
        Log.d(TAG, "initialize " + gameUrl + " preloadPath=" + config.preloadPath);
        rootFrameLayout = new FrameLayout(context);
        return true;
    }

    public FrameLayout getRootFrameLayout() {
        return rootFrameLayout;
    }

    public void setExternalInterface(String name, INativePlayer.INativeInterface callback) {
        interfaces.put(name, callback);
    }

    public void callExternalInterface(String name, String value) {
        Log.d(TAG, "callExternalInterface " + name + " " + value);
        sent.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
    }

    public void pause() {
        Log.d(TAG, "pause");
    }

    public void resume() {
        Log.d(TAG, "resume");
    }

    public void exitGame() {
        Log.d(TAG, "exitGame");
    }
}
