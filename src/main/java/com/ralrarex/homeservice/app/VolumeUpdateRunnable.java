/*
 * Polls the recorder's max amplitude, turns it into 20·log10(amplitude) for the volume icon, and
 * reposts itself every 300 ms until the recorder becomes null.
 */
package com.ralrarex.homeservice.app;

/**
 * 录音时每 300 毫秒按音量更新图标
 */
class VolumeUpdateRunnable implements Runnable {
    final PictureRecordActivity activity;

    VolumeUpdateRunnable(PictureRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.recorder != null) {
            int amplitude = activity.recorder.getMaxAmplitude();
            // An amplitude of 1000 gives 60, and an amplitude of 1 or less gives 0, which keeps
            // log10 away from zero.
            activity.updateVolumeIcon(amplitude > 1 ? 20 * Math.log10(amplitude) : 0);
            activity.recordButton.postDelayed(this, 300);
        }
    }
}
