// Stand-in for the app's backend (see BackendServer): the endpoints of repair, furniture and maintenance booking, the cart, confirm order and year cards.
package com.example.service;

import static com.example.service.BackendServer.map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class BookingEndpoints {

    /** A repairable appliance: visit fee per city code (index 0: city 1, index 1: city 2; 0 = not repaired there). */
    static final class Appliance {
        final String id;
        final String name;
        final int htype;
        final int[] fees;
        /** its kinds, one to choose on ordering (none: nothing to choose) */
        final String[] kinds;
        /** the price list: repair works and parts, as "name:price" (yuan) */
        final String[] works;
        final String[] parts;

        Appliance(String id, String name, int htype, int[] fees, String[] kinds, String[] works, String[] parts) {
            this.id = id;
            this.name = name;
            this.htype = htype;
            this.fees = fees;
            this.kinds = kinds;
            this.works = works;
            this.parts = parts;
        }

        int fee(int city) {
            return city >= 1 && city <= fees.length ? fees[city - 1] : 0;
        }
    }

    static final Appliance[] APPLIANCES = {
            new Appliance("1001", "空调", 1, new int[] {50, 60}, new String[] {"挂机", "柜机"},
                    new String[] {"检测:30", "加氟:150", "清洗:80"}, new String[] {"压缩机:800", "电容:60"}),
            new Appliance("1002", "洗衣机", 2, new int[] {30, 35}, new String[0],
                    new String[] {"检测:20", "更换排水阀:60"}, new String[] {"排水阀:40", "皮带:25"}),
            new Appliance("1003", "冰箱", 3, new int[] {40, 0}, new String[0],
                    new String[] {"检测:30", "更换温控器:90"}, new String[] {"温控器:70"}),
    };

    /** The urgent repair per city code: open or not, its visit fee, and when it is taken. */
    static final boolean[] URGENT_OPEN = {true, false};
    static final int[] URGENT_FEE = {80, 90};
    static final String URGENT_TIME = "08:00-20:00之间下单";

    /** The periods of a day in every served district, and how many orders each takes. */
    static final String[][] PERIODS = {{"09:00-12:00", "上午"}, {"14:00-18:00", "下午"}};
    static final int PERIOD_CAPACITY = 2;
    static final int BOOKABLE_DAYS = 7;

    /** The texts of get_tips.php by name (HTML, sent URL-encoded). */
    static final Map<String, String> TIPS = new LinkedHashMap<>();

    static {
        TIPS.put("fix_kind", "<b>服务说明</b>：工程师上门检测后报价，确认后再维修；上门费在下单时支付。");
    }

    static void register(final BackendServer server) {
        server.on("/api/v2/fix/get_goods_lists.php", call -> {
            int city = call.intParam("city", 0);
            List<Map<String, Object>> goods = new ArrayList<>();
            for (Appliance a : APPLIANCES) {
                if (a.fee(city) > 0) {
                    goods.add(goods(server, a, city));
                }
            }
            return goods;
        });

        server.on("/api/v2/fix/get_goods_detail.php", call -> {
            int city = call.intParam("city", 0);
            if (city < 1 || city > URGENT_OPEN.length) {
                throw new BackendServer.Refused(4005, "该城市暂未开通维修服务");
            }
            return map("fix_order_type", Arrays.asList(
                    map("id", "1", "status", 1, "price", 0, "up_time", ""),
                    map("id", "2", "status", URGENT_OPEN[city - 1] ? 1 : 0, "price", URGENT_FEE[city - 1],
                            "up_time", URGENT_TIME)));
        });

        server.on("/api/v2/get_tips.php", call -> {
            String text = TIPS.get(call.param("name"));
            if (text == null) {
                throw new BackendServer.Refused(4004, "没有这条提示");
            }
            try {
                return URLEncoder.encode(text, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        });

        server.on("/api/v2/fix/get_goods_price_lists.php", call -> {
            List<Map<String, Object>> works = new ArrayList<>();
            List<Map<String, Object>> parts = new ArrayList<>();
            for (String id : call.param("goods_id").split(",")) {
                Appliance a = appliance(id.trim());
                if (a != null) {
                    works.add(map("name", a.name, "data", priced(a.works)));
                    parts.add(map("name", a.name, "data", priced(a.parts)));
                }
            }
            if (works.isEmpty()) {
                throw new BackendServer.Refused(4010, "没有该家电的价格表");
            }
            return map("price", works, "accessories_price", parts);
        });

        server.on("/api/v2/get_avail_daytime.php", call -> {
            int dist = district(server, call);
            if (dist == 0) {
                throw new BackendServer.Refused(4005, "该区域未开放，请重新选择地址");
            }
            List<Map<String, Object>> days = new ArrayList<>();
            Calendar day = Calendar.getInstance();
            for (int i = 0; i < BOOKABLE_DAYS; i++) {
                day.add(Calendar.DAY_OF_MONTH, 1);
                String date = new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
                List<Map<String, Object>> periods = new ArrayList<>();
                int count = 0;
                for (String[] period : PERIODS) {
                    int left = PERIOD_CAPACITY - booked(server, dist, date, period[0]);
                    count += left;
                    periods.add(map("period", period[0], "period_desc", period[0], "section_desc", period[1], "count", left));
                }
                days.add(map("date", date, "count", count, "period", periods));
            }
            return days;
        });

        server.on("/api/v2/fix/gen_order.php", call -> {
            Map<String, Object> user = call.user();
            int city = call.intParam("city", 0);
            int dist = call.intParam("dist", 0);
            if (server.catalogue.city(city) == null || cityOf(server, dist) != city) {
                throw new BackendServer.Refused(4005, "服务地址不在服务区域,请重新选择地址!");
            }
            boolean urgent = "2".equals(call.param("fix_order_type"));
            List<Map<String, Object>> goods = new ArrayList<>();
            int units = 0;
            int fee = 0;
            for (JsonElement element : JsonParser.parseString(call.param("items")).getAsJsonArray()) {
                JsonObject item = element.getAsJsonObject();
                Appliance a = appliance(item.get("goods_id").getAsString());
                if (a == null || a.fee(city) == 0) {
                    throw new BackendServer.Refused(4010, "该家电暂不支持维修");
                }
                int num = item.get("num").getAsInt();
                units += num;
                fee = Math.max(fee, a.fee(city));
                goods.add(map("htype_name", a.name, "desc", kind(a, item.getAsJsonArray("gps")), "num", num,
                        "price", a.fee(city)));
            }
            if (goods.isEmpty()) {
                throw new BackendServer.Refused(4011, "请先选择需要维修的家电");
            }
            String day = call.param("book_day");
            String period = call.param("book_period");
            if (urgent) {
                if (!URGENT_OPEN[city - 1]) {
                    throw new BackendServer.Refused(4007, "紧急维修订单只能在" + URGENT_TIME);
                }
                if (units > 2) {
                    throw new BackendServer.Refused(4008, "紧急维修订单最多只能选择2台家电");
                }
                fee = URGENT_FEE[city - 1];
                day = "";
                period = "";
            } else if (!isPeriod(period) || day.isEmpty() || booked(server, dist, day, period) >= PERIOD_CAPACITY) {
                throw new BackendServer.Refused(4006, "该时段已约满，请重新选择时间");
            }
            List<String> photos = new ArrayList<>();
            for (Map.Entry<String, String> param : call.params.entrySet()) {
                if (param.getKey().matches("\\d+\\+\\]")) {
                    photos.add(param.getValue());
                }
            }
            Map<String, Object> order = server.newOrder(user, 2, "维修", goods, fee, fee);
            String address = call.param("detail") + call.param("doorplate");
            order.putAll(map("contactor", call.param("contactor"), "mobile", call.param("mobile"), "address", address,
                    "address_detail", address, "city", city, "dist", dist, "address_idx", call.param("address_idx"),
                    "book_day", day, "book_period", period, "is_urgent", urgent ? 1 : 0, "photos", photos));
            return map("order_id", order.get("order_id"), "order_sn", order.get("order_sn"));
        });
    }

    static Appliance appliance(String id) {
        for (Appliance a : APPLIANCES) {
            if (a.id.equals(id)) {
                return a;
            }
        }
        return null;
    }

    /** An appliance as RepairInfoBean.DataEntity reads it, with the fee of a city. */
    static Map<String, Object> goods(BackendServer server, Appliance a, int city) {
        List<Map<String, Object>> kinds = new ArrayList<>();
        for (String kind : a.kinds) {
            kinds.add(map("item", kind, "status", 1, "price", a.fee(city) * 100, "ser_time", 60, "market_price", a.fee(city)));
        }
        List<Map<String, Object>> gps = new ArrayList<>();
        if (!kinds.isEmpty()) {
            gps.add(map("goods_id", a.id, "gp_id", a.id + "-1", "prop_name", "类型", "prop", 1, "prop_values", kinds));
        }
        return map("goods_id", a.id, "name", a.name, "img_url", server.url() + "/img/goods-" + a.id + ".png",
                "htype_id", a.htype, "max_num", 5, "min_num", 1, "price", a.fee(city), "gps", gps);
    }

    /** The kind chosen in an item's gps: each entry holds the index of a chosen kind. */
    static String kind(Appliance a, JsonArray gps) {
        StringBuilder desc = new StringBuilder();
        if (gps != null) {
            for (JsonElement chosen : gps) {
                for (Map.Entry<String, JsonElement> value : chosen.getAsJsonObject().entrySet()) {
                    String index = value.getValue().getAsString();
                    if (index.matches("\\d+") && Integer.parseInt(index) < a.kinds.length) {
                        desc.append(desc.length() == 0 ? "" : " ").append(a.kinds[Integer.parseInt(index)]);
                    }
                }
            }
        }
        return desc.toString();
    }

    static List<Map<String, Object>> priced(String[] entries) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String entry : entries) {
            String[] parts = entry.split(":");
            list.add(map("name", parts[0], "price", Integer.parseInt(parts[1])));
        }
        return list;
    }

    /** The served district of a request: its saved address (address_idx or addr_idx) or its dist; 0 when not served. */
    static int district(BackendServer server, BackendServer.Call call) {
        String idx = call.param("address_idx").isEmpty() ? call.param("addr_idx") : call.param("address_idx");
        int dist = call.intParam("dist", 0);
        Map<String, Object> user = call.userOrNull();
        if (!idx.isEmpty() && user != null) {
            for (Map<String, Object> address : BackendServer.list(user, "addresses")) {
                if (idx.equals(String.valueOf(address.get("address_idx")))) {
                    dist = ((Number) address.get("dist")).intValue();
                }
            }
        }
        return cityOf(server, dist) == 0 ? 0 : dist;
    }

    /** The code of the city a district belongs to; 0 when no city has it. */
    static int cityOf(BackendServer server, int dist) {
        for (Catalogue.City city : server.catalogue.cities) {
            if (dist >= city.firstDistrictId && dist < city.firstDistrictId + city.districts.length) {
                return city.code;
            }
        }
        return 0;
    }

    static boolean isPeriod(String period) {
        for (String[] p : PERIODS) {
            if (p[0].equals(period)) {
                return true;
            }
        }
        return false;
    }

    /** How many orders not cancelled are booked in a district on a day and period. */
    static int booked(BackendServer server, int dist, String day, String period) {
        int n = 0;
        synchronized (server.orders) {
            for (Map<String, Object> order : server.orders) {
                if (Integer.valueOf(dist).equals(order.get("dist")) && day.equals(order.get("book_day"))
                        && period.equals(order.get("book_period")) && !Boolean.TRUE.equals(order.get("cancelled"))) {
                    n++;
                }
            }
        }
        return n;
    }
}
