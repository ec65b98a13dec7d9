package com.ralrarex.homeservice.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.ralrarex.homeservice.AppHost;
import com.example.service.BackendServer;
import com.ralrarex.homeservice.H5Interaction.AndroidH5Activity;
import com.ralrarex.homeservice.H5Interaction.MyJavaScriptInterface;
import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.bean.ShareDataBean;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ShareDialogTest {
    @Rule
    public AppHost host = new AppHost();

    private String shareJson() {
        return "{\"title\":\"轻松家电\",\"content\":\"上门维修\",\"url\":\"http://m.example/share\",\"image_url\":\""
                + host.server.url() + "/img/share.png\",\"share_qq\":1}";
    }

    /** The dialog once its picture is loaded and its panel shows. */
    private static ShareDialog shown() {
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

        WXAPIFactory.sentReqs.clear();
        dialog.findViewById(R.id.ll_wechat_circle).performClick();
        assertFalse(dialog.isShowing());
        SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.sentReqs.get(0);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        assertEquals("SHARE_MY", req.transaction);
        assertEquals("轻松家电", req.message.title);
        assertEquals("http://m.example/share", req.message.mediaObject.webpageUrl);
        assertTrue(req.message.thumbData.length > 0);
    }

    @Test
    public void aCompletedQqShareIsReportedAndACancelledOneIsNot() {
        Map<String, Object> user = host.login("13800000006");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // as the mine tab opens it
        ShareDialog dialog = new ShareDialog(activity, R.layout.dialog_share, true, true, 4, "");
        dialog.show();
        dialog.setShareData(new Gson().fromJson(shareJson(), ShareDataBean.class));
        shown().findViewById(R.id.ll_qq).performClick();
        AppHost.settle(500);
        assertTrue(host.server.requests.stream().noneMatch(r -> r.startsWith("/api/v2/share/add_share.php")));

        dialog = new ShareDialog(activity, R.layout.dialog_share, true, true, 4, "");
        dialog.show();
        dialog.setShareData(new Gson().fromJson(shareJson(), ShareDataBean.class));
        Tencent.answerNextComplete();
        shown().findViewById(R.id.ll_qq_zone).performClick();
        List<Map<String, Object>> shares = BackendServer.list(user, "shares");
        assertTrue(AppHost.waitFor(() -> shares.size() == 1));
        assertEquals("my_center_share", shares.get(0).get("type"));
        assertTrue(AppHost.waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast())));
    }
}
