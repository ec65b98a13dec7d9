/*
 * Tests of the address list screen against three saved addresses of one user: two in city 1, the
 * first being the default, and one in city 2. They check the row icons, that clicking a same-city
 * row makes it the default on the server, and that another city's row is refused without a
 * request. They also cover long-click delete, editing through the edit screen, and the results
 * returned when the list was opened from an order. Assertions read the server's address list
 * directly through the saved field.
 */
package com.ralrarex.homeservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.service.BackendServer;
import com.ralrarex.homeservice.bean.AddressInfoBean;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SelectAddressActivityTest {
    @Rule
    public AppHost host = new AppHost();
    /**
     * The user's address list as the backend holds it; adding to it sets up server state, and
     * reading it afterwards shows what the screen changed.
     */
    private List<Map<String, Object>> saved;

    /** The user's addresses on the server: 1 (default, 福田区), 2 (南山区), 3 (北京 朝阳区). */
    @Before
    public void addresses() {
        // Runs before each test, so every test starts logged in with the same three addresses in
        // the same order.
        saved = BackendServer.list(host.login("13800138000"), "addresses");
        saved.add(address(1, "张三", 1, 101, 1));
        saved.add(address(2, "李四", 1, 102, 0));
        saved.add(address(3, "王五", 2, 201, 0));
    }

    static Map<String, Object> address(int idx, String name, int city, int dist, int udefault) {
        // Fields derive from idx. For idx 2 the mobile is "13900000002", the detail "深南大道2号" and
        // the doorplate "202", the texts the editing test expects on the edit screen.
        return BackendServer.map("address_idx", idx, "contactor", name, "mobile", "1390000000" + idx,
                "detail", "深南大道" + idx + "号", "original_detail", "深南大道" + idx + "号", "doorplate", idx + "0" + idx,
                "city", city, "dist", dist, "udefault", udefault, "loc_point", BackendServer.map("lat", 22.5, "lng", 114.0));
    }

    static SelectAddressActivity start() {
        SelectAddressActivity list = (SelectAddressActivity) AppHost.start(
                new Intent(RuntimeEnvironment.getApplication(), SelectAddressActivity.class));
        // settle gives the address request 800 ms to answer before any row is read.
        AppHost.settle(800);
        return list;
    }

    static View row(Activity list, int position) {
        // getChildAt counts laid-out rows from the first visible one, so positions match list
        // positions only while the list starts at the top.
        return ((ListView) list.findViewById(R.id.lv_address)).getChildAt(position);
    }

    private static int icon(Activity list, int position) {
        // Compares drawables by the resource id Robolectric's shadow records for them, since
        // drawables cannot be compared directly.
        return shadowOf(((ImageView) row(list, position).findViewById(R.id.iv_select)).getDrawable()).getCreatedFromResId();
    }

    private static void click(Activity list, int position) {
        ListView view = list.findViewById(R.id.lv_address);
        // View, position and id are all given the row's position, and settle lets any request the
        // click sends answer.
        view.performItemClick(row(list, position), position, position);
        AppHost.settle(800);
    }

    @Test
    public void mineTabListsTheUsersAddresses() {
        // what the Mine tab's address entry (MineFragment, R.id.ll_addr) does
        SelectAddressActivity.startWithContext(Robolectric.buildActivity(MainActivity.class).setup().get());
        Activity list = AppHost.follow();
        AppHost.settle(800);

        List<String> texts = AppHost.texts(list.getWindow().getDecorView());
        // The first row shows detail and doorplate joined, "深南大道1号" followed by "101".
        assertTrue(texts.containsAll(List.of("张三", "深南大道1号101", "李四", "王五", "新增地址")));
        // Row 0 is the default and shows the select icon, row 1 hides its icon, and row 2, in city
        // 2, shows the error icon.
        assertEquals(R.drawable.icon_address_select, icon(list, 0));
        assertEquals(View.INVISIBLE, row(list, 1).findViewById(R.id.iv_select).getVisibility());
        assertEquals(R.drawable.icon_address_error, icon(list, 2));
    }

    @Test
    public void clickedAddressBecomesTheDefault() {
        SelectAddressActivity list = start();
        click(list, 1);
        // Clicking row 1 moves the default flag on the server from address 1 to address 2 and
        // gives row 1 the select icon.
        assertEquals(0, saved.get(0).get("udefault"));
        assertEquals(1, saved.get(1).get("udefault"));
        assertEquals(R.drawable.icon_address_select, icon(list, 1));

        // an address of another city is not served here: nothing is sent
        int requests = host.server.requests.size();
        click(list, 2);
        assertEquals("你选择的地址与服务城市不符", ShadowToast.getTextOfLatestToast());
        // The request count was taken before the click, so any request sent for the other city's
        // row would show up here.
        assertEquals(requests, host.server.requests.size());
    }

    @Test
    public void longClickDeletesTheAddressOnceConfirmed() {
        SelectAddressActivity list = start();
        ListView view = list.findViewById(R.id.lv_address);
        // The long-click listener is called directly, then the confirm dialog's button confirms
        // the deletion.
        view.getOnItemLongClickListener().onItemLongClick(view, row(list, 1), 1, 1);
        AppHost.dialog().findViewById(R.id.tv_confirm).performClick();
        AppHost.settle(800);

        // Deleting address 2 leaves two saved addresses and removes its contact from the list.
        assertEquals(2, saved.size());
        assertFalse(AppHost.texts(list.getWindow().getDecorView()).contains("李四"));
    }

    @Test
    public void pencilOpensTheAddressForEditing() {
        SelectAddressActivity list = start();
        row(list, 2).findViewById(R.id.iv_modify).performClick();
        // The pencil on the other city's row is refused with the same mismatch toast instead of
        // opening the editor.
        assertEquals("你选择的地址与服务城市不符", ShadowToast.getTextOfLatestToast());

        row(list, 1).findViewById(R.id.iv_modify).performClick();
        Activity edit = EditAddressActivityTest.open(list, EditAddressActivity.class);
        assertTrue(AppHost.texts(edit.getWindow().getDecorView()).containsAll(
                List.of("编辑地址", "李四", "13900000002", "南山区", "深南大道2号", "202")));
        ((TextView) edit.findViewById(R.id.et_name)).setText("李小四");
        edit.findViewById(R.id.tv_address_save).performClick();
        AppHost.settle(800);
        EditAddressActivityTest.close(list, edit);

        // Only the name was changed, so the server keeps district 102 while the contact and the
        // list show the new name.
        assertEquals("李小四", saved.get(1).get("contactor"));
        assertEquals(102, saved.get(1).get("dist"));
        assertTrue(AppHost.texts(list.getWindow().getDecorView()).contains("李小四"));
    }

    @Test
    public void fromAnOrderTheChosenAddressGoesBack() {
        Activity order = Robolectric.buildActivity(Activity.class).setup().get();
        // Opening the list for a result from a bare Activity makes a row click return the choice
        // instead of only setting the default.
        SelectAddressActivity.startForResult(order);
        SelectAddressActivity list = EditAddressActivityTest.open(order, SelectAddressActivity.class);
        AppHost.settle(800);
        click(list, 1);

        assertTrue(list.isFinishing());
        // Result code 2 carries the chosen address entry; the click still makes that address the
        // default on the server.
        assertEquals(2, shadowOf(list).getResultCode());
        AddressInfoBean.DataEntity.UserAddressEntity chosen = (AddressInfoBean.DataEntity.UserAddressEntity)
                shadowOf(list).getResultIntent().getSerializableExtra("BUNDLE_KEY_ADDRESS_DATA");
        assertEquals(2, chosen.getAddress_idx());
        assertEquals(1, saved.get(1).get("udefault"));

        // back without choosing: the order screen gets the whole list again
        SelectAddressActivity.startForResult(order);
        list = EditAddressActivityTest.open(order, SelectAddressActivity.class);
        // Leaving through the title back button without choosing returns code 3 with the whole
        // address bean of three entries.
        list.findViewById(R.id.iv_left_title_button).performClick();
        assertEquals(3, shadowOf(list).getResultCode());
        AddressInfoBean all = (AddressInfoBean) shadowOf(list).getResultIntent().getSerializableExtra("BUNDLE_KEY_ADDRESS_DATA");
        assertEquals(3, all.getData().getUser_address().size());
    }
}
