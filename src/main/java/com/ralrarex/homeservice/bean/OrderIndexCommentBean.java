/*
 * Read-only model of the comment screen for one order: a has_comment value, order and service
 * identifiers, the service name and icon, the master's name, goods names, an optional coupon and
 * comment options reused from CommentInfoBean. DataEntity and CouponEntity implement Serializable
 * but the outer class does not, so only the data part can be passed through Java serialization.
 */
package com.ralrarex.homeservice.bean;

import java.io.Serializable;
import java.util.List;

public class OrderIndexCommentBean {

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
     * Serializing DataEntity also serializes its comment_option elements, so
     * CommentInfoBean.DataEntity.CommentOptionEntity and the list classes actually used must be
     * serializable, or writing a filled instance throws NotSerializableException.
     */
    public static class DataEntity implements Serializable {

        private int has_comment;
        private String order_id;
        private int sid;
        private String sid_name;
        private String sid_ico;
        private String master_realname;
        private List<String> goods_name;
        private CouponEntity coupon;
        private List<CommentInfoBean.DataEntity.CommentOptionEntity> comment_option;

        public int getHas_comment() {
            return has_comment;
        }

        public String getOrder_id() {
            return order_id;
        }

        public int getSid() {
            return sid;
        }

        public String getSid_name() {
            return sid_name;
        }

        public String getSid_ico() {
            return sid_ico;
        }

        public String getMaster_realname() {
            return master_realname;
        }

        public List<String> getGoods_name() {
            return goods_name;
        }

        public CouponEntity getCoupon() {
            return coupon;
        }

        public List<CommentInfoBean.DataEntity.CommentOptionEntity> getComment_option() {
            return comment_option;
        }

        public static class CouponEntity implements Serializable {

            private String images;
            /**
             * money is a String, not a number, so any arithmetic on it first needs the caller to
             * parse it.
             */
            private String money;

            public String getImages() {
                return images;
            }

            public String getMoney() {
                return money;
            }
        }
    }
}
