/*
 * Holds a status and msg pair and a DataEntity describing a member purchase: a has_buy int, the
 * nested member level, a mobile String and two display strings, prompt and tip.
 */
package com.ralrarex.homeservice.bean;

public class BuyMemberDetail {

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
         * has_buy is an int rather than a boolean; this class gives its values no meaning.
         */
        private int has_buy;
        private MemberLevelEntity member_level;
        private String mobile;
        private String prompt;
        private String tip;

        public int getHas_buy() {
            return has_buy;
        }

        public MemberLevelEntity getMember_level() {
            return member_level;
        }

        public String getMobile() {
            return mobile;
        }

        public String getPrompt() {
            return prompt;
        }

        public String getTip() {
            return tip;
        }

        public static class MemberLevelEntity {

            /**
             * recharge_amount is kept as a String, so any arithmetic on it needs parsing first.
             */
            private String recharge_amount;
            private String name;

            public String getRecharge_amount() {
                return recharge_amount;
            }

            public String getName() {
                return name;
            }
        }
    }
}
