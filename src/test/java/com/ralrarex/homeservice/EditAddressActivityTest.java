/*
 * Covers adding and editing an address. It runs the full add flow through the area and position
 * pickers, checks the fields before saving, and uses the read-only mode opened for an address that
 * is outside service. open and close do the platform's result delivery by hand. open starts the
 * child the parent asked for and keeps the request intent on the child; close feeds the child's
 * result back to the parent with that intent. The location fix set through
 * LocationClient.setPosition is cleared after each test.
 */
package com.ralrarex.homeservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.example.service.BackendServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class EditAddressActivityTest {
    @Rule
    public AppHost host = new AppHost();

    @After
    public void noFix() {
        // The fix is set through a static call, so clearing it keeps one test's position from
        // reaching the next.
        LocationClient.setPosition(null);
    }

    /** Starts what the parent started for a result, as Android does; close() hands its result back. */
    static <T extends Activity> T open(Activity parent, Class<T> type) {
        ShadowActivity.IntentForResult started = shadowOf(parent).getNextStartedActivityForResult();
        // Fails unless the parent's latest started-for-result intent targets exactly this type.
        assertEquals(type.getName(), started.intent.getComponent().getClassName());
        T child = type.cast(AppHost.start(started.intent));
        // Kept under "test.request" so close can pass back the request this result answers.
        child.getIntent().putExtra("test.request", started.intent);
        AppHost.settle(800);
        return child;
    }

    static void close(Activity parent, Activity child) {
        // The child must have finished, or there is no result to hand back.
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult((Intent) child.getIntent().getParcelableExtra("test.request"),
                shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        AppHost.settle(800);
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static EditAddressActivity addAddress(SelectAddressActivity list) {
        ((ListView) list.findViewById(R.id.lv_address)).findViewById(R.id.ll_footer_address).performClick();
        return open(list, EditAddressActivity.class);
    }

    @Test
    public void savedAddressIsListed() {
        Map<String, Object> user = host.login("13800138000");
        // A device fix in Futian; the saved point must still come from the searched place, not
        // from this fix.
        LocationClient.setPosition("22.5431,114.0579,广东省,深圳市,福田区,深南大道");
        SelectAddressActivity list = SelectAddressActivityTest.start();
        EditAddressActivity edit = addAddress(list);
        type(edit, R.id.et_name, "张三");
        type(edit, R.id.et_room_num, "1201");

        edit.findViewById(R.id.rl_address_area).performClick();
        SelectAreaActivity area = open(edit, SelectAreaActivity.class);
        // Completing the area picker untouched accepts the area it opens on; city 1 and district
        // 101 are what get saved.
        area.findViewById(R.id.tv_select_area_complete).performClick();
        close(edit, area);

        // a place found by name, whose district the search does not tell: the address is to be checked again
        edit.findViewById(R.id.rl_address).performClick();
        SelectPositionActivity position = open(edit, SelectPositionActivity.class);
        type(position, R.id.etMLCityPoi, "世界之窗");
        AppHost.settle(800);
        ListView found = position.findViewById(R.id.lvMLCityPoi);
        // Picks the first search result.
        found.performItemClick(found.getChildAt(0), 0, 0);
        close(edit, position);
        assertEquals("请您再次确认地址信息!", ((TextView) AppHost.dialog().findViewById(R.id.tv_text)).getText().toString().trim());
        // Confirming the re-check dialog dismisses it and leaves the chosen place in the form.
        AppHost.dialog().findViewById(R.id.tv_confirm).performClick();

        edit.findViewById(R.id.tv_address_save).performClick();
        AppHost.settle(800);
        close(list, edit);

        // The list line joins the place's address with the room number 1201.
        assertTrue(AppHost.texts(list.getWindow().getDecorView()).containsAll(
                List.of("张三", "13800138000", "南山区深南大道9037号1201")));
        Map<String, Object> saved = BackendServer.list(user, "addresses").get(0);
        assertEquals(1, saved.get("city"));
        assertEquals(101, saved.get("dist"));
        // These are the searched place's coordinates, not the device fix of 22.5431, 114.0579.
        assertEquals(BackendServer.map("lat", 22.5360, "lng", 113.9730), saved.get("loc_point"));
    }

    @Test
    public void eachMissingFieldShowsItsToastAndSendsNothing() {
        host.login("13800138000");
        EditAddressActivity edit = addAddress(SelectAddressActivityTest.start());
        View save = edit.findViewById(R.id.tv_address_save);
        // Checks run in order: name, then phone (the 10-digit number fails), then the detailed
        // address.
        save.performClick();
        assertEquals("请输入联系人姓名", ShadowToast.getTextOfLatestToast());
        type(edit, R.id.et_name, "张三");
        type(edit, R.id.et_phone, "1380013800");
        save.performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(edit, R.id.et_phone, "13800138000");
        save.performClick();
        assertEquals("请输入详细地址", ShadowToast.getTextOfLatestToast());

        // the position is chosen once the area is
        edit.findViewById(R.id.rl_address).performClick();
        // The toast appears and no picker is started.
        assertEquals("请先选择所在区域", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(edit).getNextStartedActivityForResult());
        AppHost.settle(500);
        // No add_addr request ever reached the server.
        assertFalse(host.server.requests.toString().contains("add_addr"));
    }

    @Test
    public void readOnlyModeWaitsForAServedArea() {
        // an address that the service check refused (4058): the order screen opens it read-only
        List<Map<String, Object>> saved = BackendServer.list(host.login("13800138000"), "addresses");
        saved.add(SelectAddressActivityTest.address(1, "张三", 1, 0, 1));
        SelectAddressActivity list = SelectAddressActivityTest.start();
        // Opens the editor read-only for the first listed address with request code 3000.
        EditAddressActivity.startEditAddressReadOnly(list, 3000, list.addressEntries.get(0), list.addressInfo.getData(), true);
        EditAddressActivity edit = open(list, EditAddressActivity.class);

        // In read-only mode the back arrow is hidden and onKeyDown consumes back, so the screen
        // cannot be left unsaved.
        assertEquals(View.INVISIBLE, edit.findViewById(R.id.iv_left_title_button).getVisibility());
        assertTrue(edit.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        // The area hint turns red to mark the field that must be filled again.
        assertEquals(edit.getResources().getColor(R.color.red),
                ((TextView) edit.findViewById(R.id.et_address_area)).getCurrentHintTextColor());
        edit.findViewById(R.id.tv_address_save).performClick();
        // Saving before a new area is chosen is refused.
        assertEquals("请先选择所在区域", ShadowToast.getTextOfLatestToast());

        edit.findViewById(R.id.rl_address_area).performClick();
        SelectAreaActivity area = open(edit, SelectAreaActivity.class);
        area.findViewById(R.id.tv_select_area_complete).performClick();
        close(edit, area);
        edit.findViewById(R.id.tv_address_save).performClick();
        AppHost.settle(800);

        // Once an area is chosen, saving finishes with RESULT_OK and updates the stored address in
        // place to district 101.
        assertTrue(edit.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        assertEquals(101, saved.get(0).get("dist"));
    }
}
