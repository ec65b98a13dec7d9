// Stand-in for the app's backend (see BackendServer): the endpoints of the order lists, order details, cancelling and comments.
// An order's state follows from its flags (BackendServer.newOrder): cancelled, paid, finished (the master's side: only a
// test sets it), commented; an order left unpaid for 30 minutes is cancelled. The master's side may add an extra price
// (exp_price, whole yuan: only a test sets it), due until it is paid (exp_paid, see PayEndpoints).
package com.example.service;

import static com.example.service.BackendServer.map;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

class OrderEndpoints {

    static final long PAY_MINUTES = 30;
    static final String[] STATES = {"待支付", "待服务", "已取消", "待评价", "已完成"};
    static final List<String> CANCEL_REASONS = Arrays.asList("不需要了", "预约时间不合适", "信息填写错误", "其他原因");
    /** Comment options by score (the group id is the score), each option's id unique. */
    static final String[][] COMMENT_OPTIONS = {
            {"迟到", "态度差", "没修好", "乱收费"},
            {"迟到", "态度一般", "技术一般"},
            {"准时上门", "态度一般", "技术一般"},
            {"准时上门", "态度好", "技术专业"},
            {"准时上门", "态度好", "技术专业", "收费合理", "干净整洁"},
    };

    static void register(final BackendServer server) {
        server.on("/api/v2/order/get_lists.php", call -> {
            int status = call.intParam("status", 0);
            int page = Math.max(1, call.intParam("page", 1));
            int pageNum = Math.max(1, call.intParam("page_num", 10));
            List<Map<String, Object>> matching = new ArrayList<>();
            for (Map<String, Object> order : userOrders(server, call.user())) {
                int state = state(order);
                if (status == 0 || status == 1 && (state == 0 || state == 1) || status == 2 && state >= 3
                        || status == 3 && state == 3) {
                    matching.add(0, order);  // newest first
                }
            }
            List<Map<String, Object>> orders = new ArrayList<>();
            for (int i = (page - 1) * pageNum; i < Math.min(matching.size(), page * pageNum); i++) {
                Map<String, Object> order = matching.get(i);
                int state = state(order);
                orders.add(map("sid", order.get("sid"), "sid_name", order.get("sid_name"), "sid_ico", icon(server, order),
                        "order_id", order.get("order_id"), "order_sn", order.get("order_sn"),
                        "order_status_desc", order.get("order_status_desc"), "book_day", text(order, "book_day"),
                        "book_period", text(order, "book_period"), "can_comment", state == 3 ? 1 : 0, "can_delete", 0,
                        "can_alipay", state == 0 ? 1 : 0, "can_refund", 0, "is_urgent", number(order, "is_urgent"),
                        "is_finish", state >= 3 ? 1 : 0, "total_price", order.get("total_price"),
                        "address_detail", text(order, "address"), "is_yearcard", number(order, "is_yearcard"),
                        "can_refund_desc", "", "can_again", state >= 2 ? 1 : 0, "again_jump", againJump(order),
                        "can_share", 0, "goods_name", goodsNames(order)));
            }
            return map("has_next", matching.size() > page * pageNum ? 1 : 0, "orders", orders);
        });

        server.on("/api/v2/order/get_detail.php", call -> {
            Map<String, Object> order = ownOrder(server, call, "oid");
            int state = state(order);
            List<Map<String, Object>> goods = new ArrayList<>();
            for (Map<String, Object> item : goods(order)) {
                goods.add(map("htype_name", item.get("htype_name"), "desc", text(item, "desc"), "detail", text(item, "desc"),
                        "status_desc", "￥" + number(item, "price") * number(item, "num"), "num", item.get("num"),
                        "price", item.get("price"), "price_list", new ArrayList<>(), "gps_list", new ArrayList<>()));
            }
            boolean paid = Boolean.TRUE.equals(order.get("paid"));
            return map("order_id", order.get("order_id"), "order_sn", order.get("order_sn"), "sid", order.get("sid"),
                    "address", text(order, "address"), "contactor", text(order, "contactor"), "mobile", order.get("mobile"),
                    "book_day", text(order, "book_day"), "book_period", text(order, "book_period"),
                    "add_time", order.get("add_time"), "order_status", state, "order_status_desc", STATES[state],
                    "total_price", order.get("total_price"), "is_urgent", number(order, "is_urgent"),
                    "is_yearcard", number(order, "is_yearcard"), "can_alipay", state == 0 ? 1 : 0,
                    "can_exp_alipay", expDue(order) > 0 ? 1 : 0, "can_cancel", state == 0 ? 1 : 0, "can_comment", state == 3 ? 1 : 0, "can_again", state >= 2 ? 1 : 0,
                    "can_share", paid ? 1 : 0, "master_realname", text(order, "master_realname"),
                    "master_mobile", text(order, "master_mobile"), "again_jump", againJump(order),
                    "price_list", Arrays.asList(map("name", "订单金额", "price", order.get("total_price"))),
                    "fav_list", new ArrayList<>(), "goods_list", goods, "share", paid ? share(server, order) : null);
        });

        server.on("/api/v2/order/cancel_order.php", call -> {
            Map<String, Object> order = ownOrder(server, call, "order_id");
            int state = state(order);
            if (state != 0) {
                throw new BackendServer.Refused(4003, state == 2 ? "订单已取消" : state == 1 ? "订单已支付，不能取消" : "订单已完成，不能取消");
            }
            if (call.intParam("type", 1) == 1) {
                List<Map<String, Object>> reasons = new ArrayList<>();
                for (String reason : CANCEL_REASONS) {
                    reasons.add(map("name", reason));
                }
                return map("msg", "确定要取消订单吗？", "cancel_order", reasons);
            }
            int option = call.intParam("option_id", 0);
            order.put("cancel_reason", option >= 1 && option <= CANCEL_REASONS.size() ? CANCEL_REASONS.get(option - 1) : "");
            order.put("cancelled", true);
            state(order);
            return map("msg", "订单已取消", "cancel_order", null);
        });

        server.on("/api/v2/order/get_comment_options.php", call -> {
            Map<String, Object> order = commentable(ownOrder(server, call, "oid"));
            return map("sid", order.get("sid"), "sid_ico", icon(server, order), "sid_name", order.get("sid_name"),
                    "goods_name", goodsNames(order), "comment_option", commentOptions());
        });

        server.on("/api/v2/order/index_comment_order.php", call -> {
            for (Map<String, Object> order : userOrders(server, call.user())) {
                if (state(order) == 3) {
                    return map("has_comment", 1, "order_id", order.get("order_id"), "sid", order.get("sid"),
                            "sid_name", order.get("sid_name"), "sid_ico", icon(server, order),
                            "master_realname", text(order, "master_realname"), "goods_name", goodsNames(order),
                            "coupon", null, "comment_option", commentOptions());
                }
            }
            return map("has_comment", 0);
        });

        server.on("/api/v2/order/add_comment.php", call -> {
            Map<String, Object> order = commentable(ownOrder(server, call, "order_id"));
            int score = call.intParam("score", 0);
            if (score < 1 || score > 5) {
                throw new BackendServer.Refused(4005, "请先评价");
            }
            order.put("comment", map("score", score, "desc", call.param("desc"), "options", call.param("options")));
            order.put("commented", true);
            state(order);
            // a good comment earns a red packet to share
            return map("msg", "评价成功，感谢您的反馈", "share", score >= 4 ? share(server, order) : null);
        });
    }

