/*
 * Serializable user profile response made of status, msg and a DataEntity. DataEntity holds the
 * avatar, nickname, mobile, a sex code and its label, is_vip, a member level, a wallet, a score
 * summary, several link and text fields, a can_share flag and a ShareDataBean. Every nested class
 * implements Serializable, which Java serialization needs across the whole object graph, including
 * the ShareDataBean. Only avatar, sex and sex_name have setters, so those are the only fields a
 * held instance can update through its methods.
 */
package com.ralrarex.homeservice.bean;

import java.io.Serializable;

public class UserInfoBean implements Serializable {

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

    public static class DataEntity implements Serializable {

        private String avatar;
        private String nickname;
        private String mobile;
        /**
         * sex and sex_name are independent fields, and neither setter touches the other one.
         */
        private int sex;
        private String sex_name;
        /**
         * is_vip and can_share are ints rather than booleans, and this class does not define which
         * values mean yes.
         */
        private int is_vip;
        private MemberLevelEntity member_level;
        private WalletEntity wallet;
        private ScoreEntity score;
        private String score_mall;
        private String help_link;
        private String customer_service_phone;
        private String app_comment_desc;
        private int can_share;
        private ShareDataBean share;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public String getMobile() {
            return mobile;
        }

        public int getSex() {
            return sex;
        }

        /**
         * Stores only the code and leaves sex_name unchanged, so callers must set both to keep the
         * number and its label in step.
         */
        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getSex_name() {
            return sex_name;
        }

        public void setSex_name(String sex_name) {
            this.sex_name = sex_name;
        }

        public int getIs_vip() {
            return is_vip;
        }

        public MemberLevelEntity getMember_level() {
            return member_level;
        }

        public WalletEntity getWallet() {
            return wallet;
        }

        public ScoreEntity getScore() {
            return score;
        }

        public String getScore_mall() {
            return score_mall;
        }

        public String getHelp_link() {
            return help_link;
        }

        public String getCustomer_service_phone() {
            return customer_service_phone;
        }

        public String getApp_comment_desc() {
            return app_comment_desc;
        }

        public int getCan_share() {
            return can_share;
        }

        public ShareDataBean getShare() {
            return share;
        }

        public static class MemberLevelEntity implements Serializable {

            private int level;

            public int getLevel() {
                return level;
            }
        }

        public static class WalletEntity implements Serializable {

            private int avail;

            public int getAvail() {
                return avail;
            }
        }

        /**
         * ScoreEntity pairs two ints, count and balance, and gives each its own link string.
         */
        public static class ScoreEntity implements Serializable {

            private int count;
            private int balance;
            private String count_link;
            private String balance_link;

            public int getCount() {
                return count;
            }

            public int getBalance() {
                return balance;
            }

            public String getCount_link() {
                return count_link;
            }

            public String getBalance_link() {
                return balance_link;
            }
        }
    }
}
