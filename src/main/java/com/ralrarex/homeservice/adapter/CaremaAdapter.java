/*
 * Shows captured photo bitmaps in a grid, each with a delete button. Photos are appended with
 * addData(). Pressing a row's delete button removes that photo from the internal list, reports its
 * position to the registered DeleteListener and refreshes the grid. Callers read the live list
 * with getData().
 */
package com.ralrarex.homeservice.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.bean.CaremaInfoBean;
import com.ralrarex.homeservice.view.CircleImageView;
import com.ralrarex.homeservice.view.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

public class CaremaAdapter extends BaseAdapter {
	/**
	 * Starts empty and is returned directly by getData(), so callers see the same list this
	 * adapter edits.
	 */
	private List<CaremaInfoBean> mList = new ArrayList<CaremaInfoBean>();
	private Context mContext;
	private NoScrollGridView mListView;
	private Activity mActivity;

	private CircleImageView mCiv_select_camera;
	private TextView mTv_select_sample;
	private ImageButton mIv_delete_pic;
	private CircleImageView mCiv_sample_pic;
	private DeleteListener mDeleteListener;

	public CaremaAdapter(Context context, NoScrollGridView listview_carema_item) {
		mContext = context;
		mListView = listview_carema_item;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Inflates a new row on every call and ignores convertView, so each bound row gets its own
		// button and a listener that captures its position.
		View view = LayoutInflater.from(mContext).inflate(R.layout.item_carema,null);
		mIv_delete_pic = (ImageButton) view.findViewById(R.id.iv_delete_pic);
		mCiv_sample_pic = (CircleImageView) view.findViewById(R.id.civ_sample_pic);
		CaremaInfoBean caremaInfoBean = mList.get(position);
		mCiv_sample_pic.setImageBitmap(caremaInfoBean.getBitmap());
		mIv_delete_pic.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The photo is removed before the listener runs, so the listener sees the
				// shortened list; for example, deleting position 1 of three leaves two photos, and
				// the listener receives 1.
				mList.remove(position);
				mDeleteListener.onDeleteListener(position);
				notifyDataSetChanged();
			}
		});
		return view;
	}

	public void addData(CaremaInfoBean caremaInfoBean) {
		mList.add(caremaInfoBean);
		notifyDataSetChanged();
	}
	
	/**
	 * Must be set before any delete button is pressed, because onClick calls the listener
	 * directly.
	 */
	public void setOnDeleteListener(DeleteListener deleteListener) {
		mDeleteListener = deleteListener;
	}

	public List<CaremaInfoBean> getData(){
		return mList;
	}
	public interface DeleteListener {
	void onDeleteListener(int position);
}

}
