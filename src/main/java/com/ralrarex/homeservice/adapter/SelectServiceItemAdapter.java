/*
 * Backs a list of goods entries in which each row is either a stepper row with minus and plus
 * buttons or a text-entry row with a numeric field, depending on the entry's is_select_input flag.
 * The constructor splits the given goods list into two sublists that hold the same entry objects,
 * so quantity changes made through either sublist show up in mData, which both totals read. Every
 * quantity change, whether from a button click or a text edit, recomputes the total price and
 * total count and passes them to the two registered listeners. Both listeners must be set before
 * the user can change a quantity.
 */
package com.ralrarex.homeservice.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.bean.FurnitureServiceDetailInfoBean;
import com.ralrarex.homeservice.view.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

public class SelectServiceItemAdapter extends BaseAdapter{
    /**
     * Entries with is_select_input == 1, shown as stepper rows; getView indexes this list directly
     * by list position for positions below its size.
     */
    private List<FurnitureServiceDetailInfoBean.DataEntity.GoodsEntity> isSelectInput = new ArrayList<FurnitureServiceDetailInfoBean.DataEntity.GoodsEntity>();
    /**
     * All other entries, shown as text-entry rows; they are indexed by list position minus
     * isSelectInput.size().
     */
    private List<FurnitureServiceDetailInfoBean.DataEntity.GoodsEntity> notSelectInput = new ArrayList<FurnitureServiceDetailInfoBean.DataEntity.GoodsEntity>();
    private List<FurnitureServiceDetailInfoBean.DataEntity.GoodsEntity> mData;
    private Context mContext;
    /**
     * Shared scratch holder that every getView call reassigns before use.
     */
    ViewHolder holder = null;
    private ListView mListView;
    private AllPriceListener mListener;
    private IsSelectListener mIsSelectListener;

    public SelectServiceItemAdapter(Context applicationContext, NoScrollListView listviewAk, List<FurnitureServiceDetailInfoBean.DataEntity.GoodsEntity> goodsEntityList) {
        this.mContext = applicationContext;
        this.mListView = listviewAk;
        this.mData = goodsEntityList;


        // Sorts each entry into one sublist, keeping the input order; an empty list leaves both
        // sublists empty.
        for (int i=0;i<mData.size();i++){
            // Only the first supplied entry starts at quantity 1, so the first totals reported
            // include it once.
            if(i == 0){
                mData.get(i).setNum(1);
            }
            if(mData.get(i).getIs_select_input() == 1){
                isSelectInput.add(mData.get(i));
            } else {
                notSelectInput.add(mData.get(i));
            }

        }
    }

    @Override
    public int getCount() {
        return mData != null  ? mData.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }



    private static final int TYPE_ISSELECTINPUT = 0;
    private static final int TYPE_NOTSELECTINPUT = 1;
    /**
     * Position of the text field last touched, or -1; getView uses it to give that field focus
     * again after notifyDataSetChanged rebuilds the rows.
     */
    private Integer index=-1;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        int viewType = getItemViewType(position);
        if(viewType == TYPE_ISSELECTINPUT){
            if(convertView == null){
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_select_service_item_select,null);
                holder.mTvSelectTitle = (TextView) convertView.findViewById(R.id.tv_select_title);
                holder.mTvSelectPrice = (TextView) convertView.findViewById(R.id.tv_select_price);
                holder.mBtnReduce = (Button) convertView.findViewById(R.id.btn_reduce);
                holder.mTvNum = (TextView) convertView.findViewById(R.id.tv_num);
                holder.mBtnAdd = (Button) convertView.findViewById(R.id.btn_add);
                convertView.setTag(R.id.tag_data,holder);
            }else{
                holder = (ViewHolder) convertView.getTag(R.id.tag_data);
            }
            // Example: with 2 stepper entries, positions 0 and 1 read isSelectInput[0] and
            // isSelectInput[1].
            FurnitureServiceDetailInfoBean.DataEntity.GoodsEntity goodsEntity = isSelectInput.get(position);
            holder.mTvNum.setText("" + goodsEntity.getNum());
            holder.mTvSelectTitle.setText(goodsEntity.getGoods_name());
            holder.mTvSelectPrice.setText(goodsEntity.getPrice() + "元/" + goodsEntity.getDanwei());
            // At quantity zero the minus button gets the disabled background, and reduceInfo
            // returns early, so the count never goes below zero.
            if(goodsEntity.getNum() == 0){
                holder.mBtnReduce.setBackgroundResource(R.drawable.btn_order_minus_no);
            }else{
                holder.mBtnReduce.setBackgroundResource(R.drawable.button_order_minus_selector);
            }

