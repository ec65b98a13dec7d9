// Stand-in for the app's backend (see BackendServer): the android/v1/... endpoints of the older screens in app/:
// maintenance, repair with recorded causes, appliance recycling, replacement and its store, the account, scores,
// orders and refunds. Its catalogue is below. It works on the same users, addresses (list(user, "addresses"), as
// AddressInfoBean's UserAddressEntity reads them), coupons (list(user, "coupons"): id, price, sid, end_day, used)
// and orders (BackendServer.newOrder, with the flags paid, cancelled, finished, commented) as the root screens.
// A user's cart: the last order/bat_add_cart.php batch ("v1_cart") and the last recycle/buyback_add_cart.php batch
// ("v1_recycle_cart"); the prices and orders are computed from them. Points: "score" is the balance, each change
// listed in list(user, "score_log") as {desc, score, add_time}. Wishes sent from the store are kept per server.
package com.example.service;

import static com.example.service.BackendServer.list;
import static com.example.service.BackendServer.map;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

@SuppressWarnings("unchecked")
public class OlderEndpoints {

    static final String[] SID_NAMES = {"", "家电保养", "家电维修", "", "家电回收", "以旧换新"};

    // ---------- the catalogue (the served city is 1; others have none of these services) ----------

    /** Maintenance: single services {goods_id, name, price, maintain_type, maintain_type_name}. */
    static final Object[][] MAINTAIN_GOODS = {
            {"101", "空调清洗", 80, 1, "大家电"}, {"102", "洗衣机清洗", 60, 1, "大家电"},
            {"103", "油烟机清洗", 120, 1, "大家电"}, {"104", "热水器清洗", 50, 2, "小家电"}};
    /** Maintenance packages: goods_id, name, price, min_num, max_num, and the appliances counted in it (gp_id, name). */
    static final Object[][] MAINTAIN_PACKAGES = {{"151", "家电清洗套餐", 200, 2, 4, new Object[][]{{1, "空调"}, {2, "洗衣机"}}}};
    /** Repair items: goods_id, name, visit fee, fault options ("故障情况"; none: the cause is a picture or a video). */
    static final Object[][] REPAIR_GOODS = {
            {"201", "空调维修", 30, new String[]{"不制冷", "漏水", "噪音大"}},
            {"202", "冰箱维修", 30, new String[]{"不制冷", "结霜"}},
            {"203", "电视维修", 30, new String[0]}};
    /** Recyclable appliances: goods_id, name, the property (gp_id, name), its values and their prices, store sort id. */
    static final Object[][] RECYCLE_GOODS = {
            {"301", "空调", 21, "匹数", new String[]{"1匹", "1.5匹", "2匹"}, new int[]{300, 400, 500}, 11},
            {"302", "冰箱", 22, "容量", new String[]{"200升以下", "200升以上"}, new int[]{200, 350}, 12}};
    /** The condition of a recycled appliance: name, dimension, options and what share of the price each keeps. */
    static final Object[][] FACTORS = {
            {"成色", "quality", new String[]{"九成新", "七成新", "五成新"}, new double[]{1.0, 0.8, 0.6}},
            {"能否正常使用", "work", new String[]{"能", "不能"}, new double[]{1.0, 0.5}}};
    static final Object[][] BRANDS = {{1, "格力"}, {2, "美的"}, {3, "海尔"}};
    static final Object[][] BIG_CLASSES = {{"1", "大家电"}, {"2", "厨卫电器"}};
    /** Store sorts: id, name, big class. */
    static final Object[][] SORTS = {{11, "空调", "1"}, {12, "冰箱", "1"}, {21, "热水器", "2"}};
    /** New products: _id, name, model, price, brand, sort, sales, added, price elsewhere, parameters. */
    static final Object[][] PRODUCTS = {
            {"401", "格力空调", "KFR-35GW", 2999, 1, 11, 120, "2026-11-01", 3199, new String[]{"匹数", "1.5匹", "能效", "一级"}},
            {"402", "美的空调", "KFR-26GW", 2399, 2, 11, 300, "2026-10-01", 2599, new String[]{"匹数", "1匹", "能效", "二级"}},
            {"403", "海尔冰箱", "BCD-216", 1899, 3, 12, 80, "2026-11-20", 1999, new String[]{"容量", "216升"}},
            {"404", "美的热水器", "F60", 1299, 2, 21, 150, "2026-09-15", 1399, new String[]{"容量", "60升"}}};
    static final Object[][] REFUND_REASONS = {{1, "不想要了"}, {2, "师傅未按时上门"}, {3, "价格太贵"}, {4, "其他"}};
    static final String[][] PERIODS = {{"09:00-12:00", "上午"}, {"14:00-18:00", "下午"}};
    /** What paying online takes off (yuan). */
    static final int ONLINE_PAY_CUT = 5;

