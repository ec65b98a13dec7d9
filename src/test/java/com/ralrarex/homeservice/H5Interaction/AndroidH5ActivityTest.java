/*
 * Exercises the web-container screen AndroidH5Activity and the MyJavaScriptInterface that its
 * pages reach under the name android. open() launches through AndroidH5Activity.launch, builds the
 * started intent with a controller kept in a field so tests can pause and resume the page, and
 * takes the registered interface from the ShadowWebView. Tests then call interface methods
 * directly, as page script would, and check the title, buttons, loaded URLs and started
 * activities. The static pendingLoad and pendingUrl carry an address across a pause, and the next
 * resume loads it with the logged-in user's token appended.
 */
package com.ralrarex.homeservice.H5Interaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;

import com.example.service.PayEndpoints;
import com.ralrarex.homeservice.AppHost;
import com.ralrarex.homeservice.PayTypeActivity;
import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.dialog.ShareDialog;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.net.URLEncoder;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AndroidH5ActivityTest {
    @Rule
    public AppHost host = new AppHost();

    /**
     * Kept per test so the payment and pending-load tests can pause and resume the same page.
     */
    private ActivityController<AndroidH5Activity> controller;
    private AndroidH5Activity page;
    private MyJavaScriptInterface js;

    /** The page as the app opens it (AndroidH5Activity.launch), with the JavaScript interface the page calls. */
    private ShadowWebView open(String url) {
        AndroidH5Activity.launch(RuntimeEnvironment.getApplication(), url, "会员中心");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        controller = Robolectric.buildActivity(AndroidH5Activity.class, intent).setup();
        page = controller.get();
        ShadowWebView web = shadowOf(page.mWebH5);
        // The interface is fetched under the name page scripts use, so calls on js behave as the
        // page's own calls would.
        js = (MyJavaScriptInterface) web.getJavascriptInterface("android");
        return web;
    }

    private static String opened() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Strips the package from the class name and falls back from the type extra to
        // BUNDLE_KEY_LOGIN_TYPE, then to 0; for example, MainActivity started with type 1 gives
        // "MainActivity 1", and a login of type 8 gives "LoginActivity 8".
        return next.getComponent().getClassName().replaceAll(".*\\.", "") + " " + next.getIntExtra("type", next.getIntExtra("BUNDLE_KEY_LOGIN_TYPE", 0));
    }

    @Test
    public void loadsThePageAndFollowsTheTitleAndButtonsThePageSets() {
        ShadowWebView web = open("http://m.example/member.html");
        assertEquals("http://m.example/member.html", web.getLastLoadedUrl());
        assertEquals("会员中心", page.mTvActivityTitle.getText().toString());

        js.setTitle("我的积分");
        assertEquals("我的积分", page.mTvActivityTitle.getText().toString());
        // Type order makes the right button open MainActivity with type 1 and finish the page.
        js.showRightBtn("{\"isShow\":1,\"mode\":\"text\",\"content\":\"订单\",\"type\":\"order\"}");
        assertEquals(View.VISIBLE, page.mTvRightButton.getVisibility());
        assertEquals("订单", page.mTvRightButton.getText().toString());
        page.mTvRightButton.performClick();
        assertEquals("MainActivity 1", opened());
        assertTrue(page.isFinishing());

        // The previous page finished, so a fresh one is opened for the remaining button checks.
        web = open("http://m.example/member.html");
        // Type url makes the right button load its url in the same web view.
        js.showRightBtn("{\"isShow\":1,\"mode\":\"text\",\"content\":\"明细\",\"type\":\"url\",\"url\":\"http://m.example/detail.html\"}");
        page.mTvRightButton.performClick();
        assertEquals("http://m.example/detail.html", web.getLastLoadedUrl());
        js.showLeftBtn("{\"isShow\":1,\"mode\":\"text\",\"content\":\"分享\",\"type\":\"callback\",\"callback\":\"onShare\"}");
        // Even with history available, a left button of type callback runs the named JavaScript
        // function instead of going back.
        web.setCanGoBack(true);
        page.mTvLeftButton.performClick();
        assertEquals("javascript:onShare()", web.getLastLoadedUrl());
        js.showCloseBtn("{\"isShow\":1,\"mode\":\"text\",\"content\":\"关闭\"}");
        assertEquals("关闭", page.mTvCloseButton.getText().toString());
        // The close button finishes the page whatever its history holds.
        page.mTvCloseButton.performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void backGoesThroughThePageHistoryOrAsksThePage() {
        ShadowWebView web = open("http://m.example/member.html");
        web.setCanGoBack(true);
        // With history, the back key goes back one page instead of finishing.
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, web.getGoBackInvocations());

        // Once the page takes over back, the left button calls backButtonClicked in the page, and
        // the goBack count stays at 1.
        js.setH5BackOpen(true);
        page.mIvLeftButton.performClick();
        assertEquals("javascript:backButtonClicked()", web.getLastLoadedUrl());
        assertEquals(1, web.getGoBackInvocations());

        web.setCanGoBack(false);
        // With no history left and the page's back handling still on, the back key finishes the
        // screen.
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(page.isFinishing());
    }

    @Test
    public void aFailedPageRetriesAndAPaidPageLoadsItsPendingAddress() {
        ShadowWebView web = open("http://m.example/member.html");
        // Any load error shows the error view and a network toast; retry hides it and reloads
        // exactly once.
        web.getWebViewClient().onReceivedError(page.mWebH5, -2, "net::ERR", "http://m.example/member.html");
        assertEquals(View.VISIBLE, page.mLlLoadError.getVisibility());
        assertEquals("网络不给力，请稍后重试", ShadowToast.getTextOfLatestToast());
        page.mErrorBtnRetry.performClick();
        assertEquals(View.GONE, page.mLlLoadError.getVisibility());
        assertEquals(1, web.getReloadInvocations());

        // a payment screen leaves the address of its result for the page
        host.login("13800000002");
        controller.pause();
        // A payment screen sets these statics; the resume that follows loads pendingUrl with the
        // token as a query parameter and clears the flag so the address loads only once.
        AndroidH5Activity.pendingLoad = true;
        AndroidH5Activity.pendingUrl = "http://m.example/paid.html";
        controller.resume();
        assertEquals("http://m.example/paid.html?token=token-13800000002", web.getLastLoadedUrl());
        assertFalse(AndroidH5Activity.pendingLoad);
    }

    @Test
    public void aMallOrderLeftUnpaidByWeChatIsPaidFromTheWalletAndThePageLoadsItsSuccess() {
        // The wallet starts at 500 and the mall order is for 88.
        Map<String, Object> user = host.login("13800000005");
        user.put("wallet", 500);
        Map<String, Object> mallOrder = PayEndpoints.newMallOrder(host.server, user, 88);
        String orderId = (String) mallOrder.get("order_id");
        ShadowWebView web = open("http://m.example/mall.html");
        // sentReqs is a shared static list; clearing it makes index 0 the request from this
        // payment.
        WXAPIFactory.sentReqs.clear();
        js.payWX(orderId, "88", "http://m.example/mall/order.html");
        PayTypeActivity wechat = (PayTypeActivity) AppHost.follow();
        wechat.findViewById(R.id.tv_pay).performClick();
        assertTrue(AppHost.waitFor(() -> !WXAPIFactory.sentReqs.isEmpty()));
        assertTrue(((PayReq) WXAPIFactory.sentReqs.get(0)).prepayId.startsWith("wx"));
        // Sending the WeChat pay request leaves the order unpaid, since no payment result comes
        // back.
        assertEquals(false, mallOrder.get("paid"));

        // The page is paused before the wallet payment so the resume afterwards picks up the
        // success address the payment leaves.
        controller.pause();
        js.payWallet(orderId, true, "88", "http://m.example/mall/paid.html", "http://m.example/mall/cancel.html");
        PayTypeActivity wallet = (PayTypeActivity) AppHost.follow();
        assertTrue(AppHost.waitFor(() -> AppHost.dialog() == null));  // the wallet's balance is read
        wallet.findViewById(R.id.tv_pay).performClick();
        assertTrue(AppHost.waitFor(wallet::isFinishing));
        assertEquals(true, mallOrder.get("paid"));
        // After paying 88 from 500, the wallet holds 500 - 88 = 412.
        assertEquals(412, user.get("wallet"));
        controller.resume();
        assertEquals("http://m.example/mall/paid.html?token=token-13800000005", web.getLastLoadedUrl());
    }

    @Test
    public void thePagesPhotoIsTakenUploadedAndPostedToThePagesAddress() throws Exception {
        Map<String, Object> user = host.login("13800000003");
        open("http://m.example/member.html");
        // setURL travels URL-encoded inside the JSON, and the interface has to decode it before
        // posting there.
        String setUrl = URLEncoder.encode("http://m.example/api/v2/user/set_avatar.php", "UTF-8");
        js.photoClicked("{\"setURL\":\"" + setUrl + "\"}");
        ShadowActivity.IntentForResult camera = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());

        // A 40 × 30 bitmap in the data extra is the form a camera thumbnail result takes; it is
        // uploaded, and the picture address is posted to setURL.
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        shadowOf(page).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        // The avatar changes only after both the upload and the post finish, so the test waits for
        // the new picture address.
        assertTrue(AppHost.waitFor(() -> String.valueOf(user.get("avatar")).startsWith("http://pic.example/app/")));
        assertTrue(String.valueOf(user.get("avatar")).endsWith(".jpg"));
    }

    @Test
    public void eachJavaScriptMethodReachesTheScreenItNames() {
        open("http://m.example/member.html");
        // Without login, shareWX opens login with type -1 and a toast instead of sharing.
        js.shareWX("{\"data\":{\"title\":\"领红包\"}}");
        assertEquals("LoginActivity -1", opened());
        assertEquals("亲,登陆后才能领取红包福利哟!", ShadowToast.getTextOfLatestToast());
        // loginAndStart and toLogin both open login with type 8; toLogin passes its loginURL
        // URL-encoded in JSON.
        js.loginAndStart("http://m.example/vip.html", "", "token");
        assertEquals("LoginActivity 8", opened());
        js.toLogin("{\"loginURL\":\"http%3A%2F%2Fm.example%2Fvip.html\"}");
        assertEquals("LoginActivity 8", opened());
        js.payWX("1001", "goods", "88");
        assertEquals("PayTypeActivity 0", opened());
        js.pay("vip", "100", "会员卡", "7", false, "http://m.example/ok", "http://m.example/back");
        assertEquals("PayTypeActivity 0", opened());
        js.payWallet("1002", false, "50", "shop", "http://m.example/pay");
        assertEquals("PayTypeActivity 0", opened());
        // payClicked decodes successUrl before it passes it on as success_url.
        js.payClicked("{\"orderId\":\"1003\",\"price\":\"30\",\"successUrl\":\"http%3A%2F%2Fm.example%2Fok\",\"cancelUrl\":\"http%3A%2F%2Fm.example%2Fno\"}");
        Intent pay = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("http://m.example/ok", pay.getStringExtra("success_url"));
        js.buyMemberCard();
        assertEquals("RechargeActivity 0", opened());

        host.login("13800000004");
        // setAccessToken returns the token of whoever is logged in at call time, not when the page
        // opened.
        assertEquals("token-13800000004", js.setAccessToken());
        // The share image is fetched from the server; the wait ends only when the share dialog
        // shows its share panel.
        js.shareClicked("{\"title\":\"轻松家电\",\"url\":\"http://m.example/share\",\"image_url\":\"" + host.server.url() + "/img/share.png\"}");
        assertTrue(AppHost.waitFor(() -> AppHost.dialog() instanceof ShareDialog
                && AppHost.dialog().findViewById(R.id.ll_share).getVisibility() == View.VISIBLE));
    }
}
