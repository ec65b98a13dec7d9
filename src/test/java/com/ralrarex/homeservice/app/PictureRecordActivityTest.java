/*
 * Exercises the screen that records a voice note over a picture, driving its record button with
 * raw touch events. editor prepares a photo file and opens the screen in editable mode. The tests
 * check that short or slid-up recordings are dropped, and that a three-second recording plays back
 * and is returned with the picture. They also check that the same pair opens again with play shown
 * and record hidden.
 */
package com.ralrarex.homeservice.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrarex.homeservice.AppHost;
import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.framework.utils.FilePaths.StoragePaths;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class PictureRecordActivityTest {
    @Rule
    public AppHost host = new AppHost();

    /** Starts the screen to record a voice note over a photo the camera took. */
    private static PictureRecordActivity editor() throws IOException {
        // recorded writes 2048 zero bytes at the path, so the screen gets a real, non-empty file
        // to read.
        String photo = RepairActivityTest.recorded(StoragePaths.Dirs.IMAGE_DIR + "photo.jpg");
        PictureRecordActivity editor = Screens.start(PictureRecordActivity.class,
                "BundleInputKey_Editable", true, "BundleInputKey_PicturePath", photo);
        // Waits until the screen has set outputPicturePath, the path it later returns as the
        // picture.
        assertTrue(AppHost.waitFor(() -> editor.outputPicturePath != null));
        return editor;
    }

    private static void touch(View view, int action, float y) {
        // Builds an event at x 10 and the given y, with down and event times of zero. The screen
        // must therefore measure the press length from its own clock, not from the events. A y of
        // -500 lies far above the button.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, y, 0));
    }

    @Test
    public void aVoiceNoteShorterThanThreeSecondsOrSlidUpIsDiscarded() throws IOException {
        PictureRecordActivity editor = editor();
        View record = editor.findViewById(R.id.iv_record);
        // Down then up with no pause gives a recording far below three seconds, which the screen
        // rejects with a toast.
        touch(record, MotionEvent.ACTION_DOWN, 10);
        touch(record, MotionEvent.ACTION_UP, 10);
        assertEquals("录音时间太短", ShadowToast.getTextOfLatestToast());

        touch(record, MotionEvent.ACTION_DOWN, 10);
        // Moving to y -500 while held puts the finger above the button, where the tip changes to
        // the cancel prompt.
        touch(record, MotionEvent.ACTION_MOVE, -500);
        assertEquals("松开手指，取消录音", ((TextView) editor.findViewById(R.id.tv_record_tip)).getText().toString());
        touch(record, MotionEvent.ACTION_UP, -500);
        // The toast count is still one: releasing in the cancel zone discards the note without a
        // toast. The confirm area stays hidden because there is nothing to return.
        assertEquals(1, ShadowToast.shownToastCount());
        assertNotEquals(View.VISIBLE, editor.findViewById(R.id.ll_confirm).getVisibility());
    }

    @Test
    public void aVoiceNoteOfThreeSecondsPlaysBackAndReturnsWithThePicture() throws Exception {
        PictureRecordActivity editor = editor();
        View record = editor.findViewById(R.id.iv_record);
        touch(record, MotionEvent.ACTION_DOWN, 10);
        // The recorder's output path is known only once the press has started recording, so the
        // file is written there now. That path is what the screen must return.
        String voice = RepairActivityTest.recorded(shadowOf(editor.recorder).getOutputPath());  // what the microphone wrote
        // A real three-second pause, since the press length comes from the clock and not from the
        // events.
        Thread.sleep(3000);
        touch(record, MotionEvent.ACTION_UP, 10);
        assertEquals("录音完成", ShadowToast.getTextOfLatestToast());

        // Robolectric's player needs media info for a data source before preparing it. This clip
        // lasts 1000 ms with no prepare delay, so playback ends within the 1500 ms settle below.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice), new ShadowMediaPlayer.MediaInfo(1000, 0));
        editor.findViewById(R.id.iv_play).performClick();
        // While playing, the button shows the sound animation. After the 1000 ms clip ends it
        // returns to the play icon.
        assertEquals(R.drawable.sound_animation_list, shadowOf(((ImageView) editor.findViewById(R.id.iv_play)).getDrawable()).getCreatedFromResId());
        AppHost.settle(1500);
        assertEquals(R.drawable.icon_play, shadowOf(((ImageView) editor.findViewById(R.id.iv_play)).getDrawable()).getCreatedFromResId());

        editor.findViewById(R.id.ll_confirm).performClick();
        Intent result = shadowOf(editor).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        // The picture returned is the screen's output path, not the input photo, alongside the
        // recorded voice.
        assertEquals(editor.outputPicturePath, result.getStringExtra("BundleOutputKey_PicturePath"));
        assertEquals(voice, result.getStringExtra("BundleOutputKey_RecordPath"));

        // shown again from the repair item: the picture with its recording to play
        PictureRecordActivity viewer = Screens.open(PictureRecordActivity.class, "BundleInputKey_PicturePath",
                editor.outputPicturePath, "BundleInputKey_RecordPath", voice);
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.iv_play).getVisibility());
        assertEquals(View.INVISIBLE, viewer.findViewById(R.id.iv_record).getVisibility());
    }
}
