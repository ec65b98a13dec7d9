// Stand-in for the app's backend (see BackendServer): the endpoints of login, registration and logout.
// Codes go to phones through an SMS (and voice call) gateway stand-in: it prints each code on the console, as the
// phone's owner would read it, and sentCode(server, mobile) lets a test read it. A login with the last code sent
// to the mobile logs the user in (made on first login, with a welcome coupon); any other code is refused.
// WeChat login: the code WeChat hands the app stands for its WeChat account; until a phone is bound to that
// account (bing_mobile.php) the login answers has_bing=1, after that the account's token.
package com.example.service;

import static com.example.service.BackendServer.map;

import java.util.Collections;
import java.util.Map;
import java.util.Random;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

public class LoginEndpoints {

    /** The SMS gateway of each server: the last code sent to each mobile. */
    private static final Map<BackendServer, Map<String, String>> GATEWAYS =
            Collections.synchronizedMap(new WeakHashMap<BackendServer, Map<String, String>>());
    private static final Random RANDOM = new Random();

    /** The last code a server sent to a mobile (by text or voice call), or null. */
    public static String sentCode(BackendServer server, String mobile) {
        return GATEWAYS.get(server).get(mobile);
    }

    static void register(final BackendServer server) {
        final Map<String, String> codes = new ConcurrentHashMap<>();
        GATEWAYS.put(server, codes);

        server.on("/api/v2/get_code.php", call -> send(codes, call.param("mobile"), "短信"));
        server.on("/api/v2/get_voice_code.php", call -> send(codes, call.param("mobile"), "语音电话"));

        server.on("/api/v2/login.php", call -> {
            String mobile = call.param("mobile");
            check(codes, mobile, call.param("code"));
            boolean first = !server.users.containsKey("token-" + mobile);
            Map<String, Object> user = server.user(mobile);
            String prompt = "";
            if (first) {
                user.put("qd_sub_no", call.param("qd_sub_no"));
                Map<String, Object> coupon = MineEndpoints.giveCoupon(server, user, MineEndpoints.WELCOME_COUPON);
                prompt = "注册成功，" + coupon.get("price") + "元" + coupon.get("sid_desc") + "已放入您的账户";
            }
            return map("user_access_token", user.get("user_access_token"), "qd_sub_no", channel(user, call),
                    "bonus_prompt", prompt);
        });

        server.on("/api/v2/weixin_login.php", call -> {
            String code = call.param("code");
            if (code.isEmpty()) {
                throw new BackendServer.Refused(4004, "微信授权失败");
            }
            String token = "token-wx-" + code;
            Map<String, Object> user = server.users.get(token);
            return map("has_bing", user == null ? 1 : 0, "user_access_token", token,
                    "qd_sub_no", user == null ? "" : channel(user, call));
        });

        server.on("/api/v2/bing_mobile.php", call -> {
            String token = call.param("user_access_token");
            if (!token.startsWith("token-wx-")) {
                throw new BackendServer.Refused(4001, "请先微信登录");
            }
            String mobile = call.param("mobile");
            check(codes, mobile, call.param("code"));
            String openid = token.substring("token-wx-".length());
            Map<String, Object> user = server.user(mobile);
            Object bound = user.get("openid");
            if (bound != null && !bound.equals(openid)) {
                throw new BackendServer.Refused(4101, "该手机号已绑定其他微信");
            }
            user.put("openid", openid);
            server.users.put(token, user);
            return map("mobile", mobile);
        });
    }

    private static Object send(Map<String, String> codes, String mobile, String way) throws BackendServer.Refused {
        if (!mobile.matches("1\\d{10}")) {
            throw new BackendServer.Refused(4002, "手机号格式不正确");
        }
        String code = String.format("%04d", RANDOM.nextInt(10000));
        codes.put(mobile, code);
        System.out.println("[SMS gateway] " + way + " to " + mobile + ": 【轻松家电】您的验证码是" + code);
        return map("mobile", mobile);
    }

    /** The code must be the last one sent to the mobile; it is used up by the check. */
    private static void check(Map<String, String> codes, String mobile, String code) throws BackendServer.Refused {
        if (code.isEmpty() || !codes.remove(mobile, code)) {
            throw new BackendServer.Refused(4003, "验证码错误，请重新获取");
        }
    }

    private static Object channel(Map<String, Object> user, BackendServer.Call call) {
        Object channel = user.get("qd_sub_no");
        return channel != null ? channel : call.param("qd_sub_no");
    }
}
