// Stand-in for the app's backend (see BackendServer): the endpoints of the mine tab: account, sign-in points, profile, coupons, feedback.
// A user's coupons are kept in list(user, "coupons"), each {id, price (yuan), sid (service, "9999" for any),
// sid_desc, desc, end_day (seconds), code, used}; answered with status 1 (usable) or 2 (used or past end_day).
// Coupons come from the welcome gift of the first login and from the codes the server issued (CODES), each
// code activated once. Points: "score" is the balance, "score_count" what was ever earned.
package com.example.service;

import static com.example.service.BackendServer.list;
import static com.example.service.BackendServer.map;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

public class MineEndpoints {

    /** Points a daily sign-in adds, and the first rating of the app. */
    static final int SIGN_POINTS = 5;
    static final int COMMENT_POINTS = 10;
    static final String SERVICE_PHONE = "4000000000";

    /** A kind of coupon: price (yuan), service id, its name, a note and the days it is valid. */
    static Map<String, Object> kind(int price, String sid, String sidDesc, String desc, int days) {
        return map("price", price, "sid", sid, "sid_desc", sidDesc, "desc", desc, "days", days);
    }

    static final Map<String, Object> WELCOME_COUPON = kind(20, "9999", "通用优惠券", "新用户注册礼", 30);

    /** The coupon codes the server issued (on flyers, in shares), each to be activated once. */
    public static final Map<String, Map<String, Object>> CODES = new LinkedHashMap<>();

    static {
        CODES.put("JDBY20", kind(20, "1", "家电保养券", "家电保养满100元可用", 30));
        CODES.put("JJBY15", kind(15, "9", "家居保养券", "", 30));
        CODES.put("TY10", kind(10, "9999", "通用优惠券", "", 15));
    }

    /** Gives a user a coupon of a kind, valid from today. */
    public static Map<String, Object> giveCoupon(BackendServer server, Map<String, Object> user, Map<String, Object> kind) {
        long end = System.currentTimeMillis() / 1000 + (Integer) kind.get("days") * 24L * 3600;
        Map<String, Object> coupon = map("id", Integer.valueOf(server.newId()), "price", kind.get("price"),
                "sid", kind.get("sid"), "sid_desc", kind.get("sid_desc"), "desc", kind.get("desc"), "end_day", end,
                "code", "", "used", false);
        list(user, "coupons").add(coupon);
        return coupon;
    }

    /** 1: usable; 2: used or expired. */
    static int status(Map<String, Object> coupon) {
        boolean expired = ((Number) coupon.get("end_day")).longValue() < System.currentTimeMillis() / 1000;
        return Boolean.TRUE.equals(coupon.get("used")) || expired ? 2 : 1;
    }

