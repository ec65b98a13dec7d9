/*
 * Lists year cards available to buy, each row showing a name, a service count, a description, the
 * current and old prices and a buy button. The card list is taken from the info bean only when the
 * bean and its data are non-null; otherwise the count is zero. Each bound buy button gets a
 * NoYearCardClickListener that reads yearCards, loginListener and buyListener straight from this
 * adapter, which is why those fields are package-private. Both listeners must be set through their
 * setters before a button can be pressed.
 */
package com.ralrarex.homeservice.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.bean.NoYearCardInfoBean;
import com.ralrarex.homeservice.config.ContextHelper;

import java.util.List;

public class NoYearCardAdapter extends BaseAdapter {
    private Context context;
    private int pageSize = 4;
    List<NoYearCardInfoBean.DataEntity.YearcardListEntity> yearCards;
    private Activity activity;
    BuyListener buyListener;
    LoginRequiredListener loginListener;
    ListView listView;
    
    public NoYearCardAdapter(Context context, NoYearCardInfoBean noYearCardInfo,ListView listView) {
        this.context = context;
        // yearCards is left null when either part is missing, and getCount turns that into an
        // empty list.
        if (noYearCardInfo != null && noYearCardInfo.getData() != null)
            this.yearCards = noYearCardInfo.getData().getYearcard_list();
        this.listView = listView;
        
    }

    @Override
    public int getCount() {
        return yearCards != null ? yearCards.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return yearCards.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflates with the ContextHelper context rather than the one passed to the
            // constructor.
            convertView = LayoutInflater.from(ContextHelper.getContext())
                    .inflate(R.layout.item_maintain_no_year_card, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.item_year_card_title);
            holder.serviceCountView = (TextView) convertView.findViewById(R.id.item_year_card_service_conut);
            holder.serviceContentView = (TextView) convertView.findViewById(R.id.item_year_card_service_content);
            holder.newPriceView = (TextView) convertView.findViewById(R.id.item_maintain_year_card_new_price);
            holder.oldPriceView = (TextView) convertView.findViewById(R.id.item_maintain_year_card_old_price);
            holder.buyButton = (Button) convertView.findViewById(R.id.item_maintain_year_card_buy);
            convertView.setTag(R.id.tag_holder, holder);
        } else
            holder = (ViewHolder) convertView.getTag(R.id.tag_holder);


        NoYearCardInfoBean.DataEntity.YearcardListEntity item = yearCards.get(i);

        holder.titleView.setText(item.getName());
        // The count is placed inside the text, so a count of 4 gives 上门服务4次.
        holder.serviceCountView.setText("上门服务" + item.getCount() + "次");
        holder.serviceContentView.setText(item.getDesc());
        // Concatenating with an empty string turns the numeric price into text; unlike the old
        // price, it has no prefix.
        holder.newPriceView.setText("" + item.getPrice());
        holder.oldPriceView.setText("原价:￥" + item.getOld_price());
        // The tag stores the position on the button, and the listener on the next line carries the
        // same index.
        holder.buyButton.setTag(i);
        holder.buyButton.setOnClickListener(new NoYearCardClickListener(this, i));


        return convertView;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    class ViewHolder {
        TextView titleView;
        TextView serviceCountView;
        TextView serviceContentView;
        TextView newPriceView;
        TextView oldPriceView;
        Button buyButton;
    }

    public void setLoginListener(NoYearCardAdapter.LoginRequiredListener loginListener) {
        this.loginListener = loginListener;
    }

    public void setBuyListener(NoYearCardAdapter.BuyListener listener) {
        this.buyListener = listener;
    }

    /**
     * NoYearCardClickListener calls this when no access token is stored.
     */
    public interface LoginRequiredListener {
        void onLoginRequired();
    }

    /**
     * Receives the id and the integer price of the card that was tapped.
     */
    public interface  BuyListener {
        void onBuy(String id, int price);
    }
}
