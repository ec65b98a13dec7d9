/*
 * List adapter for store goods. Each row binds an image, name, model, price and quantity. The add
 * and reduce buttons all share this adapter as their click listener. The clicked goods is
 * recovered from the button's tag and changed through the attached CartListView. The adapter never
 * changes quantities itself; it redraws only when setData is called again.
 */
package com.ralrarex.homeservice.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.app.model.StoreGoods;
import com.ralrarex.homeservice.app.utils.PriceFormatter;
import com.ralrarex.homeservice.app.view.CartListView;
import com.ralrarex.homeservice.framework.volley.toolbox.DefaultImageListener;
import com.ralrarex.homeservice.framework.volley.toolbox.NetworkImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 换新商品列表，每行可加减购物车中的数量
 */
public class GoodsAdapter extends BaseAdapter implements View.OnClickListener {
    private final Context context;
    /**
     * Starts empty so getCount returns 0 before the first setData. setData keeps the passed list
     * itself, not a copy.
     */
    private List<StoreGoods> goodsList = new ArrayList<>();
    /**
     * Has to be set with setCartListView before any add or reduce click, because onClick uses it
     * with no null check.
     */
    private CartListView cartListView;

    public GoodsAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<StoreGoods> goodsList) {
        this.goodsList = goodsList;
        notifyDataSetChanged();
    }

    public void setCartListView(CartListView cartListView) {
        this.cartListView = cartListView;
    }

    @Override
    public int getCount() {
        return goodsList.size();
    }

    @Override
    public Object getItem(int position) {
        return goodsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflation happens only when no recycled row is given. Every field below is rebound
            // on each call, so a reused row never shows stale data.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_store_goods, parent, false);
        }
        StoreGoods goods = goodsList.get(position);
        NetworkImageView imageView = (NetworkImageView) convertView.findViewById(R.id.niv_goods_img);
        imageView.setDefaultImageResId(R.drawable.icon_default);
        // The context's class simple name is passed as the first argument along with the URL. The
        // same string is used in every adapter of this package.
        imageView.setImageUrl(context.getClass().getSimpleName(), goods.getImg_url(), new DefaultImageListener());
        ((TextView) convertView.findViewById(R.id.tv_goods_name)).setText(goods.getName());
        ((TextView) convertView.findViewById(R.id.tv_model)).setText(goods.getModel());
        ((TextView) convertView.findViewById(R.id.tv_price)).setText(PriceFormatter.format(context, goods.getPrice()));

        TextView numView = (TextView) convertView.findViewById(R.id.tv_num);
        View reduceButton = convertView.findViewById(R.id.btn_reduce);
        View addButton = convertView.findViewById(R.id.btn_add);
        numView.setText(String.valueOf(goods.getNum()));
        // At 0 the reduce button and the count are hidden. INVISIBLE rather than GONE keeps their
        // space, so the add button does not shift.
        reduceButton.setVisibility(goods.getNum() > 0 ? View.VISIBLE : View.INVISIBLE);
        numView.setVisibility(goods.getNum() > 0 ? View.VISIBLE : View.INVISIBLE);
        // Tags are reset on every bind because recycled buttons would otherwise point to the goods
        // of an earlier row.
        reduceButton.setTag(goods);
        addButton.setTag(goods);
        reduceButton.setOnClickListener(this);
        addButton.setOnClickListener(this);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        StoreGoods goods = (StoreGoods) v.getTag();
        switch (v.getId()) {
            case R.id.btn_add:
                // Each add click adds exactly 1. The goods is converted to a ServiceItem first,
                // which is the type the cart takes.
                cartListView.addItem(PriceFormatter.toServiceItem(goods), 1);
                break;
            case R.id.btn_reduce:
                // The guard skips the cart call when the shown count is already 0, so a reduce
                // never goes below zero from here.
                if (goods.getNum() > 0) {
                    cartListView.reduceItem(PriceFormatter.toServiceItem(goods));
                }
                break;
        }
    }
}
