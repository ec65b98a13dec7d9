/*
 * Follows a later app open with nobody logged in, from the splash screen to the first-register
 * page. It then goes through that page's three steps: phone entry, code entry and the bonus
 * result. The code recorded by the fake server, the stored coupons and the saved access token
 * confirm each step.
 */
package com.ralrarex.homeservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.example.service.BackendServer;
import com.example.service.LoginEndpoints;
import com.ralrarex.homeservice.helper.AppPreferences;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FirstRegisterActivityTest {
    @Rule
    public AppHost host = new AppHost();

    @Test
    public void firstOpenSignsUpWithTheSentCodeAndShowsTheBonus() {
        // a later open with no logged-in user: the start's answer turns the page on, the main tabs open it
        AppPreferences.getInstance().setFirstOpen(false);
        Robolectric.buildActivity(SplashActivity.class).setup();
        AppHost.settle(3000);
        // follow returns started activities in order: main first, then the register page it
        // opened.
        assertTrue(AppHost.follow() instanceof MainActivity);
        FirstRegisterActivity register = (FirstRegisterActivity) AppHost.follow();
        // Splash keeps the served image address in sPendingMessage.
        assertEquals(host.server.url() + "/img/first_register.png", SplashActivity.sPendingMessage);

        // A 7-digit number fails the phone check, so step stays 0.
        register.mEtTel.setText("1380000");
        register.mTvCommit.performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertEquals(0, register.step);

        register.mEtTel.setText("13900001111");
        register.mTvCommit.performClick();
        assertEquals(1, register.step);
        assertEquals("13900001111", register.mTvTel.getText().toString());
        // The code is requested asynchronously; once it is sent, the get-code box is disabled.
        assertTrue(AppHost.waitFor(() -> LoginEndpoints.sentCode(host.server, "13900001111") != null));
        assertFalse(register.mCbGetCode.isEnabled());

        // Typing the code the server recorded finishes sign-up. Step 2 shows the bonus text, the
        // token is saved and one coupon is stored.
        register.mEtVerifyCode.setText(LoginEndpoints.sentCode(host.server, "13900001111"));
        register.mTvCommit.performClick();
        assertTrue(AppHost.waitFor(() -> register.step == 2));
        assertEquals("注册成功，20元通用优惠券已放入您的账户", register.mTvResult.getText().toString());
        assertEquals(View.VISIBLE, register.mTvResult.getVisibility());
        assertEquals("token-13900001111", AppPreferences.getInstance().getToHomeAccessToken());
        assertEquals(1, BackendServer.list(host.server.user("13900001111"), "coupons").size());

        assertEquals("知道了", register.mTvCommit.getText().toString());
        // On the result step the commit button closes the page.
        register.mTvCommit.performClick();
        assertTrue(register.isFinishing());
    }
}
