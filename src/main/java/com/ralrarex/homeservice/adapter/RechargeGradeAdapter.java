/*
 * Lists the entries of a buy list, one row each with the entry's name and its price prefixed by
 * the yuan sign. Rows reuse their views through a holder stored under tag_holder.
 */
package com.ralrarex.homeservice.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.bean.RechargeBean;

import java.util.List;

public class RechargeGradeAdapter extends BaseAdapter {

    private Context context;
    private List<RechargeBean.DataBean.BuyListsBean> buyLists;
    private String title;
    private String unit;

    public RechargeGradeAdapter(Activity context, List<RechargeBean.DataBean.BuyListsBean> buyLists,
                                String title, String unit){
        this.context = context;
        this.buyLists = buyLists;
        this.title = title;
        this.unit = unit;

    }
    public int getCount() {
        // The list is read without a null check, so the constructor must receive a non-null list.
        return buyLists.size();
    }

    public Object getItem(int position) {
        return buyLists.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView == null) {
            holder = new ViewHolder();
            // Inflated without a parent, so the layout params on the layout's root are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.recharge_list_item, null);
            holder.gradeView = (TextView) convertView.findViewById(R.id.tv_member_grade);
            holder.priceView = (TextView) convertView.findViewById(R.id.tv_member_grade_price);
            // buyView is looked up, but no text or listener is set on it here.
            holder.buyView = (TextView) convertView.findViewById(R.id.tv_recharge_buy);
            convertView.setTag(R.id.tag_holder,holder);
        } else {
            holder = (ViewHolder) convertView.getTag(R.id.tag_holder);
        }
        holder.gradeView.setText(buyLists.get(position).getName());
        // A price of 99 is shown as ￥99.
        holder.priceView.setText("￥" + buyLists.get(position).getPrice());
        return convertView;
    }

    static class ViewHolder{
        TextView gradeView;
        TextView priceView;
        TextView buyView;
    }
}
