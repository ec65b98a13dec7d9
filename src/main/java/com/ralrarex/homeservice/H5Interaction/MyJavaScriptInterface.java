/*
 * Exposes methods to JavaScript in the H5 web view through @JavascriptInterface. Android calls
 * these methods on a background thread, not the UI thread. Each method reads the stored token,
 * starts another screen (login, payment or recharge), or parses a JSON argument with Gson and
 * posts a Runnable to the UI thread to change views. Several methods cast the held activity to
 * AndroidH5Activity, so the interface must be built with that type. The two share methods first
 * check for a stored access token and open login when none is found.
 */
package com.ralrarex.homeservice.H5Interaction;

import android.app.Activity;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.google.gson.Gson;
import com.ralrarex.homeservice.H5Interaction.bean.ButtonBean;
import com.ralrarex.homeservice.H5Interaction.bean.HeadingBean;
import com.ralrarex.homeservice.H5Interaction.bean.LoginBean;
import com.ralrarex.homeservice.H5Interaction.bean.PayBean;
import com.ralrarex.homeservice.H5Interaction.bean.PhotoBean;
import com.ralrarex.homeservice.LoginActivity;
import com.ralrarex.homeservice.PayTypeActivity;
import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.RechargeActivity;
import com.ralrarex.homeservice.bean.PushMessage;
import com.ralrarex.homeservice.bean.ShareDataBean;
import com.ralrarex.homeservice.bean.ShareLinkBean;
import com.ralrarex.homeservice.config.ContextHelper;
import com.ralrarex.homeservice.config.LogUtil;
import com.ralrarex.homeservice.framework.utils.StringUtils;
import com.ralrarex.homeservice.helper.AppPreferences;

import java.net.URLDecoder;

public class MyJavaScriptInterface {


  /**
   * Host activity used for every launch, cast and runnable. It is public so the runnables can read
   * it.
   */
  public Activity activity;
  /**
   * Request code given to LoginActivity.launch when a share finds no token. This class never
   * assigns it, so it stays -1 unless outside code sets it.
   */
  public int requestCode = -1;

  public MyJavaScriptInterface(Activity activity) {
    this.activity = activity;
  }

  @JavascriptInterface
  public void shareWX(String message){
    // A null token is treated as not logged in: the login screen opens and a toast appears instead
    // of the share.
    if(AppPreferences.getInstance().getToHomeAccessToken() == null){
      LoginActivity.launch(activity,requestCode);
      Toast.makeText(ContextHelper.getContext(), "亲,登陆后才能领取红包福利哟!", Toast.LENGTH_SHORT).show();
    }else{
    ShareLinkBean bean = new Gson().fromJson(message, ShareLinkBean.class);
    LogUtil.logInfoTagged("test",message);
    // Gson returns null for a null or empty message. That case, or a bean without data, ends here
    // and no dialog opens.
    if(bean!=null && bean.getData()!=null){
      activity.runOnUiThread(new ShareLinkRunnable(this,bean));
    }
    }

  }



  @JavascriptInterface
  public void setH5BackOpen(boolean open){

    // The flag is stored through a static call on AndroidH5Activity, not on the held activity
    // instance.
    AndroidH5Activity.setJsBackHandled(open);
  }

  @JavascriptInterface
  public String setAccessToken(){
    // Nothing is set here: the stored token is returned to JavaScript, or null when there is none.
    return AppPreferences.getInstance().getToHomeAccessToken();
  }

  @JavascriptInterface
  public void loginAndStart(String url, String subUrl, String type){

    // Packs the URL, sub URL and type into a PushMessage with show type "0", then opens login with
    // request code 8.
    PushMessage pushMessage = new PushMessage();
    pushMessage.setType(type);
    pushMessage.setShowType("0");
    pushMessage.setUrl(url);
    pushMessage.setSub_url(subUrl);
    Log.i("test111111111111",url);
    LoginActivity.launchWithPush(activity,8,pushMessage);
  }
  @JavascriptInterface
  public void setTitle(String title){
    // The cast throws ClassCastException if the interface was built with any other Activity type.
    AndroidH5Activity androidH5Activity = (AndroidH5Activity) activity;
    androidH5Activity.runOnUiThread(new SetTitleRunnable(this,title));
  }

