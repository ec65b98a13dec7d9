/*
 * Tests the settings screen opened from the Mine tab (type 3) of a logged-in user. openSettings
 * stores the main activity and the for-result request in fields, so a test can feed the settings
 * screen's result code back to main. Logging out after the dialog's confirm clears the stored
 * token and mobile, sets relogin, logs the push unbind and finishes. Main then shows the home tab
 * and asks for a login again on Mine. The other test covers the service phone and About Us.
 */
package com.ralrarex.homeservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.ralrarex.homeservice.H5Interaction.AndroidH5Activity;
import com.ralrarex.homeservice.helper.AppPreferences;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MoreSettingActivityTest {
    @Rule
    public AppHost host = new AppHost();

    private MainActivity main;
    /**
     * Kept so the settings result can later be delivered to main against the same request.
     */
    private ShadowActivity.IntentForResult opened;

    /** Main on the Mine tab of a logged-in user; "more settings" tapped. */
    private MoreSettingActivity openSettings() {
        host.login("13600001111");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("type", 3);
        main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        main.findViewById(R.id.ll_more_setting).performClick();
        opened = shadowOf(main).getNextStartedActivityForResult();
        // Robolectric only records the started intent, so the settings activity is started by hand
        // from it.
        return (MoreSettingActivity) AppHost.start(opened.intent);
    }

    @Test
    public void logoutAfterTheConfirmClearsTheLoginAndShowsTheHomeTab() {
        MoreSettingActivity settings = openSettings();
        settings.mLlLoginOut.performClick();
        // The logout happens only after the confirm button in the dialog is clicked.
        Dialog confirm = AppHost.dialog();
        confirm.findViewById(R.id.tv_confirm).performClick();

        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
        assertNull(AppPreferences.getInstance().getToHomeAccessToken());
        assertEquals("", AppPreferences.getInstance().getLoginMobile());
        assertTrue(AppPreferences.getInstance().isRelogin());
        AppHost.settle(200);
        // After the settle, the "TPush" tag must hold a log starting with "解除绑定成功" (unbind
        // succeeded).
        assertTrue(ShadowLog.getLogsForTag("TPush").stream().anyMatch(log -> log.msg.startsWith("解除绑定成功")));
        assertTrue(settings.isFinishing());

        // Forwarding the recorded result code lets main react as it would after a real finish.
        shadowOf(main).receiveResult(opened.intent, shadowOf(settings).getResultCode(), null);
        assertTrue(main.mContentRbHome.isChecked());
        assertEquals(0, main.mMainViewpager.getCurrentItem());
        main.mContentRbMine.performClick();
        // Once logged out, the Mine tab again starts LoginActivity for a result.
        assertEquals(LoginActivity.class.getName(),
                shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void callsServiceAndShowsAboutUs() {
        MoreSettingActivity settings = openSettings();
        settings.rlCustomService.performClick();
        // The settings row and the About page dial the same service number.
        assertEquals("tel:4000000000", shadowOf(settings).getNextStartedActivity().getData().toString());

        settings.rlAbout.performClick();
        AboutUsActivity about = (AboutUsActivity) AppHost.start(shadowOf(settings).getNextStartedActivity());
        assertEquals("示例应用 2.5.0.0", about.mTvAppName.getText().toString());
        about.mTvTel.performClick();
        assertEquals("tel:4000000000", shadowOf(about).getNextStartedActivity().getData().toString());
        about.mTvWebsite.performClick();
        Intent website = shadowOf(about).getNextStartedActivity();
        assertEquals(AndroidH5Activity.class.getName(), website.getComponent().getClassName());
        // The website url travels in the extras, so the extras' text is searched for it.
        assertTrue(website.getExtras().toString().contains("http://www.appliance-help.example"));
    }
}