    private static final Map<BackendServer, List<Map<String, Object>>> WISHES =
            Collections.synchronizedMap(new WeakHashMap<BackendServer, List<Map<String, Object>>>());

    /** The wishes sent to a server, in order. */
    public static List<Map<String, Object>> wishes(BackendServer server) {
        return WISHES.get(server);
    }

    static void register(final BackendServer server) {
        final List<Map<String, Object>> wishes = Collections.synchronizedList(new ArrayList<Map<String, Object>>());
        WISHES.put(server, wishes);

        // ---------- addresses and times ----------
        server.on("/android/v1/get_user_addrs.php", call -> map("user_address", list(call.user(), "addresses")));

        server.on("/android/v1/check_address.php", call -> {
            Map<String, Object> address = address(call, call.intParam("addr_idx", -1));
            return served(server, num(address.get("city")), num(address.get("dist")));
        });

        server.on("/android/v1/get_avail_daytime.php", call -> {
            if (!served(server, call.intParam("city", 0), call.intParam("dist", 0))) {
                throw new BackendServer.Refused(4058, "该地址不在服务区域内");
            }
            List<Map<String, Object>> days = new ArrayList<>();
            Calendar day = Calendar.getInstance();
            for (int i = 0; i < 3; i++) {
                day.add(Calendar.DAY_OF_MONTH, 1);
                List<Map<String, Object>> periods = new ArrayList<>();
                for (String[] period : PERIODS) {
                    periods.add(map("period", period[0], "period_desc", period[1], "section_desc", "", "count", 5));
                }
                days.add(map("date", new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()),
                        "weekday", new SimpleDateFormat("EEE", java.util.Locale.CHINA).format(day.getTime()),
                        "period", periods));
            }
            return days;
        });

        // ---------- maintenance and repair ----------
        server.on("/android/v1/get_maintain_goods_info.php", call -> {
            List<Map<String, Object>> goods = new ArrayList<>();
            List<Map<String, Object>> packages = new ArrayList<>();
            if (call.intParam("city", 0) == 1) {
                for (Object[] g : MAINTAIN_GOODS) {
                    goods.add(map("goods_id", g[0], "name", g[1], "price", g[2], "num", 0, "img_url_gray", img(server, g[0]),
                            "maintain_type", g[3], "maintain_type_name", g[4], "gps", new ArrayList<>()));
                }
                for (Object[] p : MAINTAIN_PACKAGES) {
                    List<Map<String, Object>> gps = new ArrayList<>();
                    for (Object[] appliance : (Object[][]) p[5]) {
                        List<Map<String, Object>> values = new ArrayList<>();
                        for (int n = 0; n <= (Integer) p[4]; n++) {
                            values.add(map("pv_id", n, "item", String.valueOf(n)));  // the id is the count
                        }
                        gps.add(map("gp_id", appliance[0], "prop_name", appliance[1], "prop_values", values));
                    }
                    packages.add(map("goods_id", p[0], "name", p[1], "price", p[2], "num", 0, "img_url_gray", img(server, p[0]),
                            "min_num", p[3], "max_num", p[4], "gps", gps));
                }
            }
            return map("goods_list", goods, "package_list", packages);
        });

        server.on("/android/v1/get_goods_info.php", call -> {
            List<Map<String, Object>> items = new ArrayList<>();
            if (call.intParam("city", 0) == 1) {
                for (Object[] g : REPAIR_GOODS) {
                    List<Map<String, Object>> gps = new ArrayList<>();
                    String[] faults = (String[]) g[3];
                    if (faults.length > 0) {
                        gps.add(map("gp_id", 11, "prop_name", "故障情况", "prop_values", values(faults)));
                    }
                    items.add(map("goods_id", g[0], "name", g[1], "price", g[2], "num", 0, "img_url_gray", img(server, g[0]),
                            "maintain_type", 1, "maintain_type_name", "家电维修", "gps", gps));
                }
            }
            return items;
        });

