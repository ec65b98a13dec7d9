/*
 * Lists service goods in two kinds of rows and keeps running totals of quantity and price. The
 * constructor splits goods into selectGoods, shown first with plus and minus buttons, and
 * writeGoods, shown after them with a typed quantity; both lists hold the same objects as goods,
 * so a change made through either is seen by getTotalPrice and getTotalCount, which sum over
 * goods. Buttons reach addNum and reduceNum through AddClickListener and
 * FurnitureReduceClickListener, typed input reaches the goods through QuantityWatcher, and each
 * change is reported to the price and count listeners, which must be set before the first change.
 */
package com.ralrarex.homeservice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.bean.FurnitureServiceDetailInfoBean;
import com.ralrarex.homeservice.view.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

public class FurnitureServiceAdapter extends BaseAdapter {

    private Context context;
    private ListView listView;
    private List<FurnitureServiceDetailInfoBean.DataEntity.GoodsEntity> goods;
    /**
     * Goods whose is_select_input is 1, in their order within goods; they fill positions 0 to
     * selectGoods.size() - 1.
     */
    List<FurnitureServiceDetailInfoBean.DataEntity.GoodsEntity> selectGoods = new ArrayList<>();
    /**
     * All other goods; position p shows writeGoods.get(p - selectGoods.size()).
     */
    List<FurnitureServiceDetailInfoBean.DataEntity.GoodsEntity> writeGoods = new ArrayList<>();

    public FurnitureServiceAdapter(Context context, NoScrollListView listView, List<FurnitureServiceDetailInfoBean.DataEntity.GoodsEntity> goods) {
        this.context = context;
        this.listView = listView;
        this.goods = goods;

        //初始化两部分item item数据显示类型的问题
        for(int i = 0; i < this.goods.size(); i++) {
            // The first item in goods starts at quantity 1, whichever of the two lists it joins.
            if (i == 0) {
                this.goods.get(i).setNum(1);
            }

            if (this.goods.get(i).getIs_select_input() == 1) {
                selectGoods.add(this.goods.get(i));
            } else {
                writeGoods.add(this.goods.get(i));
            }
        }
    }

