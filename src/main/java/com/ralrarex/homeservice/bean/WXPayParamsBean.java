/*
 * Response wrapper whose DataEntity carries an int total_fee and a PayDataEntity. PayDataEntity
 * holds seven string payment parameters: appid, partnerid, prepayid, noncestr, timestamp,
 * packageValue and sign.
 */
package com.ralrarex.homeservice.bean;

public class WXPayParamsBean {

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
         * total_fee is a whole int, and no unit is defined for it in this class.
         */
        private int total_fee;
        private PayDataEntity pay_data;

        public int getTotal_fee() {
            return total_fee;
        }

        public PayDataEntity getPay_data() {
            return pay_data;
        }

        public static class PayDataEntity {

            private String appid;
            private String partnerid;
            private String prepayid;
            private String noncestr;
            /**
             * timestamp is kept as a String, so it is passed on as received with no numeric
             * conversion.
             */
            private String timestamp;
            /**
             * The field cannot be named package because that word is a Java keyword.
             */
            private String packageValue;
            private String sign;

            public String getAppid() {
                return appid;
            }

            public String getPartnerid() {
                return partnerid;
            }

            public String getPrepayid() {
                return prepayid;
            }

            public String getNoncestr() {
                return noncestr;
            }

            public String getTimestamp() {
                return timestamp;
            }

            public String getPackageValue() {
                return packageValue;
            }

            public String getSign() {
                return sign;
            }
        }
    }
}
