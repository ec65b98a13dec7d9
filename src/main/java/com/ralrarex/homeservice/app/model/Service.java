/*
 * Wraps two ServiceItem arrays, one of single goods and one of packages. Both use the same item
 * type, so both lists share the same fields.
 */
package com.ralrarex.homeservice.app.model;

import java.io.Serializable;

/**
 * 城市的保养服务（get_maintain_goods_info.php）：单项服务和服务套餐
 */
public class Service implements Serializable {
    private ServiceItem[] goods_list;
    private ServiceItem[] package_list;

    public ServiceItem[] getGoods_list() {
        return goods_list;
    }

    public ServiceItem[] getPackage_list() {
        return package_list;
    }
}
