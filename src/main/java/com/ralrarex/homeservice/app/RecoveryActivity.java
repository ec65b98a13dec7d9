/*
 * Builds a cart of appliances for a buy-back service chosen by the sid extra: 4 means recovery and
 * any other value means replacement. Products for the saved city are fetched at creation and shown
 * in SelectServiceItemView. Tapping a product opens ServiceItemDialog on a clone of it.
 * requestPrice sends a price query whose reply goes to PriceResponseListener with that item.
 * addItemView puts an item at the top of the selection and recomputes the total. Completing posts
 * the selection to the cart endpoint when sid is 4; otherwise it stores the selection in
 * PriceFormatter and opens StoreTypeActivity.
 */
package com.ralrarex.homeservice.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralrarex.homeservice.LoginActivity;
import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.helper.AppPreferences;
import com.ralrarex.homeservice.app.dialog.PhotoChoiceDialog;
import com.ralrarex.homeservice.app.dialog.ServiceItemDialog;
import com.ralrarex.homeservice.app.model.Options;
import com.ralrarex.homeservice.app.model.ServiceItem;
import com.ralrarex.homeservice.app.utils.PriceFormatter;
import com.ralrarex.homeservice.app.view.CartListView;
import com.ralrarex.homeservice.app.view.SelectServiceItemView;
import com.ralrarex.homeservice.framework.base.BaseActivity;
import com.ralrarex.homeservice.framework.volley.toolbox.DataRequest;
import com.ralrarex.homeservice.framework.volley.toolbox.DefaultImageListener;
import com.ralrarex.homeservice.framework.volley.toolbox.NetworkImageView;
import com.ralrarex.homeservice.framework.volley.toolbox.RequestManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecoveryActivity extends BaseActivity implements View.OnClickListener, SelectServiceItemView.OnServiceItemClickListener,
        SelectServiceItemView.OnServicePackageClickListener {

    /**
     * Read from BUNDLE_KEY_SID and -1 when absent. The value 4 switches the title, the row labels
     * and completion to recovery; every other value switches them to replacement.
     */
    int serviceId;

    SelectServiceItemView serviceItemView;
    LinearLayout goodsLayout;
    private TextView titleView;
    TextView noCityView;
    LinearLayout emptyLayout;
    Button completeButton;
    private ImageView rightTitleButton;
    ScrollView contentScroll;
    private RelativeLayout emptyView, bottomBar;
    LinearLayout storeLayout;

    private TextView moneyView;

    /**
     * Raw list of ServiceItem, newest first. Its order matches the rows in goodsLayout because
     * both are inserted at index 0.
     */
    List selectedItems = new ArrayList();

    public static void start(Context c, int serviceId) {
        Intent i = new Intent(c, RecoveryActivity.class);
        i.putExtra("BUNDLE_KEY_SID", serviceId);
        c.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recovery);

        serviceId = getIntent().getIntExtra("BUNDLE_KEY_SID", -1);

        initViews();
        loadProducts();
    }

    private void initViews() {
        findViewById(R.id.iv_left_title_button).setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.tv_activity_title);

        storeLayout = (LinearLayout) findViewById(R.id.ll_goto_store);
        storeLayout.setOnClickListener(this);

        if (serviceId == 4) {
            titleView.setText(getString(R.string.text_appliance_recovery));
        } else {
            titleView.setText(getString(R.string.text_appliance_replacement));
        }

        goodsLayout = (LinearLayout) findViewById(R.id.ll_goods);

        serviceItemView = (SelectServiceItemView) findViewById(R.id.ll_service_item);
        serviceItemView.setOnServiceItemClickListener(this);
        serviceItemView.setActivityName(getActivitySimpleName());

        completeButton = (Button) findViewById(R.id.btn_complete);
        completeButton.setOnClickListener(this);

        moneyView = (TextView) findViewById(R.id.tv_money);

        rightTitleButton = (ImageView) findViewById(R.id.iv_right_title_button);
        rightTitleButton.setVisibility(View.VISIBLE);
        rightTitleButton.setImageResource(R.drawable.selector_btn_baoyang_info);
        rightTitleButton.setOnClickListener(this);

        contentScroll = (ScrollView) findViewById(R.id.sv_content);
        emptyLayout = (LinearLayout) findViewById(R.id.ll_no_content);
        noCityView = (TextView) findViewById(R.id.tv_no_city);

        emptyView = (RelativeLayout) findViewById(R.id.rl_empty);
        bottomBar = (RelativeLayout) findViewById(R.id.rl_bottom);

        serviceItemView.setOnAnimatingListener(new ServiceAnimatingListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left_title_button:
                finish();
                break;
            case R.id.iv_right_title_button:
                PhotoChoiceDialog dialog = new PhotoChoiceDialog(this);
                dialog.show();
                dialog.setServiceId(serviceId);
                break;
            case R.id.btn_complete:
                // An empty selection only shows a toast, and the return leaves onClick without
                // navigating.
                if (selectedItems.isEmpty()) {
                    Toast.makeText(RecoveryActivity.this, R.string.text_select_goods, Toast.LENGTH_SHORT).show();
                    return;
                }

                if (serviceId == 4) {
                    submitCart();
                } else {
                    PriceFormatter.saveSelectedItems(selectedItems);
                    StoreTypeActivity.start(this);
                }
                break;
            case R.id.ll_goto_store:
                // Going to the store discards the whole selection. The total shows 0, the rows and
                // the list are cleared, the empty view replaces the bottom bar, and PriceFormatter
                // and CartListView state are cleared before StoreTypeActivity opens.
                moneyView.setText(PriceFormatter.format(this, 0.0F));
                goodsLayout.removeAllViews();
                selectedItems.clear();
                bottomBar.setVisibility(View.INVISIBLE);
                emptyView.setVisibility(View.VISIBLE);
                PriceFormatter.clear();
                CartListView.clearCart();
                StoreTypeActivity.start(this);
                break;
            default:
                break;
        }
    }

    @Override
    public void onServiceItemClick(View v, ServiceItem item) {
        // The dialog works on item.clone() rather than on the object handed over by the list view.
        showItemDialog(item.clone());
    }

    @Override
    public void onPackageClick(View v, ServiceItem parent) {

    }

    private void loadProducts() {
        showLoadingDialog();

        Map<String, String> params = new HashMap<String, String>();
        // The query sends the city code from AppPreferences and the sid. The reply, read under the
        // data key as ServiceItem[], goes to ProductsResponseListener.
        params.put("city", String.valueOf(AppPreferences.getInstance().getCityCode()));
        params.put("sid", String.valueOf(serviceId));

        DataRequest request = new DataRequest(
                "https://api.appliance.example/android/v1/recycle/buyback_product.php", params, new ProductsResponseListener(this),
                "data", ServiceItem[].class
        );

        RequestManager.add(request);
    }

    private void showItemDialog(ServiceItem item) {
        ServiceItemDialog dialog = new ServiceItemDialog(this);
        dialog.setCallback(new ItemDialogCallback(this));
        dialog.setType(2);
        dialog.setItem(item);
        dialog.show();
    }

    final void addItemView(ServiceItem item) {
        // The item and its row both go to position 0, which keeps selectedItems aligned with the
        // children of goodsLayout.
        selectedItems.add(0, item);

        View view = LayoutInflater.from(this).inflate(R.layout.item_recovery, null);
        goodsLayout.addView(view, 0);

        NetworkImageView goodsImg = (NetworkImageView) view.findViewById(R.id.niv_goods_img);
        TextView goodsName = (TextView) view.findViewById(R.id.tv_goods_name);
        TextView goodsPrice = (TextView) view.findViewById(R.id.tv_price);
        LinearLayout optionsLayout = (LinearLayout) view.findViewById(R.id.ll_options);
        RelativeLayout deleteLayout = (RelativeLayout) view.findViewById(R.id.rl_delete);
        TextView recoveryType = (TextView) view.findViewById(R.id.tv_type);

        // Without a gray image URL the image view stays as inflated, with no default resource set.
        if (!TextUtils.isEmpty(item.getImg_url_gray())) {
            goodsImg.setDefaultImageResId(R.drawable.icon_default);
            goodsImg.setImageUrl(getActivitySimpleName(), item.getImg_url_gray(), new DefaultImageListener());
        }

        goodsName.setText(item.getName());
        goodsPrice.setText(PriceFormatter.format(this, item.getPrice()));

        // Each row's delete area gets its own listener, which carries that row's view and item.
        deleteLayout.setOnClickListener(new DeleteClickListener(this, view, item));

        if (serviceId == 4) {
            recoveryType.setText(getString(R.string.text_appliance_recovery));
        } else {
            recoveryType.setText(getString(R.string.text_appliance_replacement));
        }

        // As a side effect, fillOptions writes 0 back into every Gps whose pv_id was -1 on this
        // item.
        fillOptions(optionsLayout, item);

        // 更新价格
        updateTotal();
    }

    final void requestPrice(ServiceItem serviceItem) {
        showLoadingDialog();

        String dms = serviceItem.getName();
        // Only the first Gps is used, so an item with an empty Gps array throws here. A pv_id of
        // -1 is stored back as 0 and then used as the index into prop_values.
        ServiceItem.Gps gps = serviceItem.getGps()[0];

        int selectIndex = gps.getPv_id() != -1 ? gps.getPv_id() : 0;
        gps.setPv_id(selectIndex);

        String gps_p_name = gps.getProp_values()[selectIndex].getItem();

        StringBuilder stringBuilder = new StringBuilder();

        ServiceItem.Factor[] factor = serviceItem.getFactor();
        for (ServiceItem.Factor f : factor) {
            // level joins every factor's select index in order; for example, indices 1, 0 and 2
            // give "102". With no factors it is empty.
            stringBuilder.append(f.getSelectIndex());
        }

        String level = stringBuilder.toString();

        Map<String, String> params = new HashMap<String, String>();
        params.put("name", gps_p_name);
        params.put("type", dms);
        params.put("level", level);

        // The reply is read under data as a String and passed to PriceResponseListener together
        // with this same item object.
        DataRequest request = new DataRequest(
                "https://api.appliance.example/android/v1/recycle/buyback_price.php", params, new PriceResponseListener(this, serviceItem),
                "data", String.class
        );

        RequestManager.add(request);
    }

    /**
     * Serialises every selected item into a JSON array of {goods_id, num, gps:[{gp_id, pv_id}],
     * factor:[{dimenson, options_id}]}, where options_id is the factor's select index.
     */
    private void submitCart() {
        // 数据
        JSONArray jsonArray = new JSONArray();

        try {
            for (Object o : selectedItems) {
                ServiceItem item = (ServiceItem) o;

                JSONObject comboJson = new JSONObject();
                comboJson.put("goods_id", item.getGoods_id());
                comboJson.put("num", item.getNum());

                JSONArray gpsArray = new JSONArray();
                for (ServiceItem.Gps gps : item.getGps()) {
                    JSONObject gpsJson = new JSONObject();
                    gpsJson.put("gp_id", gps.getGp_id());
                    gpsJson.put("pv_id", gps.getPv_id());
                    gpsArray.put(gpsJson);
                }

                comboJson.put("gps", gpsArray);

                JSONArray factorArray = new JSONArray();
                for (ServiceItem.Factor factor : item.getFactor()) {
                    JSONObject factorJson = new JSONObject();
                    factorJson.put("dimenson", factor.getDimension());
                    factorJson.put("options_id", factor.getSelectIndex());
                    factorArray.put(factorJson);
                }

                comboJson.put("factor", factorArray);
                jsonArray.put(comboJson);
            }

        } catch (JSONException e) {
            // A JSONException prints the trace and abandons the submit: no request is sent and no
            // message is shown.
            e.printStackTrace();
            return;
        }

        String data = jsonArray.toString();

        // Without an access token the login screen opens and the built JSON is dropped.
        if (TextUtils.isEmpty(AppPreferences.getInstance().getToHomeAccessToken())) {
            LoginActivity.launch(this, -1);
        } else {
            showLoadingDialog();
            final Map<String, String> param = new HashMap<String, String>();
            param.put("items", data);
            param.put("sid", String.valueOf(serviceId));

            // AddCartResponseListener handles the reply, and its data part is parsed as Void.
            DataRequest r = new DataRequest("https://api.appliance.example/android/v1/recycle/buyback_add_cart.php",
                    param, new AddCartResponseListener(this), "data", Void.class);

            RequestManager.add(r);
        }
    }

    private void fillOptions(LinearLayout layout, ServiceItem item) {
        LayoutInflater inflater = LayoutInflater.from(this);
        List<Options> ops = new ArrayList<Options>();

        // Each Gps contributes its property name and the value at its pv_id, after a pv_id of -1
        // is normalised to 0 and stored back.
        for (ServiceItem.Gps gps : item.getGps()) {
            Options options = new Options();
            options.setName(gps.getProp_name());

            int selectIndex = gps.getPv_id() != -1 ? gps.getPv_id() : 0;
            gps.setPv_id(selectIndex);

            options.setValue(gps.getProp_values()[selectIndex].getItem());
            ops.add(options);
        }

        for (ServiceItem.Factor f : item.getFactor()) {
            Options options = new Options();
            options.setName(f.getName());
            // Each factor's select index must be a valid index into its options array, or this
            // line throws.
            options.setValue(f.getOptions()[f.getSelectIndex()]);
            ops.add(options);
        }

        // With no options, no row layout is inflated.
        if (ops.size() == 0) {
            return;
        }

        // Rows hold two options each, so the count is rounded up: 5 options give 5/2+1 = 3 rows,
        // and 4 options give 2.
        int rowSize =  ops.size() % 2 == 0 ? (ops.size() / 2) : ((ops.size() / 2) + 1);

        for (int i = 0; i != rowSize; ++i) {
            TextView textView1, textView2;
            View view = inflater.inflate(R.layout.item_recovery_options, null);
            layout.addView(view);

            // Position i*2+j fills the left view and then the right one. A position past the end,
            // such as position 5 of 5, leaves that view as inflated, because only filled views are
            // made visible.
            for (int j = 0; j != 2; ++j) {
                int position = i * 2 + j;

                if (position < ops.size()) {
                    if (j == 0) {
                        textView1 = (TextView) view.findViewById(R.id.tv_option_left);
                        textView1.setVisibility(View.VISIBLE);

                        Options options = ops.get(position);
                        // The name and value are joined with a full-width colon.
                        textView1.setText(options.getName() + "\uff1a" + options.getValue());
                    } else {
                        textView2 = (TextView) view.findViewById(R.id.tv_option_right);
                        textView2.setVisibility(View.VISIBLE);

                        Options options = ops.get(position);
                        textView2.setText(options.getName() + "\uff1a" + options.getValue());
                    }
                }
            }
        }
    }

    final void updateTotal() {
        float total = 0;

        // The total is the plain sum of item prices, not multiplied by num; for example, 120.5 and
        // 30 give 150.5.
        for (int i = 0; i != selectedItems.size(); ++i) {
            ServiceItem item = (ServiceItem) selectedItems.get(i);
            total += item.getPrice();
        }

        moneyView.setText(PriceFormatter.format(this, total));

        // A zero total, whether from no items or only zero-priced ones, shows the empty view
        // instead of the bottom bar.
        if (total == 0) {
            bottomBar.setVisibility(View.INVISIBLE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            bottomBar.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.INVISIBLE);
        }
    }
}
