/*
 * List adapter for service packages. Each row shows the package's gray icon, its name and its
 * formatted price. The raw list passed to setData is used as is, and its elements are cast to
 * ServiceItem.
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
import com.ralrarex.homeservice.app.utils.PriceFormatter;
import com.ralrarex.homeservice.framework.volley.toolbox.DefaultImageListener;
import com.ralrarex.homeservice.framework.volley.toolbox.NetworkImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务套餐列表
 */
public class ServicePackageAdapter extends BaseAdapter {
    private final Context context;
    private final String activityName;
    /**
     * Starts empty so getCount is 0 before setData. setData stores the given list itself, not a
     * copy.
     */
    private List items = new ArrayList();

    public ServicePackageAdapter(Context context, String activityName) {
        this.context = context;
        this.activityName = activityName;
    }

    public void setData(List items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflation happens only when no recycled row is given. All fields are rebound below,
            // so reused rows are safe to show.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_service_package, parent, false);
        }
        // Elements of the raw list must be ServiceItem instances, or this cast throws a
        // ClassCastException.
        ServiceItem item = (ServiceItem) items.get(position);
        NetworkImageView iconView = (NetworkImageView) convertView.findViewById(R.id.niv_item_icon);
        iconView.setDefaultImageResId(R.drawable.icon_default);
        // The default icon shows until the gray image at this URL loads. The first argument is the
        // activity name from the constructor.
        iconView.setImageUrl(activityName, item.getImg_url_gray(), new DefaultImageListener());
        ((TextView) convertView.findViewById(R.id.tv_item_name)).setText(item.getName());
        ((TextView) convertView.findViewById(R.id.tv_price)).setText(PriceFormatter.format(context, item.getPrice()));
        return convertView;
    }
}
