/*
 * Lists city names with a check icon on each city whose bean is flagged selected. The adapter
 * holds the caller's list directly and has no selection state of its own, so a selection change
 * means updating the beans' flags and refreshing the list.
 */
package com.ralrarex.homeservice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.bean.CityBean;

import java.util.List;

public class CityAdapter extends BaseAdapter {

    private Context context;
    private List<CityBean.DataEntity> cities;

    public CityAdapter(Context context, List<CityBean.DataEntity> cities) {
        this.context = context;
        this.cities = cities;
    }

    @Override
    public int getCount() {
        return cities.size();
    }

    @Override
    public Object getItem(int position) {
        return cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View contentView, ViewGroup parent) {
        CityHolder holder;
        if (contentView == null) {
            holder = new CityHolder();
            // Inflated with a null parent, so the root's own layout params are not applied; the
            // holder is cached under R.id.tag_holder for recycled rows.
            contentView = LayoutInflater.from(context).inflate(R.layout.item_select_city, null);
            holder.cityName = (TextView) contentView.findViewById(R.id.tv_city);
            holder.selectIcon = (ImageView) contentView.findViewById(R.id.iv_select);
            contentView.setTag(R.id.tag_holder, holder);
        } else {
            holder = (CityHolder) contentView.getTag(R.id.tag_holder);
        }

        holder.cityName.setText(cities.get(position).getCity_name());
        // Both branches set the visibility, since a recycled row may still show the icon from the
        // city it last displayed; GONE also removes the icon's space.
        if (cities.get(position).isSelect()) {
            holder.selectIcon.setVisibility(View.VISIBLE);
        } else {
            holder.selectIcon.setVisibility(View.GONE);
        }

        return contentView;
    }

    private static class CityHolder {
        TextView cityName;
        ImageView selectIcon;
    }
}
