/*
 * Flattens grouped maintenance packages into one ListView with two kinds of row: package rows, and
 * text header rows between groups. The constructor builds allItems as each group's items followed
 * by one empty placeholder entity, so list positions and header slots line up, and getCount drops
 * the final placeholder. getItemViewType and the header branch of getView walk the groups with the
 * same running count to decide whether a position is a header. A header that follows group j shows
 * the name of group j+1, so group 0 never gets a header.
 */
package com.ralrarex.homeservice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.bean.MaintainPackageBaen;
import com.ralrarex.homeservice.framework.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MaintainPackageAdapter extends BaseAdapter {

    private MaintainPackageBaen maintainBean;
    private List<MaintainPackageBaen.DataEntity.DataInnerEntity> headerItems = new ArrayList<>();
    private List<MaintainPackageBaen.DataEntity.DataInnerEntity> footerItems = new ArrayList<>();
    /**
     * Flat row list indexed directly by position: for groups of sizes 3 and 2 it holds three
     * items, a placeholder, two items and a placeholder.
     */
    private List<MaintainPackageBaen.DataEntity.DataInnerEntity> allItems = new ArrayList<>();

    private int sectionIndex = 1;
    private ListView listView;
    /**
     * Number of groups, fixed when the adapter is built; every count and header loop uses it
     * instead of re-reading the bean's group list.
     */
    private final int groupCount;


    public MaintainPackageAdapter(Context context, MaintainPackageBaen maintainBean, ListView maintainPackageList) {
        this.listView = maintainPackageList;
        this.maintainBean = maintainBean;
        // The bean and its group list are dereferenced here without a check, so both must be
        // non-null when the adapter is built.
        groupCount = this.maintainBean.getData().size();

        for (int i = 0; i < groupCount; i++) {
            List<MaintainPackageBaen.DataEntity.DataInnerEntity> mergeList = new ArrayList<>();
            allItems.addAll(maintainBean.getData().get(i).getData());
            // empty placeholder marks the position of the next group's header
            allItems.add(new MaintainPackageBaen.DataEntity.DataInnerEntity());
        }

        this.context = context;
    }

    @Override
    public int getCount() {

        if (maintainBean != null && maintainBean.getData() != null) {
            int count = 0;
            for (int i = 0; i < groupCount; i++) {
                List<MaintainPackageBaen.DataEntity.DataInnerEntity> list = maintainBean.getData().get(i).getData();
                // Each group adds its items plus one slot for the header that follows it.
                count = count + list.size() + 1;
            }
            // Subtracting one drops the slot after the last group, which has no next group to
            // name; sizes 3, 2, 4 give 3+1+2+1+4+1-1 = 11 rows.
            return count - 1;
        }
        return 0;
    }

    @Override
    public Object getItem(int i) {

        // Every position below getCount takes this branch, returning either the package entity or,
        // at a header position, the empty placeholder.
        if (i < allItems.size()) {
            return allItems.get(i);
        } else if (i > headerItems.size()) {
            return footerItems.get(i - headerItems.size() - 1);
        } else {
            return Integer.valueOf(i);
        }
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Package-private so MaintainPackageClickListener can read it through the adapter; it is
     * assigned at the end of the constructor.
     */
    Context context;

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {

        if (getItemViewType(i) == 0) {
            // Header rows are inflated fresh on every call rather than reusing convertView.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_textview, null);
            TextView textView = (TextView) convertView.findViewById(R.id.item_maintain_package_recommend);

            // Same running count as getItemViewType; when it equals the position, the header shows
            // the name of the group that follows.
            int count = 0;
            for (int j = 0; j < groupCount; j++) {
                if (j == 0) {
                    count += maintainBean.getData().get(j).getData().size();
                    if (count == i) {
                        textView.setText(maintainBean.getData().get(j + 1).getName());
                        return convertView;
                    }
                } else {

                    count = count + maintainBean.getData().get(j).getData().size() + 1;
                    if (count == i) {
                        textView.setText(maintainBean.getData().get(j + 1).getName());
                        return convertView;
                    }
                }
            }

        } else {
            //获取子view的ＩＤ

            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context)
                        .inflate(R.layout.item_maintain_package, null);
                holder.imageView = (ImageView) convertView.findViewById(R.id.item_maintain_package_pic);
                holder.titleView = (TextView) convertView.findViewById(R.id.item_maintain_package_title);
                holder.favorableView = (ImageView) convertView.findViewById(R.id.item_maintain_package_favorable);
                holder.contentView = (TextView) convertView.findViewById(R.id.item_maintain_package_content);
                holder.priceView = (TextView) convertView.findViewById(R.id.item_maintain_package_price);
                holder.oldPriceView = (TextView) convertView.findViewById(R.id.item_maintain_package_old_price);
                holder.saveView = (TextView) convertView.findViewById(R.id.tv_save);
                convertView.setTag(R.id.tag_holder, holder);
            } else
                holder = (ViewHolder) convertView.getTag(R.id.tag_holder);

            // Only non-header positions reach this branch, so the index always lands on a real
            // package entity and never on a placeholder.
            MaintainPackageBaen.DataEntity.DataInnerEntity item = allItems.get(i);

            ImageLoader.loadImageWithFallback(item.getImg_url(), holder.imageView, R.drawable.ic_launcher, 5);
            holder.titleView.setText(item.getName());
            holder.contentView.setText(item.getDesc());
            holder.priceView.setText("套餐价:￥" + item.getPrice());
            holder.oldPriceView.setText("原价:￥" + item.getOld_price());
            // Savings are the old price minus the package price, e.g. 300 and 240 give 省60元.
            holder.saveView.setText("省" + (item.getOld_price() - item.getPrice()) + "元");


            // A new listener is attached on every bind, so a recycled row opens the package it
            // currently shows.
            convertView.setOnClickListener(new MaintainPackageClickListener(this, item));
        }

        return convertView;
    }


    @Override
    public int getViewTypeCount() {
        // Type 0 is a group header and type 1 a package row; ListView hands back a recycled
        // convertView only of the same type.
        return 2;
    }

    @Override
    public int getItemViewType(final int i) {

        // Trace for group sizes 3, 2, 4: after group 0 the count is 3, so position 3 is a header;
        // after group 1 it is 3+2+1 = 6, another header; the last value, 11, equals getCount and
        // is never requested.
        int count = 0;
        for (int j = 0; j < groupCount; j++) {
            if (j == 0) {
                // The first group adds no extra slot, because no header comes before it.
                count += maintainBean.getData().get(j).getData().size();
                if (count == i) {
                    return 0;
                }
            } else {

                count = count + maintainBean.getData().get(j).getData().size() + 1;
                if (count == i) {
                    return 0;
                }
            }
        }
        return 1;
    }

    class ViewHolder {
        ImageView imageView;
        TextView titleView;
        ImageView favorableView;
        TextView contentView;
        TextView priceView;
        TextView oldPriceView;
        public TextView saveView;
    }
}
