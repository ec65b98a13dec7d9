/*
 * Response wrapper whose DataEntity holds two price tables. accessories_price is a list of named
 * groups of DataAccessoriesEntity entries, and price is a list of named groups of DataCheckEntity
 * entries. Both entry types carry only a name and an int price, and both group types carry a name
 * and a list, so the tables share a shape but use separate classes. A caller walks from group to
 * entry: for example, getPrice().get(0).getData().get(1).getPrice() reads the second entry of the
 * first group.
 */
package com.ralrarex.homeservice.bean;

import java.util.List;

public class TariffBaen {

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

    public static class DataEntity {

        private List<AccessoriesPriceEntity> accessories_price;
        private List<PriceEntity> price;

        public List<AccessoriesPriceEntity> getAccessories_price() {
            return accessories_price;
        }

        public List<PriceEntity> getPrice() {
            return price;
        }

        public static class AccessoriesPriceEntity {

            private String name;
            private List<DataAccessoriesEntity> data;

            public String getName() {
                return name;
            }

            public List<DataAccessoriesEntity> getData() {
                return data;
            }

            public static class DataAccessoriesEntity {

                private String name;
                /**
                 * price is a whole int, and no currency or scaling is applied to it here.
                 */
                private int price;

                public String getName() {
                    return name;
                }

                public int getPrice() {
                    return price;
                }
            }
        }

        public static class PriceEntity {

            private String name;
            private List<DataCheckEntity> data;

            public String getName() {
                return name;
            }

            public List<DataCheckEntity> getData() {
                return data;
            }

            public static class DataCheckEntity {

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
