/*
 * Walks LoginActivity through text-code login, input validation, the resend countdown with its
 * voice-code offer, continuing to a waiting target after login, and WeChat sign-in followed by
 * binding a phone. askCode types a number, taps the code button and reads back the code the
 * backend recorded for that number, which the tests then type in; clickLogin first settles past
 * the button's click throttle. Outcomes are checked through AppPreferences for token and mobile,
 * the activity's result code, host.server's users and request log, and the activities started
 * afterwards.
 */
package com.ralrarex.homeservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.example.service.LoginEndpoints;
import com.ralrarex.homeservice.adapter.HomeTabAdapter;
import com.ralrarex.homeservice.helper.AppPreferences;
import com.ralrarex.homeservice.helper.PushRouter;
import com.ralrarex.homeservice.view.CountdownButton;
import com.ralrarex.tohome.wxapi.WXEntryActivity;
import com.tencent.mm.sdk.modelmsg.SendAuth;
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

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @Rule
    public AppHost host = new AppHost();

    /** Types the phone, asks for the text code and waits for the server to send it; returns it. */
    private String askCode(LoginActivity login, String mobile) {
        login.phoneEditText.setText(mobile);
        login.findViewById(R.id.cb_get_code).performClick();
        // The code is requested asynchronously, so the test waits until the backend has recorded
        // one for this number.
        assertTrue(AppHost.waitFor(() -> LoginEndpoints.sentCode(host.server, mobile) != null));
        return LoginEndpoints.sentCode(host.server, mobile);
    }

    private void clickLogin(LoginActivity login) {
        // Settling well past the throttle window keeps this click from being dropped after
        // askCode's own tap.
        AppHost.settle(1200); // the login button takes one click each 200 ms
        login.phoneLoginButton.performClick();
    }

    private boolean sent(String path) {
        return host.server.requests.stream().anyMatch(r -> r.startsWith(path));
    }

    @Test
    public void loginWithTheSentCodeReturnsToTheMineTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The mine tab needs a login, so it starts LoginActivity for a result.
        main.mContentRbMine.performClick();
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        LoginActivity login = (LoginActivity) AppHost.start(asked.intent);

        String code = askCode(login, "13800001111");
        CountdownButton button = (CountdownButton) login.findViewById(R.id.cb_get_code);
        // A sent code starts a 30-second countdown that disables the button.
        assertEquals("30秒后重新获取", button.getText().toString());
        assertFalse(button.isEnabled());
        login.codeEditText.setText(code);
        clickLogin(login);
        assertTrue(AppHost.waitFor(login::isFinishing));

        assertEquals("token-13800001111", AppPreferences.getInstance().getToHomeAccessToken());
        assertEquals("13800001111", AppPreferences.getInstance().getLoginMobile());
        // Result code 13 tells MainActivity the login succeeded; handing it back switches the
        // pager to index 3, the mine tab, which then shows the mobile.
        assertEquals(13, shadowOf(login).getResultCode());
        shadowOf(main).receiveResult(asked.intent, 13, null);
        assertEquals(3, main.mMainViewpager.getCurrentItem());
        assertTrue(AppHost.waitFor(() -> AppHost.texts(main.getWindow().getDecorView()).contains("13800001111")));
    }

    @Test
    public void emptyInvalidOrWrongInputLeavesTheUserLoggedOut() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.phoneLoginButton.performClick();
        assertEquals("手机号和验证码不能为空", ShadowToast.getTextOfLatestToast());

        // A 7-digit number is rejected locally, and the settle below confirms no request reached
        // the server.
        login.phoneEditText.setText("1380000");
        login.findViewById(R.id.cb_get_code).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        AppHost.settle(500);
        assertTrue(host.server.requests.isEmpty());

        String code = askCode(login, "13800002222");
        // Chooses whichever of two codes differs from the sent one, so the login is always wrong.
        login.codeEditText.setText(code.equals("0000") ? "1111" : "0000");
        clickLogin(login);
        assertTrue(AppHost.waitFor(() -> "验证码错误，请重新获取".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(login.isFinishing());
        // A wrong code stores no token, and the server holds no user under the token this number
        // would get.
        assertNull(AppPreferences.getInstance().getToHomeAccessToken());
        assertFalse(host.server.users.containsKey("token-13800002222"));
    }

    @Test
    public void countdownEndsAndTheSecondOneOffersTheVoiceCodeOnce() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        CountdownButton button = (CountdownButton) login.findViewById(R.id.cb_get_code);
        askCode(login, "13800003333");
        // Idling 31 seconds runs past the 30-second countdown; after the first countdown, the
        // voice code is not yet offered.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals("获取验证码", button.getText().toString());
        assertTrue(button.isEnabled());
        assertEquals(View.GONE, login.voiceCodeView.getVisibility());

        // The second request's countdown ending is what reveals the voice-code option.
        button.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals(View.VISIBLE, login.voiceCodeView.getVisibility());

        // The first voice tap shows the dial tip; the second tap, after settling, must not send
        // another voice request, leaving one voice and two text-code requests.
        login.voiceCodeView.performClick();
        assertTrue(AppHost.waitFor(() -> login.dialTipView.getVisibility() == View.VISIBLE));
        assertEquals("紧急维修请直接拨打客服电话", login.dialTipView.getText().toString());
        AppHost.settle(1200);
        login.voiceCodeView.performClick();
        AppHost.settle(500);
        assertEquals(1, host.server.requests.stream().filter(r -> r.startsWith("/api/v2/get_voice_code.php")).count());
        assertEquals(2, host.server.requests.stream().filter(r -> r.startsWith("/api/v2/get_code.php")).count());
    }

    @Test
    public void afterLoginTheHomeTileAndThePendingPushGoOn() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A tile adapter built with null and zero arguments is enough for checkLogin, which opens
        // login and returns false while logged out.
        HomeTabAdapter tiles = new HomeTabAdapter(main, null, 0, 0);
        assertFalse(tiles.checkLogin("service"));
        LoginActivity login = (LoginActivity) AppHost.follow();
        login.codeEditText.setText(askCode(login, "13800004444"));
        clickLogin(login);
        assertTrue(AppHost.waitFor(login::isFinishing));
        // After login, the tile's target resumes as MainActivity with type 0, and checkLogin now
        // passes.
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra("type", -1));
        assertTrue(tiles.checkLogin("service"));

        // Clearing the token logs the user out, so the coupon push has to go through login before
        // it continues to CouponActivity.
        AppPreferences.getInstance().setToHomeAccessToken(null);
        PushRouter.getInstance().routeByType(main, "优惠券", "1", "yhj", "", "", "", 0, false);
        login = (LoginActivity) AppHost.follow();
        login.codeEditText.setText(askCode(login, "13800004444"));
        clickLogin(login);
        assertTrue(AppHost.waitFor(login::isFinishing));
        assertEquals(CouponActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wechatLoginAsksWechatAndItsCodeLeadsToBindingAPhone() {
        // Login type 7 is the mode these WeChat steps start from.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("BUNDLE_KEY_LOGIN_TYPE", 7);
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class, intent).setup();
        LoginActivity login = controller.get();
        login.wechatLoginView.performClick();
        // The last request sent to WeChat is the sign-in request, asking for the user-info scope.
        SendAuth.Req req = (SendAuth.Req) WXAPIFactory.sentReqs.get(WXAPIFactory.sentReqs.size() - 1);
        assertEquals("snsapi_userinfo", req.scope);
        AppHost.settle(500);
        assertFalse(login.isFinishing());

        // WeChat answers the sign-in (a test's own call) through the app's entry activity, which hands the code on
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "wxcode1";
        // WXAPIFactory.answer delivers the reply to WXEntryActivity, which starts the login screen
        // again carrying the code.
        WXAPIFactory.answer(login, resp);
        assertTrue(AppHost.follow() instanceof WXEntryActivity);
        // newIntent hands that start to the login already running, instead of building a second
        // one.
        controller.newIntent(shadowOf(login).getNextStartedActivity());
        assertTrue(AppHost.waitFor(() -> login.hintView.getVisibility() == View.VISIBLE));
        // A WeChat code alone does not log in: the button turns into a bind button and no token is
        // stored yet.
        assertEquals("绑定", login.phoneLoginButton.getText().toString());
        assertNull(AppPreferences.getInstance().getToHomeAccessToken());

        login.codeEditText.setText(askCode(login, "13800005555"));
        clickLogin(login);
        assertTrue(AppHost.waitFor(login::isFinishing));
        // The token comes from the WeChat code, and the server maps it to the same user map as the
        // bound phone.
        assertEquals("token-wx-wxcode1", AppPreferences.getInstance().getToHomeAccessToken());
        assertEquals(host.server.user("13800005555"), host.server.users.get("token-wx-wxcode1"));
        assertEquals(13, shadowOf(login).getResultCode());
    }
}