        // the maintenance or repair cart: items [{goods_id, num, gps [{gp_id, pv_id}]}] or, for repair,
        // [{goods_id, num, audio {video | voice + pic | beizhu}}]
        server.on("/android/v1/order/bat_add_cart.php", call -> {
            Map<String, Object> user = call.user();
            List<Map<String, Object>> items = parse(call.param("items"));
            int sid = 0;
            for (Map<String, Object> item : items) {
                Object[] maintain = row(MAINTAIN_GOODS, item.get("goods_id"));
                Object[] pack = row(MAINTAIN_PACKAGES, item.get("goods_id"));
                int itemSid = maintain != null || pack != null ? 1 : row(REPAIR_GOODS, item.get("goods_id")) != null ? 2 : 0;
                if (itemSid == 0 || sid != 0 && itemSid != sid || num(item.get("num")) < 1) {
                    throw new BackendServer.Refused(4010, "服务项目不存在");
                }
                sid = itemSid;
                if (pack != null) {
                    int count = 0;
                    for (Map<String, Object> gps : maps(item.get("gps"))) {
                        count += num(gps.get("pv_id"));
                    }
                    if (count < (Integer) pack[3] || count > (Integer) pack[4]) {
                        throw new BackendServer.Refused(4011, "套餐数量不符");
                    }
                }
            }
            if (items.isEmpty()) {
                throw new BackendServer.Refused(4010, "请选择服务项目");
            }
            user.put("v1_cart", map("sid", sid, "items", items));
            return null;
        });

        server.on("/android/v1/order/get_order_price.php", call -> {
            Map<String, Object> user = call.user();
            Map<String, Object> cart = cart(user, "v1_cart");
            return price(server, user, cart, call.param("coupon_id"));
        });

        server.on("/android/v1/order/gen_order.php", call -> {
            Map<String, Object> user = call.user();
            Map<String, Object> cart = cart(user, "v1_cart");
            Map<String, Object> order = newOrder(server, call, user, cart);
            user.remove("v1_cart");
            return map("order_id", order.get("order_id"), "order_sn", order.get("order_sn"));
        });

        // ---------- payment ----------
        server.on("/android/v1/get_cut_tips.php", call ->
                map("fav_money", ONLINE_PAY_CUT, "desc", "在线支付立减" + ONLINE_PAY_CUT + "元", "act_type", "onlinepay"));

        // pay after the service (or nothing to pay): the order waits for the master
        server.on("/android/v1/client_payment/post_pay.php", call -> {
            Map<String, Object> order = unpaid(server, call);
            order.put("post_pay", true);
            order.put("pay_type_desc", "上门后付款");
            return "下单成功";
        });

        server.on("/android/v1/client_payment/alipay/get_pay.php", call -> {
            Map<String, Object> order = unpaid(server, call);
            int fee = Math.max(0, num(order.get("total_price")) - ONLINE_PAY_CUT);
            String info = "partner=\"2088000000000000\"&out_trade_no=\"" + order.get("order_sn") + "\"&subject=\""
                    + order.get("sid_name") + "\"&total_fee=\"" + fee + ".00\"&notify_url=\"" + server.url() + "/alipay/notify\"";
            // The sign is the hex of the order string's hashCode, not an RSA signature, even
            // though sign_type says RSA; Alipay checks a real RSA signature over this string.
            return info + "&sign=\"" + Integer.toHexString(info.hashCode()) + "\"&sign_type=\"RSA\"";
        });

        server.on("/android/v1/client_payment/wechat/pay.php", call -> {
            Map<String, Object> order = unpaid(server, call);
            int fee = Math.max(0, num(order.get("total_price")) - ONLINE_PAY_CUT);
            String prepayId = "wx" + server.newId();
            String nonce = Long.toHexString(System.nanoTime());
            String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
            // The prepay id is made up from server.newId rather than returned by WeChat Pay's
            // order API, and the sign is the hex of a hashCode over order number, prepay id,
            // nonce, timestamp and fee, not the signature WeChat Pay computes with the merchant
            // key.
            return map("total_fee", fee, "pay_data", map("appid", "YOUR_WX_APP_ID", "partnerid", "1900000109",
                    "prepayid", prepayId, "noncestr", nonce, "timestamp", timestamp, "packageValue", "Sign=WXPay",
                    "sign", Integer.toHexString((order.get("order_sn") + prepayId + nonce + timestamp + fee).hashCode())));
        });

        // ---------- recycling and replacement ----------
        server.on("/android/v1/recycle/buyback_product.php", call -> {
            List<Map<String, Object>> items = new ArrayList<>();
            if (call.intParam("city", 0) == 1) {
                for (Object[] g : RECYCLE_GOODS) {
                    List<Map<String, Object>> factors = new ArrayList<>();
                    for (Object[] f : FACTORS) {
                        factors.add(map("name", f[0], "dimension", f[1], "options", f[2], "selectIndex", 0));
                    }
                    items.add(map("goods_id", g[0], "name", g[1], "price", 0, "num", 0, "img_url_gray", img(server, g[0]),
                            "maintain_type", 1, "maintain_type_name", "家电", "factor", factors,
                            "gps", Arrays.asList(map("gp_id", g[2], "prop_name", g[3], "prop_values", values((String[]) g[4])))));
                }
            }
            return items;
        });

