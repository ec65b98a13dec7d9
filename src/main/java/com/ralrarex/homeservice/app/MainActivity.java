/*
 * Home screen with a circular menu of four service categories; selecting one recolors the screen
 * and clicking one opens its own activity, alongside a city picker and a profile button. The city
 * comes from UserManager, or from device location when none is stored, and is read again whenever
 * another activity returns a result. A LocationUtils instance is held only while a lookup may be
 * pending and is destroyed in onStop or onDestroy. Back must be pressed twice to leave.
 */
package com.ralrarex.homeservice.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.app.manager.UserManager;
import com.ralrarex.homeservice.app.map.LocationUtils;
import com.ralrarex.homeservice.app.upgrade.UpgradeChecker;
import com.ralrarex.homeservice.app.view.CartListView;
import com.ralrarex.homeservice.app.view.CircleImageView;
import com.ralrarex.homeservice.app.view.CircleLayout;
import com.ralrarex.homeservice.framework.base.BaseActivity;
import com.ralrarex.homeservice.framework.volley.toolbox.DataRequest;
import com.ralrarex.homeservice.framework.volley.toolbox.RequestManager;

public class MainActivity extends BaseActivity implements View.OnClickListener,
    CircleLayout.OnItemClickListener, CircleLayout.OnItemSelectedListener {

  private CircleLayout cl_main;
  private LinearLayout ll_selected_city;
  private RelativeLayout rl_title;
  private TextView tv_desc;
  private Button btn_my;
  /**
   * All four images take the background of the selected category.
   */
  private CircleImageView[] civ_images = new CircleImageView[4];

  /**
   * mColors, mStepStrings and mBackgrounds are indexed by menu position, so each needs one entry
   * per position from 0 to 3.
   */
  private int[] mColors = new int[] {R.color.light_blue, R.color.color_repair,
      R.color.color_recovery, R.color.color_replacement};

  private int[] mStepStrings = new int[] {R.string.text_step_maintain, R.string.text_step_repair,
      R.string.text_step_recovery, R.string.text_step_replacement};

  private int[] mBackgrounds = new int[] {R.drawable.icon_home_bg1, R.drawable.icon_home_bg2,
      R.drawable.icon_home_bg3, R.drawable.icon_home_bg4};

  /**
   * -1 marks that back has not been pressed yet.
   */
  private long mLastClickBackTime = -1;

  TextView tv_selected_city;

  /**
   * Default city code and name, shown until a stored city or a location result replaces them.
   */
  int mCityCode = 1;

  String mCityName = "深圳";
  boolean isPause;
  LocationUtils locationUtils;

  public static void startActivity(Context context) {

    Intent intent = new Intent(context, MainActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {

    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);
    initView();
    logic();
    // The upgrade check runs after the views and the city are set up.
    UpgradeChecker.checkUpgrade(this);
  }

  @Override
  protected void onStop() {

    super.onStop();
    // Stopping the menu animation and destroying the location helper here drops any pending
    // location lookup once the screen leaves view.
    isPause = true;
    cl_main.stopAnimation();
    if (locationUtils != null) {
      locationUtils.destroy();
      locationUtils = null;
    }
  }


  private void initView() {

    ll_selected_city = (LinearLayout) findViewById(R.id.ll_selected_city);
    ll_selected_city.setOnClickListener(this);
    cl_main = (CircleLayout) findViewById(R.id.cl_main);
    cl_main.setOnItemClickListener(this);
    cl_main.setOnItemSelectedListener(this);
    tv_selected_city = (TextView) findViewById(R.id.tv_selected_city);
    tv_desc = (TextView) findViewById(R.id.tv_desc);
    btn_my = (Button) findViewById(R.id.btn_my);
    btn_my.setOnClickListener(this);
    rl_title = (RelativeLayout) findViewById(R.id.rl_title);
    civ_images[0] = (CircleImageView) findViewById(R.id.civ_image_01);
    civ_images[1] = (CircleImageView) findViewById(R.id.civ_image_02);
    civ_images[2] = (CircleImageView) findViewById(R.id.civ_image_03);
    civ_images[3] = (CircleImageView) findViewById(R.id.civ_image_04);
  }

  private void logic() {

    setUpCity();
  }

  private void setUpCity() {

    int code = UserManager.getInstance().getCityCode();
    String cityName = UserManager.getInstance().getCityName();
    // Without a stored city, fall back to locating the device
    if (code == 0 || cityName == null) {
      locationUtils = new LocationUtils(this);
      locationUtils.onLocation(new CityLocationListener(this));
    } else {
      mCityCode = code;
      mCityName = cityName;
    }
    // The label is set right away, so while a location lookup runs it shows the default or the
    // previous city.
    tv_selected_city.setText(mCityName);
  }

  @Override
  public void onClick(View v) {

    switch (v.getId()) {
    case R.id.ll_selected_city:
      SelectCityActivity.start(this, mCityCode, mCityName);
      break;
    case R.id.btn_my:
      // An empty token means no signed-in user, so login starts with type 1 instead of the profile
      // screen.
      if (TextUtils.isEmpty(UserManager.getInstance().getToken())) {
        LoginActivity.startWithLoginType(MainActivity.this, 1);
        return;
      }
      MyActivity.start(this);
      break;
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    super.onActivityResult(requestCode, resultCode, data);
    // Runs for any request or result code, reading the stored city again so a city stored while
    // another activity was open shows here.
    setUpCity();
  }

  @Override
  public void onItemClick(View view, int position, long id, String title) {

    // CartListView's cart is cleared each time a category is clicked, before that category's
    // activity starts.
    CartListView.clearCart();
    switch (position) {
    case 0:
      MaintainActivity.start(this);
      break;
    case 1:
      RepairActivity.start(this);
      break;
    case 2:
      // Positions 2 and 3 both open RecoveryActivity and are told apart by the argument 4 or 5.
      RecoveryActivity.start(this, 4);
      break;
    case 3:
      RecoveryActivity.start(this, 5);
      break;
    }
  }

  @Override
  public void onItemSelected(View view, int position, long id, String title) {

    // The position indexes all three arrays, so a position outside 0 to 3 would throw.
    int color = mColors[position];
    cl_main.setBackgroundResource(color);
    rl_title.setBackgroundResource(color);
    tv_desc.setText(getString(mStepStrings[position]));
    tv_desc.setTextColor(getResources().getColor(color));
    for (int i = 0; i != civ_images.length; ++i) {
      civ_images[i].setBackgroundResource(mBackgrounds[position]);
    }
  }

  @Override
  public void onBackPressed() {

    // Exit only on a second back press within two seconds
    long cur = System.currentTimeMillis();
    // Example: a first press at 10000 ms shows the tip and records 10000. A press at 11500 is 1500
    // ms later, within 2000, so the activity exits. A press at 12500 would be 2500 ms later, so
    // the tip shows again and 12500 becomes the new reference.
    if (mLastClickBackTime == -1 || (cur - mLastClickBackTime > 2000)) {
      Toast.makeText(this, R.string.tip_confirm_exit, Toast.LENGTH_SHORT).show();
      mLastClickBackTime = cur;
    } else {
      super.onBackPressed();
    }
  }

  @Override
  protected void onDestroy() {

    super.onDestroy();
    if (locationUtils != null) {
      locationUtils.destroy();
      locationUtils = null;
    }
  }


  /**
   * Requests popup data with no parameters and hands the data field, parsed as a String, to
   * PopupListener.
   */
  private void getPopup() {

    DataRequest dr =
        new DataRequest("https://api.service.example/android/v1/get_popup.php", null,
            new PopupListener(this), "data", String.class);
    RequestManager.add(dr);
  }
}