  @JavascriptInterface
  public void showRightButton(int mode){
    Log.i("test","hhhhhhhh~~~~~~~~~~hhhhhhhhhhh");
    AndroidH5Activity androidH5Activity = (AndroidH5Activity) activity;
    // mode is passed unchanged as the style index and applied on the UI thread.
    androidH5Activity.runOnUiThread(new ShowRightButtonRunnable(this,mode));
  }


  @JavascriptInterface
  public void payWX(String orderId,String arr,String price){
    // Uses the fixed label "SHANGCHENG". arr is passed after price, which is a different position
    // from the JavaScript signature.
    PayTypeActivity.startWithUrl(activity,orderId,"SHANGCHENG",price,arr);

    // Runs right after the launch so the payment screen slides up from the bottom. 0 gives the web
    // screen no exit animation.
    activity.overridePendingTransition(R.anim.enter_down_to_up, 0);
    LogUtil.logInfoTagged("test",orderId+"　"+arr+" "+price);
    Log.i("dev",orderId+"　"+arr+" "+price);
  }

  @JavascriptInterface
  public void pay(String category, String totalFee, String productName, String productId,boolean useCoupon,String previewUrl,String previewBack){
    // The arguments are reordered: previewUrl and previewBack come before totalFee. The source is
    // fixed to "h5", and a trailing 0 is passed.
    PayTypeActivity.startVipOrder(activity,category,"h5",previewUrl,previewBack,totalFee,productName,productId,useCoupon,0);
    activity.overridePendingTransition(R.anim.enter_down_to_up, 0);
  }

  @JavascriptInterface
  public void payWallet(String orderId,boolean payGroup,String amount,String category,String pay_url){
    // This variant carries pay_url and the payGroup flag, under the same "SHANGCHENG" label.
    PayTypeActivity.startWithCallbacks(activity,orderId,"SHANGCHENG",category,pay_url,amount,payGroup);
    activity.overridePendingTransition(R.anim.enter_down_to_up, 0);
    Log.i("dev",orderId+"　"+amount+" "+category+" "+pay_url+" "+payGroup);
  }


  @JavascriptInterface
  public void buyMemberCard(){
    Log.i("test","~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");
    // Opens the member-area recharge entry with true. The new screen slides in from the right
    // while this one slides out to the left.
    RechargeActivity.startFromMemberArea(activity,true);
    activity.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
  }

  @JavascriptInterface
  public void setHeading(String actionUrl) {
    HeadingBean headingBean = new Gson().fromJson(actionUrl, HeadingBean.class);
    // A missing title skips the update, so sending {} leaves the heading unchanged.
    if(headingBean==null || headingBean.getTitle()==null){
      return;
    }
    AndroidH5Activity androidH5Activity = (AndroidH5Activity) activity;
    androidH5Activity.runOnUiThread(new SetHeadingRunnable(this,headingBean));
  }

  @JavascriptInterface
  public void showLeftBtn(String actionUrl) {
    // No field is checked: any non-null parse is applied to the left button on the UI thread.
    ButtonBean buttonBean = new Gson().fromJson(actionUrl, ButtonBean.class);
    if(buttonBean == null){
      return;
    }
    AndroidH5Activity androidH5Activity = (AndroidH5Activity) activity;
    androidH5Activity.runOnUiThread(new ShowLeftButtonRunnable(this,buttonBean));
  }

  @JavascriptInterface
  public void showRightBtn(String actionUrl) {
    // Same pattern as showLeftBtn, but the result goes to the right button.
    ButtonBean buttonBean = new Gson().fromJson(actionUrl, ButtonBean.class);
    if(buttonBean == null){
      return;
    }
    AndroidH5Activity androidH5Activity = (AndroidH5Activity) activity;
    androidH5Activity.runOnUiThread(new ShowRightBtnRunnable(this,buttonBean));
  }

