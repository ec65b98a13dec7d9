/*
 * Lists the repair entries chosen so far; each row has a picture, name, count stepper, delete icon
 * and a grid of options. All state lives in dataList's beans, which the package's click and select
 * listeners change directly through this adapter's package fields. Count changes report the
 * highest entry price to countListener. Adding or deleting entries also reports the first entry's
 * name to nameListener. Both listeners must be set before any of these actions. needAnimate
 * decides whether rows slide in when bound.
 */
package com.ralrarex.homeservice.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.bean.RepairInfoBean;
import com.ralrarex.homeservice.config.ContextHelper;
import com.ralrarex.homeservice.framework.utils.ImageLoader;
import com.ralrarex.homeservice.view.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

public class RepairItemAdapter extends BaseAdapter {


    List<RepairInfoBean.DataEntity> dataList;
    private Context context;
    private boolean urgent;
    OnCountChangeListener countListener;
    OnNameChangeListener nameListener;
    private NoScrollListView listView;
    private RepairInfoBean.DataEntity currentEntity;
    private RepairExplainAdapter gpsAdapter;

    /**
     * Leaves dataList null, so count, price and name fall back to 0, 0 and an empty string, but
     * getTotalNum and addItems need a list.
     */
    public RepairItemAdapter() {
        super();
    }

    public RepairItemAdapter(Context context, NoScrollListView listView,
                             List<RepairInfoBean.DataEntity> dataList, boolean isUrgent) {
        this.dataList = dataList;
        this.listView = listView;
        this.context = context;
        urgent = isUrgent;
    }


    public void setUrgent(boolean urgent) {
        this.urgent = urgent;
    }

    /**
     * Starts true and is set true again by addItems so that new rows slide in; ReduceClickListener
     * clears it.
     */
    boolean needAnimate = true;

    public int getCount() {
        return dataList != null ? dataList.size() : 0;
    }

    public Object getItem(int position) {
        return dataList.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Holds the holder of the row bound last; showNum and reduceNum write through this field, so
     * they act on the most recently bound row.
     */
    ViewHolder holder = null;

    public View getView(final int position, View convertView, ViewGroup parent) {

        if(convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(ContextHelper.getContext()).inflate(
                    R.layout.item_repair_item, null);
            holder.picView = (ImageView) convertView.findViewById(R.id.iv_repair_item_pic);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_repair_item_name);
            holder.deleteView = (ImageView) convertView.findViewById(R.id.iv_repair_item_delete);
            holder.reduceButton = (Button) convertView.findViewById(R.id.btn_reduce);
            holder.numView = (TextView) convertView.findViewById(R.id.tv_num);
            holder.addButton = (Button) convertView.findViewById(R.id.btn_add);
            holder.rightLayout = (LinearLayout) convertView.findViewById(R.id.ll_right);
            holder.gridView = (GridView) convertView.findViewById(R.id.gridview);
            convertView.setTag(R.id.tag_holder, holder);
        } else {
            holder = (ViewHolder) convertView.getTag(R.id.tag_holder);
        }
        // A newly inflated view has not been laid out yet, so its height is 0 and the slide covers
        // no distance. A laid-out recycled row slides in from one row height above.
        final int height = convertView.getHeight();
        if (needAnimate) {
            animateIn(convertView, -height, 0);
        }
        currentEntity = dataList.get(position);

        ImageLoader.loadImageWithFallback(currentEntity.getImg_url(),
                holder.picView, R.drawable.icon_loading, 1);

        holder.nameView.setText(currentEntity.getName());

        showNum(currentEntity.getNum());

        // A count of 1 is the floor, so the minus button gets the btn_order_minus_no background at
        // that count.
        if (currentEntity.getNum() == 1) {
            holder.reduceButton.setBackgroundResource(R.drawable.btn_order_minus_no);
        } else {
            holder.reduceButton.setBackgroundResource(R.drawable.button_order_minus_selector);
        }

        // A new option adapter is built on each bind and tied to this row's position through
        // PvSelectListener.
        gpsAdapter = new RepairExplainAdapter(holder.gridView, currentEntity.getGps(), context);
        gpsAdapter.setOnSelectListener(new PvSelectListener(this, position));
        holder.gridView.setAdapter(gpsAdapter);
        holder.gridView.setSelector(new ColorDrawable(0));

        // The listeners capture the position at bind time. Each change ends in
        // notifyDataSetChanged, which rebinds rows with fresh positions.
        holder.deleteView.setOnClickListener(new DeleteClickListener(this, convertView, height, position));

        holder.reduceButton.setTag(position);
        holder.reduceButton.setOnClickListener(new ReduceClickListener(this, position));

        holder.addButton.setTag(position);

        holder.addButton.setOnClickListener(new ItemClickListener(this, position));


        return convertView;
    }

    static class ViewHolder {
        ImageView picView;
        TextView nameView;
        ImageView deleteView;
        Button reduceButton;
        TextView numView;
        Button addButton;
        LinearLayout rightLayout;
        GridView gridView;
    }

