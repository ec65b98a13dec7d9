// Stand-in for the app's backend (see BackendServer): the endpoints of the home tab, cities, messages, stores and H5 pages.
// The home modules, notices and shops of each city come from the small catalogue below.
package com.example.service;

import static com.example.service.BackendServer.list;
import static com.example.service.BackendServer.map;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

class HomeEndpoints {

    /** A shop of a city: where it is, its phone ("" when it has none) and pictures. */
    static final class Shop {
        final String id;
        final int city;
        final String name;
        final String address;
        final double lat;
        final double lng;
        final String tel;
        final int images;

        Shop(String id, int city, String name, String address, double lat, double lng, String tel, int images) {
            this.id = id;
            this.city = city;
            this.name = name;
            this.address = address;
            this.lat = lat;
            this.lng = lng;
            this.tel = tel;
            this.images = images;
        }
    }

    static final List<Shop> SHOPS = Arrays.asList(
            new Shop("11", 1, "轻松家电福田店", "深圳市福田区深南大道1001号", 22.5431, 114.0579, "0755-83000001", 2),
            new Shop("12", 1, "轻松家电南山店", "深圳市南山区科技园南路8号", 22.5405, 113.9531, "", 0),
            new Shop("21", 2, "轻松家电朝阳店", "北京市朝阳区建国路88号", 39.9087, 116.4605, "010-65000001", 1));

    /** The notices of get_push_notices.php: title, content, time, the city tag they go to ("" to every city) and where a tap leads. */
    static final String[][] NOTICES = {
            {"1", "夏季空调清洗8折", "7月31日前预约空调清洗享8折", "2016-07-01 10:00", "", "0", "city", "/api/v2/get_html.php?name=summer"},
            {"2", "福田店开业", "轻松家电福田店开业，到店有礼", "2016-07-05 09:30", "city_1", "1", "sqmd", ""},
            {"3", "朝阳店开业", "轻松家电朝阳店开业，到店有礼", "2016-07-06 09:30", "city_2", "1", "sqmd", ""},
    };

    static void register(final BackendServer server) {
        server.on("/api/v2/get_app_function.php", call -> {
            Catalogue.City city = server.catalogue.city(call.intParam("city_id", 0));
            if (city == null) {
                throw new BackendServer.Refused(4004, "该城市暂未开通服务");
            }
            return modules(server, city);
        });

        server.on("/api/v2/get_all_citys.php", call -> {
            List<Map<String, Object>> cities = new ArrayList<>();
            for (Catalogue.City city : server.catalogue.cities) {
                cities.add(map("city_code", city.code, "city_name", city.name, "city_tag", "city_" + city.code));
            }
            return cities;
        });

        server.on("/api/v2/get_push_notices.php", call -> {
            List<Map<String, Object>> notices = new ArrayList<>();
            for (String[] n : NOTICES) {
                if (n[4].isEmpty() || n[4].equals(call.param("city_tag"))) {
                    notices.add(map("id", n[0], "title", n[1], "content", n[2], "addtime", n[3], "name", n[1],
                            "showType", n[5], "type", n[6], "url", n[7].isEmpty() ? "" : server.url() + n[7],
                            "sub_url", "", "isPackage", 0));
                }
            }
            return notices;
        });

        server.on("/api/v2/shop/get_shop_list.php", call -> {
            List<Map<String, Object>> shops = new ArrayList<>();
            for (Shop shop : SHOPS) {
                if (shop.city == call.intParam("city", 0)) {
                    shops.add(map("shop_id", shop.id, "shop_name", shop.name, "logo", server.url() + "/img/shop" + shop.id + ".png",
                            "address", shop.address, "distance", distance(call, shop)));
                }
            }
            return shops;
        });

        server.on("/api/v2/shop/get_shop_detail.php", call -> {
            for (Shop shop : SHOPS) {
                if (shop.id.equals(call.param("shop_id"))) {
                    List<String> images = new ArrayList<>();
                    for (int i = 1; i <= shop.images; i++) {
                        images.add(server.url() + "/img/shop" + shop.id + "_" + i + ".png");
                    }
                    return map("shop_name", shop.name, "logo", server.url() + "/img/shop" + shop.id + ".png",
                            "address", shop.address, "tel", shop.tel, "images", images);
                }
            }
            throw new BackendServer.Refused(4004, "门店不存在");
        });

        // a completed share of a logged-in user is recorded on the user
        server.on("/api/v2/share/add_share.php", call -> {
            list(call.user(), "shares").add(map("type", call.param("type"), "order_id", call.param("order_id")));
            return map("msg", "分享成功");
        });


        // the H5 pages' avatar address (PhotoBean.setURL): the uploaded picture becomes the user's avatar
        server.on("/api/v2/user/set_avatar.php", call -> {
            call.user().put("avatar", call.param("avatar"));
            return map("avatar", call.param("avatar"));
        });
    }

