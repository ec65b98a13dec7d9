/*
 * Backs the refund reason list with single selection. setData replaces the reasons and clears the
 * choice. Each row shows a reason's text and a check mark on the chosen row. A click inside the
 * reason range moves the choice, and getSelectedReasons returns that choice as a list.
 */
package com.ralrarex.homeservice.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.app.model.RefundReason;

import java.util.ArrayList;
import java.util.List;

/**
 * 退款原因列表，单选
 */
public class RefundReasonAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
    private final Context context;
    private List<RefundReason> reasons = new ArrayList<>();
    /**
     * Holds the index in reasons of the chosen row, or -1 when nothing is chosen.
     */
    private int selected = -1;

    public RefundReasonAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<RefundReason> reasons) {
        this.reasons = reasons;
        // An index into the old list means nothing for a new one, so the choice is cleared.
        selected = -1;
        notifyDataSetChanged();
    }

    /**
     * Returns an empty list when nothing is chosen, and otherwise a list with exactly one reason.
     */
    public List<RefundReason> getSelectedReasons() {
        List<RefundReason> result = new ArrayList<>();
        if (selected != -1) {
            result.add(reasons.get(selected));
        }
        return result;
    }

    @Override
    public int getCount() {
        return reasons.size();
    }

    @Override
    public Object getItem(int position) {
        return reasons.get(position);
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
        ((TextView) convertView.findViewById(R.id.tv_option)).setText(reasons.get(position).getDesc());
        // INVISIBLE rather than GONE keeps the check mark's space, so checked and unchecked rows
        // line up.
        convertView.findViewById(R.id.iv_check).setVisibility(position == selected ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 列表尾部是说明输入框
        if (position < reasons.size()) {
            // Positions at or past the reason count never reach this line, so the selection always
            // stays a valid index or -1.
            selected = position;
            notifyDataSetChanged();
        }
    }
}