    static int number(Object value) {
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    static void register(final BackendServer server) {
        final Set<String> activated = ConcurrentHashMap.newKeySet();

        server.on("/api/v2/user/get_my_accounts.php", call -> {
            Map<String, Object> user = call.user();
            int sex = number(user.get("sex"));
            boolean vip = number(user.get("is_vip")) > 0;
            Object level = user.get("member_level");
            return map("avatar", user.get("avatar"), "nickname", user.get("nickname"), "mobile", user.get("mobile"),
                    "sex", sex, "sex_name", sex == 1 ? "男" : sex == 2 ? "女" : "未设置",
                    "is_vip", vip ? 1 : 0, "member_level", vip ? map("level", level == null ? 1 : number(level)) : null,
                    "wallet", map("avail", number(user.get("wallet"))),
                    "score", map("count", number(user.getOrDefault("score_count", user.get("score"))),
                            "balance", number(user.get("score")),
                            "count_link", server.url() + "/h5/score_count.html",
                            "balance_link", server.url() + "/h5/score_balance.html"),
                    "score_mall", server.url() + "/h5/score_mall.html",
                    "help_link", server.url() + "/h5/help.html",
                    "customer_service_phone", SERVICE_PHONE,
                    "app_comment_desc", user.containsKey("app_commented") ? "" : "(送" + COMMENT_POINTS + "积分)",
                    "can_share", 1,
                    "share", map("title", "轻松家电", "content", "家电维修保养上门服务，新用户注册送"
                                    + WELCOME_COUPON.get("price") + "元优惠券",
                            "url", server.url() + "/h5/share.html?mobile=" + user.get("mobile"),
                            "image_url", server.url() + "/img/share.png", "prompt", "", "share_qq", 1));
        });

        server.on("/api/v2/user/sign_in.php", call -> {
            Map<String, Object> user = call.user();
            String today = LocalDate.now().toString();
            if (today.equals(user.get("sign_day"))) {
                throw new BackendServer.Refused(4005, "今天已经签到过了，明天再来吧");
            }
            user.put("sign_day", today);
            addPoints(user, SIGN_POINTS);
            return map("score", SIGN_POINTS, "msg", "签到成功，积分+" + SIGN_POINTS);
        });

        server.on("/api/v2/user/update_my_accounts.php", call -> {
            Map<String, Object> user = call.user();
            if (call.params.containsKey("sex")) {
                int sex = call.intParam("sex", 0);
                if (sex < 1 || sex > 3) {
                    throw new BackendServer.Refused(4006, "请选择性别");
                }
                user.put("sex", sex);
            }
            if (call.params.containsKey("avatar")) {
                user.put("avatar", call.param("avatar"));
            }
            return map();
        });

        server.on("/api/v2/feedback.php", call -> {
            Map<String, Object> user = call.user();
            if (call.param("content").trim().isEmpty()) {
                throw new BackendServer.Refused(4007, "请输入反馈内容");
            }
            list(user, "feedback").add(map("content", call.param("content"), "mobile", call.param("mobile")));
            return map();
        });

        server.on("/api/v2/user/get_all_user_coupons.php", call -> {
            int status = call.intParam("status", 1);
            List<Map<String, Object>> answer = new ArrayList<>();
            for (Map<String, Object> coupon : list(call.user(), "coupons")) {
                if (status(coupon) == status) {
                    answer.add(shown(coupon));
                }
            }
            return answer;
        });

        server.on("/api/v2/user/get_user_coupons.php", call -> {
            String sid = call.param("sid");
            List<Map<String, Object>> answer = new ArrayList<>();
            for (Map<String, Object> coupon : list(call.user(), "coupons")) {
                if (status(coupon) == 1 && (sid.equals(coupon.get("sid")) || "9999".equals(coupon.get("sid")))) {
                    answer.add(shown(coupon));
                }
            }
            return answer;
        });

        server.on("/api/v2/user/active_coupon.php", call -> {
            Map<String, Object> user = call.user();
            String code = call.param("coupon_code").trim().toUpperCase();
            Map<String, Object> kind = CODES.get(code);
            if (kind == null) {
                throw new BackendServer.Refused(4008, "无效的优惠券码");
            }
            if (!activated.add(code)) {
                throw new BackendServer.Refused(4009, "该优惠券码已被激活");
            }
            Map<String, Object> coupon = giveCoupon(server, user, kind);
            coupon.put("code", code);
            return shown(coupon);
        });

        server.on("/api/v2/other/add_app_comment.php", call -> {
            Map<String, Object> user = call.user();
            list(user, "app_comments").add(map("channel_name", call.param("channel_name")));
            int points = user.containsKey("app_commented") ? 0 : COMMENT_POINTS;
            user.put("app_commented", true);
            addPoints(user, points);
            return map("score", points);
        });

    }

    private static void addPoints(Map<String, Object> user, int points) {
        user.put("score_count", number(user.getOrDefault("score_count", user.get("score"))) + points);
        user.put("score", number(user.get("score")) + points);
    }

    /** A coupon as the app reads it, with its status of now. */
    private static Map<String, Object> shown(Map<String, Object> coupon) {
        Map<String, Object> shown = new LinkedHashMap<>(coupon);
        shown.put("status", status(coupon));
        return shown;
    }
}
