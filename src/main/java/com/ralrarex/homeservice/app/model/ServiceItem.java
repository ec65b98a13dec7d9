/*
 * Models one selectable item: id, name, price, quantity, image, quantity limits, type info, an
 * array of Gps property choices and an array of Factor condition choices. Selections are stored by
 * mutating pv_id on each Gps and selectIndex on each Factor. For that reason clone gives the copy
 * fresh Gps and Factor objects, so the copy can be changed without touching its source.
 * PriceFormatter.toServiceItem builds items with the setters, and PriceFormatter.checkout reads
 * goods_id, num and both kinds of selection to build its request.
 */
package com.ralrarex.homeservice.app.model;

import java.io.Serializable;

/**
 * 服务项目（保养、维修、回收的商品或套餐，也是购物车中的一项）。
 * gps 为可选属性（pv_id 为选中的属性值，-1 表示未选），factor 为回收估价的成色选项。
 */
public class ServiceItem implements Serializable, Cloneable {
    private String goods_id;
    private String name;
    private float price;
    /**
     * checkout sends this as the quantity of both new and old items.
     */
    private int num;
    private String img_url_gray;
    /**
     * min_num and max_num have only getters and nothing in this class enforces them on num.
     */
    private int min_num;
    private int max_num;
    private int maintain_type;
    private String maintain_type_name;
    private Gps[] gps;
    private Factor[] factor;

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getImg_url_gray() {
        return img_url_gray;
    }

    public void setImg_url_gray(String img_url_gray) {
        this.img_url_gray = img_url_gray;
    }

    public int getMin_num() {
        return min_num;
    }

    public int getMax_num() {
        return max_num;
    }

    public int getMaintain_type() {
        return maintain_type;
    }

    public String getMaintain_type_name() {
        return maintain_type_name;
    }

    public Gps[] getGps() {
        return gps;
    }

    public Factor[] getFactor() {
        return factor;
    }

    /**
     * 复制一份，属性的选择不影响原项目
     */
    @Override
    public ServiceItem clone() {
        try {
            // super.clone copies every field shallowly, so at this point the copy still shares the
            // gps and factor arrays and their elements. The blocks below replace them.
            ServiceItem item = (ServiceItem) super.clone();
            if (gps != null) {
                item.gps = new Gps[gps.length];
                // Each element is cloned, not just the array. Copying only the array would still
                // share the Gps objects, so setPv_id on the copy would change the original.
                for (int i = 0; i != gps.length; i++) {
                    item.gps[i] = (Gps) gps[i].clone();
                }
            }
            // Factor gets the same treatment, so setSelectIndex on the copy leaves the original's
            // choice alone.
            if (factor != null) {
                item.factor = new Factor[factor.length];
                for (int i = 0; i != factor.length; i++) {
                    item.factor[i] = (Factor) factor[i].clone();
                }
            }
            return item;
        } catch (CloneNotSupportedException e) {
            // ServiceItem implements Cloneable, so super.clone cannot throw here, and the catch
            // only satisfies the checked exception.
            throw new AssertionError(e);
        }
    }

    /**
     * Gps.clone is shallow, so a copy shares prop_values. PropValues has no setters, so sharing
     * those entries does not carry selections across.
     */
    public static class Gps implements Serializable, Cloneable {
        private int gp_id;
        private int pv_id = -1;
        private String prop_name;
        private PropValues[] prop_values;

        public int getGp_id() {
            return gp_id;
        }

        public int getPv_id() {
            return pv_id;
        }

        public void setPv_id(int pv_id) {
            this.pv_id = pv_id;
        }

        public String getProp_name() {
            return prop_name;
        }

        public PropValues[] getProp_values() {
            return prop_values;
        }

        /**
         * Overridden so ServiceItem.clone can call it. A field copy is enough because the only
         * field with a setter, pv_id, is a primitive.
         */
        @Override
        protected Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    public static class PropValues implements Serializable {
        private int pv_id;
        private String item;

        public int getPv_id() {
            return pv_id;
        }

        public String getItem() {
            return item;
        }
    }

    public static class Factor implements Serializable, Cloneable {
        private String name;
        private String dimension;
        private String[] options;
        /**
         * The position of the chosen entry in options, 0 by default. checkout sends this index as
         * options_id, not the option's text.
         */
        private int selectIndex;

        public String getName() {
            return name;
        }

        public String getDimension() {
            return dimension;
        }

        public String[] getOptions() {
            return options;
        }

        public int getSelectIndex() {
            return selectIndex;
        }

        public void setSelectIndex(int selectIndex) {
            this.selectIndex = selectIndex;
        }

        /**
         * Shallow, so the copy shares the options array. Only selectIndex, a primitive, is
         * independent afterwards.
         */
        @Override
        protected Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }
}
