/*
 * Turns a push message or an in-app link into navigation. route resolves the message's url and
 * sub-url for its type, either appending the city id and token or redirecting to login.
 * routeByType then picks the target by showType: 0 opens an H5 page, 1 a native screen chosen by
 * type, and 2 a main tab. Screens that need a signed-in user launch LoginActivity with request
 * code 8 and a PushMessage describing the target, so the route can be replayed after login.
 */
package com.ralrarex.homeservice.helper;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.ralrarex.homeservice.BuyMemberCardActivity;
import com.ralrarex.homeservice.CouponActivity;
import com.ralrarex.homeservice.FurnitureRepairActivity;
import com.ralrarex.homeservice.FurnitureServiceActivity;
import com.ralrarex.homeservice.FurnitureServiceDetailActivity;
import com.ralrarex.homeservice.H5Interaction.AndroidH5Activity;
import com.ralrarex.homeservice.LoginActivity;
import com.ralrarex.homeservice.MainActivity;
import com.ralrarex.homeservice.MaintainClassifyActivity;
import com.ralrarex.homeservice.MaintainPackageActivity;
import com.ralrarex.homeservice.MaintainSingleActivity;
import com.ralrarex.homeservice.MyWalletActivity;
import com.ralrarex.homeservice.OrderRepairActivity;
import com.ralrarex.homeservice.RechargeAccountActivity;
import com.ralrarex.homeservice.RechargeActivity;
import com.ralrarex.homeservice.RepairActivity;
import com.ralrarex.homeservice.StoreActivity;
import com.ralrarex.homeservice.bean.PushMessage;
import com.ralrarex.homeservice.config.MyApplication;
import com.ralrarex.homeservice.framework.okhttp.HttpClient;
import com.ralrarex.homeservice.framework.utils.StringUtils;

import java.net.URLEncoder;
import java.util.HashMap;

public class PushRouter {

    /**
     * Marked volatile so the double-checked lock in getInstance never hands out a partly built
     * instance.
     */
    private static volatile PushRouter instance = null;

    private PushRouter() {
    }

    /**
     * 单例doublecheck
     *
     * @return .
     */
    public static PushRouter getInstance() {
        if (instance == null) {
            synchronized (PushRouter.class){
                if (instance==null){
                    instance = new PushRouter();
                }
            }
        }
        return instance;
    }

    /**
     * 解析消息中的url后按显示类型跳转
     */
    public void route(Context context, PushMessage remoteMessage, boolean newTask){
        // Both URLs are resolved before dispatch. A null url after resolution means a login screen
        // was opened instead, and routing stops there. A missing url becomes an empty string and
        // still routes, which suits native and main-tab targets.
        String type = remoteMessage.getType();
        String url = remoteMessage.getUrl();
        String subUrl = remoteMessage.getSub_url();
        url = resolveUrl(context, type, url,remoteMessage);
        subUrl = resolveUrl(context, type, subUrl,remoteMessage);
        if (url!=null){
            routeByType(context,remoteMessage.getName(), remoteMessage.getShowType(), type, url, subUrl, remoteMessage.getId(),remoteMessage.getIntisPackage(),newTask);
        }
    }

    /**
     * 按显示类型跳转
     *
     * @param context  .
     * @param showType .0:打开h5,1打开原生,2:打开主界面;
     * @param type     .
     * @param url      .
     * @param id       .跳转到商品id
     * @param newTask  .
     */
    public void routeByType(Context context, String title, String showType, String type, String url, String subUrl, String id, int intisPackage, boolean newTask) {
        // With newTask set, the stored home-key time is reset to 0 before any screen opens.
        if(newTask) MyApplication.setLastHomeKeyTime(0L);
        if (showType.equals("0")) {// h5
            // For H5 targets, type "disable" only shows a coming-soon toast, and an empty url
            // opens nothing.
            if (type.equals("disable")) {
                ToastUtil.showToast(context, "即将上线，敬请期待！", 0);
            } else if (!TextUtils.isEmpty(url)) {
                openH5(context, url, subUrl, title, type, true, newTask);
            }

        } else if (showType.equals("1") && !TextUtils.isEmpty(type)) {
            openAction(context, type, id, title, intisPackage, newTask);
        } else if (showType.equals("2")) {
            openMain(context,type,newTask);
        }
    }

