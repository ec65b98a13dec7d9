/*
 * Binds the user's year cards to ListView rows, each showing the card's name, its labelled card
 * number and a status line chosen from its status code. The list is used as the constructor
 * receives it, and rows are recycled through a holder stored under the R.id.tag_holder key. Status
 * codes 0 through 4 each select a fixed message, and only code 1 adds the remaining days from
 * getExpired_day.
 */
package com.ralrarex.homeservice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.bean.MyYeardCardInfoBean;

import java.util.List;

public class MyYearCardAdapter extends BaseAdapter {
    private ListView mListView;
    private List<MyYeardCardInfoBean.DataEntity.ListEntity> mData;
    private Context mContext;

    /**
     * The list is stored as given; a null list gives zero rows.
     */
    public MyYearCardAdapter(ListView listviewYaerCard, List<MyYeardCardInfoBean.DataEntity.ListEntity> list, Context context) {

        this.mListView = listviewYaerCard;
        this.mData = list;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return mData != null ? mData.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {

            holder = new ViewHolder();
            // Unlike the other adapters here, rows are inflated with the context passed to the
            // constructor.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_my_year_card, null);
            holder.mTvYearcardType = (TextView) convertView.findViewById(R.id.tv_yearcard_type);
            holder.mTvYearcardNum = (TextView) convertView.findViewById(R.id.tv_yearcard_num);
            holder.mTvYearcardValidData = (TextView) convertView.findViewById(R.id.tv_yearcard_valid_data);
            holder.mLlItemYearCard = (LinearLayout) convertView.findViewById(R.id.ll_item_year_card);
            convertView.setTag(R.id.tag_holder, holder);
        } else {
            holder = (ViewHolder) convertView.getTag(R.id.tag_holder);
        }
        MyYeardCardInfoBean.DataEntity.ListEntity listEntity = mData.get(position);
        holder.mTvYearcardType.setText(listEntity.getName());
        holder.mTvYearcardNum.setText("卡号:" + listEntity.getCard_sn());
        // The status code picks the message; for example, status 1 with 30 expired days shows the
        // remaining-days label with 30 in it.
        switch (listEntity.getStatus()) {

            case 0:
                holder.mTvYearcardValidData.setText("此卡未激活");
                break;

            case 1:
                holder.mTvYearcardValidData.setText("有效期剩余:" + listEntity.getExpired_day() + "天");
                break;

            case 2:
                holder.mTvYearcardValidData.setText("此卡已冻结");
                break;

            case 3:
                holder.mTvYearcardValidData.setText("此卡已过期");
                break;

            case 4:
                holder.mTvYearcardValidData.setText("此卡已用完");
                break;
            default:
                break;
        }

        return convertView;
    }

    /**
     * Child views of one card row, found once when the row is inflated.
     */
    static class ViewHolder {
        TextView mTvYearcardType;
        TextView mTvYearcardNum;
        TextView mTvYearcardValidData;
        LinearLayout mLlItemYearCard;
    }
}
