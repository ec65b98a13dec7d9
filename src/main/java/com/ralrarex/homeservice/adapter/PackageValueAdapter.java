/*
 * Shows the values of one gps entry as a single-choice grid of text cells. A click updates the
 * value beans' select flags and copies the chosen value's idx and num onto the owning gps entry,
 * then redraws. The entry therefore carries the current choice for whoever reads it later. The
 * constructor hooks this adapter to the grid as its item click listener.
 */
package com.ralrarex.homeservice.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.bean.PackageItemInfoBean;
import com.ralrarex.homeservice.config.ContextHelper;
import com.ralrarex.homeservice.view.NoScrollGridView;

import java.util.List;

public class PackageValueAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

    private NoScrollGridView gridView;
    private List<PackageItemInfoBean.DataEntity.GpsEntity.PropValuesEntity> propValues;
    private TextView itemText;
    private Activity activity;
    private PackageItemInfoBean.DataEntity.GpsEntity gpsEntity;

    public PackageValueAdapter(PackageItemInfoBean.DataEntity.GpsEntity gpsEntity,
                               List<PackageItemInfoBean.DataEntity.GpsEntity.PropValuesEntity> propValues,
                               NoScrollGridView gridView, Activity activity) {
        this.activity = activity;
        this.gridView = gridView;
        this.propValues = propValues;
        this.gpsEntity = gpsEntity;
        gridView.setOnItemClickListener(this);
    }

    @Override
    public int getCount() {
        return propValues != null ? propValues.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return propValues.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh cell is inflated on every call and convertView is ignored; itemText ends up
        // holding whichever cell was bound last.
        convertView = LayoutInflater.from(ContextHelper.getContext()).inflate(
                R.layout.item_gridview_single_item, null);

        itemText = (TextView) convertView.findViewById(R.id.tv_item_name);


        PackageItemInfoBean.DataEntity.GpsEntity.PropValuesEntity propValuesEntity =
                propValues.get(position);

        itemText.setText(propValuesEntity.getItem());

        // Colours come from the bean's select flag, so each redraw after a click repaints every
        // cell.
        if (propValuesEntity.isSelect()) {
            itemText.setBackgroundResource(R.drawable.textview_border_selected);
            itemText.setTextColor(ContextHelper.getColor(R.color.white));
        } else {
            itemText.setBackgroundResource(R.drawable.textview_border);
            itemText.setTextColor(ContextHelper.getColor(R.color.text_color_6));
        }
        return convertView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Tapping the selected value clears it and sets the entry's num to 0, leaving
        // selected_pv_id as it was. Tapping another value selects it and clears all others. For
        // example, with A selected, tapping C clears A, selects C, and sets the entry's num to C's
        // num and its selected_pv_id to C's idx.
        for (int i = 0; i < propValues.size(); i++) {
            if (i == position) {
                if (propValues.get(i).isSelect()) {
                    gpsEntity.setNum(0);
                    propValues.get(i).setIsSelect(false);
                } else {
                    gpsEntity.setSelected_pv_id(propValues.get(i).getIdx());
                    gpsEntity.setNum(propValues.get(i).getNum());
                    propValues.get(i).setIsSelect(true);
                }
            } else {
                propValues.get(i).setIsSelect(false);
            }
        }
        notifyDataSetChanged();
    }
}
