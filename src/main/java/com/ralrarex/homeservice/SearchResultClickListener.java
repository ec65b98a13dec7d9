/*
 * Returns a tapped keyword search result to the caller of SelectPositionActivity with RESULT_OK
 * and closes the activity.
 */
package com.ralrarex.homeservice;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ralrarex.homeservice.bean.LocationBean;

/**
 * 选择位置: 选中搜索结果, 返回位置
 */
class SearchResultClickListener implements AdapterView.OnItemClickListener {
    final SelectPositionActivity activity;

    /*package*/ SearchResultClickListener(SelectPositionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list items are already LocationBean objects, so no fields are rebuilt here. The bean
        // goes out under the same extra key that PoiItemClickListener uses.
        LocationBean bean = (LocationBean) parent.getItemAtPosition(position);
        Intent intent = new Intent();
        intent.putExtra("BUNDLE_KEY_LOCATION_BEAN", bean);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