    void addNum(int position) {
        // When not urgent and the total count across entries is already 2 or more, the tap only
        // shows a toast; otherwise the count rises by one. For example, two entries at 1 each
        // block any further add.
        if (!urgent && getTotalNum() >= 2) {
            Toast.makeText(ContextHelper.getContext(),
                    "紧急维修订单最多只能选择2台家电", Toast.LENGTH_SHORT).show();
        } else {
            int num = dataList.get(position).getNum();
            dataList.get(position).setNum(num + 1);
            notifyDataSetChanged();
            countListener.onCountChange(getMaxPrice());

        }
    }

    /**
     * A count never drops below 1, and at 1 the call does nothing. At 2 the count drops to 1, the
     * list refreshes, the price is reported, and the minus background is switched.
     */
    final void reduceNum(int position) {
        int num = dataList.get(position).getNum();
        if (num != 1) {
            dataList.get(position).setNum(num - 1);
            notifyDataSetChanged();
            countListener.onCountChange(getMaxPrice());
            num--;
            if (num == 1) {
                holder.reduceButton.setBackgroundResource(R.drawable.btn_order_minus_no);
            }
        }
    }

    /**
     * Writes to numView of the holder field, so it only reaches the right row during that row's
     * getView.
     */
    void showNum(int num) {
        holder.numView.setText(num + "");
    }

    /**
     * Sums all entries' counts, so counts of 1, 2 and 1 give 4. Needs a non-null list.
     */
    public int getTotalNum() {
        int totalNum = 0;
        for (int i = 0; i < dataList.size(); i++) {
            totalNum += dataList.get(i).getNum();
        }
        return totalNum;
    }

    //获取传递给后台的标识数据
    public String getGoodsIds() {
        // Joins goods ids with commas in list order, so ids a, b and c give "a,b,c". An empty list
        // gives an empty string, and a null list gives null.
        if (dataList != null) {
            StringBuilder goodsIds = new StringBuilder();
            for (int i = 0; i < dataList.size(); i++) {
                String id = dataList.get(i).getGoods_id();
                if (dataList.size() == 1) {
                    return goodsIds.append(id).toString();
                }
                if (i == 0) {
                    goodsIds.append(id);
                } else {
                    goodsIds.append("," + id);
                }
            }
            return goodsIds.toString();
        } else {
            return null;
        }

    }

    /**
     * An incoming entry whose goods id matches an existing one raises that entry's count by one
     * instead of being added. The rest are collected and appended after the scan, so duplicates
     * within the incoming list are each appended. Goods ids of incoming entries must be non-null.
     */
    public void addItems(List<RepairInfoBean.DataEntity> image_umemlist) {
        List<RepairInfoBean.DataEntity> list = new ArrayList<>();
        for (int i = 0; i < image_umemlist.size(); i++) {
            RepairInfoBean.DataEntity item = image_umemlist.get(i);
            boolean isAdd = true;
            for (int j = 0; j < dataList.size(); j++) {
                if (item.getGoods_id().equals(dataList.get(j).getGoods_id())) {
                    dataList.get(j).setNum(dataList.get(j).getNum() + 1);
                    isAdd = false;
                }
            }
            if (isAdd) {
                list.add(item);
            }

        }
        dataList.addAll(list);
        needAnimate = true;
        notifyDataSetChanged();
        countListener.onCountChange(getMaxPrice());
        nameListener.onNameChange(getFirstName());
    }


    public List<RepairInfoBean.DataEntity> getList() {
        return dataList;
    }

    /**
     * Fades from transparent to opaque over 500 ms while moving vertically from fromY to toY. The
     * set is attached with setAnimation rather than started directly.
     */
    final void animateIn(View view, int fromY, int toY) {
        AnimationSet set = new AnimationSet(true);
        AlphaAnimation alphaA = new AlphaAnimation(0.0f, 1.0f);
        alphaA.setDuration(500);
        TranslateAnimation anim =
                new TranslateAnimation(0, 0, fromY, toY);
        anim.setDuration(500);
        set.addAnimation(anim);
        set.addAnimation(alphaA);
        view.setAnimation(set);
        set.setAnimationListener(new RepairItemAnimationListener(this));
    }

    public interface OnCountChangeListener {
        void onCountChange(int price);
    }

    public void setOnCountChangeListener(OnCountChangeListener listener) {
        this.countListener = listener;
    }

    public interface OnNameChangeListener {
        void onNameChange(String name);
    }

    public void setOnNameChangeListener(OnNameChangeListener listener) {
        this.nameListener = listener;
    }

    /**
     * Returns the highest price among the entries, or 0 for a null or empty list; prices of 30, 80
     * and 50 give 80.
     */
    public int getMaxPrice() {
        int maxPrice = 0;
        if (dataList != null) {
            for (int i = 0; i < dataList.size(); i++) {
                int temp = dataList.get(i).getPrice();
                if (temp > maxPrice) {
                    maxPrice = temp;
                }
            }
        }
        return maxPrice;
    }

    public String getFirstName() {
        if (dataList != null && dataList.size() > 0) {
            return dataList.get(0).getName();
        }
        return "";
    }


}
