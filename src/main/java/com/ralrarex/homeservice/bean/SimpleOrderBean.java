/*
 * Models a response with an integer status, a msg string and a data object; data holds an integer
 * has_next and a list of orders. Each order carries a sid, names, an icon string, id and sn,
 * status text, booking day and period, an int total_price, an address, several int flags, a
 * can_refund_desc text, a list of goods_name strings and an again_jump object with type,
 * show_type, url and id. None of these classes implement Serializable. An order entry is not a
 * SimpleOrder, so passing one where a SimpleOrder is expected means copying fields, and
 * total_price changes type along the way.
 */
package com.ralrarex.homeservice.bean;

import java.util.List;

public class SimpleOrderBean {


    /**
     * status defaults to 0 when absent; msg and data default to null.
     */
    private int status;
    private String msg;

    /**
     * Null until setData is called, so getData().getOrders() throws NullPointerException when no
     * data was set.
     */
    private DataEntity data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {
        /**
         * An int, not a boolean, defaulting to 0; the code here does not say what other values
         * mean.
         */
        private int has_next;

        /**
         * Null until setOrders is called; an empty list and a null list are different states for a
         * caller iterating it.
         */
        private List<OrdersEntity> orders;

        public int getHas_next() {
            return has_next;
        }

        public void setHas_next(int has_next) {
            this.has_next = has_next;
        }

        public List<OrdersEntity> getOrders() {
            return orders;
        }

        public void setOrders(List<OrdersEntity> orders) {
            this.orders = orders;
        }

        /**
         * One order row. Compared with SimpleOrder it has no order_status, pay_status,
         * pay_status_desc, book_day_desc or can_cancel, and it adds sid_name, sid_ico, is_urgent,
         * is_finish, address_detail, is_yearcard, can_refund_desc, can_again, again_jump and
         * goods_name. Here sid has no default, so it starts at 0, which matches none of
         * SimpleOrder's SID_ constants.
         */
        public static class OrdersEntity {
            private int sid;
            private String sid_name;
            private String sid_ico;
            private String order_id;
            private String order_sn;
            private String order_status_desc;
            private String book_day;
            private String book_period;
            private int can_comment;
            private int can_delete;
            private int can_alipay;
            private int can_refund;
            private int is_urgent;
            private int is_finish;
            /**
             * An int here, while SimpleOrder keeps total_price as a float, so copying across
             * widens int to float, and casting back truncates any fraction.
             */
            private int total_price;
            private String address_detail;
            private int is_yearcard;
            private String can_refund_desc;
            /**
             * again_jump is stored separately, and setting one of the two does not change the
             * other.
             */
            private int can_again;
            /**
             * type : item
             * show_type : goods
             * url :
             * id : 1-1
             */

            private AgainJumpEntity again_jump;
            private int can_share;
            /**
             * A list of plain strings, not goods objects, so each element carries only a name.
             */
            private List<String> goods_name;

            public int getSid() {
                return sid;
            }

            public void setSid(int sid) {
                this.sid = sid;
            }

            public String getSid_name() {
                return sid_name;
            }

            public void setSid_name(String sid_name) {
                this.sid_name = sid_name;
            }

            public String getSid_ico() {
                return sid_ico;
            }

            public void setSid_ico(String sid_ico) {
                this.sid_ico = sid_ico;
            }

            public String getOrder_status_desc() {
                return order_status_desc;
            }

            public void setOrder_status_desc(String order_status_desc) {
                this.order_status_desc = order_status_desc;
            }

            public String getOrder_id() {
                return order_id;
            }

            public void setOrder_id(String order_id) {
                this.order_id = order_id;
            }

            public String getBook_day() {
                return book_day;
            }

            public void setBook_day(String book_day) {
                this.book_day = book_day;
            }

            public String getBook_period() {
                return book_period;
            }

            public void setBook_period(String book_period) {
                this.book_period = book_period;
            }

            public String getAddress_detail() {
                return address_detail;
            }

            public void setAddress_detail(String address_detail) {
                this.address_detail = address_detail;
            }

            public int getTotal_price() {
                return total_price;
            }

            public void setTotal_price(int total_price) {
                this.total_price = total_price;
            }

            public int getIs_yearcard() {
                return is_yearcard;
            }

            public void setIs_yearcard(int is_yearcard) {
                this.is_yearcard = is_yearcard;
            }

            public int getIs_urgent() {
                return is_urgent;
            }

            public void setIs_urgent(int is_urgent) {
                this.is_urgent = is_urgent;
            }

            public int getIs_finish() {
                return is_finish;
            }

            public void setIs_finish(int is_finish) {
                this.is_finish = is_finish;
            }

            public int getCan_comment() {
                return can_comment;
            }

            public void setCan_comment(int can_comment) {
                this.can_comment = can_comment;
            }

            public int getCan_again() {
                return can_again;
            }

            public void setCan_again(int can_again) {
                this.can_again = can_again;
            }

            public AgainJumpEntity getAgain_jump() {
                return again_jump;
            }

            public void setAgain_jump(AgainJumpEntity again_jump) {
                this.again_jump = again_jump;
            }

            public int getCan_share() {
                return can_share;
            }

            public void setCan_share(int can_share) {
                this.can_share = can_share;
            }

            public int getCan_alipay() {
                return can_alipay;
            }

            public void setCan_alipay(int can_alipay) {
                this.can_alipay = can_alipay;
            }

            public int getCan_delete() {
                return can_delete;
            }

            public void setCan_delete(int can_delete) {
                this.can_delete = can_delete;
            }

            public int getCan_refund() {
                return can_refund;
            }

            public void setCan_refund(int can_refund) {
                this.can_refund = can_refund;
            }

            public String getCan_refund_desc() {
                return can_refund_desc;
            }

            public void setCan_refund_desc(String can_refund_desc) {
                this.can_refund_desc = can_refund_desc;
            }

            public String getOrder_sn() {
                return order_sn;
            }

            public void setOrder_sn(String order_sn) {
                this.order_sn = order_sn;
            }

            public List<String> getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(List<String> goods_name) {
                this.goods_name = goods_name;
            }

            /**
             * Holds four strings (type, show_type, url and id), all null until set; nothing here
             * checks that url or id is present for a given type.
             */
            public static class AgainJumpEntity {
                private String type;
                private String show_type;
                private String url;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                /**
                 * Declared between the accessors, but a field's position has no effect on
                 * behaviour.
                 */
                private String id;


                public String getShow_type() {
                    return show_type;
                }

                public void setShow_type(String show_type) {
                    this.show_type = show_type;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }
            }
        }
    }
}
