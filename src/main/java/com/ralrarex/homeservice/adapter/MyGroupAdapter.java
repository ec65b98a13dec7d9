/*
 * Shows goods entries in one of two modes, switched by changState. In display mode each row shows
 * the name with its quantity and a line total. In edit mode each row shows a selection icon and
 * minus/plus quantity controls instead. All row state lives in the goods entries themselves (the
 * select flag and num); every change is written there and followed by notifyDataSetChanged, so
 * getView redraws from it. A selection toggle reports to the CheckAllSelectListener whether every
 * entry is now selected, so the host sets that listener before rows are tapped in edit mode.
 * changeAllSelectState, checkDelete and deleteData let the host drive select-all and the removal
 * of selected entries.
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
import com.ralrarex.homeservice.framework.utils.PicassoUtils;
import com.ralrarex.homeservice.view.NoScrollListView;

import java.util.List;
import java.util.ListIterator;

public class MyGroupAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

    /**
     * Shared across calls: getView reassigns it on each bind, so it refers to whichever row was
     * bound last, and reduceInfo reads it after a decrement.
     */
    ViewHolder holder;
    /**
     * Goods list that getData hands to the host. Selection flags, quantities and removals all act
     * on this list directly.
     */
    private List<GroupListInfoBean.DataEntity.GoodsEntity> mData;
    private Context mContext;
    private NoScrollListView mListView;
    // true: display mode, false: edit mode with selection and quantity controls
    private boolean isCompile = true;
    public CheckAllSelectListener mListener;

    /**
     * The list is read straight from the bean, so the bean and its data must be non-null here.
     */
    public MyGroupAdapter(Context context, NoScrollListView lvMyGroup, GroupListInfoBean myGroupInfoBean) {
        mContext = context;
        mListView = lvMyGroup;
        mData = myGroupInfoBean.getData().getGoods();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(ContextHelper.getContext()).inflate(R.layout.item_my_group, null);
            holder.mIvSelect = (ImageView) convertView.findViewById(R.id.iv_select);
            holder.mItemClick = (RelativeLayout) convertView.findViewById(R.id.item_click);
            holder.mIvElectricalProduct = (ImageView) convertView.findViewById(R.id.iv_electrical_product);
            holder.mTvElectricalProduct = (TextView) convertView.findViewById(R.id.tv_electrical_product);
            holder.mTvPrice = (TextView) convertView.findViewById(R.id.tv_price);
            holder.mBtnReduce = (Button) convertView.findViewById(R.id.btn_reduce);
            holder.mTvNum = (TextView) convertView.findViewById(R.id.tv_num);
            holder.mBtnAdd = (Button) convertView.findViewById(R.id.btn_add);
            holder.mLlRight = (LinearLayout) convertView.findViewById(R.id.ll_right);
            convertView.setTag(R.id.tag_holder, holder);
        } else {
            holder = (ViewHolder) convertView.getTag(R.id.tag_holder);
        }

        final GroupListInfoBean.DataEntity.GoodsEntity goodsEntity = mData.get(position);

        // Loads the product image, with the launcher icon as placeholder.
        PicassoUtils.display(goodsEntity.getImg_url(), holder.mIvElectricalProduct, R.drawable.ic_launcher, 1);
        // In both modes the minus button shows the disabled drawable at quantity 1, which is the
        // lowest quantity reduceInfo allows.
        if (goodsEntity.getNum() == 1) {
            holder.mBtnReduce.setBackgroundResource(R.drawable.btn_order_minus_no);
        } else {
            holder.mBtnReduce.setBackgroundResource(R.drawable.button_order_minus_selector);
        }
        if (isCompile) {

            // The line total is num times price followed by a fixed ".00"; for example, num 2 and
            // price 150 gives ￥300.00.
            holder.mTvPrice.setText("￥" + goodsEntity.getNum() * goodsEntity.getPrice() + ".00");
            holder.mIvSelect.setVisibility(View.GONE);
            holder.mLlRight.setVisibility(View.GONE);
            holder.mTvPrice.setVisibility(View.VISIBLE);

            holder.mTvElectricalProduct.setText(goodsEntity.getGoods_name() + " ×" + goodsEntity.getNum());
        } else {
            // In edit mode the adapter registers itself as the list's item click handler again on
            // every bind.
            mListView.setOnItemClickListener(this);
            holder.mIvSelect.setVisibility(View.VISIBLE);
            holder.mLlRight.setVisibility(View.VISIBLE);
            holder.mTvPrice.setVisibility(View.GONE);
            holder.mTvElectricalProduct.setText(goodsEntity.getGoods_name());
            holder.mTvNum.setText(goodsEntity.getNum() + "");
            holder.mIvSelect.setTag(position);
            // Tapping the row area toggles selection for the position captured at bind time.
            holder.mItemClick.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    selectItem(position);

                }
            });
            // The icon follows the entry's flag, so after a toggle the rebind shows the new state.
            if (goodsEntity.isSelect()) {
                holder.mIvSelect.setImageResource(R.drawable.icon_checked);
            } else {
                holder.mIvSelect.setImageResource(R.drawable.icon_xuanze);
            }
            holder.mBtnReduce.setTag(position);
            holder.mBtnReduce.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reduceInfo(position);
                }
            });
            holder.mBtnAdd.setTag(position);
            holder.mBtnAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addInfo(position);
                }
            });
        }
        return convertView;
    }

    /**
     * 选中Item
     *
     * @param position
     */
    private void selectItem(int position) {

        // Flips the flag and rebinds first, then tells the listener whether all entries are now
        // selected. For example, with three entries of which two are selected, selecting the third
        // reports true.
        mData.get(position).setIsSelect(!mData.get(position).isSelect());
        notifyDataSetChanged();
        mListener.onCheckAllSelectListener(isAllSelect());
    }

    public boolean isAllSelect() {

        // Starts as true and stops at the first unselected entry, so an empty list reports true.
        boolean flag = true;
        for (int i = 0; i < mData.size(); i++) {
            if (!mData.get(i).isSelect()) {
                flag = false;
                break;
            }
        }
        return flag;
    }

    /**
     * 改变全选状态
     *
     * @param isAllSelect
     */
    public void changeAllSelectState(Boolean isAllSelect) {

        // Writes the same flag to every entry, then a single rebind redraws all rows.
        for (int i = 0; i < mData.size(); i++) {
            if (isAllSelect) {
                mData.get(i).setIsSelect(true);
            } else {
                mData.get(i).setIsSelect(false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 删除数据
     */
    public void deleteData() {

        // Removing through the iterator avoids skipped entries and index shifts while walking the
        // list. No rebind happens here, so the rows stay as drawn until notifyDataSetChanged is
        // called.
        ListIterator<GroupListInfoBean.DataEntity.GoodsEntity> goodsEntityListIterator = mData.listIterator();
        while (goodsEntityListIterator.hasNext()) {

            if (goodsEntityListIterator.next().isSelect()) {

                goodsEntityListIterator.remove();
            }

        }

    }

    /***
     * 判断是否在进行删除时是否全部是非勾选状态
     *
     * @return
     */
    public boolean checkDelete() {

        // Returns false at the first selected entry. A true result means nothing is selected,
        // which includes an empty list.
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).isSelect()) {
                return false;
            }
        }
        return true;
    }

    public List<GroupListInfoBean.DataEntity.GoodsEntity> getData() {
        return mData;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

        // Shows the tapped position as a short toast.
        Toast.makeText(mContext, position + "", Toast.LENGTH_SHORT).show();

    }

    /**
     * true switches to display mode and false to edit mode; the rebind redraws every visible row
     * in the new layout.
     */
    public void changState(boolean b) {
        isCompile = b;
        notifyDataSetChanged();
    }

    private void addInfo(int position) {

        // The count has no upper limit.
        int num = mData.get(position).getNum();
        num++;
        mData.get(position).setNum(num);
        notifyDataSetChanged();
    }

    private void reduceInfo(int position) {

        int num = mData.get(position).getNum();

        // The quantity never drops below 1, and at 1 the tap does nothing. From 2 it goes to 1,
        // and the minus button then shows the disabled drawable.
        if (num != 1) {
            num--;
            mData.get(position).setNum(num);
            notifyDataSetChanged();
            if (num == 1) {
                // The rebind above also sets this drawable for each row from its num in getView.
                holder.mBtnReduce.setBackgroundResource(R.drawable.btn_order_minus_no);
            }
        }

    }

    public void setOnCheckAllSelectListener(CheckAllSelectListener listener) {
        mListener = listener;
    }

    /**
     * Receives whether every entry is selected after a row tap toggles one.
     */
    public interface CheckAllSelectListener {

        public void onCheckAllSelectListener(boolean AllSelect);
    }

    /**
     * Child views of one row, found once when the row is inflated.
     */
    static class ViewHolder {
        RelativeLayout mItemClick;
        ImageView mIvSelect;
        ImageView mIvElectricalProduct;
        TextView mTvElectricalProduct;
        TextView mTvPrice;
        Button mBtnReduce;
        TextView mTvNum;
        Button mBtnAdd;
        LinearLayout mLlRight;
    }
}
