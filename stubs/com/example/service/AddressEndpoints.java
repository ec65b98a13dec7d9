// Stand-in for the app's backend (see BackendServer): the endpoints of the user's addresses and service areas.
// Each user's addresses are kept in list(user, "addresses"), each as AddressInfoBean's UserAddressEntity reads it:
// address_idx, contactor, mobile, detail, original_detail, doorplate, city (code), dist (district id, 0 = none),
// udefault (1 = the default address), loc_point {lat, lng}. The served areas are Catalogue.cities and their districts.
package com.example.service;

import static com.example.service.BackendServer.list;
import static com.example.service.BackendServer.map;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class AddressEndpoints {

    static void register(final BackendServer server) {
        // the user's addresses, and the served cities with their districts
        server.on("/api/v2/get_user_addrs.php", call -> {
            List<Map<String, Object>> cityDist = new ArrayList<>();
            for (Catalogue.City city : server.catalogue.cities) {
                List<Map<String, Object>> dists = new ArrayList<>();
                for (int i = 0; i < city.districts.length; i++) {
                    dists.add(map("id", city.firstDistrictId + i, "name", city.districts[i]));
                }
                cityDist.add(map("id", city.code, "name", city.name, "dists", dists));
            }
            return map("user_address", list(call.user(), "addresses"), "city_dist", cityDist);
        });

        server.on("/api/v2/add_addr.php", call -> {
            List<Map<String, Object>> addresses = list(call.user(), "addresses");
            Map<String, Object> address = map("address_idx", Integer.parseInt(server.newId()),
                    "udefault", addresses.isEmpty() ? 1 : 0, "loc_point", map("lat", 0.0, "lng", 0.0));
            fill(server, address, call);
            addresses.add(address);
            return address;
        });

        server.on("/api/v2/update_addr.php", call -> {
            Map<String, Object> address = address(call, call.intParam("idx", -1));
            fill(server, address, call);
            return address;
        });

        server.on("/api/v2/user/del_addr.php", call -> {
            list(call.user(), "addresses").remove(address(call, call.intParam("idx", -1)));
            return null;
        });

        server.on("/api/v2/user/set_default_addr.php", call -> {
            Map<String, Object> chosen = address(call, call.intParam("idx", -1));
            for (Map<String, Object> address : list(call.user(), "addresses")) {
                address.put("udefault", address == chosen ? 1 : 0);
            }
            return null;
        });

        // whether the service reaches an address (a saved one by addr_idx, or city + dist): its district must be one
        // of its city's served districts, else 4058 (the app then has the user choose the district again)
        server.on("/api/v2/check_address_v2.php", call -> {
            int city;
            int dist;
            if (call.params.containsKey("addr_idx")) {
                Map<String, Object> address = address(call, call.intParam("addr_idx", -1));
                city = (Integer) address.get("city");
                dist = (Integer) address.get("dist");
            } else {
                city = call.intParam("city", 0);
                dist = call.intParam("dist", 0);
            }
            Catalogue.City served = server.catalogue.city(city);
            if (served == null || dist < served.firstDistrictId || dist >= served.firstDistrictId + served.districts.length) {
                throw new BackendServer.Refused(4058, "您的地址不在服务区域内，请重新选择所在区域");
            }
            return map("can_order", true, "tips", "");
        });
    }

    /** The user's address of an index; refused when the user has none such. */
    private static Map<String, Object> address(BackendServer.Call call, int idx) throws BackendServer.Refused {
        for (Map<String, Object> address : list(call.user(), "addresses")) {
            if (address.get("address_idx").equals(idx)) {
                return address;
            }
        }
        throw new BackendServer.Refused(4004, "地址不存在");
    }

    /**
     * An address from what the app sent: its city is the city code sent, else the city of the located city name,
     * else the city of the district; the district is kept as sent.
     */
    @SuppressWarnings("unchecked")
    private static void fill(BackendServer server, Map<String, Object> address, BackendServer.Call call) {
        address.put("contactor", call.param("contactor"));
        address.put("mobile", call.param("mobile"));
        address.put("detail", call.param("detail"));
        address.put("original_detail", call.param("detail"));
        address.put("doorplate", call.param("doorplate"));
        int dist = call.intParam("dist", 0);
        address.put("dist", dist);
        int city = 0;
        if (call.params.containsKey("city")) {
            city = call.intParam("city", 0);
        } else if (call.params.containsKey("city_name")) {
            String name = call.param("city_name").replaceAll("市$", "");
            for (Catalogue.City served : server.catalogue.cities) {
                if (served.name.equals(name)) {
                    city = served.code;
                }
            }
        } else {
            for (Catalogue.City served : server.catalogue.cities) {
                if (dist >= served.firstDistrictId && dist < served.firstDistrictId + served.districts.length) {
                    city = served.code;
                }
            }
        }
        address.put("city", city);
        if (call.params.containsKey("lat") && call.params.containsKey("lng")) {
            Map<String, Object> point = (Map<String, Object>) address.get("loc_point");
            point.put("lat", Double.parseDouble(call.param("lat")));
            point.put("lng", Double.parseDouble(call.param("lng")));
        }
    }
}
