/*
 * Serializable, read-only set of share values: title, content, url, image_url, prompt text and a
 * share_qq int. It must be Serializable because the Serializable UserInfoBean.DataEntity holds one
 * in its share field.
 */
package com.ralrarex.homeservice.bean;

import java.io.Serializable;

public class ShareDataBean implements Serializable {

    private String title;
    private String content;
    private String url;
    private String image_url;
    private String prompt;
    private int share_qq;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getPrompt() {
        return prompt;
    }

    public int getShare_qq() {
        return share_qq;
    }
}
