/*
 * Grid adapter for service items that pads the count up to full rows. Positions past the real
 * items render blank and are disabled. setData stores the list and column count; getCount,
 * getItem, isEnabled and getView all compare the position against the real size.
 */
package com.ralrarex.homeservice.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.app.model.ServiceItem;
import com.ralrarex.homeservice.framework.volley.toolbox.DefaultImageListener;
import com.ralrarex.homeservice.framework.volley.toolbox.NetworkImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务项目格子（图标和名称），不足一行时补空格子
 */
public class ServiceItemGridAdapter extends BaseAdapter {
    private final Context context;
    private final String activityName;
    /**
     * A raw List, cast to ServiceItem in getView. Other element types would throw there.
     */
    private List items = new ArrayList();
    private int count;

    public ServiceItemGridAdapter(Context context, String activityName) {
        this.context = context;
        this.activityName = activityName;
    }

    /**
     * @param items      服务项目
     * @param numColumns 每行格子数
     */
    public void setData(List items, int numColumns) {
        this.items = items;
        // Rounds the item count up to a whole number of rows. For example, 7 items in 4 columns
        // gives (7+3)/4=2 rows, so 8 cells. An empty list gives 0. numColumns must be positive,
        // because 0 throws ArithmeticException.
        count = (items.size() + numColumns - 1) / numColumns * numColumns;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object getItem(int position) {
        // Padding positions return null, so click handlers can tell them apart from real items.
        return position < items.size() ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        // Disabling padding cells stops them from being clicked or highlighted.
        return position < items.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_service_item_grid, parent, false);
        }
        NetworkImageView iconView = (NetworkImageView) convertView.findViewById(R.id.niv_item_icon);
        TextView nameView = (TextView) convertView.findViewById(R.id.tv_item_name);
        if (position < items.size()) {
            ServiceItem item = (ServiceItem) items.get(position);
            iconView.setVisibility(View.VISIBLE);
            iconView.setDefaultImageResId(R.drawable.icon_default);
            // Loads the gray icon URL, using the activity name passed to the constructor as the
            // first argument.
            iconView.setImageUrl(activityName, item.getImg_url_gray(), new DefaultImageListener());
            nameView.setText(item.getName());
        } else {
            // INVISIBLE keeps the padding cell the same size as real cells, and the text is
            // cleared because the row may be recycled.
            iconView.setVisibility(View.INVISIBLE);
            nameView.setText("");
        }
        return convertView;
    }
}
