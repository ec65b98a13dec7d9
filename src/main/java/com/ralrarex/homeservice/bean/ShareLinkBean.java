/*
 * Wrapper whose only content is a ShareDataBean under data, which getData returns unchanged.
 */
package com.ralrarex.homeservice.bean;

public class ShareLinkBean {

    private ShareDataBean data;

    public ShareDataBean getData() {
        return data;
    }
}
