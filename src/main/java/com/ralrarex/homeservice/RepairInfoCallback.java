/*
 * HTTP callback for the repair item list. It stores the list on the activity, then looks for the
 * entry that matches the activity's goods id and makes it the selected item: it adds it, sets up
 * the camera view, and fills in the price, price tip and title.
 */
package com.ralrarex.homeservice;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.ralrarex.homeservice.bean.RepairInfoBean;
import com.ralrarex.homeservice.config.ContextHelper;
import com.ralrarex.homeservice.framework.okhttp.HttpClient;
import com.ralrarex.homeservice.framework.utils.StringUtils;

import java.util.List;

class RepairInfoCallback extends HttpClient.HttpCallback<RepairInfoBean> {

  final OrderRepairActivity activity;

  RepairInfoCallback(OrderRepairActivity activity) {
    this.activity = activity;
  }

  @Override public void onFailure(Request request, Exception e) {
    Toast.makeText(ContextHelper.getContext(), R.string.text_http_error_content,
        Toast.LENGTH_SHORT).show();
  }

  @Override public void onSuccess(RepairInfoBean result) {
    if (result.getStatus() == 200) {
      // Stored before searching, so ExamplePicCallback and other lookups see the whole list.
      activity.repairInfo = result;
      List<RepairInfoBean.DataEntity> data = result.getData();
      for (int i = 0; i < data.size(); i++) {
        // Every scanned entry must have a non-null goods id. The first match returns at once.
        if (data.get(i).getGoods_id().equals(activity.goodsId)) {

          activity.addRepairItem(data.get(i));
          activity.setupCameraView(data.get(i));

          // The matched entry's price becomes the checked price. A price of zero shows the price
          // tip.
          activity.checkedPrice = data.get(i).getPrice();
          activity.mTvCheckedPrice.setText("￥" + activity.checkedPrice);
          if (!TextUtils.isEmpty(data.get(i).getName())) {
            // The title gets a fixed prefix plus the entry name only when the name is non-empty.
            // Otherwise it keeps its previous value.
            activity.titleName = "(维修确认订单)" + data.get(i).getName();
          }

          if (activity.checkedPrice == 0) {
            activity.mTvPriceTip.setVisibility(View.VISIBLE);
          } else {
            activity.mTvPriceTip.setVisibility(View.INVISIBLE);
          }
          return;
        }
      }

      // With no match, an empty repair item is added only when no adapter exists yet, so a
      // repeated response does not add a second one.
      if (activity.repairAdapter != null) {
        return;
      } else {
        activity.addRepairItem(null);
      }
    } else {
      // A non-200 status shows the server msg, or the generic text when it is empty.
      if (!StringUtils.isEmpty(result.getMsg())) {
        Toast.makeText(activity, result.getMsg(), Toast.LENGTH_SHORT).show();
      } else {
        Toast.makeText(activity, R.string.text_http_error_content, Toast.LENGTH_SHORT).show();
      }
    }
  }
}
