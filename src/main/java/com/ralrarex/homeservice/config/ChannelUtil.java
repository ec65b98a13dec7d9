/*
 * Returns a non-empty channelOverride, or else the stored city code as text, with 0 mapped to 1 so
 * an unset code gives "1".
 */
package com.ralrarex.homeservice.config;

import android.text.TextUtils;

import com.ralrarex.homeservice.helper.AppPreferences;

public class ChannelUtil {

  public static String channelOverride = null;

  public static String getChannel() {
    if (!TextUtils.isEmpty(channelOverride)) {
      return channelOverride;
    }

    int cityCode = AppPreferences.getInstance().getCityCode();
    if (cityCode == 0) {
      cityCode = 1;
    }

    return String.valueOf(cityCode);
  }
}
