package com.ralrarex.homeservice.app.model;

import com.ralrarex.homeservice.bean.WXPayParamsBean;

/**
 * 微信支付参数（client_payment/wechat/pay.php 的 data.pay_data），即 WXPayParamsBean 的 pay_data
 */
public class WXPayParams extends WXPayParamsBean.DataEntity.PayDataEntity {
}
