/*
 * Handles the cancel-order info reply on the order details screen, choosing the next step from
 * actionType and reason. A first request ("1" with an empty reason) asks for confirmation when the
 * server lists no cancel reasons; otherwise it fills activity.cancelReasons, swaps the status
 * layout for a wheel picker and sets a default reasonTitle. CancelReasonSelectListener then keeps
 * reasonTitle in step with the wheel. A "2" request sets the new-order flag and then warns or
 * reloads the order details.
 */
package com.ralrarex.homeservice;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.ralrarex.homeservice.bean.CancleOrderInfoBean;
import com.ralrarex.homeservice.config.ContextHelper;
import com.ralrarex.homeservice.framework.okhttp.HttpClient;
import com.ralrarex.homeservice.framework.utils.StringUtils;
import com.ralrarex.homeservice.helper.AppPreferences;

class CancelOrderInfoCallback extends HttpClient.HttpCallback<CancleOrderInfoBean> {
    final OrderDetailsActivity activity;
    final String actionType;
    /**
     * Empty on the first request; a non-empty reason with actionType "1" does nothing after a 200
     * reply.
     */
    final String reason;

    CancelOrderInfoCallback(OrderDetailsActivity activity, String actionType, String reason) {
        this.activity = activity;
        this.actionType = actionType;
        this.reason = reason;
    }

    @Override
    public void onFailure(Request request, Exception e) {
        activity.closeLoadingDialog();
        Toast.makeText(ContextHelper.getContext(), R.string.text_http_error_content, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(CancleOrderInfoBean cancleOrderInfoBean) {
        activity.closeLoadingDialog();
        if (cancleOrderInfoBean != null && cancleOrderInfoBean.getStatus() == 200
                && cancleOrderInfoBean.getData() != null) {
            String dialogMsg = cancleOrderInfoBean.getData().getMsg();
            // A null or empty server message falls back to a fixed confirm text.
            if (TextUtils.isEmpty(dialogMsg)){
                dialogMsg = "确认取消订单？";
            }
            if (actionType.equals("1") && reason.equals("")) {
                if (cancleOrderInfoBean.getData().getCancel_order() == null ||
                        cancleOrderInfoBean.getData().getCancel_order().size() == 0) {
                    activity.showConfirmDialog("取消订单温馨提示", dialogMsg,
                            new CancelOrderConfirmListener(this));
                } else {
                    for (CancleOrderInfoBean.DataBean.CancelOrderBean item :
                            cancleOrderInfoBean.getData().getCancel_order()) {
                        // Names are appended to the existing list;
                        // OrderDetailsCancelDialogListener and OrderDetailsTouchListener are the
                        // ones that clear it.
                        activity.cancelReasons.add(item.getName());
                    }
                    activity.mLlStatue.setVisibility(View.GONE);
                    activity.mLlCancelResonContainer.setVisibility(View.VISIBLE);
                    activity.mWvCancelResonSelector.setOffset(3);
                    activity.mWvCancelResonSelector.setItems(activity.cancelReasons);
                    // 原因编号从 1 开始
                    activity.reasonTitle = (activity.cancelReasons.indexOf(activity.mWvCancelResonSelector.getSeletedItem()) + 1) + "";
                    Log.i("order_cancel", "默认选择" + activity.reasonTitle);
                    activity.mWvCancelResonSelector.setOnWheelViewListener(new CancelReasonSelectListener(this));
                    Log.i("order_cancel", "最后选择了" + activity.reasonTitle);
                    // The server message, or its fallback, is kept on the activity as
                    // cancelReasonText.
                    activity.cancelReasonText = dialogMsg;
                }
            } else if (actionType.equals("2")) {
                AppPreferences.getInstance().setNewOrder(true);
                if (activity.orderData.getCan_alipay() == 0 && activity.orderData.getIs_yearcard() == 0) {
                    activity.showWarnDialog("取消订单提示", cancleOrderInfoBean.getData().getMsg(), new CancelOrderWarnListener(this));
                } else {
                    activity.fetchOrderDetail();
                }
            }
        } else {
            if (!StringUtils.isEmpty(cancleOrderInfoBean.getMsg())) {
                Toast.makeText(ContextHelper.getContext(), cancleOrderInfoBean.getMsg(), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(ContextHelper.getContext(), "请检查网络", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
