/*
 * Lists map search results (PoiInfo) as rows with a name and an address. Rows are recycled through
 * a view holder stored as the view's tag. setPois swaps in a new result list and redraws.
 */
package com.ralrarex.homeservice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.ralrarex.homeservice.R;

import java.util.List;

public class PoiAdapter extends BaseAdapter {
    private List<PoiInfo> pois;
    private Context context;

    public PoiAdapter(Context context, List<PoiInfo> pois){
        this.context = context;
        this.pois = pois;

    }
    @Override
    public int getCount() {
        // Reads pois.size() directly, so the constructor or setPois must supply a non-null list.
        return pois.size();
    }

    @Override
    public Object getItem(int position) {
        return pois != null ? pois.get(position) : null;
    }

    /**
     * Replaces the list reference rather than merging results, then redraws all rows.
     */
    public void setPois(List<PoiInfo> pois) {
        this.pois = pois;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PoiViewHolder viewHodler;
        // New rows look up their views once and keep them in the holder; recycled rows read the
        // holder back from the untagged setTag slot.
        if(convertView == null)
        {
            viewHodler = new PoiViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.mapview_location_poi_lv_item,null);
            viewHodler.name = (TextView) convertView.findViewById(R.id.tvMLIPoiName);
            viewHodler.address = (TextView) convertView.findViewById(R.id.tvMLIPoiAddress);
            viewHodler.rootLayout =(LinearLayout) convertView.findViewById(R.id.rlMLPIItem);

            convertView.setTag(viewHodler);
        }else{
            viewHodler = (PoiViewHolder) convertView.getTag();
        }

        // The name and address come straight from the PoiInfo fields of the result at this
        // position.
        viewHodler.name.setText(pois.get(position).name);
        viewHodler.address.setText(pois.get(position).address);

        return convertView;
    }

    public class PoiViewHolder {
        public TextView name;
        public TextView address;
        public LinearLayout rootLayout;
    }
}
