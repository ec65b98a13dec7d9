/*
 * Holds account data: avatar, nickname, an int sex code and wait_order_count, all read-only and
 * kept as the raw values.
 */
package com.ralrarex.homeservice.app.model;

import java.io.Serializable;

/**
 * 我的账户（user/get_my_accounts.php）
 */
public class UserInfo implements Serializable {
    private String avatar;
    private String nickname;
    private int sex;
    private int wait_order_count;

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public int getSex() {
        return sex;
    }

    public int getWait_order_count() {
        return wait_order_count;
    }
}
