/*
 * Shows repair categories in a ListView as checkable rows and tracks which ones are checked
 * through each data entity's select flag. The adapter registers itself as the list's item click
 * listener, so tapping a row toggles that entity's flag and redraws the list. Callers then read
 * the checked count, collect the checked entities with addOrder(), which also clears their flags,
 * or clear every flag with cancelOrder(). The list is the caller's own object, so flag changes
 * made here are visible to the caller.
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
import com.ralrarex.homeservice.framework.utils.PicassoUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public class AddOrderAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

    /**
     * May be null, in which case getCount reports 0 and the other public methods skip their loops.
     */
    private List<RepairInfoBean.DataEntity> mData;
    private ListView mListView;
    private Context mContext;
    /**
     * Created on the first addOrder() call and kept afterwards, so each call appends to this same
     * list.
     */
    private List<RepairInfoBean.DataEntity> addOrder;

    public AddOrderAdapter(List<RepairInfoBean.DataEntity> data, ListView listview_add, Context context) {
        mData = data;
        mListView = listview_add;
        mContext = context;
        // Must run after mListView is assigned, because init() attaches the click listener to it.
        init();
    }

    private void init() {
        mListView.setOnItemClickListener(this);
    }

    @Override
    public int getCount() {
        return mData != null ? mData.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolad viewHolad = null;
        if (convertView == null) {
            viewHolad = new ViewHolad();
            // Inflated with a null parent, so the root layout parameters from the XML are not
            // applied against the list.
            convertView = LayoutInflater.from(ContextHelper.getContext()).inflate(R.layout.item_repair_classify, null);
            viewHolad.iv_electrical_product = (ImageView) convertView.findViewById(R.id.iv_electrical_product);
            viewHolad.iv_select_flag = (ImageView) convertView.findViewById(R.id.iv_select_flag);
            viewHolad.tv_electrical_product = (TextView) convertView.findViewById(R.id.tv_electrical_product);
            // Forces the check icon to a fixed 20dp square, converted to pixels, overriding the
            // size set in the layout.
            ViewGroup.LayoutParams params = viewHolad.iv_select_flag.getLayoutParams();
            params.height = DisplayUtils.dipToPx(20);
            params.width = DisplayUtils.dipToPx(20);
            viewHolad.iv_select_flag.setLayoutParams(params);
            // Stored under a resource id key rather than with setTag(Object), which leaves the
            // plain tag free.
            convertView.setTag(R.id.tag_holder, viewHolad);
        } else {
            viewHolad = (ViewHolad) convertView.getTag(R.id.tag_holder);
        }
        final RepairInfoBean.DataEntity dataEntity = mData.get(position);
        PicassoUtils.display(dataEntity.getImg_url(), viewHolad.iv_electrical_product, R.drawable.icon_loading, 1);
        viewHolad.tv_electrical_product.setText(dataEntity.getName());
        // The icon is reset from the entity's flag on every bind, so a recycled row never keeps
        // the previous row's state.
        if (dataEntity.isSelect()) {
            viewHolad.iv_select_flag.setImageResource(R.drawable.icon_checked);
        } else {
            viewHolad.iv_select_flag.setImageResource(R.drawable.icon_check);
        }
        return convertView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        getView(position, view, null);
        RepairInfoBean.DataEntity dataEntity = (RepairInfoBean.DataEntity) getItem(position);
        boolean select = dataEntity.isSelect();
        // The icon changes because the model flag is toggled and notifyDataSetChanged makes
        // getView read it again.
        dataEntity.setIsSelect(!select);
        notifyDataSetChanged();
    }

    /**
     * Counts entities whose flag is set; for example, three rows with two checked returns 2.
     */
    public int getAddOrderNum() {
        int num = 0;
        if (mData != null) {
            for (int i = 0; i < mData.size(); i++) {
                RepairInfoBean.DataEntity dataEntity = mData.get(i);
                if (dataEntity.isSelect()) {
                    num++;
                }
            }
        }
        return num;
    }

    /**
     * Returns null when there is no data. Otherwise it appends each checked entity to the field
     * list and unchecks it, so a second call with no new taps adds nothing. The list view is not
     * notified here.
     */
    public List<RepairInfoBean.DataEntity> addOrder() {
        if (mData == null) {
            return null;
        }
        if (addOrder == null) {
            addOrder = new ArrayList<RepairInfoBean.DataEntity>();
        }

        for (int i = 0; i < mData.size(); i++) {
            RepairInfoBean.DataEntity dataEntity = mData.get(i);
            if (dataEntity.isSelect()) {
                addOrder.add(dataEntity);
                dataEntity.setIsSelect(false);
            }
        }
        return addOrder;
    }

    /**
     * Unchecks every entity without calling notifyDataSetChanged, so visible rows keep their icons
     * until the next redraw.
     */
    public void cancelOrder() {
        if (mData != null) {
            for (int i = 0; i < mData.size(); i++) {
                RepairInfoBean.DataEntity dataEntity = mData.get(i);
                dataEntity.setIsSelect(false);
            }
        }
    }

    private class ViewHolad {
        public ImageView iv_electrical_product;
        public ImageView iv_select_flag;
        public TextView tv_electrical_product;
    }
}