    /**
     * Builds a fresh message with showType 0 and resolves both URLs itself, so a login redirect
     * raised here can replay the H5 open.
     */
    private void openH5(Context context, String url, String sub_url, String name, String type, boolean needRefresh, boolean newTask) {
        PushMessage message = new PushMessage();
        message.setSub_url(sub_url);
        message.setUrl(url);
        message.setName(name);
        message.setType(type);
        message.setShowType("0");
        url = resolveUrl(context, type, url,message);
        sub_url = resolveUrl(context, type, sub_url,message);
        if (!TextUtils.isEmpty(url)) {
            AndroidH5Activity.launchWithButtons(context, url, name, needRefresh, type,sub_url);
        }
    }

    /**
     * A null url returns "" with no further checks. Types city and h5_mode always get cityId and
     * then token. Type token gets a token only if the url lacks the text "token". qszx, activity,
     * members_area and login need a signed-in user: with no stored token they open login and
     * return null, otherwise the token is appended. Other types return the url unchanged. Example:
     * type city, url "/a", city code 5 and token t give "/a?cityId=5&token=t".
     */
    private String resolveUrl(Context context,String type,String url,PushMessage message){
        if(url==null) url = "";
        else if(type.equals("city") || type.equals("h5_mode")){
            url = appendCityId(url);
            url = appendToken(url);
        }else if(type.equals("token") && !url.contains("token")){
            url = appendToken(url);
        }else if((type.equals("qszx") || type.equals("activity") || type.equals("members_area")
                || type.equals("login")) && !url.contains("token")){
            if(StringUtils.isEmpty(AppPreferences.getInstance().getToHomeAccessToken())){
                LoginActivity.launchWithPush(context, 8,message);
                url = null;
            }else{
                url = appendToken(url);
            }
        }
        return url;
    }

    /**
     * type names the main tab, and non-numeric text falls back to tab 0. Tabs 0 and 2 open without
     * a token; the other tabs, when the token is null, go to login with a message carrying the
     * parsed tab.
     */
    private void openMain(Context context,String type,boolean newTask){
        int pos = 0;
        try {
            pos = Integer.parseInt(type);
        } catch (Exception e) {
        }
        String accessToken = AppPreferences.getInstance().getToHomeAccessToken();
        PushMessage message = new PushMessage();
        message.setType(String.valueOf(pos));
        message.setShowType("2");
        if (accessToken == null && pos!=0 && pos!=2) {
            LoginActivity.launchWithPush(context,8,message);
        } else {
            MainActivity.launchWithFlag(context, pos, newTask);
        }
    }

