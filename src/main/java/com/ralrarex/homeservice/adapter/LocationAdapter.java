/*
 * Lists location results as rows of name and address text taken from LocationBean entries. Rows
 * are recycled through a holder stored as the view's plain tag; the list is the caller's own, and
 * a null list shows as empty.
 */
package com.ralrarex.homeservice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.bean.LocationBean;

import java.util.List;

public class LocationAdapter extends BaseAdapter {

    private Context context;
    private List<LocationBean> locations;
    private LocationHolder holder;

    public LocationAdapter(Context context, List<LocationBean> locations) {
        this.context = context;
        this.locations = locations;
    }

    @Override
    public int getCount() {
        return locations != null ? locations.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // With a null list it returns null instead of throwing.
        return locations != null ? locations.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View contentView, ViewGroup parent) {
        // The holder is kept in a field but reassigned on every call, so it always belongs to the
        // row being bound.
        if (contentView == null){
            holder = new LocationHolder();
            contentView = LayoutInflater.from(context).inflate(R.layout.mapview_location_poi_lv_item, null);
            holder.nameView = (TextView) contentView.findViewById(R.id.tvMLIPoiName);
            holder.addressView = (TextView) contentView.findViewById(R.id.tvMLIPoiAddress);
            // Uses the view's unkeyed tag, unlike the other adapters here, which key the holder by
            // a resource id.
            contentView.setTag(holder);
        } else {
            holder = (LocationHolder) contentView.getTag();
        }

        //显示数据
        LocationBean locationBean = locations.get(position);

        holder.nameView.setText(locationBean.getLocName());
        holder.addressView.setText(locationBean.getAddStr());

        return contentView;
    }

    public class LocationHolder {
        public TextView nameView;
        public TextView addressView;
    }

}
