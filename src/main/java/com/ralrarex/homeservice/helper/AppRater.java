package com.ralrarex.homeservice.helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ralrarex.homeservice.config.ContextHelper;
import com.ralrarex.homeservice.framework.okhttp.HttpClient;

import java.util.HashMap;
import java.util.Map;

public class AppRater {
    public static void openMarket(Context context) {
        String str = "market://details?id=" + ContextHelper.getPackageName();
        Intent localIntent = new Intent("android.intent.action.VIEW");
        localIntent.setData(Uri.parse(str));
        context.startActivity(localIntent);
        // Runs only after startActivity returns, so the comment record is posted once the market
        // intent has been sent.
        postComment();

    }
    
    public static void postComment(){
        Map<String,String> params = new HashMap<>();
        // CommentCallback handles the server reply and shows a toast only on failure or on a
        // status other than 200.
        params.put("channel_name", ChannelManager.getChannel());
        HttpClient.postAsync("http://app.example/api/v2/other/add_app_comment.php", new CommentCallback(), params);
    }
}
