/*
 * Tests the user info screen, reached by tapping the avatar on Main's Mine tab. Choosing a sex is
 * saved to the backend account and shown, and saving without a choice resends the value already
 * set. A picked photo is uploaded into a directory named by the homeservice.oss.dir property, and
 * its address ends up on the account. Results between screens are handed back explicitly with
 * receiveResult, because Robolectric only records for-result starts and does not deliver their
 * results on its own. The main and opened fields keep Main and its launch intent so that a test
 * can return the info screen's result to Main.
 */
package com.ralrarex.homeservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.view.ViewPager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {
    @Rule
    public AppHost host = new AppHost();
    @Rule
    public TemporaryFolder oss = new TemporaryFolder();

    /**
     * Set by openUserInfo and read when the info screen's result is passed back to Main.
     */
    private MainActivity main;
    /**
     * The for-result intent Main used to open the info screen; it is needed to route that screen's
     * result back to Main.
     */
    private ShadowActivity.IntentForResult opened;

    /** Main on the Mine tab of a logged-in user; the avatar tapped opens the user info. */
    private UserInfoActivity openUserInfo() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("type", 3);
        main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // The avatar is tapped only after the Mine tab has loaded its texts, so the tap reaches a
        // filled screen.
        assertTrue(AppHost.waitFor(() -> AppHost.texts(main.getWindow().getDecorView()).contains("联系客服")));
        main.findViewById(R.id.civ_pic).performClick();
        opened = shadowOf(main).getNextStartedActivityForResult();
        return (UserInfoActivity) AppHost.start(opened.intent);
    }

    @Test
    public void sexChosenIsStoredOnTheAccountAndShown() {
        Map<String, Object> user = host.login("13700003333");
        UserInfoActivity info = openUserInfo();
        assertEquals("未设置", ((android.widget.TextView) info.findViewById(R.id.tv_sex)).getText().toString());

        info.findViewById(R.id.rl_sex).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(info).getNextStartedActivityForResult();
        SelectSexActivity select = (SelectSexActivity) AppHost.start(asked.intent);
        // Tapping ll_alipay in the sex picker selects the option the backend stores as 2, and
        // tv_pay saves it.
        select.findViewById(R.id.ll_alipay).performClick();
        select.findViewById(R.id.tv_pay).performClick();
        assertTrue(AppHost.waitFor(select::isFinishing));
        assertEquals(2, user.get("sex"));

        // Handing the picker's result to the info screen updates its label to the one for value 2.
        shadowOf(info).receiveResult(asked.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        assertEquals("女", ((android.widget.TextView) info.findViewById(R.id.tv_sex)).getText().toString());
        // Going back finishes the info screen with a result; passing it to Main leaves the pager
        // on tab index 3.
        info.findViewById(R.id.iv_left_title_button).performClick();
        shadowOf(main).receiveResult(opened.intent, shadowOf(info).getResultCode(), shadowOf(info).getResultIntent());
        assertEquals(3, ((ViewPager) main.findViewById(R.id.main_viewpager)).getCurrentItem());
    }

    @Test
    public void savingWithoutATapKeepsTheSexAlreadySet() {
        Map<String, Object> user = host.login("13700005555");
        // The account already holds sex 2 before the info screen loads, so the label starts at the
        // value for 2.
        user.put("sex", 2);
        UserInfoActivity info = openUserInfo();
        assertEquals("女", ((android.widget.TextView) info.findViewById(R.id.tv_sex)).getText().toString());

        info.findViewById(R.id.rl_sex).performClick();
        SelectSexActivity select = (SelectSexActivity) AppHost.start(shadowOf(info).getNextStartedActivityForResult().intent);
        select.findViewById(R.id.tv_pay).performClick();
        assertTrue(AppHost.waitFor(select::isFinishing));
        // Saving without a tap still sends the current value: the last request carries sex=2, and
        // the picker's result intent carries 2 as well.
        assertTrue(host.server.requests.get(host.server.requests.size() - 1).contains("sex=2"));
        assertEquals(2, user.get("sex"));
        assertEquals(2, shadowOf(select).getResultIntent().getIntExtra("BUNDLE_KEY_USER_SEX", 0));
    }

    @Test
    public void photoPickedIsUploadedAndItsAddressStoredOnTheAccount() throws IOException {
        // The finally block clears the property so later tests do not upload into this folder.
        System.setProperty("homeservice.oss.dir", oss.getRoot().getPath());
        try {
            Map<String, Object> user = host.login("13700004444");
            UserInfoActivity info = openUserInfo();
            info.findViewById(R.id.rl_user_pic).performClick();
            AppHost.dialog().findViewById(R.id.fl_select_photo).performClick();

            ShadowActivity.IntentForResult gallery = shadowOf(info).getNextStartedActivityForResult();
            assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
            // the gallery answers with a photo of the phone
            File photo = oss.newFile("photo.jpg");
            try (FileOutputStream out = new FileOutputStream(photo)) {
                // A real 64×48 JPEG is written so that the upload receives a readable image file.
                Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            shadowOf(info).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

            assertTrue(AppHost.waitFor(() -> String.valueOf(user.get("avatar")).startsWith("http://pic.example/app/")));
            // The key is the avatar address minus the host prefix; the uploaded file must exist at
            // uyess-master/ plus that key inside the folder.
            String key = ((String) user.get("avatar")).substring("http://pic.example/".length());
            assertTrue(new File(oss.getRoot(), "uyess-master/" + key).isFile());
            // The info screen reloads its user data, so the test waits until its avatar matches
            // the one stored on the account.
            assertTrue(AppHost.waitFor(() -> user.get("avatar").equals(info.userInfo.getData().getAvatar())));
        } finally {
            System.clearProperty("homeservice.oss.dir");
        }
    }
}