    @Override
    public int getCount() {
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

    /**
     * A single holder field is shared across calls; each getView reassigns it before use, so it
     * only refers to the row being bound.
     */
    GoodsHolder holder = null;

    @Override
    public View getView(int position, View contentView, ViewGroup parent) {
        //Item view attributes
        if (getItemViewType(position) == 0) {
            if (contentView == null){
                holder = new GoodsHolder();
                contentView = LayoutInflater.from(context).inflate(R.layout.item_select_service_item_select, null);
                holder.selectTitle = (TextView) contentView.findViewById(R.id.tv_select_title);
                holder.selectPrice = (TextView) contentView.findViewById(R.id.tv_select_price);
                holder.reduceButton = (Button) contentView.findViewById(R.id.btn_reduce);
                holder.numView = (TextView) contentView.findViewById(R.id.tv_num);
                holder.addButton = (Button) contentView.findViewById(R.id.btn_add);
                // Button rows cache the holder under R.id.tag_data and input rows under
                // R.id.tag_holder; since ListView recycles by view type, each branch reads back
                // the tag it wrote.
                contentView.setTag(R.id.tag_data, holder);
            } else {
                holder = (GoodsHolder) contentView.getTag(R.id.tag_data);
            }

            // 显示数据到界面
            FurnitureServiceDetailInfoBean.DataEntity.GoodsEntity item = selectGoods.get(position);

            holder.numView.setText("" + item.getNum());
            holder.selectTitle.setText(item.getGoods_name());
            holder.selectPrice.setText(item.getPrice() + "元/" + item.getDanwei());

            // The minus button looks disabled at zero, matching reduceNum, which ignores clicks at
            // zero.
            if (item.getNum() == 0) {
                holder.reduceButton.setBackgroundResource(R.drawable.btn_order_minus_no);
            } else {
                holder.reduceButton.setBackgroundResource(R.drawable.button_order_minus_selector);
            }

            holder.reduceButton.setTag(position);
            // Listeners are rebuilt on each bind so they carry this row's position, not the one a
            // recycled row had.
            holder.reduceButton.setOnClickListener(new FurnitureReduceClickListener(this, position));

            holder.addButton.setTag(position);
            holder.addButton.setOnClickListener(new AddClickListener(this, position));
        } else if (getItemViewType(position) == 1) {
            if (contentView == null){
                holder = new GoodsHolder();
                contentView = LayoutInflater.from(context).inflate(R.layout.item_select_service_item_write, null);
                holder.writeTitle = (TextView) contentView.findViewById(R.id.tv_write_title);
                holder.writePrice = (TextView) contentView.findViewById(R.id.tv_write_price);
                holder.numInput = (EditText) contentView.findViewById(R.id.et_write_num);
                contentView.setTag(R.id.tag_holder, holder);
            } else {
                holder = (GoodsHolder) contentView.getTag(R.id.tag_holder);
            }

            //显示数据到界面
            FurnitureServiceDetailInfoBean.DataEntity.GoodsEntity item = writeGoods.get(position - selectGoods.size());
            holder.writeTitle.setText(item.getGoods_name());
            holder.writePrice.setText(item.getPrice() + "元/" + item.getDanwei());

            // The position tag is read later by TouchTagListener on touch and by QuantityWatcher
            // on every edit.
            holder.numInput.setTag(position);
            holder.numInput.setOnTouchListener(new TouchTagListener(this));

            // The old watcher is removed, and the new one added only after setText, so filling in
            // the stored quantity neither writes back to the goods nor reports totals, and a
            // recycled field never carries two watchers.
            if (holder.quantityWatcher != null) {
                holder.numInput.removeTextChangedListener(holder.quantityWatcher);
            }
            // Zero shows as an empty field, which QuantityWatcher maps back to 0.
            holder.numInput.setText(item.getNum() == 0 ? "" : "" + item.getNum());
            holder.numInput.setSelection(holder.numInput.length());
            holder.quantityWatcher = new QuantityWatcher(this, holder);
            holder.numInput.addTextChangedListener(holder.quantityWatcher);

            // Rebinding clears focus and restores it only on the row last tapped, so after
            // notifyDataSetChanged the cursor stays in the field the user touched; e.g. tapping
            // the field at position 5 sets focusedPos to 5 and only that row requests focus.
            holder.numInput.clearFocus();
            if (focusedPos != -1 && focusedPos == position) {
                //如果当前的position等于传过来的position就获取焦点
                holder.numInput.requestFocus();

            }
        }


        //返回view对象
        return contentView;
    }

    //Record current focus view position
    Integer focusedPos = -1;

    /**
     * Lowers the quantity by one and reports new totals; at zero it does nothing, so quantities
     * never go below 0. When the count reaches zero it also restyles the clicked button at once;
     * e.g. quantity 1 becomes 0, both totals drop, and the minus button takes its disabled look.
     */
    final void reduceNum(int position, View v) {
        int tempNum = selectGoods.get(position).getNum();
        if (tempNum != 0) {
            selectGoods.get(position).setNum(--tempNum);
            notifyDataSetChanged();
            priceListener.onPriceChanged(getTotalPrice());
            countListener.onCountChanged(getTotalCount());

            if (tempNum == 0) {
                v.setBackgroundResource(R.drawable.btn_order_minus_no);
            }
        }
    }

    /**
     * Raises the quantity with no upper bound, refreshes the rows and reports the new totals; both
     * listeners must already be set.
     */
    void addNum(int position) {
        int tempNum = selectGoods.get(position).getNum();
        selectGoods.get(position).setNum(++tempNum);
        notifyDataSetChanged();
        priceListener.onPriceChanged(getTotalPrice());
        countListener.onCountChanged(getTotalCount());
    }

    @Override
    public int getViewTypeCount() {
        // Two row layouts, so ListView keeps separate recycling pools and never hands a button row
        // to the input branch.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // E.g. with 3 select goods, positions 0 to 2 are type 0 and position 3 onward is type 1.
        return (position < selectGoods.size()) ? 0 : 1;
    }

    /* Holder Part */
    class GoodsHolder {
        //item 0's view
        public TextView selectTitle;
        public TextView selectPrice;
        public Button reduceButton;
        public TextView numView;
        public Button addButton;

        //item 1's view
        TextView writeTitle;
        TextView writePrice;
        EditText numInput;
        /**
         * The watcher currently attached to numInput, kept so the next bind can remove it.
         */
        QuantityWatcher quantityWatcher;
    }


    /* Listener Part */

    // Price Listener
    PriceListener priceListener;
    public interface PriceListener {
        void onPriceChanged(int price);
    }
    public void setPriceListener(PriceListener priceListener) {
        this.priceListener = priceListener;
    }

    /**
     * Sums price times quantity over goods, covering both row kinds; e.g. a price 30 item at
     * quantity 2 and a price 50 item at quantity 1 give 110. A null list gives 0.
     */
    public int getTotalPrice() {
        int totalPrice = 0;
        if (goods != null) {
            for (int i = 0; i < goods.size(); i++) {
                int num = goods.get(i).getNum();
                totalPrice += goods.get(i).getPrice() * num;
            }
        }
        return totalPrice;
    }

    public List<FurnitureServiceDetailInfoBean.DataEntity.GoodsEntity> getGoods() {
        // Returns the adapter's own list, whose items carry the quantities set through the rows.
        return this.goods;
    }

    // CountListener
    CountListener countListener;
    public interface CountListener {
        void onCountChanged(int count);
    }

    /**
     * Sums quantities over goods; e.g. quantities 2, 0 and 1 give 3.
     */
    public int getTotalCount() {
        int count = 0;

        for (int i = 0; i < goods.size(); i++) {
            count += goods.get(i).getNum();
        }

        return count;
    }


    public void setCountListener(CountListener countListener) {
        this.countListener = countListener;
    }
}
