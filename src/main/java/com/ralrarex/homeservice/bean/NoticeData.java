/*
 * Read-only model of a notice list: a status, a message and a list of entries, each with an id,
 * title, content, time string, name, display type, type, two address strings and an isPackage int.
 * Because the list is an ordinary field, a reply without entries may leave it null rather than
 * empty, so callers must check it before iterating.
 */
package com.ralrarex.homeservice.bean;

import java.util.List;

public class NoticeData {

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

        private String id;
        private String title;
        private String content;
        private String addtime;
        private String name;
        /**
         * showType is written in camelCase while sub_url uses underscores, and a name-based mapper
         * fills each one only from a key with exactly that spelling.
         */
        private String showType;
        private String type;
        private String url;
        private String sub_url;
        /**
         * isPackage is an int, not a boolean, and reads 0 when it is absent.
         */
        private int isPackage;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getAddtime() {
            return addtime;
        }

        public String getName() {
            return name;
        }

        public String getShowType() {
            return showType;
        }

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public String getSub_url() {
            return sub_url;
        }

        public int getIsPackage() {
            return isPackage;
        }
    }
}
