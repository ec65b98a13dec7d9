/*
 * Formats prices for display and drives the old-for-new purchase. A static list holds the old
 * items: saveSelectedItems replaces its contents, getCartItems exposes the same list, and clear
 * empties it. checkout merges that list with the new products from a CartListView into one request
 * and opens ReplacementOrderActivity once the request succeeds. Old items are sent only if they
 * were saved before checkout runs, because checkout reads the static list at that moment.
 */
package com.ralrarex.homeservice.app.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.LoginActivity;
import com.ralrarex.homeservice.app.ReplacementOrderActivity;
import com.ralrarex.homeservice.app.model.ServiceItem;
import com.ralrarex.homeservice.app.model.StoreGoods;
import com.ralrarex.homeservice.app.view.CartListView;
import com.ralrarex.homeservice.framework.base.BaseActivity;
import com.ralrarex.homeservice.framework.volley.toolbox.CallBack;
import com.ralrarex.homeservice.framework.volley.toolbox.DataRequest;
import com.ralrarex.homeservice.framework.volley.toolbox.RequestManager;
import com.ralrarex.homeservice.helper.AppPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 价格显示，以及以旧换新的购物：回收页选好的旧家电，商城购物车结算
 */
public class PriceFormatter {

    /**
     * 以旧换新时选好的旧家电
     */
    private static final List<ServiceItem> selectedItems = new ArrayList<>();

    /**
     * "#.##" keeps at most two decimals and drops trailing zeros: 99.0 gives "99", 12.5 gives
     * "12.5" and 3.456 gives "3.46". The result fills the text_price string.
     */
    public static String format(Context context, float price) {
        return context.getString(R.string.text_price, new DecimalFormat("#.##").format(price));
    }

    /**
     * Copies references, not the items, so later changes to an item object also show here.
     * Clearing first makes a second call replace the list rather than append to it. Each element
     * is cast, so anything that is not a ServiceItem throws ClassCastException.
     */
    public static void saveSelectedItems(List items) {
        selectedItems.clear();
        for (Object item : items) {
            selectedItems.add((ServiceItem) item);
        }
    }

    /**
     * Returns the live static list, not a copy, so callers that add or remove entries change what
     * checkout will send.
     */
    public static List<ServiceItem> getCartItems() {
        return selectedItems;
    }

    public static void clear() {
        selectedItems.clear();
    }

    /**
     * 商城商品放入购物车时的服务项目
     */
    public static ServiceItem toServiceItem(StoreGoods goods) {
        // num, gps and factor keep their defaults, so the quantity starts at 0 and the property
        // arrays are null.
        ServiceItem item = new ServiceItem();
        item.setGoods_id(goods.get_id());
        item.setName(goods.getName());
        item.setPrice(goods.getPrice());
        item.setImg_url_gray(goods.getImg_url());
        return item;
    }

    /**
     * 结算：登录后把购物车的新品和选好的旧家电提交到换新购物车，进入换新下单
     */
    public static void checkout(final BaseActivity activity, CartListView cartListView) {
        List items = cartListView.getCartServiceItemList();
        // An empty cart stops here with a toast, before the login check.
        if (items.isEmpty()) {
            Toast.makeText(activity, R.string.text_select_goods, Toast.LENGTH_SHORT).show();
            return;
        }
        // Without an access token, the user is sent to log in and nothing is submitted. The cart
        // is left as it is, so checkout can run again afterwards.
        if (TextUtils.isEmpty(AppPreferences.getInstance().getToHomeAccessToken())) {
            LoginActivity.launch(activity, -1);
            return;
        }

        JSONArray products = new JSONArray();
        JSONArray olds = new JSONArray();
        try {
            // Each new product becomes a pid and num pair. For example, goods id "a1" with num 2
            // gives {"pid":"a1","num":2}.
            for (Object o : items) {
                ServiceItem item = (ServiceItem) o;
                JSONObject product = new JSONObject();
                product.put("pid", item.getGoods_id());
                product.put("num", item.getNum());
                products.put(product);
            }
            // Old items also carry their selections: gps as gp_id and pv_id pairs, and factor as
            // dimenson and options_id pairs, with the keys exactly as written here.
            for (ServiceItem item : selectedItems) {
                JSONObject old = new JSONObject();
                old.put("goods_id", item.getGoods_id());
                old.put("num", item.getNum());
                JSONArray gpsArray = new JSONArray();
                for (ServiceItem.Gps gps : item.getGps()) {
                    // pv_id is sent as stored, so a property with no value chosen goes out as -1.
                    gpsArray.put(new JSONObject().put("gp_id", gps.getGp_id()).put("pv_id", gps.getPv_id()));
                }
                old.put("gps", gpsArray);
                JSONArray factorArray = new JSONArray();
                for (ServiceItem.Factor factor : item.getFactor()) {
                    factorArray.put(new JSONObject().put("dimenson", factor.getDimension())
                            .put("options_id", factor.getSelectIndex()));
                }
                old.put("factor", factorArray);
                olds.put(old);
            }
        } catch (JSONException e) {
            // A JSON failure ends checkout without a request. The loading dialog is not shown yet,
            // so nothing needs closing.
            e.printStackTrace();
            return;
        }

        // The two arrays are sent as JSON strings inside ordinary string parameters.
        Map<String, String> params = new HashMap<>();
        params.put("sid", "5");
        params.put("products", products.toString());
        params.put("items", olds.toString());
        // Shown just before the request is queued, and each callback closes it, so the dialog is
        // closed on success and on error alike.
        activity.showLoadingDialog();
        RequestManager.add(new DataRequest<Void>("https://api.appliance.example/android/v1/recycle/buyback_add_cart.php",
                params, new CallBack<Void>() {
            @Override
            public void onRequestSuccess(Void data) {
                activity.closeLoadingDialog();
                ReplacementOrderActivity.launch(activity);
            }

            @Override
            public void onRequestError(String msg) {
                // On error the server's message is shown. The user stays on the current screen and
                // nothing is cleared.
                activity.closeLoadingDialog();
                activity.showToast(msg);
            }
        }, "data", Void.class));
    }
}
