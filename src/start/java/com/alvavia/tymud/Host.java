/*
 * Each helper drains the main looper itself, so callers never idle by hand; nextStarted builds on
 * idleUntil's polling, while click drains the looper once after the press.
 */
package com.alvavia.tymud;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import java.util.function.BooleanSupplier;

/**
 * Robolectric is the app's host here: this runs the host's main looper while the app's own
 * threads work, for the start and the tests.
 */
final class Host {
    private Host() {
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    static void idleUntil(String what, BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            // Idling first runs anything the background threads posted since the last pass, so the
            // condition sees their results.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The deadline is checked only after a fresh look at the condition, so a condition
            // that turns true at the last moment still passes.
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting for " + what);
            }
            // The short sleep gives the background threads time to run instead of spinning.
            Thread.sleep(10);
        }
    }

    /** Clicks a dialog's button; the dialog hands the click on through the main looper. */
    static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The intent of the next activity that the activity starts, once it starts one. */
    static Intent nextStarted(Activity activity) throws InterruptedException {
        Intent[] started = new Intent[1];
        // getNextStartedActivity takes the intent off Robolectric's list, so the array keeps the
        // one it found; a later call waits for another launch.
        idleUntil("a started activity", () -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }
}
