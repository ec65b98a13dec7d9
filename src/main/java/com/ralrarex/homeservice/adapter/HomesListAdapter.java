/*
 * Lists appliances as rows with a name and a count, inflating item_has_year_card_num_default and
 * recycling rows through a holder stored under R.id.tag_holder. The count shown is each entry's
 * min_num, not its num.
 */
package com.ralrarex.homeservice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.bean.HasYearCardInfoBean;
import com.ralrarex.homeservice.view.NoScrollListView;

import java.util.List;

public class HomesListAdapter extends BaseAdapter {
    private Context context;
    private List<HasYearCardInfoBean.DataEntity.HomesEntity> homes;
    private NoScrollListView listView;
    private HasYearCardInfoBean.DataEntity.HomesEntity selectedHome;

    public HomesListAdapter(Context context, List<HasYearCardInfoBean.DataEntity.HomesEntity> homes, NoScrollListView listView) {
        this.context = context;
        this.listView = listView;
        // The list must be non-null, because getCount calls size on it without a check.
        this.homes = homes;
    }

    @Override
    public int getCount() {
        return homes.size();
    }

    @Override
    public Object getItem(int position) {
        return homes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if(convertView == null){
            holder = new HomeCountViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_has_year_card_num_default, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_year_card_item_name);
            holder.deleteView = (ImageView) convertView.findViewById(R.id.iv_year_card_item_delete);
            holder.reduceButton = (Button) convertView.findViewById(R.id.btn_reduce);
            holder.numView = (TextView) convertView.findViewById(R.id.tv_num);
            holder.addButton = (Button) convertView.findViewById(R.id.btn_add);
            convertView.setTag(R.id.tag_holder,holder);
        }else {
            holder = (HomeCountViewHolder) convertView.getTag(R.id.tag_holder);
        }

        // min_num is shown rather than num, so the count text does not follow later changes to
        // num.
        selectedHome = homes.get(position);
        holder.numView.setText(""+selectedHome.getMin_num());
        holder.nameView.setText(selectedHome.getName());

        return convertView;
    }

    /**
     * Shared across calls and overwritten on each getView, so it only describes the row bound
     * last.
     */
    HomeCountViewHolder holder = null;

    /**
     * Caches the row's child views; being static, it holds no reference to the adapter.
     */
    static class HomeCountViewHolder{
        TextView nameView;
        ImageView deleteView;
        Button reduceButton;
        TextView numView;
        Button addButton;

    }
}
