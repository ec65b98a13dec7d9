/*
 * Appliance maintenance ordering screen: it loads the maintenance goods for the stored city, lets
 * the user add single items or configurable packages to a cart, and sends the cart to the server
 * as a JSON array. CartListView holds the cart and reports changes through NumChangeCallback.
 * Those callbacks keep the bottom bar, the item count and the total price in step with the cart,
 * and animate the bar when the count grows. Submitting needs an access token; without one the
 * login screen opens instead. When the cart panel is visible, it takes the back press before the
 * activity does.
 */
package com.ralrarex.homeservice.app;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralrarex.homeservice.LoginActivity;
import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.app.dialog.PhotoChoiceDialog;
import com.ralrarex.homeservice.app.dialog.ServiceItemDialog;
import com.ralrarex.homeservice.helper.AppPreferences;
import com.ralrarex.homeservice.app.model.Service;
import com.ralrarex.homeservice.app.model.ServiceItem;
import com.ralrarex.homeservice.app.utils.PriceFormatter;
import com.ralrarex.homeservice.app.view.CartListView;
import com.ralrarex.homeservice.app.view.SelectServiceItemView;
import com.ralrarex.homeservice.framework.base.BaseActivity;
import com.ralrarex.homeservice.framework.utils.DisplayUtils;
import com.ralrarex.homeservice.framework.volley.toolbox.DataRequest;
import com.ralrarex.homeservice.framework.volley.toolbox.RequestManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MaintainActivity extends BaseActivity implements View.OnClickListener,
    CartListView.NumChangeCallback, SelectServiceItemView.OnServiceItemClickListener,
    SelectServiceItemView.OnServicePackageClickListener {

  SelectServiceItemView serviceItemView;
  CartListView cartListView;
  private RelativeLayout rlBottom;
  private RelativeLayout rlEmpty;
  private TextView tvGoodsNum;
  private TextView tvMoney;
  private TextView tvActivityTitle;
  private ImageView ivRightTitleButton;
  ScrollView svContent;
  LinearLayout llNoContent;
  private RelativeLayout rlGoodsNum;
  private Animation cartScaleAnim;
  LinearLayout llBottom;
  LinearLayout llCartItem;
  private ObjectAnimator cartEnterAnim;
  private ObjectAnimator cartExitAnim;

  public static void start(Context context) {

    Intent intent = new Intent(context, MaintainActivity.class);
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {

    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_maintain);
    initViews();
    // The goods request is sent right after the views and listeners are wired up.
    requestGoodsInfo();
  }

  private void initViews() {

    serviceItemView = (SelectServiceItemView) findViewById(R.id.ll_service_item);
    serviceItemView.setOnServiceItemClickListener(this);
    serviceItemView.setOnServicePackageClickListener(this);
    serviceItemView.setActivityName(getActivitySimpleName());
    findViewById(R.id.btn_complete).setOnClickListener(this);
    rlBottom = (RelativeLayout) findViewById(R.id.rl_bottom);
    rlBottom.setOnClickListener(this);
    cartListView = (CartListView) findViewById(R.id.clv_cart_list);
    tvGoodsNum = (TextView) findViewById(R.id.tv_goods_num);
    tvMoney = (TextView) findViewById(R.id.tv_money);
    cartListView.setNumChangeCallBack(this);
    cartListView.setActivityName(getActivitySimpleName());
    tvActivityTitle = (TextView) findViewById(R.id.tv_activity_title);
    tvActivityTitle.setText(getString(R.string.text_appliance_maintain));
    findViewById(R.id.iv_left_title_button).setOnClickListener(this);
    rlEmpty = (RelativeLayout) findViewById(R.id.rl_empty);
    ivRightTitleButton = (ImageView) findViewById(R.id.iv_right_title_button);
    ivRightTitleButton.setVisibility(View.VISIBLE);
    ivRightTitleButton.setImageResource(R.drawable.selector_btn_baoyang_info);
    ivRightTitleButton.setOnClickListener(this);
    svContent = (ScrollView) findViewById(R.id.sv_content);
    llNoContent = (LinearLayout) findViewById(R.id.ll_no_content);
    rlGoodsNum = (RelativeLayout) findViewById(R.id.rl_goods_num);
    llBottom = (LinearLayout) findViewById(R.id.ll_bottom);
    llCartItem = (LinearLayout) findViewById(R.id.ll_cart_item);
  }

  private void requestGoodsInfo() {

    showLoadingDialog();
    HashMap map = new HashMap();
    // The city code from AppPreferences is sent as a string; the data field is parsed as a Service
    // for MaintainGoodsListener.
    map.put("city", String.valueOf(AppPreferences.getInstance().getCityCode()));
    DataRequest dr =
        new DataRequest("https://api.service.example/android/v1/get_maintain_goods_info.php", map,
            new MaintainGoodsListener(this), "data", Service.class);
    RequestManager.add(dr);
  }

  @Override
  public void onServiceItemClick(View v, final ServiceItem item) {

    // A plain item always enters the cart with quantity 1.
    cartListView.addItem(item, 1);
  }

  @Override
  public void onPackageClick(View v, final ServiceItem item) {

    // Packages with a quantity range are configured in a dialog first
    if (item.getMin_num() == 0 || item.getMax_num() == 0) {
      cartListView.addItem(item, 1);
    } else {
      // The dialog gets item.clone() rather than the shown item and starts at quantity 1;
      // MaintainItemDialogListener handles its result.
      showServiceItemDialog(item.clone());
    }
  }

  private void showServiceItemDialog(ServiceItem item) {

    ServiceItemDialog dialog = new ServiceItemDialog(this);
    dialog.setCallback(new MaintainItemDialogListener(this));
    dialog.setNum(1);
    dialog.setItem(item);
    dialog.show();
  }

  @Override
  public void onBackPressed() {

    // A visible cart panel is hidden first, so one back press closes the cart and a second one
    // leaves the screen.
    if (cartListView.getVisibility() == View.VISIBLE) {
      cartListView.hide();
    } else {
      super.onBackPressed();
    }
  }

  @Override
  public void onClick(View view) {

    switch (view.getId()) {
      case R.id.iv_left_title_button:
        finish();
        break;
      case R.id.iv_right_title_button:
        PhotoChoiceDialog dialog = new PhotoChoiceDialog(this);
        dialog.show();
        // The service id 1 is set after the dialog has already been shown.
        dialog.setServiceId(1);
        break;
      case R.id.rl_bottom:
        // A tap on the bottom bar does nothing while the cart is visible; with the cart hidden and
        // empty it only shows a toast.
        boolean hided = cartListView.getVisibility() != View.VISIBLE;
        if (hided) {
          if (cartListView.hasItems()) {
            cartListView.refreshViews();
            cartListView.postDelayedHide();
          } else {
            Toast.makeText(this, R.string.text_select_goods, Toast.LENGTH_SHORT).show();
          }
        }
        break;
      case R.id.btn_complete:
        submitCart();
        break;
    }
  }

  private void submitCart() {

    // An empty cart stops here with a toast and builds no JSON.
    List<ServiceItem> serviceItemList = cartListView.getCartServiceItemList();
    if (serviceItemList.isEmpty()) {
      Toast.makeText(this, R.string.text_select_goods, Toast.LENGTH_SHORT).show();
    } else {
      JSONArray jsonArray = new JSONArray();
      try {
        // Example: an item with goods_id 12, num 2 and properties (gp_id 3, pv_id 7) and (gp_id 4,
        // pv_id -1) becomes {"goods_id":12,"num":2,"gps":[{"gp_id":3,"pv_id":7}]}.
        for (ServiceItem item : serviceItemList) {
          JSONObject jsonObject = new JSONObject();
          jsonObject.put("goods_id", item.getGoods_id());
          jsonObject.put("num", item.getNum());
          ServiceItem.Gps[] gpsList = item.getGps();
          JSONArray gpsArray = new JSONArray();
          for (ServiceItem.Gps gps : gpsList) {
            // A pv_id of -1 means no value was chosen for this property
            if (gps.getPv_id() != -1) {
              JSONObject gpsObject = new JSONObject();
              gpsObject.put("gp_id", gps.getGp_id());
              gpsObject.put("pv_id", gps.getPv_id());
              gpsArray.put(gpsObject);
            }
          }
          jsonObject.put("gps", gpsArray);
          jsonArray.put(jsonObject);
        }
      } catch (JSONException e) {
        e.printStackTrace();
        return;
      }
      String items = jsonArray.toString();
      // The JSON is built before the token check, but without a token it is discarded, login
      // opens, and nothing is sent.
      if (TextUtils.isEmpty(AppPreferences.getInstance().getToHomeAccessToken())) {
        LoginActivity.launch(this, -1);
      } else {
        showLoadingDialog();
        Map<String, String> params = new HashMap<String, String>(1);
        params.put("items", items);
        DataRequest dr =
            new DataRequest("https://api.service.example/android/v1/order/bat_add_cart.php", params,
                new AddCartListener(this, serviceItemList), "data", Void.class);
        RequestManager.add(dr);
      }
    }
  }

  @Override
  public void onItemRemoved(ServiceItem item) {
  }

  @Override
  public void onCartCleared() {

    // The displayed count is reset to "0" because onItemUpdated parses this text as the previous
    // count.
    rlBottom.setVisibility(View.INVISIBLE);
    rlEmpty.setVisibility(View.VISIBLE);
    tvGoodsNum.setText("0");
  }

  @Override
  public void onItemUpdated(ServiceItem item, boolean increase) {

    // Visibility follows the cart's total count, so the empty view shows whenever that count is
    // zero.
    boolean hasItems = cartListView.getTotalNum() != 0;
    if (hasItems) {
      rlBottom.setVisibility(View.VISIBLE);
      rlEmpty.setVisibility(View.INVISIBLE);
    } else {
      rlBottom.setVisibility(View.INVISIBLE);
      rlEmpty.setVisibility(View.VISIBLE);
    }
    // tvGoodsNum must always hold a plain integer, since the previous count is read back from it;
    // any other text would throw NumberFormatException.
    int num = Integer.parseInt(tvGoodsNum.getText().toString());
    // The animation runs only when the total grew and the change was an increase. Example: shown
    // 2, total now 3 after an increase, so the badge scales and the cart item slides in. Going
    // from 3 to 2 only updates the text.
    boolean add = cartListView.getTotalNum() > num && increase;
    if (add) {
      rlGoodsNum.startAnimation(getCartScaleAnim());
      llCartItem.removeAllViews();
      llCartItem.addView(cartListView.getCartItem());
      startCartEnterAnim();
    }
    tvGoodsNum.setText(String.valueOf(cartListView.getTotalNum()));
    float totalPrice = cartListView.getTotalPrice();
    tvMoney.setText(PriceFormatter.format(this, totalPrice));
  }

  private Animation getCartScaleAnim() {

    // Loaded once and reused; the 500 ms duration and the accelerating interpolator are set only
    // at creation.
    if (cartScaleAnim == null) {
      cartScaleAnim = AnimationUtils.loadAnimation(this, R.anim.cart_scale);
      cartScaleAnim.setDuration(500);
      cartScaleAnim.setInterpolator(new AccelerateInterpolator());
    }
    return cartScaleAnim;
  }

  private void startCartEnterAnim() {

    if (cartEnterAnim == null) {
      // Slides the bottom bar up in 300 ms from 60 dp below its resting place; the animator is
      // built once, so 60 dp is converted to pixels only on first use.
      cartEnterAnim =
          ObjectAnimator.ofFloat(llBottom, View.TRANSLATION_Y, DisplayUtils.dipToPx(60.0F), 0.0F);
      cartEnterAnim.setDuration(300);
      cartEnterAnim.addListener(new CartEnterAnimListener(this));
    }
    cartEnterAnim.start();
  }

  /**
   * Not private, so other classes in this package can start the exit slide.
   */
  final void startCartExitAnim() {

    if (cartExitAnim == null) {
      // The end offset is llCartItem's height when the animator is first built; later runs reuse
      // that value even if the height changes.
      cartExitAnim = ObjectAnimator.ofFloat(llBottom, View.TRANSLATION_Y, 0.0F, llCartItem.getHeight());
      cartExitAnim.setDuration(300);
      cartExitAnim.addListener(new CartExitAnimListener(this));
    }
    cartExitAnim.start();
  }
}
