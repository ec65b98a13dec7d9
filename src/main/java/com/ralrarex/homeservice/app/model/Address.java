/*
 * Holds the user's saved service addresses: a wrapper around an array of UserAddress entries. Each
 * entry exposes contactor, mobile, detail, doorplate, int city and dist codes and an int udefault.
 * Every field is read-only through getters.
 */
package com.ralrarex.homeservice.app.model;

import java.io.Serializable;

/**
 * 用户的服务地址列表（get_user_addrs.php）
 */
public class Address implements Serializable {

    /**
     * May be null, and AddressListListener checks for this before passing the wrapper on.
     */
    private UserAddress[] user_address;

    public UserAddress[] getUser_address() {
        return user_address;
    }

    /**
     * Must be Serializable too, because serializing Address also serializes this array's elements.
     */
    public static class UserAddress implements Serializable {
        private int address_idx;
        private String contactor;
        private String mobile;
        private String detail;
        private String doorplate;
        private int city;
        private int dist;
        private int udefault;

        public int getAddress_idx() {
            return address_idx;
        }

        public String getContactor() {
            return contactor;
        }

        public String getMobile() {
            return mobile;
        }

        public String getDetail() {
            return detail;
        }

        public String getDoorplate() {
            return doorplate;
        }

        public int getCity() {
            return city;
        }

        public int getDist() {
            return dist;
        }

        public int getUdefault() {
            return udefault;
        }
    }
}
