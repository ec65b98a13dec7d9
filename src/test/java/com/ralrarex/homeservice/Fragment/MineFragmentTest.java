/*
 * Robolectric tests of the Mine tab of the main screen for a logged-in user, run against AppHost's
 * backend server. They cover the account and daily sign-in points, the screen each entry opens,
 * the customer call, QQ share reporting, the rating reward and the member badge. openMine opens
 * the main screen on the tab and waits until both account answers are in, so later checks see
 * settled data.
 */
package com.ralrarex.homeservice.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import com.example.service.BackendServer;
import com.ralrarex.homeservice.AppHost;
import com.ralrarex.homeservice.CouponActivity;
import com.ralrarex.homeservice.H5Interaction.AndroidH5Activity;
import com.ralrarex.homeservice.MainActivity;
import com.ralrarex.homeservice.MoreSettingActivity;
import com.ralrarex.homeservice.MyFeedActivity;
import com.ralrarex.homeservice.MyWalletActivity;
import com.ralrarex.homeservice.MyYearCardActivity;
import com.ralrarex.homeservice.SelectAddressActivity;
import com.ralrarex.homeservice.UserInfoActivity;
import com.ralrarex.homeservice.dialog.ShareDialog;
import com.ralrarex.homeservice.R;
import com.tencent.tauth.Tencent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    @Rule
    public AppHost host = new AppHost();

    /**
     * The main screen opened by openMine. pager and the entry tests read from it.
     */
    private MainActivity main;

    /** Main opened on the Mine tab of a logged-in user, once the account is shown. */
    private MineFragment openMine() {
        // the device plays the sign-in's coin sound
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        // A type extra of 3 opens the main screen on the tab that is item 3 of the pager adapter.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("type", 3);
        main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        MineFragment mine = (MineFragment) ((FragmentStatePagerAdapter) pager().getAdapter()).getItem(3);
        // userInfo being set marks the first account answer as shown.
        assertTrue(AppHost.waitFor(() -> mine.userInfo != null));
        // the tab asks for the account twice (created, then resumed): both answers are in before a test goes on
        assertTrue(AppHost.answered());
        return mine;
    }

    private ViewPager pager() {
        return (ViewPager) main.findViewById(R.id.main_viewpager);
    }

    @Test
    public void showsTheAccountAndSignsInOnceADay() {
        Map<String, Object> user = host.login("13700001111");
        MineFragment mine = openMine();
        assertEquals("13700001111", mine.mTvUserName.getText().toString());
        // A new user starts at 0 points.
        assertEquals("0分", mine.mTvCurPoints.getText().toString());

        // The first sign-in adds 5 points, both on the server and on both point labels. The settle
        // gives the refresh 2 s of app clock.
        mine.mIvSign.performClick();
        assertTrue(AppHost.waitFor(() -> "签到成功，积分+5".equals(ShadowToast.getTextOfLatestToast())));
        AppHost.settle(2000);
        assertEquals("5分", mine.mTvCurPoints.getText().toString());
        assertEquals("5分", mine.mTvAccumulativePoints.getText().toString());
        assertEquals(5, user.get("score"));

        // A second sign-in on the same day shows another toast and leaves the score at 5.
        mine.mIvSign.performClick();
        assertTrue(AppHost.waitFor(() -> "今天已经签到过了，明天再来吧".equals(ShadowToast.getTextOfLatestToast())));
        AppHost.settle(2000);
        assertEquals("5分", mine.mTvCurPoints.getText().toString());
        assertEquals(5, user.get("score"));
    }

    @Test
    public void entriesOpenTheirScreens() {
        host.login("13700002222");
        MineFragment mine = openMine();
        // Each pair is a view and the screen its click must start. Reading the next started intent
        // each round consumes it, so each check sees only its own start.
        Object[][] entries = {
                {mine.mCivPic, UserInfoActivity.class}, {mine.mLlCoupon, CouponActivity.class},
                {mine.mIvRightTitleButton, AndroidH5Activity.class}, {mine.mLlYearCard, MyYearCardActivity.class},
                {mine.mLlAccumulativePoints, AndroidH5Activity.class}, {mine.mLlCurPoints, AndroidH5Activity.class},
                {mine.mLlMyWallet, MyWalletActivity.class}, {mine.mLlPointsMall, AndroidH5Activity.class},
                {mine.mLlAddr, SelectAddressActivity.class}, {mine.mLlOpinion, MyFeedActivity.class},
                {mine.mLlMoreSetting, MoreSettingActivity.class}};
        for (Object[] entry : entries) {
            ((View) entry[0]).performClick();
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(((Class<?>) entry[1]).getName(), next.getComponent().getClassName());
        }

        mine.mLlPhone.performClick();
        // The phone entry asks in a dialog first, and confirming starts a tel: intent with the
        // service number.
        Dialog confirm = AppHost.dialog();
        assertTrue(AppHost.texts(confirm.getWindow().getDecorView()).toString().contains("确定拨打客服电话4000000000吗?"));
        confirm.findViewById(R.id.tv_confirm).performClick();
        assertEquals("tel:4000000000", shadowOf(main).getNextStartedActivity().getData().toString());
    }

    /** Taps the share button (a touch that does not drag it); the share dialog once its picture shows. */
    private ShareDialog share(MineFragment mine) {
        // Both events share one time and the position 10, 10, so the button sees no movement
        // between them.
        long now = SystemClock.uptimeMillis();
        mine.mIvShare.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        mine.mIvShare.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
        // The dialog counts as ready only once its share row is visible.
        assertTrue(AppHost.waitFor(() -> AppHost.dialog() instanceof ShareDialog
                && AppHost.dialog().findViewById(R.id.ll_share).getVisibility() == View.VISIBLE));
        return (ShareDialog) AppHost.dialog();
    }

    @Test
    public void theShareButtonsQqShareIsReportedWhenCompletedOnly() {
        Map<String, Object> user = host.login("13700006666");
        MineFragment mine = openMine();
        // Without a completed share, nothing is reported to the share endpoint.
        share(mine).findViewById(R.id.ll_qq).performClick();
        AppHost.settle(500);
        assertTrue(host.server.requests.stream().noneMatch(r -> r.startsWith("/api/v2/share/add_share.php")));

        // answerNextComplete makes the next share complete. The zone share is then reported once
        // with type my_center_share, and a toast follows.
        Tencent.answerNextComplete();
        share(mine).findViewById(R.id.ll_qq_zone).performClick();
        List<Map<String, Object>> shares = BackendServer.list(user, "shares");
        assertTrue(AppHost.waitFor(() -> shares.size() == 1));
        assertEquals("my_center_share", shares.get(0).get("type"));
        assertTrue(AppHost.waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void ratingOpensTheMarketAndReportsTheRatingOnce() {
        Map<String, Object> user = host.login("13700005555");
        MineFragment mine = openMine();
        assertEquals("给我们好评(送10积分)", mine.mTvPraise.getText().toString());
        // Rating opens the app's market page and adds 10 points.
        mine.mLlPraise.performClick();
        assertEquals("market://details?id=com.ralrarex.tohome", shadowOf(main).getNextStartedActivity().getData().toString());
        assertTrue(AppHost.waitFor(() -> Integer.valueOf(10).equals(user.get("score"))));

        // A second rating is recorded as a second comment but adds no points.
        mine.mLlPraise.performClick();
        assertTrue(AppHost.waitFor(() -> BackendServer.list(user, "app_comments").size() == 2));
        assertEquals(10, user.get("score"));
    }

    @Test
    public void aVipOfALevelWithoutABadgeShowsNoBadge() {
        Map<String, Object> user = host.login("13700007777");
        // Level 5 has no badge image, so the badge stays hidden while the rating text still shows.
        user.put("is_vip", 1);
        user.put("member_level", 5);
        MineFragment mine = openMine();
        AppHost.settle(200);
        assertEquals(View.GONE, mine.mIvVip.getVisibility());
        assertEquals("给我们好评(送10积分)", mine.mTvPraise.getText().toString());
    }
}
