/*
 * Binds a list of year card entries to rows that show the card name, card number and a status
 * line. getView reuses the holder kept in each row's keyed tag and builds the status text from the
 * entry's status code and remaining days. A null list shows as empty, while getItem and getView
 * index the list directly.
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

public class YearCardAdapter extends BaseAdapter {

    private Context context;
    private ListView listView;
    private List<MyYeardCardInfoBean.DataEntity.ListEntity> cards;

    public YearCardAdapter(ListView lv, List<MyYeardCardInfoBean.DataEntity.ListEntity> cards, Context context) {
        this.listView = lv;
        this.cards = cards;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null card list gives zero rows, so getView is never asked to bind one.
        if (cards != null) {
            return cards.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return cards.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        YearCardViewHolder holder;
        if (convertView == null) {
            holder = new YearCardViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_year_card, null);
            holder.typeText = (TextView) convertView.findViewById(R.id.tv_yearcard_type);
            holder.cardNumText = (TextView) convertView.findViewById(R.id.tv_yearcard_num);
            holder.validDateText = (TextView) convertView.findViewById(R.id.tv_yearcard_valid_data);
            holder.layout = (LinearLayout) convertView.findViewById(R.id.ll_item_year_card);
            convertView.setTag(R.id.tag_holder, holder);
        } else {
            holder = (YearCardViewHolder) convertView.getTag(R.id.tag_holder);
        }

        MyYeardCardInfoBean.DataEntity.ListEntity entity = cards.get(position);
        holder.typeText.setText(entity.getName());
        // Prefixes the card number label, so card_sn "123" shows as "卡号:123".
        holder.cardNumText.setText("卡号:" + entity.getCard_sn());
        // Only status codes 0 to 4 set the text. Any other code leaves the text the recycled row
        // had before, or the layout's default text for a newly inflated row.
        switch (entity.getStatus()) {
            case 0:
                holder.validDateText.setText("此卡未激活");
                break;
            case 1:
                // Status 1 shows the remaining days, so expired_day 30 gives "有效期剩余:30天".
                holder.validDateText.setText("有效期剩余:" + entity.getExpired_day() + "天");
                break;
            case 2:
                holder.validDateText.setText("此卡已冻结");
                break;
            case 3:
                holder.validDateText.setText("此卡已过期");
                break;
            case 4:
                holder.validDateText.setText("此卡已用完");
                break;
        }
        return convertView;
    }

    /**
     * Row views are looked up once per inflated row and reused when the row is recycled.
     */
    static class YearCardViewHolder {
        LinearLayout layout;
        TextView typeText;
        TextView cardNumText;
        TextView validDateText;
    }
}
