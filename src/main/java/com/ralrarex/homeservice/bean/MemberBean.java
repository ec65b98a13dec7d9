/*
 * Read-only model of a reply whose data part carries two lists: banner entries with an image, url
 * and name, and list entries with text, type values and two address strings. Every field is
 * private and has only a getter, and nothing here sets them, so absent values read as null for
 * objects and 0 for show_type.
 */
package com.ralrarex.homeservice.bean;

import java.util.List;

public class MemberBean {

    private int status;
    private String msg;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * banner and lists are independent of each other, and either may be null, so callers must
         * check each one before iterating.
         */
        private List<BannerBean> banner;
        private List<ListsBean> lists;

        public List<BannerBean> getBanner() {
            return banner;
        }

        public List<ListsBean> getLists() {
            return lists;
        }

        public static class BannerBean {

            private String image;
            private String url;
            private String name;

            public String getImage() {
                return image;
            }

            public String getUrl() {
                return url;
            }

            public String getName() {
                return name;
            }
        }

        public static class ListsBean {

            private String name;
            private String desc;
            private String image;
            /**
             * type is a String while show_type is an int; the two are separate fields, and nothing
             * here relates one to the other.
             */
            private String type;
            private int show_type;
            /**
             * url and sub_url are stored as given, with no check on their form.
             */
            private String url;
            private String sub_url;

            public String getName() {
                return name;
            }

            public String getDesc() {
                return desc;
            }

            public String getImage() {
                return image;
            }

            public String getType() {
                return type;
            }

            public int getShow_type() {
                return show_type;
            }

            public String getUrl() {
                return url;
            }

            public String getSub_url() {
                return sub_url;
            }
        }
    }
}
