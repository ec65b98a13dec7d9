/*
 * Shows notices as rows of title, content and time added, inflating item_message only when no
 * recycled view is passed in. Without a holder, the three TextViews are looked up again on every
 * bind. Each row gets a new NoticeClickListener that carries this adapter and the row's position.
 */
package com.ralrarex.homeservice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.bean.NoticeData;

import java.util.List;

public class NoticeAdapter extends BaseAdapter {
    Context context;
    List<NoticeData.DataEntity> notices;

    public NoticeAdapter(Context context, List<NoticeData.DataEntity> notices) {
        this.context = context;
        this.notices = notices;
    }

    @Override
    public int getCount() {
        // A null or empty list gives zero rows, so ListView never asks getView for a row in that
        // case.
        return notices != null && notices.size() >= 1 ? notices.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null instead of throwing when the list is null or empty.
        return notices != null && notices.size() >= 1 ? notices.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = LayoutInflater.from(context).inflate(R.layout.item_message, null);
        TextView tvTitle = (TextView) convertView.findViewById(R.id.tv_mes_titile);
        TextView tvContent = (TextView) convertView.findViewById(R.id.tv_mes_content);
        TextView tvTime = (TextView) convertView.findViewById(R.id.tv_mes_time);

        // Reads the entry by position on every bind, so a recycled view always shows the current
        // notice.
        tvTitle.setText(notices.get(position).getTitle());
        tvContent.setText(notices.get(position).getContent());
        tvTime.setText(notices.get(position).getAddtime());

        convertView.setOnClickListener(new NoticeClickListener(this, position));

        return convertView;
    }


}
