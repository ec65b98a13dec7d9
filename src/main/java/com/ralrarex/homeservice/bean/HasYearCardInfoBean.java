/*
 * Models year-card data: a status and msg pair, and a DataEntity with limit_num, a desc, count,
 * last_times and a list of homes. Each home is a goods item with goods and sku ids, a name, a
 * group, an image url, a min_num to max_num range and a mutable num, plus gp_id and pv_id pairs in
 * gps.
 */
package com.ralrarex.homeservice.bean;

import java.util.List;

public class HasYearCardInfoBean {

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

        /**
         * limit_num, count and last_times are three independent ints, and this class keeps no
         * relation among them.
         */
        private int limit_num;
        private String desc;
        private int count;
        private int last_times;
        private List<HomesEntity> homes;

        public int getLimit_num() {
            return limit_num;
        }

        public String getDesc() {
            return desc;
        }

        public int getCount() {
            return count;
        }

        public int getLast_times() {
            return last_times;
        }

        public List<HomesEntity> getHomes() {
            return homes;
        }

        public static class HomesEntity {

            private String goods_id;
            private String sku_id;
            private String name;
            private String group;
            /**
             * img_url is kept as a String and is not parsed here.
             */
            private String img_url;
            /**
             * max_num and min_num constrain nothing here: setNum accepts any int, so keeping num
             * within min_num to max_num, for example 1 to 5, is up to the caller.
             */
            private int max_num;
            private int min_num;
            private int num;
            private List<GpsEntity> gps;

            public String getGoods_id() {
                return goods_id;
            }

            public String getSku_id() {
                return sku_id;
            }

            public String getName() {
                return name;
            }

            public String getGroup() {
                return group;
            }

            public String getImg_url() {
                return img_url;
            }

            public int getMax_num() {
                return max_num;
            }

            public int getMin_num() {
                return min_num;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public List<GpsEntity> getGps() {
                return gps;
            }

            public static class GpsEntity {

                private String gp_id;
                private int pv_id;

                public String getGp_id() {
                    return gp_id;
                }

                public int getPv_id() {
                    return pv_id;
                }
            }
        }
    }
}
