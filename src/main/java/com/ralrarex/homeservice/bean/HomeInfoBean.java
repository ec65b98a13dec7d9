/*
 * Models the home page as a list of sections, with a status and msg pair on top. Each section has
 * display fields such as name, icon, title_color and title_more, plus a type, a show_type, a url,
 * a sub_url and its own nested data list of entries. Entries repeat type, show_type, url and
 * sub_url at their own level and add price fields. Every field is read-only through getters, and
 * none of the three classes is Serializable.
 */
package com.ralrarex.homeservice.bean;

import java.util.List;

public class HomeInfoBean {

    private int status;
    private String msg;
    private List<DataEntity> data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {

        /**
         * use is an int whose values this class does not interpret.
         */
        private int use;
        private String view;
        private String name;
        private String icon;
        /**
         * title_color is kept as a String and is not parsed here.
         */
        private String title_color;
        private String title_more;
        private String type;
        /**
         * show_type is a String on a section but an int on an entry, so values from the two levels
         * cannot be compared directly.
         */
        private String show_type;
        private String url;
        private String sub_url;
        private List<DataInnerEntity> data;

        public int getUse() {
            return use;
        }

        public String getView() {
            return view;
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public String getTitle_color() {
            return title_color;
        }

        public String getTitle_more() {
            return title_more;
        }

        public String getType() {
            return type;
        }

        public String getShow_type() {
            return show_type;
        }

        public String getUrl() {
            return url;
        }

        public String getSub_url() {
            return sub_url;
        }

        public List<DataInnerEntity> getData() {
            return data;
        }

        public static class DataInnerEntity {

            private String id;
            private String name;
            private String desc;
            private String image;
            private String type;
            private int show_type;
            private String url;
            private String sub_url;
            /**
             * is_package is an int, not a boolean.
             */
            private int is_package;
            /**
             * price and old_price are separate ints, and nothing here checks that old_price is
             * greater than price.
             */
            private int price;
            private int old_price;

            public String getId() {
                return id;
            }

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

            public int getIs_package() {
                return is_package;
            }

            public int getPrice() {
                return price;
            }

            public int getOld_price() {
                return old_price;
            }
        }
    }
}
