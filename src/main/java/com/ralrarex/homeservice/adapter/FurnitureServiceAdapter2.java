/*
 * Shows a list of furniture services, each row with an image, a name and a description, taken from
 * the data list inside a FurnitureServiceInfoBean. Rows are recycled through a holder stored under
 * R.id.tag_holder. Each image goes through ImageLoader with a loading drawable as its fallback
 * argument.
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
import com.ralrarex.homeservice.bean.FurnitureServiceInfoBean;
import com.ralrarex.homeservice.config.ContextHelper;
import com.ralrarex.homeservice.framework.utils.ImageLoader;

import java.util.List;

public class FurnitureServiceAdapter2 extends BaseAdapter {
    private Context context;
    private List<FurnitureServiceInfoBean.DataEntity> services;
    private ListView listView;


    public FurnitureServiceAdapter2(Context context, FurnitureServiceInfoBean data, ListView listView) {

        // The list reference is taken once here; a null list yields an empty adapter through
        // getCount.
        this.services = data.getData();
        this.context = context;
        this.listView = listView;

    }

    @Override
    public int getCount() {
        return services != null ? services.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return services.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ServiceViewHolder holder = null;
        if(convertView == null){
            holder = new ServiceViewHolder();
            // Inflation uses the context from ContextHelper, not the one passed to the
            // constructor.
            convertView = LayoutInflater.from(ContextHelper.getContext()).inflate(R.layout.item_maintain_single, null);
            holder.productImage = (ImageView) convertView.findViewById(R.id.iv_single_product);
            holder.selectFlag = (ImageView) convertView.findViewById(R.id.iv_select_flag);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_single_product);
            holder.descView = (TextView) convertView.findViewById(R.id.tv_single_product_explain);
            convertView.setTag(R.id.tag_holder,holder);
        }else {
            holder = (ServiceViewHolder) convertView.getTag(R.id.tag_holder);
        }

        FurnitureServiceInfoBean.DataEntity service = services.get(position);

        // R.drawable.icon_loading is passed as the fallback drawable; name and description are
        // plain text set below.
        ImageLoader.loadImageWithFallback(service.getImg_url(), holder.productImage, R.drawable.icon_loading, 1);


        holder.nameView.setText(service.getName());
        holder.descView.setText(service.getDesc());


        return convertView;
    }

    /**
     * Holds the row's child views so that recycled rows skip findViewById.
     */
    private class ServiceViewHolder{
        public ImageView productImage;
        public ImageView selectFlag;
        public TextView nameView;
        public TextView descView;
    }
}
