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

public class BookingEndpoints {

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
        TIPS.put("home_fix_desc", "<b>维修说明</b>：师傅上门查看后报价，确认后再维修；下单时只付上门费。");
    }

    /** A priced goods (a service variant, a repair item, a maintenance variant or package): price and member price (yuan). */
    static final class Goods {
        final String id;
        final String name;
        /** what it belongs to (a service, a category, an appliance), or its unit for household variants */
        final String desc;
        final int price;
        final int vip;

        Goods(String id, String name, String desc, int price, int vip) {
            this.id = id;
            this.name = name;
            this.desc = desc;
            this.price = price;
            this.vip = vip;
        }
    }

    /** A service, repair category or maintenance item with its goods, and the cities it is offered in. */
    static final class Offer {
        final String id;
        final String name;
        final String desc;
        final int[] cities;
        final Goods[] goods;

        Offer(String id, String name, String desc, int[] cities, Goods... goods) {
            this.id = id;
            this.name = name;
            this.desc = desc;
            this.cities = cities;
            this.goods = goods;
        }

        boolean offeredIn(int city) {
            for (int c : cities) {
                if (c == city) {
                    return true;
                }
            }
            return false;
        }
    }

    static final int[] SHENZHEN = {1};

    /** Household services (sid 9): variants priced per unit (desc); the first ones are counted, the last typed in. */
    static final Offer[] HOUSEHOLD = {
            new Offer("143", "家政保洁", "专业保洁师上门，工具自带", SHENZHEN,
                    new Goods("1431", "日常保洁(2小时)", "次", 100, 90),
                    new Goods("1432", "深度保洁(4小时)", "次", 200, 180),
                    new Goods("1433", "擦玻璃", "平米", 5, 4)),
            new Offer("144", "除尘除螨", "床垫沙发深层除螨", SHENZHEN,
                    new Goods("1441", "床垫除螨", "张", 80, 70)),
    };
    /** How many of a service's variants are counted with +/- (the rest are typed in). */
    static final int HOUSEHOLD_COUNTED = 2;

    /** Part-time repair categories (sid 10): repair items priced by their visit fee. */
    static final Offer[] PART_TIME = {
            new Offer("31", "门窗", "", SHENZHEN,
                    new Goods("3101", "门锁维修", "门窗", 30, 27), new Goods("3102", "合页更换", "门窗", 30, 27)),
            new Offer("32", "家具", "", SHENZHEN,
                    new Goods("3201", "衣柜维修", "家具", 50, 45), new Goods("3202", "床架加固", "家具", 50, 45)),
    };

    /** Single maintenance items (sid 1): one goods per kind of appliance. */
    static final Offer[] MAINTENANCE = {
            new Offer("145", "空调清洗", "深度清洗，除菌除味", SHENZHEN,
                    new Goods("1451", "挂机", "空调清洗", 80, 70), new Goods("1452", "柜机", "空调清洗", 120, 100)),
            new Offer("142", "油烟机清洗", "拆洗叶轮，清理油网", SHENZHEN,
                    new Goods("1421", "欧式油烟机", "油烟机清洗", 150, 130), new Goods("1422", "中式油烟机", "油烟机清洗", 120, 100)),
            new Offer("146", "洗衣机清洗", "拆洗内筒", SHENZHEN,
                    new Goods("1461", "波轮洗衣机", "洗衣机清洗", 70, 60), new Goods("1462", "滚筒洗衣机", "洗衣机清洗", 90, 80)),
    };

    /**
     * Maintenance packages (sid 1), by group: a fixed price for the appliances chosen in its slots (gps). A slot the
     * user chooses (is_select 1) offers values of some units each; a fixed slot (0) counts its one value. The chosen
     * units must lie within min and max (0 and 0: no bounds).
     */
    static final class Package {
        final String id;
        final String group;
        final String name;
        final String desc;
        final int price;
        final int oldPrice;
        final int min;
        final int max;
        /** the slots: "prop name|is_select|value:units,value:units" */
        final String[] slots;

        Package(String id, String group, String name, String desc, int price, int oldPrice, int min, int max, String... slots) {
            this.id = id;
            this.group = group;
            this.name = name;
            this.desc = desc;
            this.price = price;
            this.oldPrice = oldPrice;
            this.min = min;
            this.max = max;
            this.slots = slots;
        }
    }

    static final Package[] PACKAGES = {
            new Package("141", "空调套餐", "空调清洗套餐", "两台挂机", 158, 198, 2, 3,
                    "空调|1|1台挂机:1,2台挂机:2", "洗衣机|1|1台:1,2台:2"),
            new Package("147", "厨房套餐", "厨房清洗套餐", "油烟机+燃气灶", 188, 240, 0, 0,
                    "油烟机|0|油烟机:1", "燃气灶|0|燃气灶:1"),
    };

    /** A combination of at least this many units takes the combination discount (yuan). */
    static final int COMBINATION_UNITS = 3;
    static final int COMBINATION_FAV = 20;

    /** Year cards on sale: id, name, what it covers, visits, price, old price, appliances a visit may take (0: no limit). */
    static final Object[][] YEAR_CARDS = {
            {"1", "家电保养年卡(标准版)", "空调、洗衣机、油烟机任选，每次最多3台", 3, 299, 399, 3},
            {"2", "家电保养年卡(家庭版)", "空调、洗衣机、油烟机不限台数", 6, 499, 699, 0},
    };
    /** The appliances a year card covers: maintenance goods ids. */
    static final String[] YEAR_CARD_GOODS = {"1451", "1461", "1421"};
    /** The card numbers the server issued (sold in shops, or for a paid card), each of a card on sale, each activated once. */
    public static final Map<String, String> ISSUED_CARDS = new LinkedHashMap<>();

    static {
        ISSUED_CARDS.put("YK10000001", "1");
        ISSUED_CARDS.put("YK10000002", "2");
        ISSUED_CARDS.put("YK10000003", "1");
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

        registerServices(server);
        registerOrders(server);
        registerYearCards(server);
    }

    /** Household services, part-time repair categories, maintenance items and packages, and the combination cart. */
    static void registerServices(final BackendServer server) {
        server.on("/api/v2/household/get_goods_lists.php", call -> offers(server, HOUSEHOLD, call.intParam("city", 0)));

        server.on("/api/v2/household/get_goods_detail.php", call -> {
            Offer offer = offer(HOUSEHOLD, call.param("id"));
            List<Map<String, Object>> goods = new ArrayList<>();
            int min = 0;
            for (int i = 0; i < offer.goods.length; i++) {
                Goods g = offer.goods[i];
                goods.add(map("goods_id", g.id, "goods_name", g.name, "price", g.price, "danwei", g.desc,
                        "is_select_input", i < HOUSEHOLD_COUNTED ? 1 : 0, "num", 0, "gps", new ArrayList<>()));
                min = i == 0 ? g.price : Math.min(min, g.price);
            }
            return map("id", offer.id, "name", offer.name, "img", image(server, offer.id), "prompt", "请选择服务项目及数量",
                    "min_price", offer.goods.length > 1 ? min : 0, "attr", attrs(server, offer.id, offer.desc), "goods", goods);
        });

        server.on("/api/v2/parttime/get_categories.php", call -> {
            List<Map<String, Object>> categories = new ArrayList<>();
            for (Offer category : PART_TIME) {
                if (category.offeredIn(call.intParam("city", 0))) {
                    List<Map<String, Object>> goods = new ArrayList<>();
                    for (Goods g : category.goods) {
                        goods.add(map("id", g.id, "htype_name", g.name, "desc", "上门费" + g.price + "元"));
                    }
                    categories.add(map("id", category.id, "name", category.name, "goods", goods));
                }
            }
            return categories;
        });

        server.on("/api/v2/maintenance/get_goods_lists.php", call -> offers(server, MAINTENANCE, call.intParam("city", 0)));

        server.on("/api/v2/maintenance/get_goods_detail.php", call -> {
            Offer offer = offer(MAINTENANCE, call.param("id"));
            List<Map<String, Object>> goods = new ArrayList<>();
            for (Goods g : offer.goods) {
                goods.add(map("goods_id", g.id, "goods_name", g.name, "url", image(server, g.id), "price", g.price,
                        "gps", new ArrayList<>()));
            }
            return map("name", offer.name, "compose_count", cartUnits(call), "compose_image", "", "num", 0,
                    "attr", attrs(server, offer.id, offer.desc), "goods", goods);
        });

        server.on("/api/v2/maintenance/get_package_goods_lists.php", call -> {
            List<Map<String, Object>> groups = new ArrayList<>();
            Map<String, List<Map<String, Object>>> byGroup = new LinkedHashMap<>();
            for (Package p : call.intParam("city", 0) == SHENZHEN[0] ? PACKAGES : new Package[0]) {
                List<Map<String, Object>> data = byGroup.get(p.group);
                if (data == null) {
                    data = new ArrayList<>();
                    byGroup.put(p.group, data);
                    groups.add(map("name", p.group, "data", data));
                }
                data.add(map("id", p.id, "name", p.name, "desc", p.desc, "img_url", image(server, p.id), "price", p.price,
                        "old_price", p.oldPrice));
            }
            return groups;
        });

        server.on("/api/v2/maintenance/get_package_goods_detail.php", call -> {
            Package p = pack(call.param("id"));
            if (p == null) {
                throw new BackendServer.Refused(4004, "套餐不存在");
            }
            List<Map<String, Object>> gps = new ArrayList<>();
            for (int i = 0; i < p.slots.length; i++) {
                String[] slot = p.slots[i].split("\\|");
                List<Map<String, Object>> values = new ArrayList<>();
                String[] items = slot[2].split(",");
                for (int j = 0; j < items.length; j++) {
                    String[] value = items[j].split(":");
                    values.add(map("idx", j + 1, "item", value[0], "num", Integer.parseInt(value[1]), "isSelect", false));
                }
                boolean fixed = slot[1].equals("0");
                gps.add(map("gp_id", p.id + "-" + (i + 1), "prop_name", slot[0], "is_select", fixed ? 0 : 1, "num", 0,
                        "selected_pv_id", fixed ? 1 : 0, "prop_values", values));
            }
            return map("goods_id", p.id, "name", p.name, "img", image(server, p.id), "detail", p.desc, "price", p.price,
                    "old_price", p.oldPrice, "max_num", p.max, "min_num", p.min, "compose_count", cartUnits(call),
                    "compose_image", "", "attr", attrs(server, p.id, p.desc), "gps", gps);
        });

        // the combination cart of a user: {goods_id, num, gps}; items of the same goods and choice add up
        server.on("/api/v2/maintenance/bat_add_cart.php", call -> {
            List<Map<String, Object>> cart = BackendServer.list(call.user(), "cart");
            List<Map<String, Object>> added = new ArrayList<>();
            for (JsonElement element : JsonParser.parseString(call.param("items")).getAsJsonArray()) {
                Map<String, Object> line = line("compose", element.getAsJsonObject());
                added.add(map("goods_id", line.get("goods_id"), "num", line.get("num"), "gps", line.get("gps")));
            }
            boolean clear = call.param("clear").equals("1");
            if (clear) {
                cart.clear();
            }
            for (Map<String, Object> item : added) {
                Map<String, Object> same = null;
                for (Map<String, Object> kept : cart) {
                    if (kept.get("goods_id").equals(item.get("goods_id")) && kept.get("gps").equals(item.get("gps"))) {
                        same = kept;
                    }
                }
                if (same == null) {
                    cart.add(item);
                } else {
                    same.put("num", (Integer) same.get("num") + (Integer) item.get("num"));
                }
            }
            return map("msg", clear ? "组合已保存" : "已加入组合");
        });

        server.on("/api/v2/maintenance/get_cart.php", call -> {
            List<Map<String, Object>> goods = new ArrayList<>();
            int total = 0;
            int units = 0;
            for (Map<String, Object> item : BackendServer.list(call.user(), "cart")) {
                Map<String, Object> line = line("compose", item);
                int num = (Integer) item.get("num");
                goods.add(map("goods_id", item.get("goods_id"), "goods_name", line.get("goods_name"),
                        "img_url", image(server, (String) item.get("goods_id")), "isSelect", false, "num", num,
                        "price", line.get("price"), "sid", 1, "gps", item.get("gps")));
                total += (Integer) line.get("price") * num;
                units += num;
            }
            int fav = units >= COMBINATION_UNITS ? COMBINATION_FAV : 0;
            List<Map<String, Object>> favs = new ArrayList<>();
            if (fav > 0) {
                favs.add(map("detail", "组合优惠:满" + COMBINATION_UNITS + "台立减" + fav + "元", "fav_money", fav, "type", "compose"));
            }
            return map("goods_price", total, "total_fav_money", fav, "total_price", total - fav, "fav_lists", favs,
                    "goods", goods);
        });
    }

    static List<Map<String, Object>> offers(BackendServer server, Offer[] offers, int city) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Offer offer : offers) {
            if (offer.offeredIn(city)) {
                list.add(map("id", offer.id, "name", offer.name, "desc", offer.desc, "img_url", image(server, offer.id)));
            }
        }
        return list;
    }

    static Offer offer(Offer[] offers, String id) throws BackendServer.Refused {
        for (Offer offer : offers) {
            if (offer.id.equals(id)) {
                return offer;
            }
        }
        throw new BackendServer.Refused(4004, "服务不存在");
    }

    static Package pack(String id) {
        for (Package p : PACKAGES) {
            if (p.id.equals(id)) {
                return p;
            }
        }
        return null;
    }

    static String image(BackendServer server, String id) {
        return server.url() + "/img/goods-" + id + ".png";
    }

    /** The attributes a detail page lists: what the service covers, and a picture of how it goes. */
    static List<Map<String, Object>> attrs(BackendServer server, String id, String desc) {
        return Arrays.asList(map("type", "text", "name", "服务内容", "desc", desc, "img", ""),
                map("type", "img", "name", "服务流程", "desc", "", "img", server.url() + "/img/flow-" + id + ".png"));
    }

    /** Units in the combination cart of the user of a request (0 when nobody is logged in). */
    static int cartUnits(BackendServer.Call call) {
        Map<String, Object> user = call.userOrNull();
        int units = 0;
        for (Map<String, Object> item : user == null ? new ArrayList<Map<String, Object>>() : BackendServer.list(user, "cart")) {
            units += (Integer) item.get("num");
        }
        return units;
    }

    /** The service of an order type: household 9, part-time repair 10, maintenance 1. */
    static int sid(String type) {
        return type.equals("household") ? 9 : type.equals("part_time") ? 10 : 1;
    }

    static String sidName(int sid) {
        return sid == 9 ? "家居保养" : sid == 10 ? "家居维修" : "家电保养";
    }

    /**
     * One item an app posted ({goods_id, num, gps [{gp_id, pv_id}]}, or one kept in the cart), priced from the
     * catalogue of its order type: goods_id, htype_name, goods_name, desc, price and vip (yuan), num, gps.
     */
    static Map<String, Object> line(String type, Object posted) throws BackendServer.Refused {
        JsonObject item = posted instanceof JsonObject ? (JsonObject) posted
                : JsonParser.parseString(new com.google.gson.Gson().toJson(posted)).getAsJsonObject();
        String id = item.get("goods_id").getAsString();
        int num = item.has("num") ? Integer.parseInt(item.get("num").getAsString()) : 1;
        if (num < 1) {
            throw new BackendServer.Refused(4012, "数量不正确");
        }
        List<Map<String, Object>> gps = new ArrayList<>();
        Map<String, String> chosen = new LinkedHashMap<>();
        if (item.has("gps")) {
            for (JsonElement gp : item.getAsJsonArray("gps")) {
                String gpId = gp.getAsJsonObject().get("gp_id").getAsString();
                String pvId = gp.getAsJsonObject().get("pv_id").getAsString();
                gps.add(map("gp_id", gpId, "pv_id", Integer.parseInt(pvId)));
                chosen.put(gpId, pvId);
            }
        }
        int sid = sid(type);
        Offer[] offers = sid == 9 ? HOUSEHOLD : sid == 10 ? PART_TIME : MAINTENANCE;
        for (Offer offer : offers) {
            for (Goods g : offer.goods) {
                if (g.id.equals(id)) {
                    String name = sid == 1 ? offer.name : g.name;
                    String desc = sid == 9 ? "" : sid == 10 ? offer.name : g.name;
                    return map("goods_id", id, "htype_name", name, "goods_name", sid == 1 ? name + "(" + desc + ")" : name,
                            "desc", desc, "price", g.price, "vip", g.vip, "num", num, "gps", gps);
                }
            }
        }
        Package p = sid == 1 ? pack(id) : null;
        if (p == null) {
            throw new BackendServer.Refused(4010, "商品不存在");
        }
        StringBuilder desc = new StringBuilder();
        for (int i = 0; i < p.slots.length; i++) {
            String[] slot = p.slots[i].split("\\|");
            String pv = chosen.get(p.id + "-" + (i + 1));
            String[] values = slot[2].split(",");
            if (pv != null && pv.matches("\\d+") && Integer.parseInt(pv) >= 1 && Integer.parseInt(pv) <= values.length) {
                desc.append(desc.length() == 0 ? "" : " ").append(slot[0]).append(":").append(values[Integer.parseInt(pv) - 1].split(":")[0]);
            }
        }
        return map("goods_id", id, "htype_name", p.name, "goods_name", p.name, "desc", desc.toString(), "price", p.price,
                "vip", p.price - 10, "num", num, "gps", gps);
    }

    /** Order prices and orders of the booking screens (maintenance, household, part-time repair, year cards). */
    static void registerOrders(final BackendServer server) {
        // prices what the app posts, and keeps it as the user's checkout: gen_order.php books the checkout priced last
        server.on("/api/v2/order/get_order_price.php", call -> {
            Map<String, Object> user = call.user();
            String type = call.param("type");
            int sid = sid(type);
            List<Map<String, Object>> goods = new ArrayList<>();
            int start = 0;
            int member = 0;
            int units = 0;
            for (JsonElement element : JsonParser.parseString(call.param("items")).getAsJsonArray()) {
                Map<String, Object> line = line(type, element.getAsJsonObject());
                int num = (Integer) line.get("num");
                goods.add(line);
                start += (Integer) line.get("price") * num;
                member += (Integer) line.get("vip") * num;
                units += num;
            }
            if (goods.isEmpty()) {
                throw new BackendServer.Refused(4011, "请先选择服务项目");
            }
            int fav = 0;
            List<Map<String, Object>> favs = new ArrayList<>();
            if (type.equals("yearcard")) {
                fav = start;
                member = start;
                favs.add(map("desc", "年卡抵扣:-￥" + start));
            } else if (type.equals("compose") && units >= COMBINATION_UNITS) {
                fav = COMBINATION_FAV;
                favs.add(map("desc", "组合优惠:-￥" + fav));
            }
            Map<String, Object> coupon = null;
            if (!call.param("coupon_id").isEmpty() && !type.equals("yearcard")) {
                coupon = coupon(user, call.param("coupon_id"), sid);
                fav += (Integer) coupon.get("price");
                favs.add(map("desc", "优惠券:-￥" + coupon.get("price")));
            }
            int total = Math.max(0, start - fav);
            int memberTotal = Math.max(0, member - fav);
            int coupons = 0;
            for (Map<String, Object> c : BackendServer.list(user, "coupons")) {
                if (MineEndpoints.status(c) == 1 && (String.valueOf(sid).equals(c.get("sid")) || "9999".equals(c.get("sid")))) {
                    coupons++;
                }
            }
            user.put("checkout", map("type", type, "sid", sid, "goods", goods, "total", total, "member", memberTotal,
                    "coupon", coupon, "units", units));
            boolean vip = OrderEndpoints.number(user, "is_vip") == 1;
            return map("start_total_price", start, "total_price", total, "vip_total_price", vip ? memberTotal : total,
                    "user_coupon_count", coupons, "goods_list", goods, "fav_list", favs);
        });

        server.on("/api/v2/order/gen_order.php", call -> {
            Map<String, Object> order = book(server, call, false);
            return map("order_id", order.get("order_id"), "order_sn", order.get("order_sn"));
        });

        server.on("/api/v2/yearcard/gen_order.php", call -> {
            Map<String, Object> order = book(server, call, true);
            return map("order_id", order.get("order_id"), "order_sn", order.get("order_sn"));
        });
    }

    /** A usable coupon of the user for a service; refused otherwise. */
    static Map<String, Object> coupon(Map<String, Object> user, String id, int sid) throws BackendServer.Refused {
        for (Map<String, Object> c : BackendServer.list(user, "coupons")) {
            if (String.valueOf(c.get("id")).equals(id) && MineEndpoints.status(c) == 1
                    && (String.valueOf(sid).equals(c.get("sid")) || "9999".equals(c.get("sid")))) {
                return c;
            }
        }
        throw new BackendServer.Refused(4030, "该优惠券不可用");
    }

    /** Books the user's checkout at the posted address and time; a year-card order takes a visit of the card in use. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> book(BackendServer server, BackendServer.Call call, boolean yearCard) throws BackendServer.Refused {
        Map<String, Object> user = call.user();
        Map<String, Object> checkout = (Map<String, Object>) user.get("checkout");
        if (checkout == null || !checkout.get("type").equals(call.param("type")) || yearCard != checkout.get("type").equals("yearcard")) {
            throw new BackendServer.Refused(4011, "请重新确认订单");
        }
        Map<String, Object> address = null;
        for (Map<String, Object> a : BackendServer.list(user, "addresses")) {
            if (String.valueOf(a.get("address_idx")).equals(call.param("address_idx"))) {
                address = a;
            }
        }
        if (address == null && !call.param("address_idx").isEmpty()) {
            throw new BackendServer.Refused(4004, "地址不存在");
        }
        if (address == null) {
            address = map("contactor", call.param("contactor"), "mobile", call.param("mobile"), "detail", call.param("detail"),
                    "doorplate", call.param("doorplate"), "city", call.intParam("city", 0), "dist", call.intParam("dist", 0));
        }
        int city = (Integer) address.get("city");
        int dist = (Integer) address.get("dist");
        if (server.catalogue.city(city) == null || cityOf(server, dist) != city) {
            throw new BackendServer.Refused(4005, "服务地址不在服务区域,请重新选择地址!");
        }
        String day = call.param("book_day");
        String period = call.param("book_period");
        if (!isPeriod(period) || day.isEmpty() || booked(server, dist, day, period) >= PERIOD_CAPACITY) {
            throw new BackendServer.Refused(4006, "该时段已约满，请重新选择时间");
        }
        Map<String, Object> card = yearCard ? cardInUse(user) : null;
        List<Map<String, Object>> goods = new ArrayList<>();
        for (Map<String, Object> line : (List<Map<String, Object>>) checkout.get("goods")) {
            goods.add(map("htype_name", line.get("htype_name"), "desc", line.get("desc"), "num", line.get("num"),
                    "price", yearCard ? 0 : line.get("price")));
        }
        int sid = (Integer) checkout.get("sid");
        Map<String, Object> order = server.newOrder(user, sid, sidName(sid), goods, (Integer) checkout.get("total"),
                (Integer) checkout.get("member"));
        String text = address.get("detail") + "" + address.get("doorplate");
        order.putAll(map("contactor", address.get("contactor"), "mobile", address.get("mobile"), "address", text,
                "address_detail", text, "city", city, "dist", dist, "address_idx", call.param("address_idx"),
                "book_day", day, "book_period", period, "type", checkout.get("type"), "is_yearcard", yearCard ? 1 : 0));
        Map<String, Object> coupon = (Map<String, Object>) checkout.get("coupon");
        if (coupon != null) {
            coupon.put("used", true);
            order.put("coupon_id", coupon.get("id"));
        }
        if (card != null) {
            use(card, goods);
            order.put("paid", true);
            order.put("card_sn", card.get("card_sn"));
            OrderEndpoints.state(order);
        }
        if (checkout.get("type").equals("compose")) {
            BackendServer.list(user, "cart").clear();
        }
        user.remove("checkout");
        return order;
    }

    /**
     * Year cards: on sale (YEAR_CARDS), activated by a number the server issued (ISSUED_CARDS), then kept on the user in
     * list(user, "yearcards"), each {id, card_sn, kind, name, desc, limit_num, all_times, last_times, last_use_time,
     * activated (epoch day), used {appliance: units}}; a card with visits left is in use, each year-card order takes one.
     */
    static void registerYearCards(final BackendServer server) {
        server.on("/api/v2/yearcard/get_available_lists.php", call -> {
            List<Map<String, Object>> cards = new ArrayList<>();
            for (Object[] kind : YEAR_CARDS) {
                cards.add(map("id", kind[0], "name", kind[1], "desc", kind[2], "count", kind[3], "price", kind[4],
                        "old_price", kind[5]));
            }
            return map("yearcard_list", cards);
        });

        server.on("/api/v2/yearcard/has_use.php", call -> {
            Map<String, Object> user = call.user();
            for (Map<String, Object> card : BackendServer.list(user, "yearcards")) {
                if (cardStatus(card) == 1) {
                    return map("has_use", 1);
                }
            }
            return map("has_use", 0);
        });

        server.on("/api/v2/yearcard/get_goods_lists.php", call -> {
            Map<String, Object> card = cardInUse(call.user());
            List<Map<String, Object>> homes = new ArrayList<>();
            for (String id : YEAR_CARD_GOODS) {
                Map<String, Object> line = line("yearcard", JsonParser.parseString("{\"goods_id\":\"" + id + "\"}"));
                homes.add(map("goods_id", id, "sku_id", id, "name", line.get("goods_name"), "group", "",
                        "img_url", image(server, id), "max_num", 2, "min_num", 0, "num", 1, "gps", new ArrayList<>()));
            }
            return map("limit_num", card.get("limit_num"), "desc", card.get("desc"), "count", card.get("all_times"),
                    "last_times", card.get("last_times"), "homes", homes);
        });

        server.on("/api/v2/yearcard/bat_add_cart.php", call -> {
            Map<String, Object> card = cardInUse(call.user());
            int units = 0;
            for (JsonElement element : JsonParser.parseString(call.param("items")).getAsJsonArray()) {
                Map<String, Object> line = line("yearcard", element.getAsJsonObject());
                if (!Arrays.asList(YEAR_CARD_GOODS).contains(line.get("goods_id"))) {
                    throw new BackendServer.Refused(4010, line.get("goods_name") + "不在年卡服务范围内");
                }
                units += (Integer) line.get("num");
            }
            int limit = (Integer) card.get("limit_num");
            if (units == 0 || limit > 0 && units > limit) {
                throw new BackendServer.Refused(4023, units == 0 ? "请先选择需要保养家电" : "本次最多只能选" + limit + "台家电");
            }
            return null;
        });

        server.on("/api/v2/yearcard/get_user_yearcard.php", call -> {
            List<Map<String, Object>> cards = new ArrayList<>();
            for (Map<String, Object> card : BackendServer.list(call.user(), "yearcards")) {
                cards.add(map("id", card.get("id"), "name", card.get("name"), "card_sn", card.get("card_sn"),
                        "status", cardStatus(card), "expired_day", expiredDays(card)));
            }
            return map("has_buy", 1, "list", cards);
        });

        server.on("/api/v2/yearcard/acrive_yearcard.php", call -> {
            activateCard(server, call.user(), call.param("cart_sn"));
            return null;
        });

        server.on("/api/v2/yearcard/get_user_yearcard_detail.php", call -> {
            for (Map<String, Object> card : BackendServer.list(call.user(), "yearcards")) {
                if (card.get("id").equals(call.param("id"))) {
                    List<Map<String, Object>> goods = new ArrayList<>();
                    @SuppressWarnings("unchecked")
                    Map<String, Integer> used = (Map<String, Integer>) card.get("used");
                    for (String id : YEAR_CARD_GOODS) {
                        String name = (String) line("yearcard", JsonParser.parseString("{\"goods_id\":\"" + id + "\"}")).get("htype_name");
                        goods.add(map("name", name, "last_times", (Integer) card.get("all_times") - used.getOrDefault(name, 0)));
                    }
                    return map("cart_sn", card.get("card_sn"), "desc", card.get("desc"), "status", cardStatus(card),
                            "limit_num", card.get("limit_num"), "all_times", card.get("all_times"),
                            "last_times", card.get("last_times"), "last_use_time", card.get("last_use_time"),
                            "expired_day", expiredDays(card), "goods", goods);
                }
            }
            throw new BackendServer.Refused(4004, "年卡不存在");
        });
    }

    /** Activates a card number the server issued for a user (each number once): the user's card from today. */
    public static Map<String, Object> activateCard(BackendServer server, Map<String, Object> user, String cardSn)
            throws BackendServer.Refused {
        String sn = cardSn.trim().toUpperCase();
        String kindId = ISSUED_CARDS.get(sn);
        if (kindId == null) {
            throw new BackendServer.Refused(4021, "年卡卡号不存在");
        }
        for (Map<String, Object> holder : server.users.values()) {
            for (Map<String, Object> card : BackendServer.list(holder, "yearcards")) {
                if (card.get("card_sn").equals(sn)) {
                    throw new BackendServer.Refused(4022, "该年卡已被激活");
                }
            }
        }
        Object[] kind = YEAR_CARDS[Integer.parseInt(kindId) - 1];
        Map<String, Object> card = map("id", server.newId(), "card_sn", sn, "kind", kindId, "name", kind[1],
                "desc", kind[2], "limit_num", kind[6], "all_times", kind[3], "last_times", kind[3], "last_use_time", "",
                "activated", java.time.LocalDate.now().toEpochDay(), "used", new LinkedHashMap<String, Integer>());
        BackendServer.list(user, "yearcards").add(card);
        return card;
    }

    /** 1 in use, 3 expired, 4 used up. */
    static int cardStatus(Map<String, Object> card) {
        return expiredDays(card) <= 0 ? 3 : (Integer) card.get("last_times") <= 0 ? 4 : 1;
    }

    static long expiredDays(Map<String, Object> card) {
        return 365 - (java.time.LocalDate.now().toEpochDay() - (Long) card.get("activated"));
    }

    static Map<String, Object> cardInUse(Map<String, Object> user) throws BackendServer.Refused {
        for (Map<String, Object> card : BackendServer.list(user, "yearcards")) {
            if (cardStatus(card) == 1) {
                return card;
            }
        }
        throw new BackendServer.Refused(4020, "您还没有可用的年卡");
    }

    /** A visit on a card: one of its times, and the units of each appliance. */
    @SuppressWarnings("unchecked")
    static void use(Map<String, Object> card, List<Map<String, Object>> goods) {
        card.put("last_times", (Integer) card.get("last_times") - 1);
        card.put("last_use_time", java.time.LocalDate.now().toString());
        Map<String, Integer> used = (Map<String, Integer>) card.get("used");
        for (Map<String, Object> item : goods) {
            used.merge((String) item.get("htype_name"), (Integer) item.get("num"), Integer::sum);
        }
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
