/*
 * Keeps the package header text naming the group that contains the list's first visible row.
 * onScroll walks the groups and sums their row counts. The first group takes its item count, and
 * each later group takes its item count plus one row.
 */
package com.ralrarex.homeservice.Fragment;

import android.widget.AbsListView;

import com.ralrarex.homeservice.bean.MaintainPackageBaen;

class MaintainScrollListener implements AbsListView.OnScrollListener {
    final MaintainPackageCallback parentCallback;
    final MaintainPackageBaen data;
    MaintainScrollListener(MaintainPackageCallback outer,MaintainPackageBaen data){
        parentCallback=outer;
        this.data=data;
    }

    /**
     * Only the scroll position matters, so state changes are ignored.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        int count = 0;
        for (int i = 0; i < data.getData().size(); i++) {
            if (i == 0) {
                count += data.getData().get(i).getData().size();
                if (count > firstVisibleItem) {
                    parentCallback.fragment.mItemMaintainPackageRecommend.
                            setText(data.getData().get(i).getName());
                    break;
                }
            } else {
                // Example with group sizes 3 and 2: first visible rows 0 to 2 select group 0, rows
                // 4 to 6 select group 1, and row 3 leaves the text unchanged.
                count += data.getData().get(i).getData().size()+1;
                if(count - data.getData().get(i).getData().size()-1 <
                        firstVisibleItem && firstVisibleItem <= count){
                    parentCallback.fragment.mItemMaintainPackageRecommend.
                            setText(data.getData().get(i).getName());
                    break;
                }
            }
        }
    }

}
