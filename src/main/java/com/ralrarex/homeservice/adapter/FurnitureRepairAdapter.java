/*
 * Shows repair goods as rows of name and description, with at most one row selected and
 * highlighted. A click on a row goes through SelectClickListener, which writes selectedPos here
 * and refreshes, so getView colors the chosen row blue and the rest grey. Callers read the choice
 * with getSelectedGoods and replace the list with setGoods, which also clears the choice.
 */
package com.ralrarex.homeservice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.bean.FurnitureRepairInfoBean;

import java.util.List;

public class FurnitureRepairAdapter extends BaseAdapter {

    private Context context;
    private ListView listView;
    private List<FurnitureRepairInfoBean.DataEntity.GoodsEntity> goods;
    /**
     * Index of the selected row in goods, or -1 when nothing is selected; written by
     * SelectClickListener.
     */
    int selectedPos = -1;

    public FurnitureRepairAdapter(Context context, ListView listView, List<FurnitureRepairInfoBean.DataEntity.GoodsEntity> goods) {
        this.context = context;
        this.listView = listView;
        this.goods = goods;
    }

    @Override
    public int getCount() {
        // A null list is shown as empty.
        return goods != null ? goods.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return goods.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View contentView, ViewGroup parent) {
        FurnitureHolder holder;
        // Item's Views Holder
        if (contentView == null){
            holder = new FurnitureHolder();
            contentView = LayoutInflater.from(context).inflate(R.layout.item_furnture_second, null);
            holder.priceView = (TextView) contentView.findViewById(R.id.tv_good_price);
            holder.nameView = (TextView) contentView.findViewById(R.id.tv_second_good_name);
            holder.rootLayout = (RelativeLayout) contentView.findViewById(R.id.ll_furnture_second);
            contentView.setTag(R.id.tag_holder, holder);
        } else {
            holder = (FurnitureHolder) contentView.getTag(R.id.tag_holder);
        }

        // Both colors are set on every bind so a recycled row loses the blue left from an earlier
        // selection.
        if (position == selectedPos) {
            holder.priceView.setTextColor(context.getResources().getColor(R.color.new_blue));
            holder.nameView.setTextColor(context.getResources().getColor(R.color.new_blue));
        } else {
            holder.priceView.setTextColor(context.getResources().getColor(R.color.text_color_6));
            holder.nameView.setTextColor(context.getResources().getColor(R.color.text_color_6));
        }

        //显示数据
        FurnitureRepairInfoBean.DataEntity.GoodsEntity item = goods.get(position);
        holder.nameView.setText(item.getHtype_name());
        // The price view is filled with the item's description text.
        holder.priceView.setText(item.getDesc());

        holder.rootLayout.setTag(position);
        // Each bind attaches a fresh listener holding this row's position, so a recycled row never
        // reports the index it showed before.
        holder.rootLayout.setOnClickListener(new SelectClickListener(this, position));

        return contentView;
    }

    public void setGoods(List<FurnitureRepairInfoBean.DataEntity.GoodsEntity> goods) {
        this.goods = goods;
        // Selection is reset because the old index may point to a different item, or past the end,
        // in the new list.
        this.selectedPos = -1;
        notifyDataSetChanged();
    }

    public FurnitureRepairInfoBean.DataEntity.GoodsEntity getSelectedGoods() {
        // Returns null while nothing is selected, e.g. after setGoods and before any row click.
        return selectedPos == -1 ? null : this.goods.get(selectedPos);
    }

    static class FurnitureHolder {
        TextView nameView;
        TextView priceView;
        RelativeLayout rootLayout;
    }
}
