/*
 * Binds coupon records into list rows showing a price, a type description, an expiry date and an
 * optional note. Each row's background is picked from the coupon's status and sid. setCoupons
 * swaps in the whole list and refreshes, and getView recycles rows through a holder stored under
 * R.id.tag_holder.
 */
package com.ralrarex.homeservice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.bean.CouponInfoBean;
import com.ralrarex.homeservice.framework.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CouponAdapter extends BaseAdapter {

    private List<CouponInfoBean.DataEntity> coupons = new ArrayList<>();
    private Context context;
    private int type;

    public CouponAdapter(Context context){
        this.context = context;
    }

    /**
     * Keeps the given list reference as it is; it must be non-null, since getCount calls size on
     * it.
     */
    public void setCoupons(List<CouponInfoBean.DataEntity> coupons,int type){
        this.type = type;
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
        CouponViewHolder holder = null;
        if(convertView == null){
            holder = new CouponViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_coupon,null);
            // The tag is set before the fields are filled, which works because the holder object
            // itself is stored and filled afterwards.
            convertView.setTag(R.id.tag_holder,holder);
            holder.moneyView = (TextView) convertView.findViewById(R.id.tv_money);
            holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
            holder.priceView = (TextView) convertView.findViewById(R.id.tv_price);
            holder.typeView = (TextView) convertView.findViewById(R.id.tv_type);
            holder.tipView = (TextView) convertView.findViewById(R.id.tv_tip);
            holder.backgroundView = (LinearLayout) convertView.findViewById(R.id.ll_bg);


        }else {
            holder = (CouponViewHolder) convertView.getTag(R.id.tag_holder);
        }



        CouponInfoBean.DataEntity coupon = (CouponInfoBean.DataEntity) getItem(position);
        holder.priceView.setText(String.valueOf(coupon.getPrice()));
        holder.typeView.setText(coupon.getSid_desc());
        // end_day is read as seconds since the epoch and shown through formatDate.
        holder.timeView.setText("有效期至: " + formatDate(coupon.getEnd_day()));

        // GONE hides the note row so it takes no space; the else branch sets VISIBLE again because
        // a recycled row may have been hidden for an earlier coupon.
        if(StringUtils.isEmpty(coupon.getDesc())){
            holder.tipView.setVisibility(View.GONE);
        }else {
            holder.tipView.setVisibility(View.VISIBLE);
            holder.tipView.setText(coupon.getDesc());
        }


            // Only status 1 gets a sid-specific background; any other status gets one shared
            // drawable whatever the sid.
            if(coupon.getStatus() == 1){
                // Each listed sid string maps to its own drawable, and any other sid falls back to
                // the same drawable as "2".
                switch(coupon.getSid()){
                    case "1":
                        holder.backgroundView.setBackgroundResource(R.drawable.img_bg_jdby);
                        break;
                    case "2":
                        holder.backgroundView.setBackgroundResource(R.drawable.img_bg_new);
                        break;
                    case "9":
                        holder.backgroundView.setBackgroundResource(R.drawable.img_bg_jjby);
                        break;
                    case "20":
                        holder.backgroundView.setBackgroundResource(R.drawable.img_bg_yxfw);
                        break;
                    case "9999":
                        holder.backgroundView.setBackgroundResource(R.drawable.img_bg_ty);
                        break;
                    default:
                        holder.backgroundView.setBackgroundResource(R.drawable.img_bg_new);
                        break;
                }
            }else {
                holder.backgroundView.setBackgroundResource(R.drawable.icon_shixiao);
            }

        return convertView;
    }

    /**
     * One formatter is shared by every row, using the pattern yyyy-MM-dd in the default locale and
     * time zone.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    /**
     * Multiplies by 1000 to turn seconds into the milliseconds Date expects; for example, 86400 is
     * one day after the epoch and prints as 1970-01-02 in a UTC time zone.
     */
    private String formatDate(long time){
        Date date =  new Date(time * 1000);
        return  dateFormat.format(date);
    }

    public  class CouponViewHolder{

        TextView moneyView;
         TextView timeView;
         TextView priceView;
         TextView typeView;
         TextView tipView;
         LinearLayout backgroundView;

    }
}
