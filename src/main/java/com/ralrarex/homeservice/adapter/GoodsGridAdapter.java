/*
 * Shows a single-choice grid of goods names and records which one the user picks. The constructor
 * takes the goods and their parent data entity from the bean and registers itself as the grid's
 * item click listener, so a tap reaches onItemClick, which flags that item, stores its index in
 * the data entity's num, notifies the select listener and refreshes. getView highlights a cell
 * when its index equals that num or its item is flagged selected.
 */
package com.ralrarex.homeservice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.bean.SingleItemInfoBean;
import com.ralrarex.homeservice.config.ContextHelper;
import com.ralrarex.homeservice.view.NoScrollGridView;

import java.util.List;

public class GoodsGridAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

    private Context context;
    private NoScrollGridView gridView;
    private List<SingleItemInfoBean.DataEntity.GoodsEntity> goods;
    private TextView nameView;
    SingleItemInfoBean.DataEntity data;
    private ItemSelectListener selectListener;

    public GoodsGridAdapter(Context context, NoScrollGridView gridView, SingleItemInfoBean singleItemInfoBean) {
        this.context = context;
        this.gridView = gridView;
        this.goods = singleItemInfoBean.getData().getGoods();
        this.data = singleItemInfoBean.getData();
        // Clicks are handled as soon as the adapter exists; setSelectListener must still be called
        // before the first click, as onItemClick calls the listener without a check.
        gridView.setOnItemClickListener(this);
    }

    @Override
    public int getCount() {
        return this.goods != null ? this.goods.size() : 0;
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
    public View getView(final int position, View contentView, ViewGroup parent) {
        //创建item视图
        contentView = LayoutInflater.from(ContextHelper.getContext()).inflate(R.layout.item_gridview_single_item, null);
        //填充数据
        nameView = (TextView) contentView.findViewById(R.id.tv_item_name);
        //根据position设置背景

        SingleItemInfoBean.DataEntity.GoodsEntity item = goods.get(position);
        nameView.setText(item.getGoods_name());

        // Either test highlights; e.g. a data num of 2 highlights the third cell before any click
        // even if no item flag is set.
        if (data.getNum() == position || item.isSelect()) {
            //选择的样式
            nameView.setBackgroundResource(R.drawable.textview_border_selected);
            nameView.setTextColor(ContextHelper.getColor(R.color.white));
        } else {
            //未选择的样式
            nameView.setBackgroundResource(R.drawable.textview_border);
            nameView.setTextColor(ContextHelper.getColor(R.color.text_color_6));
        }
        return contentView;
    }
    /**
     *
     *  选择条目的监听器
     */
    public void setSelectListener(ItemSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Exactly one item ends with its flag set: the clicked one gets true and the rest false,
        // and num moves to the same index.
        for (int i = 0; i < goods.size(); i++) {
            if (i == position) {
                // 设置为选中
                data.setNum(position);
                goods.get(i).setIsSelect(true);
            } else {
                goods.get(i).setIsSelect(false);
            }
        }
        // The listener is told first, then the grid redraws with the new highlight.
        selectListener.onItemSelected(position);
        notifyDataSetChanged();
    }

    public interface ItemSelectListener {
        void onItemSelected(int position);
    }
}