    /**
     * Letter codes and names are aliases for the same screen. Cases that need a signed-in user
     * check the token first and open login with a message carrying the type, id, title and
     * showType 1. Unknown types fall through to openMain, so a numeric type opens that main tab.
     */
    private void openAction(Context context, String type, String id, String title, int intIsPackage, boolean newTask) {
        String token = AppPreferences.getInstance().getToHomeAccessToken();
        PushMessage message = new PushMessage();
        message.setType(type);
        message.setId(id);
        message.setName(title);
        message.setShowType("1");
        switch (type) {
            case "disable":
                Toast.makeText(context, "即将上线，敬请期待！", Toast.LENGTH_SHORT).show();
                break;
            case "a":
            case "byfw":// 保养服务
                // With a token, the screen depends on the year-card check done over the network;
                // without one, the classification screen opens at once.
                if (token != null){
                    checkYearCard(context,newTask);
                }else{
                    MaintainClassifyActivity.startWithTaskFlags(context,newTask);
                }
                break;
            case "b":
            case "wxfw":// 维修服务
                RepairActivity.startWithFlag(context, ""+AppPreferences.getInstance().getCityCode(),newTask);
                break;
            case "h":
            case "sqmd":// 社区门店
                StoreActivity.start(context,newTask);
                break;
            case "c":
            case "jjfw":// 家具服务
                FurnitureServiceActivity.launch(context,newTask);
                break;
            case "d":
            case "jjwx":// 家具维修
                FurnitureRepairActivity.launch(context,newTask);
                break;
            case "e":
            case "maintenance":// 保养套餐与单项
                // intIsPackage 1 opens a package and 0 a single item; any other value opens
                // nothing.
                if (intIsPackage == 1) {
                    MaintainPackageActivity.startWithFlag(context, id,newTask);
                } else if (intIsPackage == 0) {
                    MaintainSingleActivity.startWithFlag(context, id,newTask);//open detail activity
                }
                break;
            case "f":
            case "household":// 家政服务
                FurnitureServiceDetailActivity.startWithFlag(context, id,newTask);
                break;
            case "g":
            case "service":// 上门服务
                if (TextUtils.isEmpty(token)) {
                    if (message != null) {
                        LoginActivity.launchWithPush(context, 8, message);
                    }
                    break;
                }
                OrderRepairActivity.startWithGoodId(context,0, id,newTask);
                break;
            case "i":
            case "homerepair":// 上门维修
                FurnitureRepairActivity.launchWithGood(context,title, id,newTask);
                break;
            case "czshy"://充值
                RechargeActivity.startWithFlag(context,"buy_normal",newTask);
                break;
            case "qb"://我的钱包
                if (TextUtils.isEmpty(token)) {
                    if(message!=null){
                        LoginActivity.launchWithPush(context, 8, message);
                    }
                    break;
                }
                MyWalletActivity.start(context,newTask);
                break;
            case "yhj"://优惠券
                if (TextUtils.isEmpty(token)) {
                    if(message!=null){
                        LoginActivity.launchWithPush(context, 8, message);
                    }
                    break;
                }
                CouponActivity.startCouponNewTask(context,newTask);
                break;
            case "yecz"://余额充值
                if (TextUtils.isEmpty(token)) {
                    if(message!=null){
                        LoginActivity.launchWithPush(context, 8, message);
                    }
                    break;
                }
                RechargeAccountActivity.startWithRefresh(context,newTask);
                break;
            case "hycz"://会员充值
                if (TextUtils.isEmpty(token)) {
                    if(message!=null){
                        LoginActivity.launchWithPush(context, 8, message);
                    }
                    break;
                }
                // message.getId() returns the id passed into this method.
                if(message!=null) BuyMemberCardActivity.launchNewTask(context,"buy_normal","",message.getId(),newTask);
                break;
            default://主页
                openMain(context,type,newTask);
                break;
        }
    }

    /**
     * YearCardStateCallback receives the answer, along with this router, the context and newTask,
     * so it can open the screen later.
     */
    private void checkYearCard(final Context context,final boolean newTask){
        HttpClient.getAsync("http://app.example/api/v2/yearcard/has_use.php", new YearCardStateCallback(this,context,newTask));
    }

    /**
     * Sends a map holding a single key/value pair; nothing is sent while AnalyticsUtils.isDebug is
     * set.
     */
    public void trackEvent(Context context, String eventId, String key, String value) {
        HashMap<String, String> map = new HashMap<>();
        map.put(key, value);
        AnalyticsUtils.trackEvent(context, eventId, map);
    }

    /**
     * A null url becomes "", and an empty stored token leaves the url unchanged. The token is
     * URL-encoded as UTF-8 and joined with "&" when the url already has a "?", otherwise with "?".
     * Example: "/p?x=1" with token "a b" gives "/p?x=1&token=a+b".
     */
    public static String appendToken(String url){
        if(url==null) return "";
        String token = AppPreferences.getInstance().getToHomeAccessToken();
        if (!StringUtils.isEmpty(token)) {
            String encoded = null;
            try {
                encoded = URLEncoder.encode(token, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
            if(url.contains("?")) url += "&token="+encoded;
            else url += "?token="+encoded;
        }
        return url;
    }

    /**
     * Appends the stored city code even when it is 0, so "/p" with code 12 gives "/p?cityId=12".
     */
    public static String appendCityId(String url){
        if(url==null){
            return "";
        }
        int cityId = AppPreferences.getInstance().getCityCode();
        if(url.contains("?")) url += "&cityId="+cityId;
        else url += "?cityId="+cityId;
        return url;
    }

}
