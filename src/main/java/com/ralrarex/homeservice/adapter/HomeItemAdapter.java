/*
 * List adapter over strings that reports one row fewer than the list holds and declares two view
 * types. When the list has at least three entries, its last two positions are given the second
 * type.
 */
package com.ralrarex.homeservice.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.config.ContextHelper;

import java.util.List;

public class HomeItemAdapter extends BaseAdapter {
	private ListView mListView;
	private List<String> mUrlList;
	private static final int COMMON_ITEM_TYPE = 0;
	private static final int SPECIFIC_ITEM_TYPE = 1;

	public HomeItemAdapter(ListView listView, List<String> urlList) {
		mListView = listView;
		mUrlList = urlList;
	}

	@Override
	public int getCount() {
		// A null list gives 0 rows; a list of 4 gives 3.
		return mUrlList != null ? mUrlList.size() - 1 : 0;
	}

	@Override
	public Object getItem(int position) {

		return mUrlList.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView != null) {
			convertView = LayoutInflater.from(ContextHelper.getContext()).inflate(R.layout.item_home_common, null);

		}
		return null;
	}

	@Override
	public int getItemViewType(int position) {
		// Example: with size 5, positions 3 and 4 get SPECIFIC_ITEM_TYPE, but getCount is 4, so
		// only position 3 is ever asked for.
		if (mUrlList != null && mUrlList.size() >= 3 && position >= mUrlList.size() - 2) {
			return SPECIFIC_ITEM_TYPE;

		}
		return COMMON_ITEM_TYPE;
	}

	@Override
	public int getViewTypeCount() {

		// Must cover both type constants, because getItemViewType returns values 0 and 1.
		return 2;
	}

}