        // the price of an appliance: type (its name), name (the property value), level (each factor's option index)
        server.on("/android/v1/recycle/buyback_price.php", call -> {
            for (Object[] g : RECYCLE_GOODS) {
                int value = Arrays.asList((String[]) g[4]).indexOf(call.param("name"));
                if (g[1].equals(call.param("type")) && value >= 0) {
                    String level = call.param("level");
                    int[] options = new int[level.length()];
                    for (int i = 0; i < options.length; i++) {
                        options[i] = level.charAt(i) - '0';
                    }
                    return String.valueOf(buyback(g, value, options));
                }
            }
            throw new BackendServer.Refused(4020, "暂不回收该型号");
        });

        // the recycling cart (sid 4: items) or the replacement cart (sid 5: new products and the old items)
        server.on("/android/v1/recycle/buyback_add_cart.php", call -> {
            Map<String, Object> user = call.user();
            int sid = call.intParam("sid", 4);
            List<Map<String, Object>> items = parse(call.param("items"));
            List<Map<String, Object>> products = sid == 5 ? parse(call.param("products")) : new ArrayList<>();
            for (Map<String, Object> item : items) {
                buyback(item);
            }
            for (Map<String, Object> product : products) {
                if (row(PRODUCTS, product.get("pid")) == null) {
                    throw new BackendServer.Refused(4021, "商品不存在");
                }
            }
            if (sid == 4 && items.isEmpty() || sid == 5 && products.isEmpty()) {
                throw new BackendServer.Refused(4010, "请选择商品");
            }
            user.put("v1_recycle_cart", map("sid", sid, "items", items, "products", products));
            return null;
        });

        server.on("/android/v1/recycle/get_order_price.php", call -> {
            Map<String, Object> user = call.user();
            return price(server, user, cart(user, "v1_recycle_cart"), "");
        });

        server.on("/android/v1/recycle/get_product_order_price.php", call -> {
            Map<String, Object> user = call.user();
            return price(server, user, cart(user, "v1_recycle_cart"), call.param("coupon_id"));
        });

        server.on("/android/v1/recycle/gen_order.php", call -> {
            Map<String, Object> user = call.user();
            Map<String, Object> order = newOrder(server, call, user, cart(user, "v1_recycle_cart"));
            user.remove("v1_recycle_cart");
            return map("order_id", order.get("order_id"), "order_sn", order.get("order_sn"));
        });

        server.on("/android/v1/get_baoxian_tips.php", call -> map("title", "以旧换新保障", "insure_by", "由平安保险承保",
                "desc", "新品送达时师傅当面回收旧机，旧机折价直接抵扣货款", "time_tip", "新品将在下单后3个工作日内送达"));

        // ---------- the replacement store ----------
        server.on("/android/v1/search/get_exchange_index_recom.php", call -> {
            List<Integer> sorts = new ArrayList<>();
            if (!call.param("old_items").isEmpty()) {
                for (Map<String, Object> old : parse(call.param("old_items"))) {
                    Object[] g = row(RECYCLE_GOODS, old.get("goods_id"));
                    if (g != null) {
                        sorts.add((Integer) g[6]);
                    }
                }
            }
            List<Object[]> news = new ArrayList<>();
            for (Object[] p : PRODUCTS) {
                if (sorts.isEmpty() || sorts.contains(p[5])) {
                    news.add(p);
                }
            }
            news.sort(Comparator.comparing((Object[] p) -> (String) p[7]).reversed());
            List<Object[]> hots = new ArrayList<>(Arrays.asList(PRODUCTS));
            hots.sort(Comparator.comparing((Object[] p) -> (Integer) p[6]).reversed());
            List<Map<String, Object>> classes = new ArrayList<>();
            for (Object[] c : BIG_CLASSES) {
                classes.add(map("id", c[0], "name", c[1]));
            }
            return map("news", products(server, news.subList(0, Math.min(2, news.size()))),
                    "hots", products(server, hots.subList(0, 2)), "big_class", classes);
        });

        server.on("/android/v1/search/get_exchange_all_sort.php", call -> {
            List<Map<String, Object>> sorts = new ArrayList<>();
            for (Object[] s : SORTS) {
                if (s[2].equals(call.param("big_class"))) {
                    sorts.add(map("id", s[0], "name", s[1], "img_url", img(server, s[0])));
                }
            }
            return sorts;
        });

        server.on("/android/v1/search/get_exchange_all_brand.php", call -> {
            List<Map<String, Object>> brands = new ArrayList<>();
            for (Object[] b : BRANDS) {
                brands.add(map("id", b[0], "name", b[1]));
            }
            return brands;
        });

