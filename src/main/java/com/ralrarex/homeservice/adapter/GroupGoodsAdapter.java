/*
 * Shows the goods of one group result in a non-scrolling list, in one of two modes switched by
 * setPriceMode. In price mode each row shows the name with its quantity and the line total.
 * Otherwise each row shows a selection image and minus and plus buttons, whose listeners call back
 * into toggleSelect, decreaseNum and increaseNum. Those methods change the goods entities in place
 * and call notifyDataSetChanged, so the rows redraw from the same list that getGoods returns.
 * toggleSelect reports the all-selected state through OnSelectAllListener, which must be set
 * before any row is tapped in selection mode.
 */
package com.ralrarex.homeservice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.bean.GroupListInfoBean;
import com.ralrarex.homeservice.config.ContextHelper;
import com.ralrarex.homeservice.framework.utils.ImageLoader;
import com.ralrarex.homeservice.view.NoScrollListView;

import java.util.List;
import java.util.ListIterator;

public class GroupGoodsAdapter extends BaseAdapter implements
        AdapterView.OnItemClickListener {
    private Context context;

    /**
     * Defaults to price mode. setPriceMode flips it and redraws every row.
     */
    private boolean priceMode=true;

    /**
     * 不可滑动且适用于商品列表的ListView对象
     */
    private NoScrollListView listView;

    private List<GroupListInfoBean.DataEntity.GoodsEntity> goods;

    /**
     * Holds the holder of the row most recently bound by getView. decreaseNum restyles this
     * holder's minus button, so it refers to whichever row getView bound last.
     */
    GroupGoodsViewHolder viewHolder;

    /**
     * 初始化方法
     * @param listView 商品列表的listView
     */
    public GroupGoodsAdapter(Context context, NoScrollListView listView,GroupListInfoBean bean) {
        this.context = context;
        this.listView = listView;
        // bean and its data must be non-null. The goods list itself may be null, which getCount
        // treats as zero rows. The list held here is the one every selection and quantity method
        // edits and getGoods returns.
        this.goods = bean.getData().getGoods();
    }

    @Override
    public int getCount() {
        if (goods == null) {
            return 0;
        } else {
            return goods.size();
        }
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            viewHolder = new GroupGoodsViewHolder();
            convertView = LayoutInflater.from(ContextHelper.getContext())
                    .inflate(R.layout.item_my_group, null);
            viewHolder.checkBox = (ImageView) convertView
                    .findViewById(R.id.iv_select);
            viewHolder.itemLayout = (RelativeLayout) convertView
                    .findViewById(R.id.item_click);
            viewHolder.productImage = (ImageView) convertView
                    .findViewById(R.id.iv_electrical_product);
            viewHolder.productName = (TextView) convertView
                    .findViewById(R.id.tv_electrical_product);
            viewHolder.priceText = (TextView) convertView
                    .findViewById(R.id.tv_price);
            viewHolder.reduceButton = (Button) convertView
                    .findViewById(R.id.btn_reduce);
            viewHolder.numText = (TextView) convertView
                    .findViewById(R.id.tv_num);
            viewHolder.addButton = (Button) convertView
                    .findViewById(R.id.btn_add);
            viewHolder.rightLayout = (LinearLayout) convertView
                    .findViewById(R.id.ll_right);

            convertView.setTag(R.id.tag_holder, viewHolder);
        } else {
            viewHolder = (GroupGoodsViewHolder) convertView
                    .getTag(R.id.tag_holder);
        }
        GroupListInfoBean.DataEntity.GoodsEntity goods = this.goods.get(position);
        ImageLoader.loadImageWithFallback(goods.getImg_url(), viewHolder.productImage,
                R.drawable.ic_launcher, 1);

        // A quantity of 1 shows the disabled minus image. This matches decreaseNum, which never
        // lowers a quantity below 1.
        if (goods.getNum() == 1) {
            viewHolder.reduceButton
                    .setBackgroundResource(R.drawable.btn_order_minus_no);
        } else {
            viewHolder.reduceButton
                    .setBackgroundResource(R.drawable.button_order_minus_selector);
        }

        if(priceMode){
            // The line total is quantity times unit price with ".00" appended. For example,
            // quantity 3 at price 25 shows "￥75.00".
            viewHolder.priceText.setText("￥"+goods.getNum()*goods.getPrice()+".00");
            viewHolder.checkBox.setVisibility(View.GONE);
            viewHolder.rightLayout.setVisibility(View.GONE);
            viewHolder.priceText.setVisibility(View.VISIBLE);
            // 商品名称与数量
            viewHolder.productName.setText(goods.getGoods_name()+" ×"+goods.getNum());
        }else{
            // Selection mode sets this adapter's onItemClick on the list and does so again on
            // every row it binds. Taps on itemLayout go to GroupGoodsItemClickListener instead.
            listView.setOnItemClickListener(this);

            viewHolder.checkBox.setVisibility(View.VISIBLE);
            viewHolder.rightLayout.setVisibility(View.VISIBLE);
            viewHolder.priceText.setVisibility(View.GONE);

            viewHolder.productName.setText(goods.getGoods_name());
            viewHolder.numText.setText(""+goods.getNum());

            // New listeners are created on each bind so a recycled row acts on the entry it
            // currently shows.
            viewHolder.checkBox.setTag(position);
            viewHolder.itemLayout
                    .setOnClickListener(new GroupGoodsItemClickListener(
                            this, position));

            if (goods.isSelect()) {
                viewHolder.checkBox.setImageResource(R.drawable.icon_checked);
            } else {
                viewHolder.checkBox.setImageResource(R.drawable.icon_xuanze);
            }

            viewHolder.reduceButton.setTag(position);
            viewHolder.reduceButton
                    .setOnClickListener(new GroupGoodsMinusListener(
                            this, position));
            viewHolder.addButton.setTag(position);
            viewHolder.addButton
                    .setOnClickListener(new GroupGoodsAddListener(
                            this, position));

        }

        return convertView;
    }

    /**
     * Flips one entry's selection, redraws, then reports whether all entries are now selected.
     * onSelectAllListener has no null check here, so a missing listener throws a
     * NullPointerException.
     */
    void toggleSelect(int position) {
        goods.get(position).setIsSelect(!goods.get(position).isSelect());
        notifyDataSetChanged();
        this.onSelectAllListener.onSelectAllChanged(isAllSelected());
    }

    /**
     * Stops at the first unselected entry. An empty list returns true because the loop never finds
     * an unselected entry.
     */
    public boolean isAllSelected() {
        boolean isAllSelected = true;
        for (int index = 0; index < goods.size(); index++) {
            if (!goods.get(index).isSelect()) {
                isAllSelected = false;
                break;
            }
        }
        return isAllSelected;
    }

    /**
     * Sets every entry to the given value and redraws. It does not notify onSelectAllListener. A
     * null argument throws on unboxing once the list is non-empty.
     */
    public void selectAll(Boolean selectAll) {
        for (int index = 0; index < goods.size(); index++) {
            if (selectAll) {
                goods.get(index).setIsSelect(true);
            } else {
                goods.get(index).setIsSelect(false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Removes selected entries in place through the list iterator, which avoids index shifting
     * while removing. Nothing is redrawn here.
     */
    public void removeSelected() {
        ListIterator<GroupListInfoBean.DataEntity.GoodsEntity> iterator = goods.listIterator();
        while (iterator.hasNext()) {
            GroupListInfoBean.DataEntity.GoodsEntity event = iterator.next();
            if (event.isSelect()) {
                iterator.remove();
            }
        }
    }

    /**
     * Returns true both for an empty list and when no entry is selected.
     */
    public boolean isNoneSelected() {
        boolean isNoneSelected = true;
        for (int index = 0; index < goods.size (); index++) {
            if (goods.get(index).isSelect()) {
                isNoneSelected = false;
                break;
            }
        }
        return isNoneSelected;
    }

    public List<GroupListInfoBean.DataEntity.GoodsEntity> getGoods() {
        return goods;
    }

    public interface OnSelectAllListener {
        public void onSelectAllChanged(boolean isAllSelected);
    }

    /**
     * Can be assigned directly or through setOnSelectAllListener. toggleSelect calls it without
     * checking for null.
     */
    public OnSelectAllListener onSelectAllListener;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Shows the clicked position as a short toast.
        Toast.makeText(context, position+"", Toast.LENGTH_SHORT).show();
    }

    static class GroupGoodsViewHolder {
        RelativeLayout itemLayout;
        ImageView checkBox;
        LinearLayout rightLayout;
        ImageView productImage;
        TextView productName;
        TextView priceText;
        Button reduceButton;
        TextView numText;
        Button addButton;
    }

    /**
     * Redraws so that every row switches its layout at once.
     */
    public void setPriceMode(boolean priceMode) {
        this.priceMode = priceMode;
        notifyDataSetChanged();
    }

    /**
     * Increments the quantity with no upper bound and redraws.
     */
    final void increaseNum(int position) {
        int num = goods.get(position).getNum() + 1;
        goods.get(position).setNum(num);
        notifyDataSetChanged();
    }

    /**
     * A quantity of 1 is left unchanged. For example, a quantity of 2 becomes 1, and then the
     * minus image is switched to the disabled one.
     */
    final void decreaseNum(int position) {
        int num = goods.get(position).getNum();
        if (num != 1) {
            goods.get(position).setNum(num-1);
            notifyDataSetChanged();
            // Restyles viewHolder, the holder from the latest getView call. The redraw queued
            // above also sets this image per row from its quantity.
            if (goods.get(position).getNum() == 1) {
                viewHolder.reduceButton
                        .setBackgroundResource(R.drawable.btn_order_minus_no);
            }
        }
    }

    public void setOnSelectAllListener(OnSelectAllListener onSelectAllListener) {
        this.onSelectAllListener = onSelectAllListener;
    }

}
