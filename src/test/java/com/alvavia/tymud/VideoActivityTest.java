/*
 * Checks that VideoActivity plays its bundled raw clip on start, pauses along with the activity,
 * goes back on resume to the position it held at pause, and finishes with RESULT_OK when the clip
 * ends.
 */
package com.alvavia.tymud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest {

    @Test
    public void playsTheClipKeepsItsPlaceAndFinishesOk() {
        ActivityController<VideoActivity> controller = Robolectric.buildActivity(VideoActivity.class).setup();
        VideoActivity activity = controller.get();
        VideoView video = activity.findViewById(R.id.video_view);
        ShadowVideoView shadow = shadowOf(video);
        assertEquals("android.resource://com.alvavia.tymud/" + R.raw.wangyixiaozhaopian, shadow.getVideoURIString());
        assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());

        video.seekTo(700);
        controller.pause();
        assertEquals(ShadowVideoView.PAUSE, shadow.getCurrentVideoState());
        // Moving to 0 while paused shows that resume restores the 700 saved at pause, not the
        // current position.
        video.seekTo(0);
        controller.resume();
        assertEquals(700, video.getCurrentPosition());

        // Robolectric does not play video, so completion is fired by hand through the listener the
        // activity set.
        shadow.getOnCompletionListener().onCompletion(null);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
