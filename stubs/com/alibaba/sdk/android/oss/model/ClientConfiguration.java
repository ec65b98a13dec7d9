// Stand-in for Alibaba OSS SDK's com.alibaba.sdk.android.oss.model.ClientConfiguration: connection settings.
package com.alibaba.sdk.android.oss.model;

public class ClientConfiguration {
    int connectTimeout;
    int socketTimeout;
    int maxConnections;

    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public void setSocketTimeout(int socketTimeout) {
        this.socketTimeout = socketTimeout;
    }

    public void setMaxConnections(int maxConnections) {
        this.maxConnections = maxConnections;
    }
}
