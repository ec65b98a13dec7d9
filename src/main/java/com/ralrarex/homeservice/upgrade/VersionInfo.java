/*
 * Response wrapper whose data field takes the shape of
 * com.ralrarex.homeservice.app.upgrade.VersionInfo, which DataBean extends without adding
 * anything.
 */
package com.ralrarex.homeservice.upgrade;

/**
 * get_version_upgrade.php 的应答，data 即 app/upgrade 的版本信息
 */
public class VersionInfo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean extends com.ralrarex.homeservice.app.upgrade.VersionInfo {
    }
}
