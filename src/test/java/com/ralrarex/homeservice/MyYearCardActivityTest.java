/*
 * Drives the year-card screen against host.server: first an empty list with the activation form,
 * then activation of an issued number with its error toasts, then the detail screen of each
 * activated card. The helpers share one path. loginWithCard activates a number on the server
 * directly, open starts the screen through its static entry and waits for the content, and
 * activate types a number and waits for the expected toast.
 */
package com.ralrarex.homeservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.example.service.BackendServer;
import com.example.service.BookingEndpoints;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MyYearCardActivityTest {
    @Rule
    public AppHost host = new AppHost();

    /** A logged-in user holding the activated card of a number the server issued. */
    public static Map<String, Object> loginWithCard(AppHost host, String cardSn) {
        // Each call logs the same number in again and activates one more card on that account, so
        // two calls leave one user holding two cards, as the detail test needs. A refusal is
        // rethrown unchecked so callers need no throws clause.
        try {
            return BookingEndpoints.activateCard(host.server, host.login("13800000000"), cardSn);
        } catch (BackendServer.Refused e) {
            throw new IllegalStateException(e);
        }
    }

    /** My year cards, as the Mine tab's entry starts it, loaded. */
    private static MyYearCardActivity open() {
        // The screen is started through its static entry on a set-up main activity, and the cast
        // relies on follow yielding the activity that entry launched.
        MyYearCardActivity.start(Robolectric.buildActivity(MainActivity.class).setup().get());
        MyYearCardActivity cards = (MyYearCardActivity) AppHost.follow();
        // mLlBg turning visible is the signal that the card list has loaded; tests read views only
        // after this.
        assertTrue(AppHost.waitFor(() -> cards.mLlBg.getVisibility() == View.VISIBLE));
        return cards;
    }

    private static void activate(MyYearCardActivity cards, String number, String toast) {
        cards.mEtYearCardNum.setText(number);
        cards.mTvActivate.performClick();
        // The check compares with the latest toast, so each call should expect a text that differs
        // from the toast shown before it.
        assertTrue(AppHost.waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void aNumberTheServerIssuedIsActivatedOnceAndListed() {
        host.login("13800000000");
        MyYearCardActivity cards = open();
        assertEquals(View.VISIBLE, cards.mLlNoYearCard.getVisibility());
        assertEquals(View.VISIBLE, cards.mLlActivateYearCard.getVisibility());
        // With the field still empty the prompt toast is there at once, with no wait.
        cards.mTvActivate.performClick();
        assertEquals("请输入卡号", ShadowToast.getTextOfLatestToast());
        activate(cards, "YK99999999", "年卡卡号不存在");
        // The number is typed in lower case here yet is listed in upper case below.
        activate(cards, "yk10000001", "激活成功");
        assertTrue(AppHost.waitFor(() -> cards.mLlHasYeadCard.getVisibility() == View.VISIBLE));
        // The fixed settle lets the list rows fill before their texts are read.
        AppHost.settle(200);
        assertEquals(Arrays.asList("家电保养年卡(标准版)", "卡号:YK10000001", "有效期剩余:365天"),
                AppHost.texts(cards.mListviewYaerCard));
        // Activating the same number a second time is refused with the already-activated toast.
        activate(cards, "YK10000001", "该年卡已被激活");

        cards.mIvYearCardPic.performClick();
        // The card picture opens a screen whose url extra ends with the year-card page query.
        assertTrue(shadowOf(cards).getNextStartedActivity().getStringExtra("url").endsWith("get_html.php?name=yearcard"));
    }

    @Test
    public void aCardsDetailShowsItsRemainingUses() {
        Map<String, Object> card = loginWithCard(host, "YK10000001");
        // Editing the map that activation returned changes what the server reports for that card,
        // so the detail shows 2 remaining uses and the set last-use day.
        card.put("last_times", 2);
        card.put("last_use_time", "2016-08-01");
        loginWithCard(host, "YK10000002");
        MyYearCardActivity cards = open();
        AppHost.settle(200);
        cards.mListviewYaerCard.performItemClick(null, 0, 0);
        MyYearCardDetailActivity detail = (MyYearCardDetailActivity) AppHost.follow();
        assertTrue(AppHost.waitFor(() -> detail.mLlBg.getVisibility() == View.VISIBLE));
        assertEquals("2", detail.mTvResidueCount.getText().toString());
        assertEquals("卡号:YK10000001", detail.mTvYearCardNum.getText().toString());
        assertEquals("有效期剩余:365天", detail.mTvResidueYearCardData.getText().toString());
        assertEquals("最近使用日期:2016-08-01", detail.mTvUseData.getText().toString());
        assertEquals(Arrays.asList("空调、洗衣机、油烟机任选，每次最多3台", "最多可服务3次", "共3次服务"),
                AppHost.texts(detail.mLlAddItem));

        // Position 1 is the second card activated. Its detail lists a remaining count per
        // appliance instead of the total-uses rows of the first card.
        cards.mListviewYaerCard.performItemClick(null, 1, 1);
        MyYearCardDetailActivity family = (MyYearCardDetailActivity) AppHost.follow();
        assertTrue(AppHost.waitFor(() -> family.mLlBg.getVisibility() == View.VISIBLE));
        assertEquals(Arrays.asList("空调清洗保养剩余次数", "6次", "洗衣机清洗保养剩余次数", "6次", "油烟机清洗保养剩余次数", "6次"),
                AppHost.texts(family.mLlAddItem));
        // A card with no last-use value shows the not-yet-used text.
        assertEquals("最近使用日期:暂未使用", family.mTvUseData.getText().toString());
    }
}
