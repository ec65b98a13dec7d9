package com.ralrarex.homeservice.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.app.model.Coupon;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券列表
 */
public class CouponAdapter extends BaseAdapter {
    private final Context context;
    private List<Coupon> coupons = new ArrayList<>();

    public CouponAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<Coupon> coupons) {
        this.coupons = coupons;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return coupons.size();
    }

    @Override
    public Object getItem(int position) {
        return coupons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_coupon, parent, false);
        }
        Coupon coupon = coupons.get(position);
        ((TextView) convertView.findViewById(R.id.tv_price)).setText(new DecimalFormat("#.##").format(coupon.getPrice()));
        ((TextView) convertView.findViewById(R.id.tv_type)).setText(coupon.getSid_desc());
        ((TextView) convertView.findViewById(R.id.tv_time)).setText("有效期至: " + coupon.getEnd_day());
        TextView tipView = (TextView) convertView.findViewById(R.id.tv_tip);
        if (TextUtils.isEmpty(coupon.getDesc())) {
            tipView.setVisibility(View.GONE);
        } else {
            tipView.setVisibility(View.VISIBLE);
            tipView.setText(coupon.getDesc());
        }
        return convertView;
    }
}
