// Stand-in for the game engine's player interface (the engine, a renderer, is not rebuilt).
package org.egret.runtime.launcherInterface;

public interface INativePlayer {
    interface INativeInterface {
        void callback(String message);
    }
}
