/*
 * A mutable pair of an int type code and its name. The setters let client code build entries as
 * well as read them.
 */
package com.ralrarex.homeservice.app.model;

import java.io.Serializable;

/**
 * 服务项目的类型（大家电、小家电等）
 */
public class ServiceItemType implements Serializable {
    private int type;
    private String name;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