        // products by keyword (wd), sort (type), brand (brand_id) in the order asked: "" as listed, sd by sales,
        // pa / pd by price, new the newest first
        server.on("/android/v1/search/get_exchange_product.php", call -> {
            List<Object[]> found = new ArrayList<>();
            for (Object[] p : PRODUCTS) {
                String wd = call.param("wd");
                if ((wd.isEmpty() || ((String) p[1] + p[2]).contains(wd))
                        && (call.param("type").isEmpty() || p[5].equals(call.intParam("type", -1)))
                        && (call.param("brand_id").isEmpty() || p[4].equals(call.intParam("brand_id", -1)))) {
                    found.add(p);
                }
            }
            String sort = call.param("sort");
            if (sort.equals("sd")) {
                found.sort(Comparator.comparing((Object[] p) -> (Integer) p[6]).reversed());
            } else if (sort.equals("pa")) {
                found.sort(Comparator.comparing((Object[] p) -> (Integer) p[3]));
            } else if (sort.equals("pd")) {
                found.sort(Comparator.comparing((Object[] p) -> (Integer) p[3]).reversed());
            } else if (sort.equals("new")) {
                found.sort(Comparator.comparing((Object[] p) -> (String) p[7]).reversed());
            }
            return products(server, found);
        });

        server.on("/android/v1/recycle/new_product.php", call -> {
            Object[] p = row(PRODUCTS, call.param("pid"));
            if (p == null) {
                throw new BackendServer.Refused(4021, "商品不存在");
            }
            Map<String, Object> detail = products(server, Arrays.<Object[]>asList(p)).get(0);
            List<Map<String, Object>> desc = new ArrayList<>();
            String[] params = (String[]) p[9];
            for (int i = 0; i < params.length; i += 2) {
                desc.add(map("desc_k", params[i], "desc_v", params[i + 1]));
            }
            detail.put("pic", Arrays.asList(img(server, p[0] + "_1"), img(server, p[0] + "_2")));
            detail.put("desc", desc);
            return detail;
        });

        server.on("/android/v1/recycle/add_wish.php", call -> {
            wishes.add(map("contactor", call.param("contactor"), "mobile", call.param("mobile"),
                    "address", call.param("address"), "model", call.param("model"), "href", call.param("href"),
                    "desc", call.param("desc")));
            return null;
        });

        // ---------- the account, scores, orders and refunds ----------
        server.on("/android/v1/user/get_my_accounts.php", call -> {
            Map<String, Object> user = call.user();
            int waiting = 0;
            for (Map<String, Object> order : orders(server, user)) {
                if (status(order) == 0) {
                    waiting++;
                }
            }
            return map("avatar", user.get("avatar"), "nickname", user.get("nickname"), "sex", user.get("sex"),
                    "wait_order_count", waiting);
        });

        server.on("/android/v1/user/get_user_score.php", call -> {
            Map<String, Object> user = call.user();
            List<Map<String, Object>> log = new ArrayList<>(list(user, "score_log"));
            Collections.reverse(log);
            return map("sum_score", num(user.get("score")), "list", log);
        });

        server.on("/android/v1/user/get_my_orders.php", call -> {
            List<Map<String, Object>> answer = new ArrayList<>();
            for (Map<String, Object> order : orders(server, call.user())) {
                boolean paid = Boolean.TRUE.equals(order.get("paid"));
                answer.add(0, map("sid", order.get("sid"), "order_status", status(order),
                        "pay_status", paid ? 1 : 0, "total_price", order.get("total_price"),
                        "order_id", order.get("order_id"), "order_sn", order.get("order_sn"),
                        "book_day", text(order, "book_day"), "book_day_desc", text(order, "book_day"),
                        "book_period", text(order, "book_period"), "order_status_desc", statusDesc(order),
                        "pay_status_desc", paid ? "已支付" : "未支付"));
            }
            return answer;
        });

        server.on("/android/v1/order/order_detail.php", call -> {
            Map<String, Object> order = own(server, call, "oid");
            int status = status(order);
            boolean paid = Boolean.TRUE.equals(order.get("paid"));
            boolean open = status == 0 && !paid;
            List<Map<String, Object>> goods = new ArrayList<>();
            for (Map<String, Object> g : maps(order.get("goods_list"))) {
                goods.add(map("htype_name", g.get("htype_name"), "img_url_gray", text(g, "img_url_gray"),
                        "price", g.get("price"), "num", g.get("num"), "type", text(g, "type"),
                        "gps_list", g.containsKey("gps_list") ? g.get("gps_list") : new ArrayList<>()));
            }
            Map<String, Object> refund = (Map<String, Object>) order.get("refund");
            return map("sid", order.get("sid"), "order_sn", order.get("order_sn"), "contactor", text(order, "contactor"),
                    "mobile", order.get("mobile"), "address", text(order, "address"), "book_day", text(order, "book_day"),
                    "book_period", text(order, "book_period"), "total_price", order.get("total_price"),
                    "pay_type_desc", order.containsKey("pay_type_desc") ? order.get("pay_type_desc") : "在线支付",
                    "add_time", order.get("add_time"), "can_cancel", open ? 1 : 0,
                    "can_alipay", open && !Boolean.TRUE.equals(order.get("post_pay")) && num(order.get("sid")) != 4 ? 1 : 0,
                    "can_comment", status == 1 && !Boolean.TRUE.equals(order.get("commented")) ? 1 : 0,
                    "can_refund", status == 0 && paid && refund == null ? 1 : 0,
                    "can_refund_desc", refund == null ? "" : "退款申请已提交：" + refund.get("reason"),
                    "goods_list", goods, "fav_list", order.containsKey("fav_list") ? order.get("fav_list") : new ArrayList<>());
        });