  @JavascriptInterface
  public void showCloseBtn(String actionUrl) {
    // Same pattern again, for the close button.
    ButtonBean buttonBean = new Gson().fromJson(actionUrl, ButtonBean.class);
    if(buttonBean == null){
      return;
    }
    AndroidH5Activity androidH5Activity = (AndroidH5Activity) activity;
    androidH5Activity.runOnUiThread(new ShowCloseBtnRunnable(this,buttonBean));
  }

  @JavascriptInterface
  public void shareClicked(String actionUrl) {
    if(AppPreferences.getInstance().getToHomeAccessToken() == null){
      LoginActivity.launch(activity,requestCode);
      Toast.makeText(ContextHelper.getContext(), "亲,登陆后才能领取红包福利哟!", Toast.LENGTH_SHORT).show();

    }else{
      // Here the whole JSON maps to ShareDataBean, while shareWX expects the share data nested
      // under a data field.
      ShareDataBean shareData = new Gson().fromJson(actionUrl, ShareDataBean.class);
      LogUtil.logInfoTagged("test",actionUrl);
      activity.runOnUiThread(new ShareDataRunnable(this,shareData));
    }
  }

  @JavascriptInterface
  public void toLogin(String actionUrl) {
    LoginBean loginBean = new Gson().fromJson(actionUrl, LoginBean.class);
    // A non-empty loginURL is required. It is URL-decoded before use, so for example %2F becomes
    // /.
    if(loginBean == null || StringUtils.isEmpty(loginBean.getLoginURL())){
      return;
    }
    PushMessage pushMessage = new PushMessage();
    // Builds the same PushMessage shape as loginAndStart, but with the fixed type "token" and only
    // the URL set.
    pushMessage.setType("token");
    pushMessage.setShowType("0");
    pushMessage.setUrl(URLDecoder.decode(loginBean.getLoginURL()));
    LoginActivity.launchWithPush(activity,8,pushMessage);
  }

  @JavascriptInterface
  public void payClicked(String actionUrl) {
    PayBean payBean = new Gson().fromJson(actionUrl, PayBean.class);
    if(payBean == null){
      return;
    }
    String orderId = payBean.getOrderId();
    //h5支付回调
    String successUrl = payBean.getSuccessUrl();
    //h5支付取消回调
    String cancelUrl = payBean.getCancelUrl();
    //单价
    String price = payBean.getPrice();
    //VIP价
    String vipPrice = payBean.getVipPrice();

    String account = payBean.getAccount();
    boolean isVip = payBean.isIsVip();
    int time = payBean.getTime();

    // An empty successUrl selects source "h5" and passes both URLs unchanged. Otherwise source
    // "h5_back" is used, and successUrl and cancelUrl are URL-decoded first.
    if(StringUtils.isEmpty(successUrl)){
      PayTypeActivity.startVipOrder(activity,orderId,"h5",successUrl,cancelUrl,price,vipPrice,account,isVip,time);
    }else {
      PayTypeActivity.startVipOrder(activity,orderId,"h5_back", URLDecoder.decode(successUrl), URLDecoder.decode(cancelUrl),price,vipPrice,account,isVip,time);
    }
    activity.overridePendingTransition(R.anim.enter_down_to_up, 0);
  }

  @JavascriptInterface
  public void photoClicked(String actionUrl) {
    // The parsed photo request is handed to the activity's takePhoto on the UI thread.
    PhotoBean photoBean = new Gson().fromJson(actionUrl, PhotoBean.class);
    if(photoBean == null){
      return;
    }
    AndroidH5Activity androidH5Activity = (AndroidH5Activity) activity;
    androidH5Activity.runOnUiThread(new PhotoRunnable(this,photoBean));
  }


}
