// Stand-in for WeChat SDK's com.tencent.mm.sdk.modelpay.PayResp: WeChat's answer to a payment, handed to the app's
// wxapi.WXPayEntryActivity.
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseResp;

/**
 * Empty here; the WeChat SDK's PayResp also carries prepayId, returnKey and extData.
 */
public class PayResp extends BaseResp {
}
