package com.ralrarex.homeservice.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.app.model.CommentItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单评价选项列表，多选
 */
public class CommentAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
    private final Context context;
    private List<CommentItem> items = new ArrayList<>();
    private final List<CommentItem> selectedItems = new ArrayList<>();

    public CommentAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<CommentItem> items) {
        this.items = items;
        selectedItems.clear();
        notifyDataSetChanged();
    }

    public List<CommentItem> getSelectedItems() {
        return selectedItems;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_comment_option, parent, false);
        }
        CommentItem item = items.get(position);
        ((TextView) convertView.findViewById(R.id.tv_option)).setText(item.getDesc());
        convertView.findViewById(R.id.iv_check).setVisibility(
                selectedItems.contains(item) ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 列表尾部是评价输入框
        if (position < items.size()) {
            CommentItem item = items.get(position);
            if (!selectedItems.remove(item)) {
                selectedItems.add(item);
            }
            notifyDataSetChanged();
        }
    }
}
