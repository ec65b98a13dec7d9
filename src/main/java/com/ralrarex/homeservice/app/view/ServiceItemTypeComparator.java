/*
 * Sorts ServiceItemType objects by ascending type value by subtracting the two types. Every
 * argument is cast, so only ServiceItemType items may be sorted with it.
 */
package com.ralrarex.homeservice.app.view;

import com.ralrarex.homeservice.app.model.ServiceItemType;

import java.util.Comparator;

/**
 * 服务项目类型按类型值排序
 */
class ServiceItemTypeComparator implements Comparator<Object> {
    final SelectServiceItemView view;

    ServiceItemTypeComparator(SelectServiceItemView view) {
        this.view = view;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return ((ServiceItemType) lhs).getType() - ((ServiceItemType) rhs).getType();
    }
}
