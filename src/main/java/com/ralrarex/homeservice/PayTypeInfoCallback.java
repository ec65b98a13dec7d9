/*
 * Loads the payment summary for PayTypeActivity and sets up the pay screen from it. A network
 * error shows the error layout and wires its retry button to PayTypeRetryClickListener, which
 * calls loadPayInfo again. A failed reply disables the pay button, hides the countdown tip and
 * sets the new-order flag in AppPreferences. A successful reply copies vip, price, vipPrice and
 * wallet onto the activity, then chooses which pay methods are visible and which is preselected.
 * It also starts the payment countdown when no_cancel is 0 and saves total_price in
 * AppPreferences.
 */
package com.ralrarex.homeservice;

import android.view.View;
import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.ralrarex.homeservice.bean.PayTypeInfoBean;
import com.ralrarex.homeservice.config.ContextHelper;
import com.ralrarex.homeservice.framework.okhttp.HttpClient;
import com.ralrarex.homeservice.framework.utils.DateUtils;
import com.ralrarex.homeservice.framework.utils.StringUtils;
import com.ralrarex.homeservice.helper.AppPreferences;

// 支付信息回调
class PayTypeInfoCallback extends HttpClient.HttpCallback<PayTypeInfoBean>
{
    final PayTypeActivity activity;

    PayTypeInfoCallback(PayTypeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onError(Request request, Exception e)
    {
        activity.closeLoadingDialog();
        Toast.makeText(ContextHelper.getContext(),
                com.ralrarex.homeservice.R.string.text_http_error_content, Toast.LENGTH_SHORT).show();

        activity.mLlLoadError.setVisibility(View.VISIBLE);

        // A new listener replaces the previous one on each error; it reaches the activity through
        // this callback's activity field.
        activity.mErrorBtnRetry.setOnClickListener(new PayTypeRetryClickListener(PayTypeInfoCallback.this));
    }

    @Override
    public void onResponse(PayTypeInfoBean bean)
    {
        activity.closeLoadingDialog();

        // A missing data object is handled like a non-200 status.
        if (bean.getData() == null || bean.getStatus() != 200)
        {
            if (!StringUtils.isEmpty(bean.getMsg()))
            {
                Toast.makeText(activity, bean.getMsg(), Toast.LENGTH_SHORT).show();
            } else
            {
                Toast.makeText(ContextHelper.getContext(),
                        com.ralrarex.homeservice.R.string.text_http_error_content, Toast.LENGTH_SHORT).show();
            }
            activity.mLlPayTip.setVisibility(View.GONE);
            // The button is greyed with the background colour and disabled, and payEnabled is
            // cleared alongside it for code that checks the flag.
            activity.mTvPay.setBackgroundColor(activity.getResources().getColor(R.color.background));
            activity.mTvPay.setEnabled(false);
            AppPreferences.getInstance().setNewOrder(true);
            activity.payEnabled = false;

        } else
        {
            // is_vip of 1 means VIP; any other value, including 0, means not VIP.
            if (bean.getData().getIs_vip() == 1)
                activity.vip = true;
            else
                activity.vip = false;
            activity.price = bean.getData().getTotal_price(); // 更新价格信息
            activity.vipPrice = bean.getData().getVip_total_price();

            // Wallet balance; a value of 0 below decides whether method 1 is preselected.
            activity.accountMoney = bean.getData().getWallet();
			/* vipPrice为0时隐藏微信支付和支付宝支付 */
            if (activity.vipPrice == 0 || (activity.vipPrice == 0 && activity.vip))
            {
                // Whatever vip is, vipPrice 0 hides the WeChat and Alipay rows and both dividers,
                // leaving only the member-card method, which is then selected.
                activity.mLlWxPay.setVisibility(View.GONE);
                activity.mLlAlipay.setVisibility(View.GONE);
                activity.mIvDividerWechat.setVisibility(View.GONE);
                activity.mIvDividerMemberCard.setVisibility(View.GONE);

                activity.selectPayMethod(3);
            } else
            {
                activity.mLlWxPay.setVisibility(View.VISIBLE);
                activity.mLlAlipay.setVisibility(View.VISIBLE);
                activity.mIvDividerWechat.setVisibility(View.VISIBLE);
                activity.mIvDividerMemberCard.setVisibility(View.VISIBLE);

                // With an empty wallet, method 1 is preselected through selectPayMethod.
                if (activity.accountMoney == 0)
                {    // 钱包为空
                    activity.selectPayMethod(1);
                } else
                {
                    // With money in the wallet, method 3 is set up inline: the recharge link and
                    // tip are hidden, the member-card tick is shown and the other ticks are made
                    // invisible.
                    activity.mTvRechargeNow.setVisibility(View.GONE);
                    // The amount due uses vipPrice for VIP users and price otherwise; for example,
                    // price 100 and vipPrice 80 shows 80 for a VIP.
                    if(activity.vip){
                        activity.mTvWaitPrice.setText("" + activity.vipPrice);
                    }else{
                        activity.mTvWaitPrice.setText("" + activity.price);
                    }
                    activity.mTvMemberCardPayTip.setVisibility(View.GONE);
                    activity.mIvMemberCardPaySelected.setVisibility(View.VISIBLE);
                    activity.mIvWxPaySelected.setVisibility(View.INVISIBLE);
                    activity.mIvAlipaySelected.setVisibility(View.INVISIBLE);
                    // Must match the method number passed to selectPayMethod in the vipPrice 0
                    // branch, since both mean member card.
                    activity.selectedPayMethod = 3;
                }
            }
            if (bean.getData().getNo_cancel() == 0)
            {
                int cancel_countdown = bean.getData().getCancel_countdown();
                // cancel_countdown is in seconds; the 1000L factor gives long milliseconds without
                // int overflow, for example 900 becomes 900000, shown as a clock.
                activity.countdownMillis = cancel_countdown * 1000L;
                activity.mTvPayTip.setText("支付剩余时间 " + DateUtils.formatDurationClock(activity.countdownMillis));
                // The first tick of countdownTask runs one second after the initial text is set.
                activity.handler.postDelayed(activity.countdownTask, 1000);
                activity.mLlPayTip.setVisibility(View.VISIBLE);
            } else
            {
                activity.mLlPayTip.setVisibility(View.GONE);
            }

            if (bean != null && bean.getData() != null)
            {
                // Saves total_price, not vipPrice, as the pay price.
                AppPreferences.getInstance().setPayPrice(bean.getData().getTotal_price());
            }
        }
    }

}
