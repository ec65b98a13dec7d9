/*
 * Holds the appliance entries picked so far, each with its own count, and shows each one as a row
 * with a name, a count, minus and plus buttons and a delete icon. addItem either raises the count
 * of an entry with the same sku id or appends the entry, and the row buttons go through addInfo,
 * reduceInfo and the delete handler. Before any increase, the code checks an overall total, a
 * per-group cap and a per-entry cap, and it shows a toast instead when a cap is reached. After
 * each change made from a row, the new total goes to the listener, so setOnAllGoodSNumLitener must
 * be called before any row is clicked.
 */
package com.ralrarex.homeservice.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.bean.HasYearCardInfoBean;
import com.ralrarex.homeservice.config.ContextHelper;
import com.ralrarex.homeservice.view.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

public class HasYearardListAdapter extends BaseAdapter {
    private List<HasYearCardInfoBean.DataEntity.HomesEntity> mList = new ArrayList<>();
    private Context mContext;
    private HasYearCardInfoBean.DataEntity mData;
    private HasYearCardInfoBean.DataEntity.HomesEntity mDataEntity;
    private NoScrollListView mListView;
    /**
     * Holds the holder of the row bound most recently by getView; setgoodCount and reduceInfo read
     * it from here rather than from the clicked row.
     */
    ViewHolder holder = null;
    /**
     * Cap on the overall total from getGoodNum; it is applied only when mData.getLimit_num() is
     * non-zero in addInfo, or positive in addItem.
     */
    private int mLimit_num;
    /**
     * Count already held before this list; getGoodNum starts its sum from it.
     */
    private int mHasNum;
    private AllGoodSNumLitener mLitener;

    public HasYearardListAdapter(Context context, NoScrollListView listItemMaintainHasYearCard, int limit_num, int hasNum, HasYearCardInfoBean.DataEntity data) {
        this.mContext = context;
        this.mListView = listItemMaintainHasYearCard;
        this.mLimit_num = limit_num;
        mHasNum = hasNum;
        mData = data;
    }

