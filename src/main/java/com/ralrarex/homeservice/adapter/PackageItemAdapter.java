/*
 * Builds the list of package options from a PackageItemInfoBean, where only gps entries whose
 * is_select is 1 become rows. Each row shows a title and a nested grid of that entry's values. A
 * fresh PackageValueAdapter drives that grid on every bind. Selection state is kept in the entry
 * beans themselves, so it survives row recycling and rebinding.
 */
package com.ralrarex.homeservice.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.bean.PackageItemInfoBean;
import com.ralrarex.homeservice.config.ContextHelper;
import com.ralrarex.homeservice.view.NoScrollGridView;
import com.ralrarex.homeservice.view.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

public class PackageItemAdapter extends BaseAdapter {

    private NoScrollListView listView;
    private Activity activity;
    private List<PackageItemInfoBean.DataEntity.GpsEntity> gpsList;

    public PackageItemAdapter(Activity activity, NoScrollListView listView,
                              PackageItemInfoBean packageItemInfoBean) {
        this.listView = listView;
        this.activity = activity;
        if (gpsList == null) {
            gpsList = new ArrayList<>();
        }

        // Filtering happens once here, so later changes to is_select in the bean don't add or
        // remove rows. The bean must have data and a gps list, because both are read without
        // checks.
        List<PackageItemInfoBean.DataEntity.GpsEntity> gpsEntity = packageItemInfoBean.getData().getGps();
        for (int i = 0;i < gpsEntity.size(); i++) {
            if (gpsEntity.get(i).getIs_select() == 1) {
                gpsList.add(gpsEntity.get(i));
            }
        }
    }

    public int getCount() {
        return gpsList != null ? gpsList.size() : 0;
    }

    public Object getItem(int position) {
        return gpsList.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(ContextHelper.getContext()).inflate(R.layout.item_package_details,
                    null);
            holder.gridView = (NoScrollGridView) convertView.findViewById(R.id.grid_package_details);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_package_item_details);
            // The holder is stored under the tag_holder key rather than the plain tag, and is read
            // back the same way when a view is recycled.
            convertView.setTag(R.id.tag_holder, holder);
        } else {
            holder = (ViewHolder) convertView.getTag(R.id.tag_holder);
        }

        PackageItemInfoBean.DataEntity.GpsEntity gpsEntity = gpsList.get(position);
        holder.titleView.setText("选择" + gpsEntity.getProp_name());

        List<PackageItemInfoBean.DataEntity.GpsEntity.PropValuesEntity> propValues = gpsList.get(position)
                .getProp_values();

        // Each new PackageValueAdapter registers itself as the grid's click listener, so the
        // grid's clicks always go to the adapter from the latest bind.
        holder.gridView.setAdapter(new PackageValueAdapter(gpsEntity, propValues, holder.gridView, activity));
        return convertView;
    }

    class ViewHolder {
        public TextView titleView;
        NoScrollGridView gridView;
    }
}