        server.on("/android/v1/order/cancel_order.php", call -> {
            Map<String, Object> order = own(server, call, "order_id");
            if (status(order) != 0 || Boolean.TRUE.equals(order.get("paid"))) {
                throw new BackendServer.Refused(4003, "该订单不能取消");
            }
            order.put("cancelled", true);
            order.put("order_status", 2);
            order.put("order_status_desc", "已取消");
            return null;
        });

        server.on("/android/v1/client_payment/get_refund_reason.php", call -> {
            List<Map<String, Object>> reasons = new ArrayList<>();
            for (Object[] r : REFUND_REASONS) {
                reasons.add(map("id", r[0], "desc", r[1]));
            }
            return reasons;
        });

        server.on("/android/v1/client_payment/refund.php", call -> {
            Map<String, Object> order = own(server, call, "oid");
            if (status(order) != 0 || !Boolean.TRUE.equals(order.get("paid")) || order.containsKey("refund")) {
                throw new BackendServer.Refused(4030, "该订单不能退款");
            }
            Object[] reason = row(REFUND_REASONS, call.intParam("choice_id", 0));
            if (reason == null) {
                throw new BackendServer.Refused(4031, "请选择退款原因");
            }
            order.put("refund", map("choice_id", reason[0], "reason", reason[1], "beizhu", call.param("beizhu")));
            return "退款申请已提交，我们将在3个工作日内处理";
        });
    }

    // ---------- prices and orders ----------

    /** What the server pays for a recycled appliance: its property value's price kept by each factor's option. */
    static int buyback(Object[] goods, int value, int[] options) throws BackendServer.Refused {
        double price = ((int[]) goods[5])[value];
        if (options.length != FACTORS.length) {
            throw new BackendServer.Refused(4022, "请选择成色");
        }
        for (int i = 0; i < options.length; i++) {
            double[] kept = (double[]) FACTORS[i][3];
            if (options[i] < 0 || options[i] >= kept.length) {
                throw new BackendServer.Refused(4022, "请选择成色");
            }
            price *= kept[options[i]];
        }
        return (int) Math.round(price);
    }

    /** The price of a cart item {goods_id, gps [{gp_id, pv_id}], factor [{dimenson, options_id}]}. */
    static int buyback(Map<String, Object> item) throws BackendServer.Refused {
        Object[] goods = row(RECYCLE_GOODS, item.get("goods_id"));
        List<Map<String, Object>> gps = maps(item.get("gps"));
        List<Map<String, Object>> factors = maps(item.get("factor"));
        if (goods == null || gps.size() != 1 || num(gps.get(0).get("pv_id")) < 0
                || num(gps.get(0).get("pv_id")) >= ((int[]) goods[5]).length) {
            throw new BackendServer.Refused(4020, "暂不回收该型号");
        }
        int[] options = new int[factors.size()];
        for (int i = 0; i < options.length; i++) {
            options[i] = num(factors.get(i).get("options_id"));
        }
        return buyback(goods, num(gps.get(0).get("pv_id")), options);
    }

    /** The order's lines and total for a cart: maintenance / repair (sid 1 / 2), recycling (4) or replacement (5). */
    static Map<String, Object> price(BackendServer server, Map<String, Object> user, Map<String, Object> cart,
                                     String couponId) throws BackendServer.Refused {
        int sid = num(cart.get("sid"));
        List<Map<String, Object>> lines = new ArrayList<>();
        int total = 0;
        for (Map<String, Object> product : maps(cart.get("products"))) {
            Object[] p = row(PRODUCTS, product.get("pid"));
            int n = num(product.get("num"));
            lines.add(line(server, p[1] + " " + p[2], (Integer) p[3], n, p[0], "new", (String) p[2], null));
            total += (Integer) p[3] * n;
        }
        for (Map<String, Object> item : maps(cart.get("items"))) {
            int n = Math.max(1, num(item.get("num")));
            if (sid == 4 || sid == 5) {
                Object[] g = row(RECYCLE_GOODS, item.get("goods_id"));
                int price = buyback(item);
                String model = ((String[]) g[4])[num(maps(item.get("gps")).get(0).get("pv_id"))];
                lines.add(line(server, (String) g[1], price, n, g[0], "old", model, null));
                total += sid == 4 ? price * n : -price * n;
            } else {
                Object[] g = row(MAINTAIN_GOODS, item.get("goods_id"));
                if (g == null) {
                    g = row(MAINTAIN_PACKAGES, item.get("goods_id"));
                }
                if (g == null) {
                    g = row(REPAIR_GOODS, item.get("goods_id"));
                }
                List<Map<String, Object>> gpsList = new ArrayList<>();
                if (g.length > 5) {  // a package: the appliances counted in it
                    for (Map<String, Object> gps : maps(item.get("gps"))) {
                        for (Object[] appliance : (Object[][]) g[5]) {
                            if (num(appliance[0]) == num(gps.get("gp_id")) && num(gps.get("pv_id")) > 0) {
                                gpsList.add(map("name", appliance[1], "num", num(gps.get("pv_id"))));
                            }
                        }
                    }
                }
                Map<String, Object> line = line(server, (String) g[1], (Integer) g[2], n, g[0], "", "", gpsList);
                if (item.get("audio") != null) {
                    line.put("audio", item.get("audio"));
                }
                lines.add(line);
                total += (Integer) g[2] * n;
            }
        }
        List<Map<String, Object>> favs = new ArrayList<>();
        Map<String, Object> coupon = coupon(user, sid, couponId);
        boolean usable = false;
        for (Map<String, Object> c : list(user, "coupons")) {
            usable |= couponUsable(c, sid);
        }
        int start = Math.max(0, total);
        if (coupon != null) {
            int off = Math.min(num(coupon.get("price")), start);
            favs.add(map("fav_money", off, "desc", "优惠券", "act_type", "coupon"));
            total -= off;
        }
        return map("goods_list", lines, "fav_list", favs, "start_total_price", start, "total_price", Math.max(0, total),
                "total_fav_money", start - Math.max(0, total), "user_coupon_flag", sid == 4 || !usable ? 0 : 1,
                "onlinepaycut", null, "old_kind_tips", "");
    }

    /** A new order of the user's cart at an address and time; the coupon used. */
    static Map<String, Object> newOrder(BackendServer server, BackendServer.Call call, Map<String, Object> user,
                                        Map<String, Object> cart) throws BackendServer.Refused {
        Map<String, Object> address = address(call, call.intParam("address_idx", -1));
        Map<String, Object> price = price(server, user, cart, call.param("coupon_id"));
        int sid = num(cart.get("sid"));
        if (sid != 5 && (call.param("book_day").isEmpty() || call.param("book_period").isEmpty())) {
            throw new BackendServer.Refused(4005, "请选择服务时间");
        }
        int total = num(price.get("total_price"));
        Map<String, Object> order = server.newOrder(user, sid, SID_NAMES[sid], maps(price.get("goods_list")), total, total);
        order.put("contactor", address.get("contactor"));
        order.put("mobile", address.get("mobile"));
        order.put("address", text(address, "detail") + text(address, "doorplate"));
        order.put("address_idx", address.get("address_idx"));
        order.put("book_day", call.param("book_day"));
        order.put("book_period", call.param("book_period"));
        order.put("fav_list", price.get("fav_list"));
        Map<String, Object> coupon = coupon(user, sid, call.param("coupon_id"));
        if (coupon != null) {
            coupon.put("used", true);
        }
        return order;
    }

    /** The user's coupon of an id, when it can be used on the service. */
    static Map<String, Object> coupon(Map<String, Object> user, int sid, String id) {
        for (Map<String, Object> coupon : list(user, "coupons")) {
            if (couponUsable(coupon, sid) && String.valueOf(coupon.get("id")).equals(id)) {
                return coupon;
            }
        }
        return null;
    }

    static boolean couponUsable(Map<String, Object> coupon, int sid) {
        Object end = coupon.get("end_day");
        return !Boolean.TRUE.equals(coupon.get("used"))
                && (end == null || ((Number) end).longValue() >= System.currentTimeMillis() / 1000)
                && (String.valueOf(sid).equals(coupon.get("sid")) || "9999".equals(coupon.get("sid")));
    }

    /** An order as the older screens group it: 0 waiting (to pay or to be served), 1 done, 2 cancelled. */
    static int status(Map<String, Object> order) {
        return Boolean.TRUE.equals(order.get("cancelled")) ? 2 : Boolean.TRUE.equals(order.get("finished")) ? 1 : 0;
    }

    /** An open order waits for payment, unless paid on the visit (post_pay) or recycled (sid 4: the server pays the user). */
    static String statusDesc(Map<String, Object> order) {
        int status = status(order);
        return status == 2 ? "已取消" : status == 1 ? "已完成" : Boolean.TRUE.equals(order.get("paid")) ? "待服务"
                : Boolean.TRUE.equals(order.get("post_pay")) || num(order.get("sid")) == 4 ? "待上门" : "待支付";
    }

    // ---------- helpers ----------

    private static Map<String, Object> line(BackendServer server, String name, int price, int num, Object id, String type,
                                            String model, List<Map<String, Object>> gpsList) {
        Map<String, Object> line = map("htype_name", name, "sid_name", "", "price", price, "num", num,
                "img_url_gray", img(server, id), "goods_type", type, "type", type, "model", model, "desc", model);
        if (gpsList != null) {
            line.put("gps_list", gpsList);
        }
        return line;
    }

    private static List<Map<String, Object>> products(BackendServer server, List<Object[]> rows) {
        List<Map<String, Object>> products = new ArrayList<>();
        for (Object[] p : rows) {
            products.add(map("_id", p[0], "name", p[1], "model", p[2], "price", p[3], "img_url", img(server, p[0]),
                    "third_price_list", Arrays.asList(map("name", "京东价", "price", p[8])), "num", 0));
        }
        return products;
    }

    private static List<Map<String, Object>> values(String[] items) {
        List<Map<String, Object>> values = new ArrayList<>();
        for (int i = 0; i < items.length; i++) {
            values.add(map("pv_id", i, "item", items[i]));  // the id is the value's position
        }
        return values;
    }

    private static String img(BackendServer server, Object id) {
        return server.url() + "/img/v1_" + id + ".png";
    }

    private static Map<String, Object> cart(Map<String, Object> user, String name) throws BackendServer.Refused {
        Map<String, Object> cart = (Map<String, Object>) user.get(name);
        if (cart == null) {
            throw new BackendServer.Refused(4010, "购物车是空的");
        }
        return cart;
    }

    private static Map<String, Object> address(BackendServer.Call call, int idx) throws BackendServer.Refused {
        for (Map<String, Object> address : list(call.user(), "addresses")) {
            if (num(address.get("address_idx")) == idx) {
                return address;
            }
        }
        throw new BackendServer.Refused(4004, "请选择服务地址");
    }

    private static boolean served(BackendServer server, int cityCode, int dist) {
        Catalogue.City city = server.catalogue.city(cityCode);
        return city != null && dist >= city.firstDistrictId && dist < city.firstDistrictId + city.districts.length;
    }

    private static List<Map<String, Object>> orders(BackendServer server, Map<String, Object> user) {
        List<Map<String, Object>> orders = new ArrayList<>();
        synchronized (server.orders) {
            for (Map<String, Object> order : server.orders) {
                if (order.get("token").equals(user.get("user_access_token"))) {
                    orders.add(order);
                }
            }
        }
        return orders;
    }

    private static Map<String, Object> own(BackendServer server, BackendServer.Call call, String param)
            throws BackendServer.Refused {
        Map<String, Object> user = call.user();
        Map<String, Object> order = server.order(call.param(param));
        if (order == null || !order.get("token").equals(user.get("user_access_token"))) {
            throw new BackendServer.Refused(4004, "订单不存在");
        }
        return order;
    }

    private static Map<String, Object> unpaid(BackendServer server, BackendServer.Call call) throws BackendServer.Refused {
        Map<String, Object> order = own(server, call, "order_id");
        if (status(order) != 0 || Boolean.TRUE.equals(order.get("paid"))) {
            throw new BackendServer.Refused(4003, "该订单不需要支付");
        }
        return order;
    }

    private static Object[] row(Object[][] rows, Object id) {
        for (Object[] row : rows) {
            if (String.valueOf(row[0]).equals(String.valueOf(id))) {
                return row;
            }
        }
        return null;
    }

    private static List<Map<String, Object>> parse(String json) throws BackendServer.Refused {
        try {
            List<Map<String, Object>> list = new Gson().fromJson(json, new TypeToken<List<Map<String, Object>>>() {
            }.getType());
            return list == null ? new ArrayList<Map<String, Object>>() : list;
        } catch (RuntimeException e) {
            throw new BackendServer.Refused(4010, "参数错误");
        }
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> maps(Object list) {
        return list == null ? new ArrayList<Map<String, Object>>() : (List<Map<String, Object>>) list;
    }

    private static int num(Object value) {
        return value instanceof Number ? ((Number) value).intValue()
                : value == null || value.toString().isEmpty() ? 0 : (int) Double.parseDouble(value.toString());
    }

    private static String text(Map<String, Object> map, String key) {
        Object value = map.get(key);
        return value == null ? "" : String.valueOf(value);
    }
}