    @Override
    public int getCount() {
        return mList.size();

    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_has_year_card_num, null);
            holder.mTvYearCardItemName = (TextView) convertView.findViewById(R.id.tv_year_card_item_name);
            holder.mIvYearCardItemDelete = (ImageView) convertView.findViewById(R.id.iv_year_card_item_delete);
            holder.mBtnReduce = (Button) convertView.findViewById(R.id.btn_reduce);
            holder.mTvNum = (TextView) convertView.findViewById(R.id.tv_num);
            holder.mBtnAdd = (Button) convertView.findViewById(R.id.btn_add);
            // Stored under a resource id key so that the view's plain tag stays free.
            convertView.setTag(R.id.tag_holder, holder);

        } else {
            holder = (ViewHolder) convertView.getTag(R.id.tag_holder);
        }
        int height = convertView.getHeight();
        mDataEntity = mList.get(position);
        holder.mTvYearCardItemName.setText(mDataEntity.getName());
        // Writes into the holder just assigned above, so this must come after the holder is set
        // up.
        setgoodCount(mDataEntity.getNum());
        // A count of 1 shows the disabled minus drawable, which matches reduceInfo refusing to go
        // below 1.
        if (mDataEntity.getNum() == 1) {
            holder.mBtnReduce.setBackgroundResource(R.drawable.btn_order_minus_no);
        } else {
            holder.mBtnReduce.setBackgroundResource(R.drawable.button_order_minus_selector);
        }
        holder.mIvYearCardItemDelete.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Resets the count to 1 before dropping the entry; removal shifts later rows up,
                // and notifyDataSetChanged rebinds them so their captured positions match again.
                mList.get(position).setNum(1);
                mList.remove(position);
                notifyDataSetChanged();
                mLitener.onAllGoodSNumLitener(getGoodNum());
            }
        });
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
        return convertView;
    }

    private void addInfo(int position) {
        // Example: mHasNum 2, rows with counts 1 and 2, mLimit_num 5, so getGoodNum is 5 and 5 >=
        // 5; a toast shows and nothing changes.
        if (mData.getLimit_num() != 0 && getGoodNum() >= mLimit_num) {
            Toast.makeText(ContextHelper.getContext(), "本次最多只能选" + mLimit_num + "台家电", Toast.LENGTH_SHORT).show();
            return;
        }
        HasYearCardInfoBean.DataEntity.HomesEntity dataEntity = mList.get(position);
        // The group's total is compared against this entry's own max_num, which acts as the cap
        // for the whole group.
        if (isGroup(dataEntity) && isGroupPassNum(dataEntity)) {
            Toast.makeText(ContextHelper.getContext(), dataEntity.getGroup()+"品类最多只能选"+dataEntity.getMax_num()+"台", Toast.LENGTH_SHORT).show();
            return;
        }
        int num=mList.get(position).getNum();
        // A max_num of 0 means the entry has no cap of its own.
        if(dataEntity.getMax_num() != 0 && num >= dataEntity.getMax_num()){
            Toast.makeText(ContextHelper.getContext(), dataEntity.getName()+"最多只可选"+dataEntity.getMax_num()+"台", Toast.LENGTH_SHORT).show();
            return;
        }

        num++;
        dataEntity.setNum(num);
        notifyDataSetChanged();
        mLitener.onAllGoodSNumLitener(getGoodNum());

    }

    private void reduceInfo(int position) {
        int num = mList.get(position).getNum();
        // Counts never drop below 1 here; the only way to remove a row is the delete icon.
        if (num == 1) {
            return;
        }
        num--;

        mList.get(position).setNum(num);
        notifyDataSetChanged();
        mLitener.onAllGoodSNumLitener(getGoodNum());
        // notifyDataSetChanged has already queued a rebind in which getView picks the drawable by
        // count; this line only updates the last-bound holder right away.
        if (num == 1) {

            holder.mBtnReduce.setBackgroundResource(R.drawable.btn_order_minus_no);
        }
    }


    private void setgoodCount(int i) {
        holder.mTvNum.setText("" + i);
    }

    /**
     * Unlike the row actions, this does not notify the listener, so the caller must read
     * getGoodNum itself if it needs the new total.
     */
    public void addItem(HasYearCardInfoBean.DataEntity.HomesEntity result) {
        if (mList == null) {
            return;
        }
        if (mData.getLimit_num() > 0 && getGoodNum() >= mLimit_num) {
            Toast.makeText(ContextHelper.getContext(), "本次最多只能选" + mLimit_num + "台家电", Toast.LENGTH_SHORT).show();
            return;
        }

        if (isGroup(result) && isGroupPassNum(result)) {
            Toast.makeText(ContextHelper.getContext(), result.getGroup()+"品类最多只能选"+result.getMax_num()+"台", Toast.LENGTH_SHORT).show();
            return;
        }
        boolean isNew = true;
        // Matches on sku id, so each entry in the list needs a non-null sku id. Example: an
        // existing count of 2 with max_num 2 shows a toast and returns with nothing changed.
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getSku_id().equals(result.getSku_id())) {
                if(result.getMax_num() != 0 &&mList.get(i).getNum() >= result.getMax_num()){
                    Toast.makeText(ContextHelper.getContext(), result.getName()+"最多只可选"+result.getMax_num()+"台", Toast.LENGTH_SHORT).show();
                    return;
                }
                int num = mList.get(i).getNum() + 1;
                mList.get(i).setNum(num);
                isNew = false;
            }
        }

        // A new entry is appended as the passed object itself, keeping whatever num it already
        // carries.
        if (isNew) {
            mList.add(result);
        }
        notifyDataSetChanged();

    }

    public boolean isGroup(HasYearCardInfoBean.DataEntity.HomesEntity result) {
        // A null or empty group means the entry is not grouped, and the group cap is skipped.
        return !TextUtils.isEmpty(result.getGroup());
    }
    /**
     * Sums the counts of every row whose group equals result's; callers check isGroup first, so
     * result's group is non-null. Example: cap 3 with rows of that group at 1 and 2 gives 3 >= 3,
     * so it returns true.
     */
    public boolean isGroupPassNum(HasYearCardInfoBean.DataEntity.HomesEntity result) {
        int max_num = result.getMax_num();
        int num=0;
            for (int i = 0; i < mList.size(); i++) {
                HasYearCardInfoBean.DataEntity.HomesEntity homesEntity = mList.get(i);
                if(result.getGroup().equals(homesEntity.getGroup())){
                    num+=homesEntity.getNum();
                }
            }
        return max_num != 0 && num >= max_num;
    }

    /**
     * Returns the live list; changes made through it appear only after notifyDataSetChanged.
     */
    public List<HasYearCardInfoBean.DataEntity.HomesEntity> getData() {
        return mList;
    }

    /**
     * Example: mHasNum 1 and rows at 2 and 3 give 6.
     */
    public int getGoodNum() {
        int mCount = mHasNum;
        for (int i = 0; i < mList.size(); i++) {
            mCount += mList.get(i).getNum();
        }
        return mCount;
    }

    public void setOnAllGoodSNumLitener(AllGoodSNumLitener lister) {
        this.mLitener = lister;
    }

    /**
     * Receives the new overall total, from getGoodNum, after each delete, plus or minus that
     * changes a count.
     */
    public interface AllGoodSNumLitener {
        public void onAllGoodSNumLitener(int num);
    }

    static class ViewHolder {
        TextView mTvYearCardItemName;
        ImageView mIvYearCardItemDelete;
        Button mBtnReduce;
        TextView mTvNum;
        Button mBtnAdd;

    }


}
