/*
 * Tests the repair screen, a grid of repair items that each need a fault description before
 * confirming. The description can be a video, text, or a picture with a voice note. Confirming
 * moves on to the repair order and saves the item in the user's cart on the server. Uploads go to
 * a temporary folder named by the homeservice.oss.dir system property, set at the start of each
 * upload test and cleared at its end. chosen and recorded are also used by the repair order and
 * picture tests.
 */
package com.ralrarex.homeservice.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;

import com.ralrarex.homeservice.AppHost;
import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.app.view.RepairServiceItemView;
import com.ralrarex.homeservice.framework.utils.FilePaths.StoragePaths;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class RepairActivityTest {
    @Rule
    public AppHost host = new AppHost();
    @Rule
    public TemporaryFolder oss = new TemporaryFolder();

    /** Starts the screen and chooses the repair item at a position. */
    static RepairActivity chosen(int position) {
        RepairActivity screen = Screens.start(RepairActivity.class);
        GridView grid = (GridView) screen.findViewById(R.id.gv_service_item);
        assertTrue(AppHost.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0));
        // The position is passed as both item position and id, and a fresh view is made for the
        // click.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        return screen;
    }

    /** A file as the device's camera or recorder leaves it. */
    static String recorded(String path) throws IOException {
        // Parent directories are created first, so the write works even where the app's storage
        // folders do not exist yet.
        new File(path).getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(path)) {
            // Writes 2048 zero bytes so the file exists and is not empty.
            out.write(new byte[2048]);
        }
        return path;
    }

    @Test
    public void aRecordedVideoIsUploadedAndTheItemGoesInTheServersCart() throws IOException, InterruptedException {
        // Points uploads at the temporary folder; the property is cleared at the end of the test.
        System.setProperty("homeservice.oss.dir", oss.getRoot().getPath());
        RepairActivity screen = chosen(0);
        screen.findViewById(R.id.tv_confirm).performClick();
        // Confirming an item with no fault description is refused with a toast naming the item,
        // here 空调维修 at position 0.
        assertEquals("请给 空调维修 录入故障情况", ShadowToast.getTextOfLatestToast());

        RepairServiceItemView item = (RepairServiceItemView) screen.itemViews.get(0);
        item.findViewById(R.id.fl_by_video).performClick();
        // Video is recorded in its own screen, started for a result. The test answers it with a
        // written file.
        Intent record = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(RecordVideoActivity.class.getName(), record.getComponent().getClassName());
        String video = recorded(StoragePaths.Dirs.VIDEO_DIR + "fault.mp4");
        // The result carries the video path under BUNDLE_OUTPUT_KEY_VIDEO_PATH.
        shadowOf(screen).receiveResult(record, Activity.RESULT_OK, new Intent().putExtra("BUNDLE_OUTPUT_KEY_VIDEO_PATH", video));

        host.login("13800138000");
        Thread.sleep(250);  // the confirm button takes one click in 200 ms
        screen.findViewById(R.id.tv_confirm).performClick();
        RepairOrderActivity order = Screens.next(RepairOrderActivity.class);
        assertTrue(Screens.find(order, "空调维修") != null);
        // The cart sits on the server's user record under v1_cart, and its first item's audio map
        // holds the uploaded video's URL.
        Map<String, Object> cart = (Map<String, Object>) host.server.user("13800138000").get("v1_cart");
        Map<String, Object> audio = (Map<String, Object>) ((List<Map<String, Object>>) cart.get("items")).get(0).get("audio");
        String url = (String) audio.get("video");
        assertTrue(url, url.startsWith("http://images.example/app/"));
        assertTrue(new File(oss.getRoot(), "uyess-master/" + url.substring("http://images.example/".length())).isFile());
        System.clearProperty("homeservice.oss.dir");
    }

    @Test
    public void aPictureWithItsVoiceNoteIsUploadedWithTheItem() throws IOException, InterruptedException {
        System.setProperty("homeservice.oss.dir", oss.getRoot().getPath());
        RepairActivity screen = chosen(2);  // 电视维修: no fault options to type
        RepairServiceItemView item = (RepairServiceItemView) screen.itemViews.get(0);
        // This item has no text entry, so a picture with a voice note is how its fault is given.
        assertEquals(View.GONE, item.findViewById(R.id.fl_by_text).getVisibility());

        item.findViewById(R.id.fl_by_record_and_picture).performClick();
        // Choosing from the gallery starts an ACTION_GET_CONTENT intent for a result.
        AppHost.dialog().findViewById(R.id.fl_select_photo).performClick();
        Intent gallery = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        String photo = recorded(StoragePaths.Dirs.IMAGE_DIR + "chosen.jpg");
        // Returning the photo's file URI makes the screen start the picture-and-voice screen next,
        // for a result, with that photo's path.
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(photo))));
        Intent edit = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(PictureRecordActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(photo, edit.getStringExtra("BundleInputKey_PicturePath"));
        String voice = recorded(StoragePaths.instance.recordDir + "voice.aac");
        // The edit result returns the voice path and the same picture path, under the keys
        // PictureRecordActivity sets on confirm.
        shadowOf(screen).receiveResult(edit, Activity.RESULT_OK, new Intent().putExtra("BundleOutputKey_RecordPath", voice)
                .putExtra("BundleOutputKey_PicturePath", edit.getStringExtra("BundleInputKey_PicturePath")));
        assertEquals(View.VISIBLE, item.findViewById(R.id.fl_record_picture_cause_info).getVisibility());

        host.login("13800138000");
        // No pause before this click: it is the first confirm on this screen, so the 200 ms guard
        // does not apply.
        screen.findViewById(R.id.tv_confirm).performClick();
        Screens.next(RepairOrderActivity.class);
        Map<String, Object> cart = (Map<String, Object>) host.server.user("13800138000").get("v1_cart");
        Map<String, Object> audio = (Map<String, Object>) ((List<Map<String, Object>>) cart.get("items")).get(0).get("audio");
        // Both uploads keep their file types, so the stored voice URL ends in .aac and the picture
        // URL in .jpg.
        assertTrue(((String) audio.get("voice")).endsWith(".aac"));
        assertTrue(((String) audio.get("pic")).endsWith(".jpg"));
        System.clearProperty("homeservice.oss.dir");
    }
}
