/*
 * Shows the year card's appliances as a grid of picture-and-name cells and reports a tapped cell's
 * entry through OnHomeSelectedListener. The constructor registers the adapter as the grid's item
 * click listener, so taps arrive in onItemClick. onItemClick looks up the entry by position and
 * hands it on, and the listener must be set before the first tap.
 */
package com.ralrarex.homeservice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.bean.HasYearCardInfoBean;
import com.ralrarex.homeservice.framework.utils.ImageLoader;
import com.ralrarex.homeservice.view.NoScrollGridView;

import java.util.List;

public class HomesGridAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

    private List<HasYearCardInfoBean.DataEntity.HomesEntity> homes;
    private Context context;
    private NoScrollGridView gridView;


    public HomesGridAdapter(Context context, List<HasYearCardInfoBean.DataEntity.HomesEntity> homes, NoScrollGridView gridView) {
        this.context = context;
        this.homes = homes;
        this.gridView = gridView;
        // Registering here ties the grid's item clicks to this adapter; a later
        // setOnItemClickListener on the grid would replace it.
        this.gridView.setOnItemClickListener(this);

    }

    @Override
    public int getCount() {
        return homes != null ? homes.size() : 0;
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
        GridViewHolder holder = null;
        if(convertView == null){
            holder = new GridViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_grid_has_year_card,null);

            holder.picView = (ImageView) convertView.findViewById(R.id.iv_item_has_year_card_pic);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_item_has_year_card_name);

            convertView.setTag(R.id.tag_holder,holder);
        }else {
            holder = (GridViewHolder) convertView.getTag(R.id.tag_holder);
        }

        HasYearCardInfoBean.DataEntity.HomesEntity home = homes.get(position);
        // The launcher icon is passed as the fallback image for these cells.
        ImageLoader.loadImageWithFallback(home.getImg_url(), holder.picView, R.drawable.ic_launcher, 0);
        holder.nameView.setText(home.getName());

        return convertView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        listener.onHomeSelected(homes.get(position));
    }

    private class GridViewHolder{
        ImageView picView;
        TextView nameView;
    }

    private OnHomeSelectedListener listener;


    /**
     * Must be called before any cell is tapped, since onItemClick calls the listener without a
     * null check.
     */
    public void setOnHomeSelectedListener(OnHomeSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnHomeSelectedListener {
        public void onHomeSelected(HasYearCardInfoBean.DataEntity.HomesEntity home);
    }
}
