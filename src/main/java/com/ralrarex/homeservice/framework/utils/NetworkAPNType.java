package com.ralrarex.homeservice.framework.utils;

/**
 * 网络apn的类型
 */
public class NetworkAPNType {

    /**
     * 未知
     */
    public static final String UNKNOWN = "unknown";
    /**
     * 移动-wap
     */
    public static final String CHINA_MOBILE_CMWAP = "CMWAP";
    /**
     * 移动-net
     */
    public static final String CHINA_MOBILE_CMNET = "CMNET";
    /**
     * 联通-wap
     */
    public static final String CHINA_UNICOM_UNIWAP = "UNIWAP";
    /**
     * 联通-net
     */
    public static final String CHINA_UNICOM_UNINET = "UNINET";
    /**
     * 联通3g-wap
     */
    public static final String CHINA_UNICOM_3GWAP = "3GWAP";
    /**
     * 联通3g-net
     */
    public static final String CHINA_UNICOM_3GNET = "3GNET";
    /**
     * 电信
     */
    public static final String CHINA_TELECOM_CTWAP = "CTWAP";

    /**
     * 电信
     */
    public static final String CHINA_TELECOM_CTNET = "CTNET";
}
