/*
 * Models comment data: a status and msg pair, and a DataEntity holding the sid with its icon and
 * name, the goods names, and groups of comment options. Only CommentOptionEntity and its
 * OptionsEntity are Serializable, so these option groups can go through Java serialization on
 * their own while the outer classes cannot.
 */
package com.ralrarex.homeservice.bean;

import java.io.Serializable;
import java.util.List;

public class CommentInfoBean {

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

        private int sid;
        private String sid_ico;
        private String sid_name;
        private List<String> goods_name;
        private List<CommentOptionEntity> comment_option;

        public int getSid() {
            return sid;
        }

        public String getSid_ico() {
            return sid_ico;
        }

        public String getSid_name() {
            return sid_name;
        }

        public List<String> getGoods_name() {
            return goods_name;
        }

        public List<CommentOptionEntity> getComment_option() {
            return comment_option;
        }

        public static class CommentOptionEntity implements Serializable {

            /**
             * Each option group has an id and a list of options; every option has its own select
             * flag, and nothing here limits how many options in a group are true.
             */
            private int id;
            private List<OptionsEntity> options;

            public int getId() {
                return id;
            }

            public List<OptionsEntity> getOptions() {
                return options;
            }

            public static class OptionsEntity implements Serializable {

                private int id;
                private String desc;
                /**
                 * select is the only mutable field here, and it is false until set.
                 */
                private boolean select;

                public int getId() {
                    return id;
                }

                public String getDesc() {
                    return desc;
                }

                public boolean isSelect() {
                    return select;
                }

                public void setSelect(boolean select) {
                    this.select = select;
                }
            }
        }
    }
}
