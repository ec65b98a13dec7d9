/*
 * Holds a login URL string, readable only through getLoginURL.
 */
package com.ralrarex.homeservice.H5Interaction.bean;

public class LoginBean {

    private String loginURL;

    public String getLoginURL() {
        return loginURL;
    }
}
