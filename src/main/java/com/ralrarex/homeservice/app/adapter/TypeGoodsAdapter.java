/*
 * Fills a grid of store-type cells, one per StoreType, each with a network image and a name.
 * setData replaces the list and asks the view to redraw. getView reuses the recycled cell when
 * there is one, else inflates item_store_type, then fills that cell from the entry at its
 * position.
 */
package com.ralrarex.homeservice.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.app.model.StoreType;
import com.ralrarex.homeservice.framework.volley.toolbox.DefaultImageListener;
import com.ralrarex.homeservice.framework.volley.toolbox.NetworkImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 换新商品大类下的分类格子
 */
public class TypeGoodsAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Starts empty, so getCount is 0 before setData. setData keeps the caller's list itself, not a
     * copy, and must not be given null because getCount calls size on it.
     */
    private List<StoreType> types = new ArrayList<>();

    public TypeGoodsAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<StoreType> types) {
        this.types = types;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return types.size();
    }

    @Override
    public Object getItem(int position) {
        return types.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_store_type, parent, false);
        }
        StoreType type = types.get(position);
        NetworkImageView imageView = (NetworkImageView) convertView.findViewById(R.id.niv_goods_img);
        // Set before every load, because setImageUrl shows this image for an empty url and uses it
        // as placeholder and error image.
        imageView.setDefaultImageResId(R.drawable.icon_default);
        // The tag is the simple class name of the context, such as the hosting activity's name.
        imageView.setImageUrl(context.getClass().getSimpleName(), type.getImg_url(), new DefaultImageListener());
        ((TextView) convertView.findViewById(R.id.tv_goods_name)).setText(type.getName());
        return convertView;
    }
}
