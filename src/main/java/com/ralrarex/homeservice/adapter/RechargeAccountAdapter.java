/*
 * Shows recharge amounts in a grid and tracks one chosen amount. A click stores the position and
 * the item, then redraws. getView highlights only the row at the stored position, so the previous
 * choice loses its highlight on the same refresh. Callers read the choice through getSelected.
 */
package com.ralrarex.homeservice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.bean.RechargeInfoBean;
import com.ralrarex.homeservice.framework.utils.StringUtils;
import com.ralrarex.homeservice.view.NoScrollGridView;

import java.util.List;

public class RechargeAccountAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

    Context context;
    List<RechargeInfoBean.DataEntity.RechargeListEntity> rechargeList;
    private NoScrollGridView gridView;
    /**
     * A value of -1 means nothing has been clicked yet; getSelected checks this field rather than
     * selectedItem.
     */
    private int selectedPosition = -1;
    RechargeInfoBean.DataEntity.RechargeListEntity selectedItem;

    public RechargeAccountAdapter(Context context,NoScrollGridView gridView,
                           List<RechargeInfoBean.DataEntity.RechargeListEntity> rechargeList) {
        this.context = context;
        this.rechargeList = rechargeList;
        this.gridView = gridView;
        this.gridView.setOnItemClickListener(this);
    }

    public RechargeInfoBean.DataEntity.RechargeListEntity getSelected() {
        // Returns null until the first click, and after that the last clicked item, since no click
        // clears the choice.
        return selectedPosition == -1 ? null : selectedItem;
    }

    @Override
    public int getCount() {
        return rechargeList != null ? rechargeList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Unlike getView, this guards against a null list and returns null instead of throwing.
        return rechargeList != null ? rechargeList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView == null){
            holder = new ViewHolder();
            // Inflating with the parent but without attaching lets the cell take its layout params
            // from the grid.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_recharge_account,
                    parent, false);
            holder.detailView = (TextView) convertView.findViewById(R.id.tv_item_detail);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_item_title);
            holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.ll_item);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        // The description line is hidden when it is empty, so the cell shows only the amount.
        if (!StringUtils.isEmpty(rechargeList.get(position).getDescribe_name())) {
            holder.detailView.setText(rechargeList.get(position).getDescribe_name());
            holder.detailView.setVisibility(View.VISIBLE);
        } else {
            holder.detailView.setVisibility(View.GONE);
        }
        // A money value of 50 is shown as "50元".
        holder.titleView.setText(rechargeList.get(position).getMoney() + "元");

        // Both branches set every colour, because a recycled cell may still carry the highlight
        // from another position.
        if(position == selectedPosition){
            highlight(holder);
        }else{
            unhighlight(holder);
        }

        return convertView;
    }

    private void highlight(ViewHolder holder){
        holder.itemLayout.setBackgroundResource(R.drawable.textview_border_blue_selected);
        holder.titleView.setTextColor(context.getResources().getColor(R.color.new_blue));
        holder.detailView.setTextColor(context.getResources().getColor(R.color.new_blue));
    }

    private void unhighlight(ViewHolder holder){
        holder.itemLayout.setBackgroundResource(R.drawable.textview_border);
        holder.titleView.setTextColor(context.getResources().getColor(R.color.text_color_3));
        holder.detailView.setTextColor(context.getResources().getColor(R.color.text_color_9));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clicking the amount that is already chosen keeps it chosen; there is no toggle off.
        selectedPosition = position;
        selectedItem = rechargeList.get(position);
        notifyDataSetChanged();
    }

    /**
     * Holds the three views found once per inflated cell and stored as the view's tag.
     */
    private class ViewHolder{
        public TextView titleView;
        public TextView detailView;
        public LinearLayout itemLayout;
    }
}
