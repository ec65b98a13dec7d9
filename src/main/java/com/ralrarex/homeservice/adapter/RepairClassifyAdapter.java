/*
 * List adapter for selectable repair categories. Each row shows an image, a name and a check icon
 * that mirrors the entity's own select flag. The constructor makes the adapter the list's item
 * click listener, and each click flips the tapped entity's flag and refreshes the list. Selection
 * state lives on the entities rather than in the adapter, so getSelectedCount, takeSelected and
 * clearSelection all read or reset those flags.
 */
package com.ralrarex.homeservice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.bean.RepairInfoBean;
import com.ralrarex.homeservice.config.ContextHelper;
import com.ralrarex.homeservice.framework.utils.DisplayUtils;
import com.ralrarex.homeservice.framework.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 维修品类改变
 */
public class RepairClassifyAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
    private List<RepairInfoBean.DataEntity> entities;
    /**
     * Result list reused by takeSelected: each call clears and refills it, so a list returned
     * earlier changes when the method is called again.
     */
    private List<RepairInfoBean.DataEntity> selectedEntities;
    private ListView listView;
    private Context context;

    public RepairClassifyAdapter(List<RepairInfoBean.DataEntity> entities, ListView listView, Context context) {
        this.entities = entities;
        this.listView = listView;
        this.context = context;
        // Registers the click listener during construction, so the ListView must be non-null.
        bindListener();
    }

    private void bindListener() {
        listView.setOnItemClickListener(this);
    }

    @Override
    public int getCount() {
        return entities != null ? entities.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return entities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(ContextHelper.getContext()).inflate(R.layout.item_repair_classify, null);
            viewHolder.icon = (ImageView) convertView.findViewById(R.id.iv_electrical_product);
            viewHolder.selectFlag = (ImageView) convertView.findViewById(R.id.iv_select_flag);
            viewHolder.name = (TextView) convertView.findViewById(R.id.tv_electrical_product);
            // Sizes the check icon to 20 dp square only when a row is first inflated; recycled
            // rows keep that size.
            ViewGroup.LayoutParams para = viewHolder.selectFlag.getLayoutParams();
            para.height =DisplayUtils.dipToPx(20);
            para.width = DisplayUtils.dipToPx(20);
            viewHolder.selectFlag.setLayoutParams(para);
            // The holder is stored under a resource-id tag key and read back with the same key
            // when a row is recycled.
            convertView.setTag(R.id.tag_holder, viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag(R.id.tag_holder);
        }

        RepairInfoBean.DataEntity entity = entities.get(position);
        ImageLoader.loadImageWithFallback(entity.getImg_url(), viewHolder.icon, R.drawable.icon_loading, 1);
        viewHolder.name.setText(entity.getName());
        // The icon is set on every bind because a recycled row may still show the previous
        // entity's state.
        if (entity.isSelect()) {
            viewHolder.selectFlag.setImageResource(R.drawable.icon_checked);
        } else {
            viewHolder.selectFlag.setImageResource(R.drawable.icon_check);
        }

        return convertView;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        getView(i, view, null);
        RepairInfoBean.DataEntity dataEntity = (RepairInfoBean.DataEntity) getItem(i);
        // Flips the entity's flag in place; notifyDataSetChanged then rebinds the rows so the
        // check icons match.
        dataEntity.setIsSelect(!dataEntity.isSelect());
        notifyDataSetChanged();
    }

    /**
     * Counts entities whose flag is set and gives zero for a null list; flags true, false, true
     * give 2.
     */
    public int getSelectedCount() {
        int count = 0;
        if (entities != null) {
            for (int i = 0; i < entities.size(); i++) {
                if (entities.get(i).isSelect()) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Returns null when there is no entity list. Otherwise it gathers the selected entities in
     * list order and clears their flags, so a second call in a row returns an empty list.
     */
    public List<RepairInfoBean.DataEntity> takeSelected() {
        if (entities == null) {
            return null;
        }

        if (selectedEntities == null) {
            selectedEntities = new ArrayList<RepairInfoBean.DataEntity>();
        } else {
            selectedEntities.clear();
        }

        for (int i = 0; i < entities.size(); i++) {
            RepairInfoBean.DataEntity entity = entities.get(i);
            if (entity.isSelect()) {
                selectedEntities.add(entity);
                entity.setIsSelect(false);
            }
        }

        return selectedEntities;
    }

    /**
     * Clears every flag but does not call notifyDataSetChanged, so rows on screen keep their check
     * icons until the list is redrawn.
     */
    public void clearSelection() {
        if (entities != null) {
            for (int i = 0; i < entities.size(); i++) {
                RepairInfoBean.DataEntity entity = entities.get(i);
                entity.setIsSelect(false);
            }
        }
    }

    private class ViewHolder {
        public ImageView icon;
        public TextView name;
        public ImageView selectFlag;
    }
}
