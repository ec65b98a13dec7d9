/*
 * Feeds a ListView of tab rows built from a list of category entries and highlights one selected
 * row. The constructor picks the first selection by matching each entry id against the given id.
 * getView recolours each row by comparing its position with selectedPosition. Clicks go through
 * TabClickListener, which updates selectedPosition, notifies the OnTabSelectedListener and
 * redraws, so setOnTabSelectedListener must be called before any tab is tapped.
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
import com.ralrarex.homeservice.bean.FurnitureRepairInfoBean;
import com.ralrarex.homeservice.framework.utils.StringUtils;

import java.util.List;

public class FurnitureTabAdapter extends BaseAdapter {

    private Context context;
    private ListView listView;
    private List<FurnitureRepairInfoBean.DataEntity> dataList;
    OnTabSelectedListener listener;

    /**
     * Index of the highlighted row. It starts at 0, so the first tab is selected when no id is
     * given or none matches. TabClickListener writes it directly.
     */
    int selectedPosition = 0;
    private String selectedId, categoryName;


    public FurnitureTabAdapter(Context context, ListView listView, List<FurnitureRepairInfoBean.DataEntity> dataList, String categoryName, String selectedId) {
        this.context = context;
        this.listView = listView;
        this.dataList = dataList;
        this.categoryName = categoryName;
        this.selectedId = selectedId;
        // The list is scanned only when an id was given and the list is non-empty. The loop does
        // not break, so with duplicate ids the last match wins. Each entry's getId must be
        // non-null, because equals is called on it.
        if (!StringUtils.isEmpty(this.selectedId) && dataList != null && dataList.size() > 0) {
            for (int i = 0; i < dataList.size(); i++) {
                if (dataList.get(i).getId().equals(selectedId)) {
                    selectedPosition = i;
                }
            }
        }
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TabViewHolder holder;
        if (convertView == null) {
            holder = new TabViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_textview_furnture, null);
            holder.layout = (LinearLayout) convertView.findViewById(R.id.ll_yijilei_name);
            holder.leftBar = (TextView) convertView.findViewById(R.id.tv_left_bg);
            holder.titleText = (TextView) convertView.findViewById(R.id.tv_good_yijilei_name);
            // The holder is cached on the row under a keyed tag, so findViewById runs only when a
            // row is first inflated and recycled rows reuse it.
            convertView.setTag(R.id.tag_holder, holder);
        } else {
            holder = (TabViewHolder) convertView.getTag(R.id.tag_holder);
        }

        // Both branches set the text colour, background and left bar, so a recycled row that was
        // highlighted before is fully reset.
        if (position == selectedPosition) {
            holder.titleText.setTextColor(context.getResources().getColor(R.color.new_blue));
            holder.layout.setBackgroundResource(R.drawable.selector_btn_tab_bg);
            holder.leftBar.setBackgroundColor(context.getResources().getColor(R.color.new_blue));
        } else {
            holder.titleText.setTextColor(context.getResources().getColor(R.color.text_color_6));
            holder.layout.setBackgroundResource(R.drawable.selector_gray_bg);
            holder.leftBar.setBackgroundColor(context.getResources().getColor(R.color.item_blue));
        }

        FurnitureRepairInfoBean.DataEntity entity = dataList.get(position);
        holder.titleText.setText(entity.getName());

        holder.layout.setTag(position);
        // A new listener is made on every bind so the captured position matches the entry the
        // recycled row now shows.
        holder.layout.setOnClickListener(new TabClickListener(this,position));

        return convertView;
    }

    class TabViewHolder {
        LinearLayout layout;
        TextView leftBar;
        TextView titleText;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int position);
    }
}
