/*
 * Shows repair categories as rows with an image, a select marker and a name, plus one extra blank
 * row at the end. The constructor copies the caller's entries into its own list, so later changes
 * to the caller's list don't show here. It then adds an empty DataEntity as the last row.
 */
package com.ralrarex.homeservice.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.bean.RepairInfoBean;
import com.ralrarex.homeservice.config.ContextHelper;
import com.ralrarex.homeservice.framework.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class RepairClassifyAdapter2 extends BaseAdapter{


    private List<RepairInfoBean.DataEntity> dataItems = new ArrayList<>();
    ListView listView;
    public RepairClassifyAdapter2(List<RepairInfoBean.DataEntity> dataItems, ListView listView){
        // The argument list must be non-null, because its size is read directly.
        for (int i = 0; i < dataItems.size(); i++) {
            this.dataItems.add(dataItems.get(i));
        }
        this.listView = listView;
        // Appending at dataItems.size(), which is the caller's size, puts the blank entry at the
        // end of the copy. For example, three entries give a count of four, with the blank entry
        // at position 3.
        this.dataItems.add(dataItems.size(), new RepairInfoBean.DataEntity());
    }

    public int getCount() {
        return dataItems != null ? dataItems.size() : 0;
    }

    public Object getItem(int position) {
        return dataItems.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(ContextHelper.getContext()).inflate(
                    R.layout.item_repair_classify, null);
            holder.productImage = (ImageView) convertView.findViewById(R.id.iv_electrical_product);
            holder.selectFlag = (ImageView) convertView.findViewById(R.id.iv_select_flag);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_electrical_product);
            convertView.setTag(R.id.tag_holder, holder);
        } else {
            holder = (ViewHolder) convertView.getTag(R.id.tag_holder);
        }

        RepairInfoBean.DataEntity item = dataItems.get(position);

        holder.nameView.setText(item.getName());
        // The last row hides its image and marker and shows only the empty entity's name.
        if (position == dataItems.size() - 1) {
            holder.productImage.setVisibility(View.INVISIBLE);
            holder.selectFlag.setVisibility(View.INVISIBLE);
        } else {
            ImageLoader.loadImageWithFallback(item.getImg_url(),
                    holder.productImage, R.drawable.icon_loading, 1);
            // Views are set visible again because a recycled view may come from the blank last
            // row.
            holder.productImage.setVisibility(View.VISIBLE);
            holder.selectFlag.setVisibility(View.VISIBLE);
        }


        return convertView;
    }

    private class ViewHolder{
        public ImageView productImage;
        public ImageView selectFlag;
        public TextView nameView;

    }
}
