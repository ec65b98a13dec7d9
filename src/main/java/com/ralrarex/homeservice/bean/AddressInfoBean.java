/*
 * Models an address response: a status and msg pair, plus a DataEntity holding the user's saved
 * addresses and a city table whose entries list their districts. Every class in this file
 * implements Serializable, so the whole tree can go through Java serialization provided the List
 * objects it holds are serializable as well. Fields are private with getters only, so callers can
 * read values but cannot change them.
 */
package com.ralrarex.homeservice.bean;

import java.io.Serializable;
import java.util.List;

public class AddressInfoBean implements Serializable {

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

        /**
         * Either list is null when nothing assigned it, so callers must check before iterating.
         */
        private List<UserAddressEntity> user_address;
        private List<CityDistEntity> city_dist;

        public List<UserAddressEntity> getUser_address() {
            return user_address;
        }

        public List<CityDistEntity> getCity_dist() {
            return city_dist;
        }

        public static class UserAddressEntity implements Serializable {

            private int address_idx;
            private String contactor;
            private String mobile;
            /**
             * detail and original_detail are two separate Strings, and nothing here keeps them in
             * step.
             */
            private String detail;
            private String original_detail;
            private String doorplate;
            /**
             * city and dist are stored as int ids rather than as names.
             */
            private int city;
            private int dist;
            /**
             * udefault is an int, not a boolean; this class gives its values no meaning.
             */
            private int udefault;
            private LocPointEntity loc_point;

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

            public String getOriginal_detail() {
                return original_detail;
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

            public LocPointEntity getLoc_point() {
                return loc_point;
            }

            public static class LocPointEntity implements Serializable {

                /**
                 * lat and lng are doubles that stay 0.0 when never set, and 0.0 is a real
                 * coordinate, so 0.0 alone does not show that the point is missing.
                 */
                private double lat;
                private double lng;

                public double getLat() {
                    return lat;
                }

                public double getLng() {
                    return lng;
                }
            }
        }

        public static class CityDistEntity implements Serializable {

            /**
             * Each city entry pairs an int id with its list of districts, and each district is an
             * int id with a name.
             */
            private int id;
            private List<DistsEntity> dists;

            public int getId() {
                return id;
            }

            public List<DistsEntity> getDists() {
                return dists;
            }

            public static class DistsEntity implements Serializable {

                private int id;
                private String name;

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }
            }
        }
    }
}
