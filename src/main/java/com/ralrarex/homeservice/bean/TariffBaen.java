/*
 * Holds a price list answer: a status, a message, and data with two lists of named groups. One
 * list is for accessory prices and one for service prices, and each group lists named items with
 * an integer price. Every nested class is Serializable too, so the whole tree can be serialized as
 * one object. Nothing in these classes sets the fields, so each getter returns what the instance
 * was filled with.
 */
package com.ralrarex.homeservice.bean;

import java.io.Serializable;
import java.util.List;

public class TariffBaen implements Serializable {

    private int status;
    private String msg;
    private DataEntity data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public DataEntity getData() {
        return data;
    }

    /**
     * A list is null when it was never filled. The getters hand out the stored list itself, not a
     * copy.
     */
    public static class DataEntity implements Serializable {

        private List<AccessoriesPriceEntity> accessories_price;
        private List<PriceEntity> price;

        public List<AccessoriesPriceEntity> getAccessories_price() {
            return accessories_price;
        }

        public List<PriceEntity> getPrice() {
            return price;
        }

        public static class AccessoriesPriceEntity implements Serializable {

            private String name;
            private List<DataAccessoriesEntity> data;

            public String getName() {
                return name;
            }

            public List<DataAccessoriesEntity> getData() {
                return data;
            }

            /**
             * Has the same shape as DataCheckEntity, but is kept as a separate type for the
             * accessory groups. Price is an int, so it holds whole amounts only.
             */
            public static class DataAccessoriesEntity implements Serializable {

                private String name;
                private int price;

                public String getName() {
                    return name;
                }

                public int getPrice() {
                    return price;
                }
            }
        }

        public static class PriceEntity implements Serializable {

            private String name;
            private List<DataCheckEntity> data;

            public String getName() {
                return name;
            }

            public List<DataCheckEntity> getData() {
                return data;
            }

            public static class DataCheckEntity implements Serializable {

                private String name;
                private int price;

                public String getName() {
                    return name;
                }

                public int getPrice() {
                    return price;
                }
            }
        }
    }
}
