/*
 * Tests the repair order screen from its entries (the repair list and a push) through the address
 * and calendar screens it hands off to, up to order creation on the server. open and
 * openWithGuides prepare a user with one saved default address and follow the list's tap to the
 * order screen. pickTime drives the calendar and feeds its result back, and startedForResult picks
 * the request the screen made for a result. Results of started screens are delivered by hand with
 * receiveResult, and lastOrder reads what the server stored.
 */
package com.ralrarex.homeservice;

import static com.example.service.BackendServer.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.service.BackendServer;
import com.google.gson.Gson;
import com.ralrarex.homeservice.bean.AddressInfoBean;
import com.ralrarex.homeservice.bean.LocationBean;
import com.ralrarex.homeservice.helper.AppPreferences;
import com.ralrarex.homeservice.helper.PushRouter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class OrderRepairActivityTest {
    @Rule
    public AppHost host = new AppHost();

    /**
     * A logged-in user with a saved default address in 深圳福田区 (put in the server's user list, where the address
     * endpoints keep it), past the first-run guides (openWithGuides: not yet past them), on the order screen of the
     * appliance at a position of RepairActivity's list (0 空调, 1 洗衣机).
     */
    static OrderRepairActivity open(AppHost host, int position) {
        // Clearing both first-run flags keeps the guide screens from opening over the order
        // screen. openWithGuides leaves the flags as they are.
        AppPreferences.getInstance().setFirstRepair(false);
        AppPreferences.getInstance().setFirstUrgentRepair(false);
        return openWithGuides(host, position);
    }

    static OrderRepairActivity openWithGuides(AppHost host, int position) {
        // The address goes straight into the user's list with default flag 1 and a location point,
        // so the order screen picks it as the default and checks it for service.
        BackendServer.list(host.login("13800000000"), "addresses").add(map("address_idx", 7, "contactor", "张三",
                "mobile", "13800000000", "detail", "深南大道1号", "original_detail", "深南大道1号", "doorplate", "101室",
                "city", 1, "dist", 101, "udefault", 1, "loc_point", map("lat", 22.54, "lng", 114.05)));
        // The repair list is opened as RepairActivityTest does, and the tapped position chooses
        // the appliance.
        RepairActivity repair = RepairActivityTest.open("1");
        repair.mRepairListview.performItemClick(null, position, position);
        OrderRepairActivity order = (OrderRepairActivity) AppHost.follow();
        // the address shown and found served, the service notice shown
        assertTrue(AppHost.waitFor(() -> order.areaServed && order.mFlPromptMessage.getChildCount() > 0));
        return order;
    }

    /** Picks the first day and period the calendar offers, and hands the choice back to the order screen. */
    static CalendarActivity pickTime(OrderRepairActivity order, boolean confirm) {
        // Tapping the time row starts the calendar. The wait is for the start to be recorded, not
        // for the calendar to run.
        order.timeRow.performClick();
        AppHost.waitFor(() -> shadowOf(order).peekNextStartedActivity() != null);
        ShadowActivity.IntentForResult started = startedForResult(order);
        // The calendar is the start with request code 50; plain starts logged before it were
        // dropped by startedForResult.
        assertEquals(50, started.requestCode);
        CalendarActivity calendar = (CalendarActivity) AppHost.start(started.intent);
        AppHost.settle(200);
        if (confirm) {
            GridView days = calendar.mGridview;
            // Cells before the first enabled date are skipped. If no visible cell were enabled,
            // getChildAt would return null and the loop would throw.
            int day = 0;
            while (!days.getChildAt(day).findViewById(R.id.tv_date).isEnabled()) {
                day++;
            }
            days.getChildAt(day).findViewById(R.id.tv_date).performClick();
            AppHost.settle(200);
            // The first period cell is the morning slot, which the callers expect in the time
            // text.
            calendar.mGridviewTime.getChildAt(0).findViewById(R.id.tv_item_name).performClick();
            calendar.mBtnConfim.performClick();
            // The calendar's own result code and intent are delivered to the order screen as if
            // the calendar had returned.
            shadowOf(order).receiveResult(started.intent, shadowOf(calendar).getResultCode(), shadowOf(calendar).getResultIntent());
        }
        return calendar;
    }

    /** The activity the screen started for a result last (the plain starts before it, logged there too, skipped). */
    static ShadowActivity.IntentForResult startedForResult(Activity activity) {
        ShadowActivity.IntentForResult started;
        do {
            // Plain starts come back from this queue with request code -1, so the loop drops them
            // until it reaches a real request. If the queue empties first, the null result throws
            // here.
            started = shadowOf(activity).getNextStartedActivityForResult();
        } while (started.requestCode < 0);
        // Clearing the rest means a later peek or call here only sees starts made after this one.
        shadowOf(activity).clearNextStartedActivities();
        return started;
    }

    private Map<String, Object> lastOrder() {
        List<Map<String, Object>> orders = host.server.orders;
        // Returns null when the server has no orders; otherwise it returns the most recently added
        // one.
        return orders.isEmpty() ? null : orders.get(orders.size() - 1);
    }

    @Test
    public void anOrderWithTheAddressATimeAnItemAndAPhotoIsCreatedAndOpensPayment() {
        OrderRepairActivity order = open(host, 0);
        pickTime(order, true);
        String time = ((TextView) order.timeRow.findViewById(R.id.tv_time)).getText().toString();
        // The row shows the chosen date, two spaces, and the morning period picked in the
        // calendar.
        assertEquals(order.selectedDayTime.getDate() + "  上午(09:00-12:00)", time);
        GridView kinds = (GridView) order.mListviewRepair.getChildAt(0).findViewById(R.id.gridview);
        // Picking the second kind in the first appliance row is what yields the goods entry with
        // desc 柜机 at price 50.
        kinds.performItemClick(kinds.getChildAt(1), 1, 1);
        order.cameraView.getChildAt(1).performClick();
        ShadowActivity.IntentForResult camera = startedForResult(order);
        // The second camera cell starts a capture for a result. A 4x4 bitmap returned in the data
        // extra serves as the shot, after which the first photo item turns to type 2.
        shadowOf(order).receiveResult(camera.intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
        assertTrue(AppHost.waitFor(() -> order.photoItems.get(0).getType() == 2));

        order.mBntCommitOrder.performClick();
        // Committing creates the order on the server before the pay screen starts, so once a start
        // is seen, lastOrder holds it. The address there joins detail and doorplate, and the photo
        // is stored as an uploaded image URL.
        assertTrue(AppHost.waitFor(() -> shadowOf(order).peekNextStartedActivity() != null));
        Map<String, Object> created = lastOrder();
        assertEquals("张三", created.get("contactor"));
        assertEquals("深南大道1号101室", created.get("address"));
        assertEquals(order.selectedDayTime.getDate(), created.get("book_day"));
        assertEquals("09:00-12:00", created.get("book_period"));
        assertEquals(map("htype_name", "空调", "desc", "柜机", "num", 1, "price", 50), ((List<?>) created.get("goods_list")).get(0));
        assertEquals(50, created.get("total_price"));
        assertTrue(((List<?>) created.get("photos")).get(0).toString().startsWith("http://images.example/app/"));
        Intent pay = shadowOf(order).getNextStartedActivity();
        assertEquals(PayTypeActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(created.get("order_id"), pay.getStringExtra("order_id"));
        assertEquals("buy_now", pay.getStringExtra("type"));
    }

    @Test
    public void urgentServiceTakesAtMostTwoUnitsAndIsPaidAsUrgency() {
        OrderRepairActivity order = open(host, 1);
        View add = order.mListviewRepair.getChildAt(0).findViewById(R.id.btn_add);
        // Position 1 starts at one unit, and the two adds make three. That is over the urgent
        // limit of two, so the switch is refused with a toast and isSubscribe stays true.
        add.performClick();
        add.performClick();
        order.findViewById(R.id.rl_urgency_repair).performClick();
        assertEquals("紧急维修订单最多只能选择2台家电", ShadowToast.getTextOfLatestToast());
        assertTrue(order.isSubscribe);

        order.mListviewRepair.getChildAt(0).findViewById(R.id.btn_reduce).performClick();
        // With two units left, the urgent switch is taken: the price reads 80, the order is sent
        // with is_urgent 1 at that total, and the pay screen gets the type extra "ugency".
        order.findViewById(R.id.rl_urgency_repair).performClick();
        assertFalse(order.isSubscribe);
        assertEquals("80", order.mTvCheckedPrice.getText().toString());
        order.mBntCommitOrder.performClick();
        assertTrue(AppHost.waitFor(() -> shadowOf(order).peekNextStartedActivity() != null));
        assertEquals(1, lastOrder().get("is_urgent"));
        assertEquals(80, lastOrder().get("total_price"));
        assertEquals("ugency", shadowOf(order).getNextStartedActivity().getStringExtra("type"));
    }

    @Test
    public void urgentServiceWaitsWhileTheServerHasItClosed() {
        host.login("13800000000");
        // City code 2 with the list opened for "2" sets up a case where the server has urgent
        // service closed, so the switch is refused with the opening-hours toast.
        AppPreferences.getInstance().setCityCode(2);
        RepairActivity repair = RepairActivityTest.open("2");
        repair.mRepairListview.performItemClick(null, 0, 0);
        OrderRepairActivity order = (OrderRepairActivity) AppHost.follow();
        // There is no saved address here, so the wait is on the loaded order info and the time row
        // instead of areaServed.
        assertTrue(AppHost.waitFor(() -> order.repairOrderInfo != null && order.timeRow != null));
        order.findViewById(R.id.rl_urgency_repair).performClick();
        assertEquals("紧急维修订单只能在08:00-20:00之间下单", ShadowToast.getTextOfLatestToast());
        assertTrue(order.isSubscribe);
    }

    @Test
    public void submittingWithoutATimeShowsTheMessageAndSendsNothing() {
        OrderRepairActivity order = open(host, 1);
        order.mBntCommitOrder.performClick();
        // The settle gives any request a chance to run, so the empty order list shows that nothing
        // was sent.
        AppHost.settle(500);
        assertEquals("请先选择预约时间", ShadowToast.getTextOfLatestToast());
        assertTrue(host.server.orders.isEmpty());
    }

    @Test
    public void leavingAfterATimeWasPickedAsksFirst() {
        OrderRepairActivity order = open(host, 1);
        pickTime(order, true);
        // With a time picked, the title's back button asks first. In that dialog, the confirm
        // button keeps the screen open, while the cancel button finishes it.
        order.mIvLeftTitleButton.performClick();
        Dialog dialog = AppHost.dialog();
        assertTrue(AppHost.texts(dialog.getWindow().getDecorView()).contains("确定要放弃这次预约吗？如有问题可拨打客服电话咨询哦～\n"));
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertFalse(order.isFinishing());

        order.mIvLeftTitleButton.performClick();
        AppHost.dialog().findViewById(R.id.tv_cancel).performClick();
        assertTrue(order.isFinishing());
    }

    @Test
    public void theBackKeyAfterATimeWasPickedAsksFirstAndKeepsTheScreen() {
        OrderRepairActivity order = open(host, 1);
        pickTime(order, true);
        // A full down and up of the back key goes through dispatchKeyEvent and shows the same
        // dialog without finishing the screen.
        order.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        order.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(AppHost.texts(AppHost.dialog().getWindow().getDecorView())
                .contains("确定要放弃这次预约吗？如有问题可拨打客服电话咨询哦～\n"));
        assertFalse(order.isFinishing());
    }

    @Test
    public void aPushOpensTheOrderOfItsGoodsId() {
        host.login("13800000000");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Routing the push opens the order screen directly with the goods of id 1002, which is the
        // washing-machine row priced at 30.
        PushRouter.getInstance().routeByType(from, "洗衣机维修", "1", "service", "", "", "1002", -1, false);
        OrderRepairActivity order = (OrderRepairActivity) AppHost.follow();
        assertTrue(AppHost.waitFor(() -> order.repairAdapter != null));
        assertEquals("洗衣机", order.repairAdapter.getList().get(0).getName());
        assertEquals("￥30", order.mTvCheckedPrice.getText().toString());
    }

    @Test
    public void moreAppliancesComeFromThePopup() {
        OrderRepairActivity order = open(host, 1);
        // The add button shows addPopup. Picking its first choice and confirming appends the air
        // conditioner as a second row, after which the checked price reads 50.
        order.mTvRepairAdd.performClick();
        ListView choices = (ListView) order.addPopup.getContentView().findViewById(R.id.listview_add);
        choices.performItemClick(null, 0, 0);
        order.addPopup.getContentView().findViewById(R.id.btn_confirm).performClick();
        assertEquals(2, order.repairAdapter.getCount());
        assertEquals("空调", order.repairAdapter.getList().get(1).getName());
        assertEquals("￥50", order.mTvCheckedPrice.getText().toString());
    }

    @Test
    public void theAddressListHandsBackTheChosenAddressOrTheListAsItIsNow() {
        OrderRepairActivity order = open(host, 1);
        pickTime(order, true);
        // The first child of the address frame opens SelectAddressActivity for a result.
        order.mFlAddress.getChildAt(0).performClick();
        ShadowActivity.IntentForResult list = startedForResult(order);
        assertEquals(SelectAddressActivity.class.getName(), list.intent.getComponent().getClassName());
        Map<String, Object> other = map("address_idx", 8, "contactor", "李四", "mobile", "13900000000", "detail", "科技园路2号",
                "doorplate", "8楼", "city", 1, "dist", 102, "udefault", 1);
        BackendServer.list(host.server.user("13800000000"), "addresses").add(other);
        // Result code 2 hands back one address as a bean built by a JSON round trip. It becomes
        // selectedAddress, the frame shows its contact, street with door and district, and the
        // picked time is reset to the input prompt.
        shadowOf(order).receiveResult(list.intent, 2, new Intent().putExtra("BUNDLE_KEY_ADDRESS_DATA",
                new Gson().fromJson(new Gson().toJson(other), AddressInfoBean.DataEntity.UserAddressEntity.class)));
        assertEquals("李四", order.selectedAddress.getContactor());
        assertTrue(AppHost.texts(order.mFlAddress).containsAll(Arrays.asList("李四", "科技园路2号8楼", "南山区")));
        assertEquals(order.getString(R.string.text_input_time), ((TextView) order.timeRow.findViewById(R.id.tv_time)).getText());

        order.mFlAddress.getChildAt(0).performClick();
        list = startedForResult(order);
        AddressInfoBean now = new Gson().fromJson(new Gson().toJson(map("status", 200, "data",
                map("user_address", Arrays.asList(other), "city_dist", Arrays.asList()))), AddressInfoBean.class);
        // Result code 3 hands back the whole current list instead. With only the new address in
        // it, the frame is left with a single child.
        shadowOf(order).receiveResult(list.intent, 3, new Intent().putExtra("BUNDLE_KEY_ADDRESS_DATA", now));
        assertEquals(1, order.mFlAddress.getChildCount());
    }

    @Test
    public void withoutSavedAddressesTheNewAddressFormAsksForTheAreaFirstThenGetsATime() {
        // No address is saved for this user, so the screen shows the new-address form with the
        // login mobile filled in.
        host.login("13800000000");
        AppPreferences.getInstance().setFirstRepair(false);
        RepairActivity repair = RepairActivityTest.open("1");
        repair.mRepairListview.performItemClick(null, 0, 0);
        OrderRepairActivity order = (OrderRepairActivity) AppHost.follow();
        assertTrue(AppHost.waitFor(() -> order.mFlAddress.getChildCount() > 0));
        assertEquals("13800000000", ((TextView) order.findViewById(R.id.et_phone)).getText().toString());

        order.findViewById(R.id.rl_address).performClick();
        // The position row is refused until an area is chosen. The area and then the position are
        // fed back with RESULT_OK.
        assertEquals("请先选择所在区域", ShadowToast.getTextOfLatestToast());
        order.findViewById(R.id.rl_address_area).performClick();
        ShadowActivity.IntentForResult area = startedForResult(order);
        assertEquals(SelectAreaActivity.class.getName(), area.intent.getComponent().getClassName());
        shadowOf(order).receiveResult(area.intent, Activity.RESULT_OK, new Intent().putExtra("BUNDLE_KEY_AREA_NAME", "南山区"));
        order.findViewById(R.id.rl_address).performClick();
        ShadowActivity.IntentForResult position = startedForResult(order);
        assertEquals(SelectPositionActivity.class.getName(), position.intent.getComponent().getClassName());
        LocationBean place = new LocationBean();
        place.setDistrict("南山区");
        place.setAddStr("科技园路1号");
        shadowOf(order).receiveResult(position.intent, Activity.RESULT_OK, new Intent().putExtra("BUNDLE_KEY_LOCATION_BEAN", place));
        ((TextView) order.findViewById(R.id.et_name)).setText("李四");
        ((TextView) order.findViewById(R.id.et_room_num)).setText("202室");
        AppHost.settle(500);

        CalendarActivity calendar = pickTime(order, true);
        // The calendar returned by pickTime has finished itself after the confirm click.
        assertTrue(calendar.isFinishing());
        assertTrue(((TextView) order.timeRow.findViewById(R.id.tv_time)).getText().toString().endsWith("上午(09:00-12:00)"));
    }
}
