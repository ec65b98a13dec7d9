/*
 * Holds a button's description: a visibility flag, mode, content, type, URL and callback name.
 * Only type can be changed through a setter; every other field has only a getter.
 */
package com.ralrarex.homeservice.H5Interaction.bean;

public class ButtonBean {

    private int isShow;
    private String mode;
    private String content;
    private String type;
    private String url;
    private String callback;

    public int getIsShow() {
        return isShow;
    }

    public String getMode() {
        return mode;
    }

    public String getContent() {
        return content;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public String getCallback() {
        return callback;
    }
}
