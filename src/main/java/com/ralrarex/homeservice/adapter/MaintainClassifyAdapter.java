/*
 * List adapter holding MaintainClassifyBaen entries for an activity. The whole list is swapped in
 * through the setter, which refreshes the attached view; the getter exposes the same list the
 * adapter counts from.
 */
package com.ralrarex.homeservice.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ralrarex.homeservice.bean.MaintainClassifyBaen;

import java.util.ArrayList;
import java.util.List;

public class MaintainClassifyAdapter extends BaseAdapter {
    private List<MaintainClassifyBaen> MaintainClassifyBaenList = new ArrayList<>();
    private Activity mContext;

    public MaintainClassifyAdapter(Activity context) {
        this.mContext = context;

    }

    public List<MaintainClassifyBaen> getMaintainClassifyBaenList() {
        // Returns the live list, so edits through it change getCount without a refresh call.
        return MaintainClassifyBaenList;
    }

    public void setMaintainClassifyBaenList(List<MaintainClassifyBaen> MaintainClassifyBaenList) {

        // A null list is replaced with an empty one, so getCount and getItem work on an empty list
        // instead of a null reference.
        this.MaintainClassifyBaenList = MaintainClassifyBaenList == null ? new ArrayList<MaintainClassifyBaen>() : MaintainClassifyBaenList;

        // Tells the attached list view to query the count and rows again for the new list.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {

        return MaintainClassifyBaenList.size();
    }

    @Override
    public Object getItem(int position) {

        return MaintainClassifyBaenList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return MaintainClassifyBaenList.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return null;
    }

}
