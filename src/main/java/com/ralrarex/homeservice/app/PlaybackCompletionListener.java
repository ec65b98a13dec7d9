/*
 * When the media player finishes the recording, it hands back to the activity's stopPlayback.
 */
package com.ralrarex.homeservice.app;

import android.media.MediaPlayer;

/**
 * 录音播放完毕
 */
class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    final PictureRecordActivity activity;

    PlaybackCompletionListener(PictureRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // This runs on the player's completion, so it goes through the same stop path as other
        // stops.
        activity.stopPlayback();
    }
}
