/*
 * Full-screen player for a bundled raw video, opened by the page's Js2Java_playVideo request.
 * Playback starts on create. Pausing saves the position and resuming seeks back to it, with a
 * seek-complete listener restarting playback. When the video ends, the activity returns RESULT_OK
 * and closes.
 */
package com.alvavia.tymud;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.VideoView;

public class VideoActivity extends Activity {
    private static final String _TAG = "[单机江湖][android]";
    private VideoView videoView;
    /**
     * Milliseconds into the video, saved in onPause. It starts at 0, so the first onResume seeks
     * to the beginning.
     */
    private int currentPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        playVideo();
    }
    private void playVideo(){
        String uriStr = "android.resource://" + getPackageName() + "/" + R.raw.wangyixiaozhaopian;
        Uri uri = Uri.parse(uriStr);
        Log.d(_TAG, "uriStr=>" + uriStr);
        videoView = findViewById(R.id.video_view);
        videoView.setVideoURI(uri);
        videoView.start();
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                Log.d(_TAG, "播放 onPrepared...");

                // 回到前台跳转进度后继续播放
                mp.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
                    @Override
                    public void onSeekComplete(MediaPlayer mp) {


                        Log.d(_TAG, "播放 videoView.isPlaying() " + videoView.isPlaying());
                        // Restarts only when the seek left playback stopped, so a seek during
                        // playback does not call start again.
                        if(!videoView.isPlaying()){
                            videoView.start();
                        }


                    }
                });
            }
        });

        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                Log.d(_TAG, "播放完毕了");
                Intent intent = new Intent();
                // The result intent is empty, so the caller sees only RESULT_OK under request code
                // 1.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();

        // The position is read before pausing so that onResume can seek back to it.
        currentPosition = videoView.getCurrentPosition();
        Log.d(_TAG, "播放 onPause... currentPosition " + currentPosition);
        videoView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(_TAG, "播放 onResume... currentPosition " + currentPosition);

        // Resuming relies on the seek-complete listener set in onPrepared to restart playback
        // after this seek.
        videoView.seekTo(currentPosition);
    }
}
