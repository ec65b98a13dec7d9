/*
 * A mutable pair of name and value strings. The setters let client code build entries as well as
 * read them.
 */
package com.ralrarex.homeservice.app.model;

import java.io.Serializable;

/**
 * 回收项目已选的一个属性：名称和值
 */
public class Options implements Serializable {
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
