/*
 * Handles the cancel-order reply on the order details screen, with actionType picking what
 * follows. For "1" it asks for confirmation using the server message or a default text, and the
 * confirm listener then calls cancelOrder("2"). For "2" it sets the new-order flag in
 * AppPreferences and then either warns before reloading the order details or reloads them at once.
 * A non-200 reply shows the server message or a network notice.
 */
package com.ralrarex.homeservice;

import android.text.TextUtils;
import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.ralrarex.homeservice.bean.CancleOrderInfoBean;
import com.ralrarex.homeservice.config.ContextHelper;
import com.ralrarex.homeservice.framework.okhttp.HttpClient;
import com.ralrarex.homeservice.framework.utils.StringUtils;
import com.ralrarex.homeservice.helper.AppPreferences;

class CancelOrderCallback extends HttpClient.HttpCallback<CancleOrderInfoBean> {
    final OrderDetailsActivity activity;
    /**
     * "1" is the asking step and "2" the confirmed step; any other value does nothing after a 200
     * reply.
     */
    final String actionType;

    CancelOrderCallback(OrderDetailsActivity activity, String actionType) {
        this.activity = activity;
        this.actionType = actionType;
    }

    @Override
    public void onFailure(Request request, Exception e) {
        activity.closeLoadingDialog();
        Toast.makeText(ContextHelper.getContext(), R.string.text_http_error_content, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(CancleOrderInfoBean cancleOrderInfoBean) {
        activity.closeLoadingDialog();
        if (cancleOrderInfoBean != null && cancleOrderInfoBean.getData() != null && cancleOrderInfoBean.getStatus() == 200) {
            String dialogMsg = cancleOrderInfoBean.getData().getMsg();
            if (TextUtils.isEmpty(dialogMsg)) {
                dialogMsg = "确认取消订单？";
            }
            if (actionType.equals("1")) {
                activity.showConfirmDialog("取消订单温馨提示", dialogMsg, new CancelOrderConfirmDialogListener(this));
            } else if (actionType.equals("2")) {
                // The flag is set before either branch below, so it is set even when the details
                // are reloaded at once.
                AppPreferences.getInstance().setNewOrder(true);
                // The warning is shown only when can_alipay and is_yearcard are both 0; its
                // listener reloads the details whichever button is pressed.
                if (activity.orderData.getCan_alipay() == 0 && activity.orderData.getIs_yearcard() == 0) {
                    activity.showWarnDialog("取消订单提示", cancleOrderInfoBean.getData().getMsg(), new CancelOrderWarnDialogListener(this));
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