    /** The order's state (an index of STATES), kept in its order_status and order_status_desc. */
    static int state(Map<String, Object> order) {
        if (!Boolean.TRUE.equals(order.get("paid")) && !Boolean.TRUE.equals(order.get("cancelled"))
                && System.currentTimeMillis() >= payDeadline(order)) {
            order.put("cancelled", true);
        }
        int state = Boolean.TRUE.equals(order.get("cancelled")) ? 2 : !Boolean.TRUE.equals(order.get("paid")) ? 0
                : !Boolean.TRUE.equals(order.get("finished")) ? 1 : Boolean.TRUE.equals(order.get("commented")) ? 4 : 3;
        order.put("order_status", state);
        order.put("order_status_desc", STATES[state]);
        return state;
    }

    /** The extra price due on the order: its exp_price until it is paid, else 0. */
    static int expDue(Map<String, Object> order) {
        return Boolean.TRUE.equals(order.get("exp_paid")) ? 0 : number(order, "exp_price");
    }

    /** When an unpaid order is cancelled: 30 minutes after it was made. */
    static long payDeadline(Map<String, Object> order) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse((String) order.get("add_time")).getTime()
                    + PAY_MINUTES * 60_000 + 59_999;
        } catch (ParseException e) {
            return Long.MAX_VALUE;
        }
    }

    /** The order of an id in a parameter, if it is the user's; refused otherwise. */
    static Map<String, Object> ownOrder(BackendServer server, BackendServer.Call call, String param)
            throws BackendServer.Refused {
        Map<String, Object> user = call.user();
        Map<String, Object> order = server.order(call.param(param));
        if (order == null || !order.get("token").equals(user.get("user_access_token"))) {
            throw new BackendServer.Refused(4004, "订单不存在");
        }
        return order;
    }

    static List<Map<String, Object>> userOrders(BackendServer server, Map<String, Object> user) {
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

    private static Map<String, Object> commentable(Map<String, Object> order) throws BackendServer.Refused {
        int state = state(order);
        if (state != 3) {
            throw new BackendServer.Refused(4006, state == 4 ? "该订单已评价" : "服务完成后才能评价");
        }
        return order;
    }

    private static List<Map<String, Object>> commentOptions() {
        List<Map<String, Object>> groups = new ArrayList<>();
        for (int score = 1; score <= COMMENT_OPTIONS.length; score++) {
            List<Map<String, Object>> options = new ArrayList<>();
            for (int i = 0; i < COMMENT_OPTIONS[score - 1].length; i++) {
                options.add(map("id", score * 10 + i + 1, "desc", COMMENT_OPTIONS[score - 1][i], "select", false));
            }
            groups.add(map("id", score, "options", options));
        }
        return groups;
    }

    /** Where "order again" goes: the service's own screen (PushRouter's native types), else the home tab. */
    private static Map<String, Object> againJump(Map<String, Object> order) {
        int sid = number(order, "sid");
        String type = sid == 1 ? "byfw" : sid == 2 || sid == 9 ? "wxfw" : sid == 10 ? "jjwx" : "0";
        return map("type", type, "show_type", type.equals("0") ? "2" : "1", "url", "", "id", "");
    }

    static Map<String, Object> share(BackendServer server, Map<String, Object> order) {
        return map("title", "轻松家电送你一个红包", "content", order.get("sid_name") + "服务，上门快、收费透明",
                "url", server.url() + "/share/" + order.get("order_id"), "image_url", server.url() + "/img/share.png",
                "prompt", "分享给好友，一起领红包", "share_qq", 1);
    }

    private static String icon(BackendServer server, Map<String, Object> order) {
        return server.url() + "/img/sid" + order.get("sid") + ".png";
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> goods(Map<String, Object> order) {
        Object goods = order.get("goods_list");
        return goods == null ? new ArrayList<Map<String, Object>>() : (List<Map<String, Object>>) goods;
    }

    private static List<String> goodsNames(Map<String, Object> order) {
        List<String> names = new ArrayList<>();
        for (Map<String, Object> item : goods(order)) {
            names.add(String.valueOf(item.get("htype_name")));
        }
        return names;
    }

    static String text(Map<String, Object> map, String key) {
        Object value = map.get(key);
        return value == null ? "" : String.valueOf(value);
    }

    static int number(Map<String, Object> map, String key) {
        Object value = map.get(key);
        if (value instanceof Boolean) {
            return (Boolean) value ? 1 : 0;
        }
        return value instanceof Number ? ((Number) value).intValue()
                : value == null || value.toString().isEmpty() ? 0 : (int) Double.parseDouble(value.toString());
    }
}
