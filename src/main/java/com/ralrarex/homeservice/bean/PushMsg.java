/*
 * Read-only holder for a push message's id, title, text, url, show and type ints and a long exp.
 * There are no setters or constructor arguments, so values can only be assigned from outside these
 * methods, such as by reflection.
 */
package com.ralrarex.homeservice.bean;

public class PushMsg {

    private String id;
    private String title;
    private String text;
    private String url;
    private int show;
    private int type;
    private long exp;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getUrl() {
        return url;
    }

    public int getShow() {
        return show;
    }

    public int getType() {
        return type;
    }

    public long getExp() {
        return exp;
    }
}
