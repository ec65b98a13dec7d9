package com.ralrarex.homeservice.app.model;

import java.io.Serializable;

/**
 * 登录结果（login.php、weixin_login.php）
 */
public class LoginResponse implements Serializable {
    private String user_access_token;
    private String qd_sub_no;

    public String getUser_access_token() {
        return user_access_token;
    }

    public String getQd_sub_no() {
        return qd_sub_no;
    }
}
