/*
 * Drives the first-launch path end to end and prints each step with a [start] prefix, building
 * each activity by hand from the intent the previous one asked for, because Robolectric records
 * started intents rather than opening them. The agreement dialog is read and accepted,
 * LaunchActivity's next intent carries the preload path and version into MainActivity, and the
 * game's load and close-load messages go to the engine's handlers before the last screen is
 * printed.
 */
package com.alvavia.tymud;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import cdn.UpdateServer;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * The start, not a test (the test command does not run it): Robolectric hosts the app as Android
 * would, MyApplication and then the manifest's launcher activity, against the update server's
 * stand-in serving stubs/cdn/www. It agrees as a first-time user would, follows the started
 * activity into MainActivity, plays the game's first message and prints what each screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        // The cdn.www system property must name the served folder; without it, new File(null)
        // throws before anything starts.
        UpdateServer.serve(new File(System.getProperty("cdn.www")));
        Application app = RuntimeEnvironment.getApplication();
        say("application: " + app.getClass().getName());

        // The launcher class comes from the manifest's launch intent, so changing the launcher in
        // the manifest changes what this runs.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity launcher = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        say("screen: " + launcher.getClass().getSimpleName());
        AlertDialog agreement = ShadowAlertDialog.getLatestAlertDialog();
        say("dialog: " + ((TextView) agreement.findViewById(android.R.id.message)).getText()
                + " [" + agreement.getButton(DialogInterface.BUTTON_NEGATIVE).getText()
                + "] [" + agreement.getButton(DialogInterface.BUTTON_POSITIVE).getText() + "]");
        say("agree");
        Host.click(agreement, DialogInterface.BUTTON_POSITIVE);

        // Blocks until the update check is done and LaunchActivity asks for its next screen.
        Intent game = Host.nextStarted(launcher);
        show(launcher.getWindow().getDecorView(), "");
        say("screen: " + game.getComponent().getShortClassName() + " preloadPath=" + game.getStringExtra("preloadPath")
                + " version=" + game.getStringExtra("version"));
        // list() gives null when preloadPath is not a folder, and String.join would then throw.
        say("game files: " + String.join(", ", new File(game.getStringExtra("preloadPath")).list()));

        Activity main = Robolectric.buildActivity(MainActivity.class, game).setup().get();
        show(main.getWindow().getDecorView(), "");
        // Read after setup, by which time MainActivity has put its engine in place.
        EgretNativeAndroid engine = EgretNativeAndroid.current;
        String loaded = "{\"appName\":\"tymud\",\"appId\":\"5001121\",\"rewardVideo_CodeId\":\"945000001\"}";
        say("game -> Js2Java_loaded " + loaded);
        engine.interfaces.get("Js2Java_loaded").callback(loaded);
        say("game -> Js2Java_closeLoad");
        engine.interfaces.get("Js2Java_closeLoad").callback("");
        say("toast: " + ShadowToast.getTextOfLatestToast());
        say("game <- " + engine.sent);
        show(main.getWindow().getDecorView(), "");
    }

    /**
     * Prints the view tree depth first, two more spaces per level; a view that is not VISIBLE is
     * skipped together with all of its children.
     */
    private static void show(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Names are looked up only for ids in the app's package, whose top byte is 0x7f: for
        // example 0x7f0a0001 >>> 24 gives 0x7f, while a generated id has top byte 0 and is printed
        // without a name.
        String id = view.getId() > 0 && view.getId() >>> 24 == 0x7f
                ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
        String what = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        // A determinate bar prints progress/max in place of text; an indeterminate one prints no
        // numbers.
        if (view instanceof ProgressBar && !((ProgressBar) view).isIndeterminate()) {
            what = " " + ((ProgressBar) view).getProgress() + "/" + ((ProgressBar) view).getMax();
        }
        say(indent + view.getClass().getSimpleName() + id + what);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                show(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }

    private static void say(String line) {
        System.out.println("[start] " + line);
    }
}