            // Listeners are rebound on every call because a recycled row may now show a different
            // position.
            holder.mBtnReduce.setTag(position);
            holder.mBtnReduce.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reduceInfo(position, v);
                }
            });

            holder.mBtnAdd.setTag(position);
            holder.mBtnAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addInfo(position);
                }
            });

        } else if(viewType == TYPE_NOTSELECTINPUT){
            if(convertView == null){
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_select_service_item_write,null);
                holder.mTvWriteTitle = (TextView) convertView.findViewById(R.id.tv_write_title);
                holder.mTvWritePrice = (TextView) convertView.findViewById(R.id.tv_write_price);
                holder.mEtWriteNum = (EditText) convertView.findViewById(R.id.et_write_num);
                convertView.setTag(R.id.tag_holder,holder);
            }else{
                holder = (ViewHolder) convertView.getTag(R.id.tag_holder);
            }
            // Example: with 2 stepper entries, position 3 reads notSelectInput[1].
            FurnitureServiceDetailInfoBean.DataEntity.GoodsEntity goodsEntity = notSelectInput.get(position - isSelectInput.size());
            holder.mTvWriteTitle.setText(goodsEntity.getGoods_name());
            holder.mTvWritePrice.setText(goodsEntity.getPrice() + "元/" + goodsEntity.getDanwei());

            holder.mEtWriteNum.setTag(position);
            // The previous binding's watcher is detached first; otherwise the setText below would
            // run it and fire both listeners during binding.
            if (holder.mWatcher != null) {
                holder.mEtWriteNum.removeTextChangedListener(holder.mWatcher);
            }
            // A zero quantity shows as an empty field, and an empty field is written back as 0 in
            // afterTextChanged.
            holder.mEtWriteNum.setText(goodsEntity.getNum() == 0 ? "" : "" + goodsEntity.getNum());
            holder.mEtWriteNum.setSelection(holder.mEtWriteNum.length());

            // remember the touched input so it keeps focus after the list redraws
            holder.mEtWriteNum.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if(event.getAction()==MotionEvent.ACTION_UP){
                        index=(Integer) v.getTag();
                    }
                    // Returning false lets the EditText still handle the touch, so it gains focus
                    // and shows the cursor as usual.
                    return false;
                }
            });

            class MyTextWatcher implements TextWatcher{
                private ViewHolder mHolder;

                public MyTextWatcher(ViewHolder holder) {
                    this.mHolder = holder;
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Reads the position from the field's tag rather than a captured value, so it
                    // follows whichever entry the recycled view shows now.
                    int position = (Integer) mHolder.mEtWriteNum.getTag();
                    if(s.length() > 0){
                        // Integer.parseInt throws NumberFormatException for text that is not a
                        // base-10 int.
                        int i = Integer.parseInt(s.toString());
                        notSelectInput.get(position - isSelectInput.size()).setNum(i);
                    }else{
                        notSelectInput.get(position - isSelectInput.size()).setNum(0);
                    }
                    mListener.onAllPriceListener(getAllPricce());
                    mIsSelectListener.onIsSelectListener(getGoodNum());
                }
            }

            holder.mWatcher = new MyTextWatcher(holder);
            holder.mEtWriteNum.addTextChangedListener(holder.mWatcher);

            // Focus is cleared on every bind so a recycled field does not keep focus meant for
            // another row; only the row matching index gets it back.
            holder.mEtWriteNum.clearFocus();

            if(index!=-1&&index==position){
                holder.mEtWriteNum.requestFocus();
            }
        }
        return convertView;

    }

    private void changeEditNum(int position, CharSequence s) {
        if(s.length() > 0){
            int i = Integer.parseInt(s.toString());
            notSelectInput.get(position - isSelectInput.size()).setNum(i);
        }else{
            notSelectInput.get(position - isSelectInput.size()).setNum(0);
        }

        mListener.onAllPriceListener(getAllPricce());
        mIsSelectListener.onIsSelectListener(getGoodNum());
    }

    /**
     * Decrements a stepper entry's quantity, doing nothing at zero, then redraws and reports the
     * new totals. Example: quantity 1 with price 50 becomes 0, and the reported price drops by 50.
     * The disabled background is set on the clicked button right away as well as on the redraw.
     */
    private void reduceInfo(int position, View btnReduce) {
        int num = isSelectInput.get(position).getNum();
        if(num == 0){
            return;
        }else {
            num = num - 1;
            isSelectInput.get(position).setNum(num);
            notifyDataSetChanged();
            mListener.onAllPriceListener(getAllPricce());
            mIsSelectListener.onIsSelectListener(getGoodNum());
            if(num == 0){
                btnReduce.setBackgroundResource(R.drawable.btn_order_minus_no);
            }
        }
    }

    /**
     * Increments a stepper entry's quantity with no upper bound, then redraws and reports both
     * totals.
     */
    private void addInfo(int position) {
        int num = isSelectInput.get(position).getNum();
        num = num + 1;
        isSelectInput.get(position).setNum(num);
        notifyDataSetChanged();
        mListener.onAllPriceListener(getAllPricce());
        mIsSelectListener.onIsSelectListener(getGoodNum());
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 2 stepper and 3 text entries, positions 0 to 4 give types 0, 0, 1, 1, 1.
        return (position < isSelectInput.size())? TYPE_ISSELECTINPUT : TYPE_NOTSELECTINPUT;
    }

    /**
     * One holder class serves both layouts, and only the fields of the inflated layout are set.
     * mWatcher keeps the current watcher so it can be removed on the next bind.
     */
    class ViewHolder {
        public Button mBtnAdd;
        public Button mBtnReduce;
        public TextView mTvNum;
        public TextView mTvSelectPrice;
        public TextView mTvSelectTitle;

        TextView mTvWriteTitle;
        TextView mTvWritePrice;
        EditText mEtWriteNum;
        TextWatcher mWatcher;

    }

    public void  setOnAllPriceListener(AllPriceListener listener){
        this.mListener = listener;
    }
    public interface AllPriceListener{
        void onAllPriceListener(int price);
    }

    /**
     * Sums price times quantity over mData in int arithmetic. Example: prices 50 and 30 with
     * quantities 2 and 1 give 130.
     */
    public int getAllPricce() {
        int price = 0;
        if(mData != null){
            for(int index=0;index<mData.size();index++){
                int num = mData.get(index).getNum();
                price = price + mData.get(index).getPrice() * num;
            }
        }

        return price;
    }
    /**
     * Returns the list the adapter updates, so callers see the current quantities.
     */
    public List<FurnitureServiceDetailInfoBean.DataEntity.GoodsEntity> getData() {
        return mData;
    }

    /**
     * Total quantity across all entries of both row types.
     */
    public int getGoodNum() {
        int num = 0;
        for (int i=0;i<mData.size();i++){
            num += mData.get(i).getNum();
        }
        return num;
    }

    public void setOnIsSelectListener(IsSelectListener listener){
        mIsSelectListener = listener;
    }
    public interface IsSelectListener{
        void onIsSelectListener(int goodNum);
    }
}
