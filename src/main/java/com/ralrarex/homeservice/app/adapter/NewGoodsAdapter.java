/*
 * Grid adapter for the store's new and hot goods. Each cell shows only an image, name and price
 * from a StoreGoods. Rows are rebuilt from the list passed to setData.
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
import com.ralrarex.homeservice.framework.volley.toolbox.DefaultImageListener;
import com.ralrarex.homeservice.framework.volley.toolbox.NetworkImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 换新商城首页的新品、热卖商品格子
 */
public class NewGoodsAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Starts empty so the grid shows nothing before setData. setData stores the given list itself
     * and redraws.
     */
    private List<StoreGoods> goodsList = new ArrayList<>();

    public NewGoodsAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<StoreGoods> goodsList) {
        this.goodsList = goodsList;
        notifyDataSetChanged();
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
            // The grid layout is inflated only when no recycled cell is given. Every field is
            // rebound each time, so reused cells show current goods.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_store_goods_grid, parent, false);
        }
        StoreGoods goods = goodsList.get(position);
        NetworkImageView imageView = (NetworkImageView) convertView.findViewById(R.id.niv_goods_img);
        imageView.setDefaultImageResId(R.drawable.icon_default);
        // The default icon is set first, so it stays visible until the URL image loads or if
        // loading fails.
        imageView.setImageUrl(context.getClass().getSimpleName(), goods.getImg_url(), new DefaultImageListener());
        ((TextView) convertView.findViewById(R.id.tv_goods_name)).setText(goods.getName());
        ((TextView) convertView.findViewById(R.id.tv_price)).setText(PriceFormatter.format(context, goods.getPrice()));
        return convertView;
    }
}
