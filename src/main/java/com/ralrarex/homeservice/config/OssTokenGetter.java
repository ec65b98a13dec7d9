/*
 * Supplies temporary OSS credentials: it fetches a JSON token from the server, parses it with Gson
 * and copies the fields into the token object shared through MyApplication.federationToken. When
 * the fetch or parse yields nothing usable, it falls back to the previous token.
 */
package com.ralrarex.homeservice.config;

import com.alibaba.sdk.android.oss.model.OSSFederationToken;
import com.alibaba.sdk.android.oss.model.StsTokenGetter;
import com.google.gson.Gson;
import com.ralrarex.homeservice.bean.OssCredentials;
import com.ralrarex.homeservice.framework.okhttp.HttpClient;
import com.ralrarex.homeservice.framework.utils.DateUtils;
import com.ralrarex.homeservice.framework.utils.LogUtils;

import java.io.IOException;

class OssTokenGetter extends StsTokenGetter {

  final MyApplication app;

  OssTokenGetter(MyApplication app) {
    this.app = app;
  }

  @Override public OSSFederationToken getFederationToken() {
    LogUtils.debug("StsTokenGetter", "");
    try {
      String s = HttpClient.get("https://app.example/api/get_oss_token.php");

      OssCredentials ossCredentials = new Gson().fromJson(s, OssCredentials.class);
      // If any level (body, data or credentials) is missing, the last token is returned unchanged,
      // which is null if no fetch has yet succeeded.
      if (ossCredentials == null || ossCredentials.getData() == null || ossCredentials.getData().getCredentials() == null) {
        return app.federationToken;
      }

      // The token is created once and then updated in place, so anything holding the earlier
      // object sees the new key, secret, expiry and security token.
      if (app.federationToken == null) {
        app.federationToken = new OSSFederationToken();
      }
      app.federationToken.setTempAk(ossCredentials.getData().getCredentials().getAccessKeyId());
      app.federationToken.setTempSk(ossCredentials.getData().getCredentials().getAccessKeySecret());
      app.federationToken.setExpiration(
          DateUtils.parseUtcToSeconds(ossCredentials.getData().getCredentials().getExpiration()));
      app.federationToken.setSecurityToken(
          ossCredentials.getData().getCredentials().getSecurityToken());
    } catch (IOException e) {
      e.printStackTrace();

    }

    return app.federationToken;
  }
}
