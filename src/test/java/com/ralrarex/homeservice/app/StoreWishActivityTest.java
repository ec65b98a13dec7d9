/*
 * Checks that a wish with a ten-digit phone is refused with a toast and nothing reaches the
 * server. With eleven digits the wish is sent and the screen finishes. The server's record then
 * holds the mobile, the description and the contact name typed in.
 */
package com.ralrarex.homeservice.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.example.service.OlderEndpoints;
import com.ralrarex.homeservice.AppHost;
import com.ralrarex.homeservice.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class StoreWishActivityTest {
    @Rule
    public AppHost host = new AppHost();

    @Test
    public void aWishIsSentOnlyWithAValidPhone() {
        StoreWishActivity wish = Screens.start(StoreWishActivity.class);
        ((EditText) wish.findViewById(R.id.et_name)).setText("李四");
        ((EditText) wish.findViewById(R.id.et_phone)).setText("1380013800");
        ((EditText) wish.findViewById(R.id.et_address)).setText("深圳市南山区");
        ((EditText) wish.findViewById(R.id.et_desc)).setText("想要变频空调");
        // The phone typed above has ten digits, one short of a mobile number.
        wish.findViewById(R.id.btn_commit).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // Gives any request that was sent 300 ms to reach the server before checking that none
        // arrived.
        AppHost.settle(300);
        assertTrue(OlderEndpoints.wishes(host.server).isEmpty());

        ((EditText) wish.findViewById(R.id.et_phone)).setText("13800138000");
        wish.findViewById(R.id.btn_commit).performClick();
        // The screen finishes only after the server answers, so this waits.
        assertTrue(AppHost.waitFor(wish::isFinishing));
        assertEquals("提交许愿成功", ShadowToast.getTextOfLatestToast());
        // The first wish the server stored is the one sent here.
        Map<String, Object> sent = OlderEndpoints.wishes(host.server).get(0);
        assertEquals("13800138000", sent.get("mobile"));
        assertEquals("想要变频空调", sent.get("desc"));
        assertEquals("李四", sent.get("contactor"));
    }
}
