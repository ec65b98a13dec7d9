/*
 * Lists the user's saved addresses, lets the user add one, and offers deleting an address or
 * making it the default, reloading after edits. Each action shows the loading dialog and posts a
 * request whose callback gets this activity; deleteAddress and setDefaultAddress send the
 * address's idx. When the screen is opened with startForResult, the static fromOrder flag makes
 * the back button and back key return the loaded addressInfo with result code 3 before closing.
 * onActivityResult reloads the list when an edit screen returns RESULT_OK for request 1000 or
 * 1001.
 */
package com.ralrarex.homeservice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralrarex.homeservice.adapter.AddressAdapter;
import com.ralrarex.homeservice.bean.AddressInfoBean;
import com.ralrarex.homeservice.config.ChannelUtil;
import com.ralrarex.homeservice.framework.base.BaseSliderActivity;
import com.ralrarex.homeservice.framework.okhttp.HttpClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectAddressActivity extends BaseSliderActivity implements View.OnClickListener {

    private ListView addressList;
    AddressAdapter addressAdapter;
    AddressInfoBean addressInfo;
    List<AddressInfoBean.DataEntity.UserAddressEntity> addressEntries;
    Toast toast;
    /**
     * Static and public, so it outlives this activity. initSlider sets it from the intent, and
     * both back paths clear it once the result is set.
     */
    public static boolean fromOrder;

    public static void startWithContext(Context context) {
        Intent intent = new Intent(context, SelectAddressActivity.class);
        context.startActivity(intent);
    }
    public static void startForResult(Activity activity) {
        Intent intent = new Intent(activity, SelectAddressActivity.class);
        intent.putExtra("BUNDLE_KEY_FROM_ORDER", true);
        activity.startActivityForResult(intent, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_address);
        loadAddresses();
        initSlider();
    }

    private void initSlider() {
        fromOrder = getIntent().getBooleanExtra("BUNDLE_KEY_FROM_ORDER", false);
        TextView tvActivityTitle = (TextView) findViewById(R.id.tv_activity_title);
        View backButton = findViewById(R.id.iv_left_title_button);
        tvActivityTitle.setText(R.string.text_service_address);
        backButton.setOnClickListener(this);
        // Inflated without a parent and added as a non-selectable footer, so taps reach onClick
        // through its own listener rather than the item click listener. It is added before
        // setAdapter, which older platform versions require.
        View footerView = getLayoutInflater().inflate(R.layout.footer_address_list, null);
        footerView.setOnClickListener(this);
        addressList = (ListView) findViewById(R.id.lv_address);
        addressList.addFooterView(footerView, null, false);
        addressAdapter = new AddressAdapter(this);
        addressList.setAdapter(addressAdapter);
        addressList.setOnItemClickListener(new AddressItemClickListener(this));
        addressList.setOnItemLongClickListener(new AddressItemLongClickListener(this));
    }

    void deleteAddress(AddressInfoBean.DataEntity.UserAddressEntity address) {

        showLoadingDialog();

        Map<String, String> param = new HashMap<>();
        // The server identifies the address only by its idx, sent as a string.
        param.put("idx", String.valueOf(address.getAddress_idx()));
        HttpClient.requestWithParams("http://app.host.example/api/v2/user/del_addr.php", new DeleteAddressCallback(SelectAddressActivity.this), param);

    }

    final void setDefaultAddress(AddressInfoBean.DataEntity.UserAddressEntity address) {

        showLoadingDialog();

        Map<String, String> param = new HashMap<>();
        param.put("idx", String.valueOf(address.getAddress_idx()));
        // Unlike deleteAddress, this also hands the address itself to the callback.
        HttpClient.requestWithParams("http://app.host.example/api/v2/user/set_default_addr.php", new SetDefaultAddressCallback(SelectAddressActivity.this, address), param);

    }

    final void loadAddresses() {

        showLoadingDialog();

        Map<String, String> param = new HashMap<>();
        // The channel value from ChannelUtil is sent as the city parameter.
        param.put("city", ChannelUtil.getChannel());
        HttpClient.requestWithParams("http://app.host.example/api/v2/get_user_addrs.php", new LoadAddressesCallback(SelectAddressActivity.this), param);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.iv_left_title_button:
                // Sets the result before finish so the opener receives code 3 with the current
                // addressInfo, which may still be null if the list has not loaded.
                if (fromOrder) {
                    Intent intent = new Intent();
                    intent.putExtra("BUNDLE_KEY_ADDRESS_DATA", addressInfo);
                    setResult(3, intent);
                    fromOrder = false;
                }
                finish();
                break;
            case R.id.ll_footer_address:
                // Adding needs the loaded data, so the footer does nothing until addressInfo is
                // set.
                if (addressInfo != null) {
                    EditAddressActivity.startAddAddress(this, 1001,
                            addressInfo.getData());
                }
                break;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Sets the same result as the title back button, then passes the key on to the base
            // handling.
            if (fromOrder) {
                Intent intent = new Intent();
                intent.putExtra("BUNDLE_KEY_ADDRESS_DATA", addressInfo);
                setResult(3, intent);
                fromOrder = false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Results other than RESULT_OK, and request codes other than 1000 and 1001, leave the list
        // as it is.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1000:
                    loadAddresses();
                    break;
                case 1001:
                    loadAddresses();
                    break;
            }
        }
    }
}
