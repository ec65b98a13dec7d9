/*
 * Lists single maintenance products from a MaintainSingleBaen, one row per entry showing an image,
 * a name and a description. Rows are recycled through a ViewHolder stored under the tag_holder
 * key. The data list is read from the bean once, in the constructor, and the row count falls back
 * to zero when that list is null. Rows get no click handling here.
 */
package com.ralrarex.homeservice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.bean.MaintainSingleBaen;
import com.ralrarex.homeservice.config.ContextHelper;
import com.ralrarex.homeservice.framework.utils.ImageLoader;

import java.util.List;

public class MaintainSingleAdapter extends BaseAdapter {

    private List<MaintainSingleBaen.DataEntity> items;
    private ListView listView;
    private Context context;

    public MaintainSingleAdapter(Context context, MaintainSingleBaen maintainBean, ListView maintainSingleList) {

        // The bean itself must be non-null; only a null data list is tolerated, and getCount
        // handles that case.
        items = maintainBean.getData();
        this.listView = maintainSingleList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        // Callers must stay within getCount; with a null list, this call throws.
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {

        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflates with the context from ContextHelper rather than the one passed to the
            // constructor, and attaches no parent.
            convertView = LayoutInflater.from(ContextHelper.getContext())
                    .inflate(R.layout.item_maintain_single, null);
            holder.pictureView = (ImageView) convertView.findViewById(R.id.iv_single_product);
            holder.selectFlagView = (ImageView) convertView.findViewById(R.id.iv_select_flag);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_single_product);
            holder.explainView = (TextView) convertView.findViewById(R.id.tv_single_product_explain);
            convertView.setTag(R.id.tag_holder, holder);
        } else
            holder = (ViewHolder) convertView.getTag(R.id.tag_holder);

        MaintainSingleBaen.DataEntity item = items.get(i);

        // Loads the product image into the recycled view, with icon_loading as the fallback
        // resource.
        ImageLoader.loadImageWithFallback(item.getImg_url(), holder.pictureView, R.drawable.icon_loading, 1);
        holder.titleView.setText(item.getName());
        holder.explainView.setText(item.getDesc());

        return convertView;
    }

    private class ViewHolder {

        public ImageView pictureView;
        public ImageView selectFlagView;
        public TextView titleView;
        public TextView explainView;

    }

}
