/*
 * Backs a grid of goods names in which the selected item is highlighted. Selection is kept in two
 * places: the data entity's num, read as a position, and each goods entry's isSelect flag. A cell
 * is highlighted if either one marks it. The constructor registers the adapter as the grid's click
 * listener. A click updates both markers, passes the position to the registered listener, and then
 * redraws.
 */
package com.ralrarex.homeservice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.bean.SingleItemInfoBean;
import com.ralrarex.homeservice.config.ContextHelper;
import com.ralrarex.homeservice.view.NoScrollGridView;

import java.util.List;

public class SingleItemModeAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {


    private Context mContext;
    private SingleItemInfoBean.DataEntity mDataEntity;
    private NoScrollGridView mGridView;
    private TextView mTv;
    private ChangePicListener mListener;
    private List<SingleItemInfoBean.DataEntity.GoodsEntity> mList;

    public SingleItemModeAdapter(Context context,NoScrollGridView gridviewSingleMode, SingleItemInfoBean response) {
        this.mContext = context;
        this.mGridView = gridviewSingleMode;
        this.mList = response.getData().getGoods();
        this.mDataEntity = response.getData();
        gridviewSingleMode.setOnItemClickListener(this);
    }

    @Override
    public int getCount() {
        return mList != null ? mList.size() : 0;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a new view on every call without reusing convertView; mTv only refers to the
        // view being built during this call.
        convertView = LayoutInflater.from(ContextHelper.getContext()).inflate(R.layout.item_gridview_single_item,null);
        mTv = (TextView) convertView.findViewById(R.id.tv_item_name);

        SingleItemInfoBean.DataEntity.GoodsEntity goodsEntity  = mList.get(position);
        mTv.setText(goodsEntity.getGoods_name());
        // Example: with num 2 and no clicks yet, only position 2 is highlighted.
        if(mDataEntity.getNum() == position || goodsEntity.isSelect()){
            mTv.setBackgroundResource(R.drawable.textview_border_selected);
            mTv.setTextColor(ContextHelper.getColor(R.color.white));
        }else{
            mTv.setBackgroundResource(R.drawable.textview_border);
            mTv.setTextColor(ContextHelper.getColor(R.color.text_color_6));
        }
        return convertView;
    }

    public void setOnChangePicListener(ChangePicListener listener){
        mListener = listener;
    }

    public interface ChangePicListener{
        void onChangePicListener(int position);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Sets num to the clicked position and clears isSelect on every other entry, so only the
        // clicked cell stays selected.
        for (int i=0;i<mList.size();i++){
            if( i == position){
                mDataEntity.setNum(position);
                mList.get(i).setIsSelect(true);
            }else{
                mList.get(i).setIsSelect(false);
            }
        }

        // The listener must be set before the first click; it is called before the grid redraws.
        mListener.onChangePicListener(position);
        notifyDataSetChanged();
    }
}
