// Stand-in for the app's backend (see BackendServer): the small catalogue the server answers from. Tests
// may change it (a newer version, say) before the app asks.
package com.example.service;

public class Catalogue {

    /** What get_version_upgrade.php answers; the app is 2.5.0.0. */
    public static class Version {
        public String code = "2.5.0.0";
        /** "1": the user may skip the update; anything else forces it. */
        public String option = "1";
        public String desc = "修复已知问题";
        /** false: no download address, the app sends the user to the market. */
        public boolean withPackage = true;
    }

    public final Version version = new Version();

    /** A city the service covers, with its districts (ids unique across cities). */
    public static class City {
        public final int code;
        public final String name;
        public final String[] districts;
        public final int firstDistrictId;

        City(int code, String name, int firstDistrictId, String... districts) {
            this.code = code;
            this.name = name;
            this.firstDistrictId = firstDistrictId;
            this.districts = districts;
        }
    }

    /** The cities; the app's default city code is 1. */
    public final City[] cities = {
            new City(1, "深圳", 101, "福田区", "南山区", "罗湖区", "宝安区"),
            new City(2, "北京", 201, "朝阳区", "海淀区", "东城区"),
    };

    public City city(int code) {
        for (City city : cities) {
            if (city.code == code) {
                return city;
            }
        }
        return null;
    }
}
