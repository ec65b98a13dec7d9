/*
 * Records video through the record screen, with the camera profile and preview surface set up by
 * hand. A stop after about 300 ms must be refused with a toast. A stop after 1.5 s must finish the
 * screen with the path of an mp4 file that exists.
 */
package com.ralrarex.homeservice.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.CamcorderProfile;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.ralrarex.homeservice.AppHost;
import com.ralrarex.homeservice.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class RecordVideoActivityTest {
    @Rule
    public AppHost host = new AppHost();

    @Test
    public void aVideoOfMoreThanASecondIsReturnedAndAShorterOneIsNot() throws InterruptedException {
        // the device: a camera profile for 480p, and the preview surface coming up
        ShadowCamcorderProfile.addProfile(0, CamcorderProfile.QUALITY_480P, ShadowCamcorderProfile.createProfile(
                10, 2, 1, 2, 1000000, 30, 640, 480, 3, 64000, 44100, 1));
        RecordVideoActivity screen = Screens.start(RecordVideoActivity.class);
        // The preview view's first child is its SurfaceView. Each registered callback gets
        // surfaceCreated by hand, so the screen sees its surface ready before recording starts.
        SurfaceView surface = (SurfaceView) ((ViewGroup) screen.findViewById(R.id.rvv_preview)).getChildAt(0);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(surface).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }

        screen.findViewById(R.id.iv_record).performClick();
        Thread.sleep(300);
        screen.findViewById(R.id.iv_record).performClick();
        // A 300 ms recording is too short: the screen shows a toast and keeps running.
        assertEquals("视频录制时间太短", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        Thread.sleep(250);  // the record button takes one click in 200 ms
        screen.findViewById(R.id.iv_record).performClick();
        // 1.5 s of real time is long enough, so the second stop returns RESULT_OK and finishes the
        // screen.
        Thread.sleep(1500);
        screen.findViewById(R.id.iv_record).performClick();
        assertTrue(AppHost.waitFor(screen::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        String video = shadowOf(screen).getResultIntent().getStringExtra("BUNDLE_OUTPUT_KEY_VIDEO_PATH");
        // The path is the failure message, so a wrong extension or a missing file shows which path
        // came back.
        assertTrue(video, video.endsWith(".mp4") && new File(video).isFile());
    }
}
