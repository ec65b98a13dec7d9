/*
 * Calls the page's "android" JavaScript bridge with share JSON and checks the share dialog it
 * opens. The dialog loads its picture from the host's server and shows the QQ entry, since
 * share_qq is 1. A tap on WeChat Moments closes it and sends one WeChat request with the page's
 * title, link and picture.
 */
package com.ralrarex.homeservice.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.ralrarex.homeservice.AppHost;
import com.ralrarex.homeservice.H5Interaction.AndroidH5Activity;
import com.ralrarex.homeservice.H5Interaction.MyJavaScriptInterface;
import com.ralrarex.homeservice.R;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class ShareDialogTest {
    @Rule
    public AppHost host = new AppHost();

    /**
     * The image URL points at the host's server, so the picture can load; the title and link are
     * checked against the request later.
     */
    private String shareJson() {
        return "{\"title\":\"轻松家电\",\"content\":\"上门维修\",\"url\":\"http://m.example/share\",\"image_url\":\""
                + host.server.url() + "/img/share.png\",\"share_qq\":1}";
    }

    /** The dialog once its picture is loaded and its panel shows. */
    private static ShareDialog shown() {
        // The dialog counts as shown only once it is a ShareDialog and its share panel is visible,
        // which happens after the picture loads.
        assertTrue(AppHost.waitFor(() -> AppHost.dialog() instanceof ShareDialog
                && ((ShareDialog) AppHost.dialog()).shareLayout.getVisibility() == View.VISIBLE));
        return (ShareDialog) AppHost.dialog();
    }

    @Test
    public void thePagesShareGoesToWeChatWithItsPicture() {
        host.login("13800000005");
        AndroidH5Activity page = Robolectric.buildActivity(AndroidH5Activity.class,
                new Intent().putExtra("url", "http://m.example/member.html")).setup().get();
        WebView web = (WebView) page.findViewById(R.id.web_h5);
        ((MyJavaScriptInterface) shadowOf(web).getJavascriptInterface("android")).shareClicked(shareJson());
        ShareDialog dialog = shown();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ll_qq).getVisibility());

        // sentReqs is static and keeps requests from earlier tests, so it is emptied to make entry
        // 0 this tap's request.
        WXAPIFactory.sentReqs.clear();
        dialog.findViewById(R.id.ll_wechat_circle).performClick();
        assertFalse(dialog.isShowing());
        SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.sentReqs.get(0);
        // Moments is WeChat's timeline scene.
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        assertEquals("SHARE_MY", req.transaction);
        assertEquals("轻松家电", req.message.title);
        assertEquals("http://m.example/share", req.message.mediaObject.webpageUrl);
        // A non-empty thumbnail shows that the picture from the server was attached.
        assertTrue(req.message.thumbData.length > 0);
    }
}