    /** Metres from the position the app sent (lat, lng) to a shop; 0 when the app has no position. */
    static int distance(BackendServer.Call call, Shop shop) {
        double lat = Double.parseDouble(call.param("lat").isEmpty() ? "0" : call.param("lat"));
        double lng = Double.parseDouble(call.param("lng").isEmpty() ? "0" : call.param("lng"));
        if (lat == 0 && lng == 0) {
            return 0;
        }
        double dLat = Math.toRadians(shop.lat - lat);
        double dLng = Math.toRadians(shop.lng - lng);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(shop.lat))
                * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return (int) Math.round(6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)));
    }

    /** A tile of a module: name, picture, and where a tap leads (show_type 0 H5, 1 a screen by type, 2 a main tab). */
    static Map<String, Object> tile(BackendServer server, String id, String name, String desc, int showType, String type, String url) {
        return map("id", id, "name", name, "desc", desc, "image", server.url() + "/img/tile" + id + ".png", "type", type,
                "show_type", showType, "url", url.isEmpty() ? "" : server.url() + url, "sub_url", "", "is_package", 0,
                "price", 0, "old_price", 0);
    }

    static Map<String, Object> module(String view, String name, List<Map<String, Object>> data) {
        return map("use", 1, "view", view, "name", name, "icon", "", "title_color", "#00afec", "title_more", "0",
                "type", "", "show_type", "1", "url", "", "sub_url", "", "data", data);
    }

    /** The modules of the home tab of a city, top to bottom. */
    static List<Map<String, Object>> modules(BackendServer server, Catalogue.City city) {
        List<Map<String, Object>> modules = new ArrayList<>();
        modules.add(module("banner", "", Arrays.asList(
                tile(server, city.code + "01", city.name + "年卡特惠", "", 0, "city", "/api/v2/get_html.php?name=yearcard"),
                tile(server, city.code + "02", "会员专区", "", 2, "2", ""))));
        List<Map<String, Object>> main = new ArrayList<>(Arrays.asList(
                tile(server, city.code + "11", "家电维修", "", 1, "wxfw", ""),
                tile(server, city.code + "12", "社区门店", "", 1, "sqmd", "")));
        if (city.code == 1) {
            main.add(tile(server, "113", "家电保养", "", 1, "byfw", ""));
            main.add(tile(server, "114", "家具服务", "", 1, "jjfw", ""));
            main.add(tile(server, "115", "即将上线", "", 1, "disable", ""));
        }
        modules.add(module("main", "", main));
        modules.add(module("scrollup", "", Arrays.asList(
                tile(server, city.code + "21", city.name + "夏季空调清洗8折", "", 0, "city", "/api/v2/get_html.php?name=summer"),
                tile(server, city.code + "22", "新用户注册送优惠券", "", 0, "h5", "/api/v2/get_html.php?name=coupon"))));
        Map<String, Object> title = module("title", city.name + "热门服务", null);
        title.put("title_more", "1");
        title.put("type", "sqmd");
        modules.add(title);
        modules.add(module("horizontal_three_middle", "", Arrays.asList(
                tile(server, city.code + "31", "空调维修", "快速上门", 1, "wxfw", ""),
                tile(server, city.code + "32", "家具维修", "专业师傅", 1, "jjwx", ""),
                tile(server, city.code + "33", "附近门店", "", 1, "sqmd", ""))));
        modules.add(module("line", "", null));
        if (city.code == 1) {
            Map<String, Object> pack = tile(server, "141", "空调清洗套餐", "两台挂机", 1, "maintenance", "");
            pack.put("is_package", 1);
            pack.put("price", 158);
            pack.put("old_price", 198);
            modules.add(module("grid_three_middle", "", Arrays.asList(pack,
                    tile(server, "142", "油烟机清洗", "深度清洗", 1, "maintenance", ""),
                    tile(server, "143", "家政服务", "", 1, "household", ""))));
        }
        return modules;
    }
}
