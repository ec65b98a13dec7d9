/*
 * Runnable that parses an Alipay result string and acts on its status. On success it shows a toast
 * and acts by the paying screen's buy channel: it opens the pay result screen with price, order id
 * or URL, or sets the H5 page's pendingLoad flag, and then finishes. A pending status and other
 * failures only show a toast.
 */
package com.ralrarex.homeservice;

import android.text.TextUtils;
import android.widget.Toast;

import com.ralrarex.homeservice.H5Interaction.AndroidH5Activity;
import com.ralrarex.homeservice.bean.PayResult;
import com.ralrarex.homeservice.framework.utils.StringUtils;
import com.ralrarex.homeservice.helper.AppPreferences;

class PayCheckTask implements Runnable {

  /**
   * Despite the name this is an AlipayPayRunnable. Its activity field is the screen that started
   * payment and owns buyChannel, orderId, aliPayData and toUrl.
   */
  final AlipayPayRunnable activity;
  final String payResult;
  /**
   * Picks the failure message when the status is neither success nor pending.
   */
  final boolean alipayAvailable;

  PayCheckTask(AlipayPayRunnable activity, String payResult, boolean alipayAvailable) {
    this.activity = activity;
    this.payResult = payResult;
    this.alipayAvailable = alipayAvailable;
  }

  @Override public void run() {
    PayResult payResult = new PayResult(this.payResult);
    String resultInfo = payResult.getResult();
    String resultStatus = payResult.getResultStatus();

    // 判断resultStatus 为9000则代表支付成功
    if (TextUtils.equals(resultStatus, "9000")) {
      Toast.makeText(activity.activity, "支付成功", Toast.LENGTH_SHORT).show();
      // A channel not listed here still gets the success toast, but the screen stays open.
      switch (activity.activity.buyChannel) {
        case "buy_normal":
          // Normal purchases set the paid preference and pass the order id only when one is
          // present.
          AppPreferences.getInstance().setPaid(true);
          if (!StringUtils.isEmpty(activity.activity.orderId)) {
            PayResultActivity.launchWithPriceAndOrder(activity.activity, "buy_normal", activity.activity.aliPayData.getTotal_fee(), activity.activity.orderId);
          } else {
            PayResultActivity.launchWithPrice(activity.activity, "buy_normal", activity.activity.aliPayData.getTotal_fee());
          }
          activity.activity.finish();
          break;
        case "buy_maintain":
          PayResultActivity.launchWithPriceAndOrder(activity.activity, "buy_maintain", activity.activity.aliPayData.getTotal_fee(), activity.activity.orderId);
          activity.activity.finish();
          break;
        case "buy_maintain_single":
          PayResultActivity.launchWithPriceAndOrder(activity.activity, "buy_maintain_single", activity.activity.aliPayData.getTotal_fee(), activity.activity.orderId);
          activity.activity.finish();
          break;
        case "buy_furniture":
          PayResultActivity.launchWithPriceAndOrder(activity.activity, "buy_furniture", activity.activity.aliPayData.getTotal_fee(), activity.activity.orderId);
          activity.activity.finish();
          break;
        case "buy_hyzq":
          // This channel opens no result screen. It sets the H5 activity's static pendingLoad flag
          // and closes.
          AndroidH5Activity.pendingLoad = true;
          activity.activity.finish();
          break;
        case "HUI_YUAN_ZHUAN_QU":
          // This channel passes the target URL instead of price and order id.
          PayResultActivity.launch(activity.activity, activity.activity.buyChannel, activity.activity.toUrl);
          activity.activity.finish();
          break;
      }
    } else {
      // “8000”代表支付结果还在等待确认
      if (TextUtils.equals(resultStatus, "8000")) {
        Toast.makeText(activity.activity, "支付结果确认中", Toast.LENGTH_SHORT).show();
      } else if (!alipayAvailable) {
        // 其他值就可以判断为支付失败
        Toast.makeText(activity.activity, "支付失败，请安装并登陆支付宝", Toast.LENGTH_SHORT).show();
      } else {
        Toast.makeText(activity.activity, "支付失败", Toast.LENGTH_SHORT).show();
      }
    }
  }
}
