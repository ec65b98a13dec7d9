/*
 * Lists stores with a logo, name, address and distance, recycling rows through a holder stored
 * under the R.id.tag_holder key. The logo is loaded by ImageLoader with the launcher icon as
 * fallback. The distance value is treated as meters: it is shown in kilometers with two decimals
 * when it passes the 1000-based check, and otherwise as meters.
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
import com.ralrarex.homeservice.bean.StoreInfoBean;
import com.ralrarex.homeservice.framework.utils.ImageLoader;

import java.text.DecimalFormat;
import java.util.List;

public class StoreListAdapter extends BaseAdapter {
    private ListView listView;
    private List<StoreInfoBean.DataEntity> stores;
    private Context context;

    public StoreListAdapter(ListView listView,List<StoreInfoBean.DataEntity> stores,Context context){
        this.listView = listView;
        this.stores = stores;
        this.context = context;

    }
    @Override
    public int getCount() {
        // A null store list shows as an empty list instead of failing.
        return stores != null ? stores.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return stores.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup root) {
        StoreViewHolder holder;
        // New rows look up their four views once; recycled rows read the holder back from the
        // R.id.tag_holder tag.
        if(convertView == null){
            holder = new StoreViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_stroe_list,null);
            holder.picture = (ImageView) convertView.findViewById(R.id.iv_store_pic);
            holder.name = (TextView) convertView.findViewById(R.id.tv_store_name);
            holder.address = (TextView) convertView.findViewById(R.id.tv_store_addr);
            holder.distance = (TextView) convertView.findViewById(R.id.tv_store_distance);

            convertView.setTag(R.id.tag_holder,holder);
        }else{
            holder = (StoreViewHolder) convertView.getTag(R.id.tag_holder);
        }

        StoreInfoBean.DataEntity dataEntity = stores.get(position);
        // 加载图片
        ImageLoader.loadImageWithFallback(dataEntity.getLogo(), holder.picture, R.drawable.ic_launcher, 5);
        holder.name.setText(dataEntity.getShop_name());
        holder.address.setText(dataEntity.getAddress());
        // 距离是米单位
        if(dataEntity.getDistance()/1000 > 1){
            double km = (double)dataEntity.getDistance() / 1000.0;
            // The "###.00" pattern always prints two decimals, so 2.5 becomes "2.50km".
            DecimalFormat format = new DecimalFormat("###.00");
            holder.distance.setText(format.format(km)+"km");
        }else{
            // Shorter distances are shown with an "m" suffix.
            holder.distance.setText(dataEntity.getDistance()+"m");
        }

            return convertView;
    }

    static class StoreViewHolder {
        ImageView picture;
        TextView name;
        TextView address;
        TextView distance;
    }
}
