/*
 * Serializable holder for a push message, where id, name, type, showType, url and sub_url each
 * have a getter and setter. intisPackage has only a getter, so it stays 0 unless something outside
 * these methods assigns it, for example field reflection.
 */
package com.ralrarex.homeservice.bean;

import java.io.Serializable;

/**
 * Every field is a String or an int, so serializing an instance needs no other Serializable types.
 */
public class PushMessage implements Serializable {

    private String id;
    private String name;
    private String type;
    private String showType;
    private String url;
    private String sub_url;
    private int intisPackage;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getShowType() {
        return showType;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSub_url() {
        return sub_url;
    }

    public void setSub_url(String sub_url) {
        this.sub_url = sub_url;
    }

    public int getIntisPackage() {
        return intisPackage;
    }
}
