// Stand-in for the app's backend (see BackendServer): the endpoints of payment, the wallet, recharge and member cards.
// Each user's wallet is its "wallet" (whole yuan, 0 for a new user; only a test sets a balance, on the user's map).
// Paying from the wallet charges the member price, marks the order paid and lowers the balance. WeChat and Alipay get
// a prepay answer only: their stand-ins never pay, so nothing here ever marks an order paid or credits a recharge.
// An order's extra price (type=exp: OrderEndpoints.expDue) is paid the same ways, the wallet marking it exp_paid;
// its pay result then gives the extra price as the score.
// The H5 mall's orders (made by the mall's pages, which don't run here: a test's newMallOrder stands in for them) are
// kept on their user in list(user, "mall_orders"), each {order_id, amount (whole yuan), paid}, and paid through
// manage…:8080 (its wechat/alipay prepay, its wallet payment), the user named by accessToken.
package com.example.service;

import static com.example.service.BackendServer.map;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PayEndpoints {

    /** Recharge options: id, money (yuan), what it brings. */
    static final Object[][] RECHARGES = {{1, 100, "送10元"}, {2, 300, "送50元"}, {3, 500, "送100元，升级银卡会员"}};
    /** Member levels: id, name, recharge amount (yuan). */
    static final Object[][] LEVELS = {{"1", "银卡会员", 500}, {"2", "金卡会员", 1000}, {"3", "钻石会员", 2000}};
    static final String RECHARGE_TIPS = "1. 充值金额存入钱包，可用于支付订单，享受会员价；<br/>2. 充值金额不可提现；<br/>3. 赠送金额随充值一并到账。";

    static void register(final BackendServer server) {
        server.on("/api/v2/order/get_pay.php", call -> {
            Map<String, Object> user = call.user();
            Map<String, Object> order = payable(server, call);
            boolean exp = exp(call);
            long left = (OrderEndpoints.payDeadline(order) - System.currentTimeMillis()) / 1000;
            return map("is_vip", user.get("is_vip"), "total_price", exp ? OrderEndpoints.expDue(order) : order.get("total_price"),
                    "vip_total_price", exp ? OrderEndpoints.expDue(order) : order.get("vip_total_price"),
                    "wallet", user.get("wallet"), "no_cancel", exp ? 1 : 0,
                    "cancel_countdown", Math.min(left, OrderEndpoints.PAY_MINUTES * 60));
        });

        server.on("/api/v2/client_payment/wallet/pay.php", call -> {
            Map<String, Object> user = call.user();
            Map<String, Object> order = payable(server, call);
            boolean exp = exp(call);
            int amount = exp ? OrderEndpoints.expDue(order) : OrderEndpoints.number(order, "vip_total_price");
            charge(user, amount);
            user.put("score", OrderEndpoints.number(user, "score") + amount);
            if (exp) {
                order.put("exp_paid", true);
                return map("total_fee", amount);
            }
            order.put("paid", true);
            order.put("paid_amount", amount);
            order.put("master_realname", "李师傅");
            order.put("master_mobile", "13912345678");
            OrderEndpoints.state(order);
            return map("total_fee", amount);
        });

        server.on("/api/v2/order/get_pay_finish.php", call -> {
            Map<String, Object> order = OrderEndpoints.ownOrder(server, call, "order_id");
            boolean exp = exp(call);
            if (!Boolean.TRUE.equals(order.get(exp ? "exp_paid" : "paid"))) {
                return map("prompt", "支付结果确认中，请稍后在订单中查看", "score", 0, "score_msg", "", "share", null);
            }
            int score = OrderEndpoints.number(order, exp ? "exp_price" : "paid_amount");
            return map("prompt", "我们将尽快为您安排师傅上门，请保持电话畅通", "score", score,
                    "score_msg", "本次消费获得" + score + "积分", "share", OrderEndpoints.share(server, order));
        });

        server.on("/api/v2/client_payment/wechat/pay.php", call -> {
            Map<String, Object> order = payable(server, call);
            return wechat(server, (String) order.get("order_sn"), price(call, order));
        });
        server.on("/api/v2/client_payment/alipay/pay.php", call -> {
            Map<String, Object> order = payable(server, call);
            return alipay(server, (String) order.get("order_sn"), (String) order.get("sid_name"), price(call, order));
        });

        server.on("/api/v2/yearcard/wechat/pay.php",
                call -> wechat(server, "Y" + server.newId(), (Integer) yearCard(server, call)[4]));
        server.on("/api/v2/yearcard/alipay/pay.php", call -> {
            Object[] card = yearCard(server, call);
            return alipay(server, "Y" + server.newId(), (String) card[1], (Integer) card[4]);
        });

        server.on("/wechat/payments/prepay", call -> wechat(server,
                (String) mallOrder(server, call, "outTradeNo").get("order_id"), call.intParam("totalFee", 0)));
        server.on("/alipay/payments/prepay", call -> alipay(server,
                (String) mallOrder(server, call, "outTradeNo").get("order_id"), call.param("body"), call.intParam("totalFee", 0)));
        server.on("/wallet/payments", call -> {
            Map<String, Object> order = mallOrder(server, call, "orderId");
            Map<String, Object> user = server.users.get(call.param("accessToken"));
            int amount = OrderEndpoints.number(order, "amount");
            charge(user, amount);
            order.put("paid", true);
            return map("order_id", order.get("order_id"), "total_fee", amount);
        });

        server.on("/api/v2/user/get_my_wallet.php", call -> {
            Map<String, Object> user = call.user();
            return map("wallet", user.get("wallet"), "can_recharge", 1,
                    "has_yearcard", BackendServer.list(user, "yearcards").isEmpty() ? 0 : 1);
        });

        // the wallet's tips are one of the tips get_tips.php answers by name
        BookingEndpoints.TIPS.put("recharges", RECHARGE_TIPS);

        server.on("/api/v2/recharge/get_recharges.php", call -> {
            call.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Object[] item : RECHARGES) {
                list.add(map("id", item[0], "type", 1, "money", item[1], "describe_name", item[2]));
            }
            return map("can_recharge", 1, "recharge_list", list);
        });
        server.on("/api/v2/recharge/wechat/pay.php", call -> wechat(server, "R" + server.newId(), recharge(call)));
        server.on("/api/v2/recharge/alipay/pay.php", call -> alipay(server, "R" + server.newId(), "余额充值", recharge(call)));

        server.on("/api/v2/member/main_page.php", call -> {
            String h5 = server.url() + "/h5/member/";
            return map("banner", list(map("image", server.url() + "/img/member_banner.png", "url", h5 + "welcome.html",
                            "name", "会员专享")),
                    "lists", list(
                            member(server, "充值送会员", "充值即享会员价", "buy_member", 1, ""),
                            member(server, "会员专区", "会员专享商品", "members_area", 0, h5 + "area.html"),
                            member(server, "积分乐园", "积分兑好礼", "score_play", 0, h5 + "score.html"),
                            member(server, "会员生日礼", "即将上线", "disable", 0, "")));
        });

        server.on("/api/v2/member/get_buy_lists.php", call -> {
            List<Map<String, Object>> levels = new ArrayList<>();
            for (Object[] level : LEVELS) {
                levels.add(map("id", level[0], "name", level[1], "price", level[2]));
            }
            return map("buy_lists", levels, "member_explain", server.url() + "/h5/member/explain.html",
                    "level_image", server.url() + "/img/member_levels.png");
        });
        server.on("/api/v2/member/get_buy_detail.php", call -> {
            Map<String, Object> user = call.user();
            Object[] level = level(call);
            return map("has_buy", user.get("is_vip"), "member_level", map("recharge_amount", String.valueOf(level[2]),
                    "name", level[1]), "mobile", user.get("mobile"), "prompt", "充值" + level[2] + "元即成为" + level[1],
                    "tip", "充值金额存入钱包，支付订单享会员价");
        });
        server.on("/api/v2/member/wechat/pay.php", call -> wechat(server, "M" + server.newId(), (Integer) level(call)[2]));
        server.on("/api/v2/member/alipay/pay.php",
                call -> alipay(server, "M" + server.newId(), (String) level(call)[1], (Integer) level(call)[2]));
    }

    /** A mall order of a user, as the mall's pages make it (for tests: those pages don't run here). */
    public static Map<String, Object> newMallOrder(BackendServer server, Map<String, Object> user, int amount) {
        Map<String, Object> order = map("order_id", server.newId(), "amount", amount, "paid", false);
        BackendServer.list(user, "mall_orders").add(order);
        return order;
    }

    /** The unpaid mall order of an id in a parameter, if it is the user's of accessToken; refused otherwise. */
    private static Map<String, Object> mallOrder(BackendServer server, BackendServer.Call call, String param)
            throws BackendServer.Refused {
        Map<String, Object> user = server.users.get(call.param("accessToken"));
        if (user == null) {
            throw new BackendServer.Refused(4001, "请先登录");
        }
        for (Map<String, Object> order : BackendServer.list(user, "mall_orders")) {
            if (order.get("order_id").equals(call.param(param))) {
                if (Boolean.TRUE.equals(order.get("paid"))) {
                    throw new BackendServer.Refused(4031, "订单已支付");
                }
                return order;
            }
        }
        throw new BackendServer.Refused(4004, "订单不存在");
    }

    /** Takes an amount from the user's wallet; refused when the balance is too low. */
    private static void charge(Map<String, Object> user, int amount) throws BackendServer.Refused {
        int wallet = OrderEndpoints.number(user, "wallet");
        if (wallet < amount) {
            throw new BackendServer.Refused(4034, "钱包余额不足");
        }
        user.put("wallet", wallet - amount);
    }

    /** Whether the extra price (type=exp) is paid, not the order. */
    private static boolean exp(BackendServer.Call call) {
        return call.param("type").equals("exp");
    }

    /** The user's order of order_id, if it can still be paid (for type=exp: if its extra price is due). */
    private static Map<String, Object> payable(BackendServer server, BackendServer.Call call) throws BackendServer.Refused {
        Map<String, Object> order = OrderEndpoints.ownOrder(server, call, "order_id");
        if (exp(call)) {
            if (OrderEndpoints.expDue(order) == 0) {
                throw new BackendServer.Refused(4031, "没有待支付的差价");
            }
            return order;
        }
        int state = OrderEndpoints.state(order);
        if (state != 0) {
            throw new BackendServer.Refused(4031, state == 2 ? "订单已取消" : "订单已支付");
        }
        return order;
    }

    /** What WeChat and Alipay charge: the extra price for type=exp, else the member price for a member. */
    private static int price(BackendServer.Call call, Map<String, Object> order) throws BackendServer.Refused {
        if (exp(call)) {
            return OrderEndpoints.expDue(order);
        }
        return OrderEndpoints.number(order, OrderEndpoints.number(call.user(), "is_vip") == 1 ? "vip_total_price" : "total_price");
    }

    /** The year card on sale (BookingEndpoints.YEAR_CARDS) of card_id, in a city the catalogue covers. */
    private static Object[] yearCard(BackendServer server, BackendServer.Call call) throws BackendServer.Refused {
        call.user();
        if (server.catalogue.city(call.intParam("city", 0)) == null) {
            throw new BackendServer.Refused(4004, "该城市暂未开通服务");
        }
        for (Object[] card : BookingEndpoints.YEAR_CARDS) {
            if (card[0].equals(call.param("card_id"))) {
                return card;
            }
        }
        throw new BackendServer.Refused(4004, "年卡不存在");
    }

    private static int recharge(BackendServer.Call call) throws BackendServer.Refused {
        call.user();
        for (Object[] item : RECHARGES) {
            if (item[0].toString().equals(call.param("item_id"))) {
                return (Integer) item[1];
            }
        }
        throw new BackendServer.Refused(4004, "请选择充值类型");
    }

    private static Object[] level(BackendServer.Call call) throws BackendServer.Refused {
        call.user();
        for (Object[] level : LEVELS) {
            if (level[0].equals(call.param("id"))) {
                return level;
            }
        }
        throw new BackendServer.Refused(4004, "会员卡不存在");
    }

    /** A WeChat prepay answer: the parameters of the app's PayReq. */
    private static Map<String, Object> wechat(BackendServer server, String tradeNo, int fee) {
        String prepayId = "wx" + server.newId();
        String nonce = Long.toHexString(System.nanoTime());
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        return map("total_fee", fee, "pay_data", map("appid", "YOUR_WECHAT_APP_ID", "partnerid", "1900000109",
                "prepayid", prepayId, "noncestr", nonce, "timestamp", timestamp, "packageValue", "Sign=WXPay",
                "sign", Integer.toHexString((tradeNo + prepayId + nonce + timestamp + fee).hashCode())));
    }

    /** An Alipay prepay answer: the order string for PayTask. */
    private static Map<String, Object> alipay(BackendServer server, String tradeNo, String subject, int fee) {
        String info = "partner=\"2088000000000000\"&out_trade_no=\"" + tradeNo + "\"&subject=\"" + subject
                + "\"&total_fee=\"" + fee + ".00\"&notify_url=\"" + server.url() + "/alipay/notify\""
                + "&service=\"mobile.securitypay.pay\"&payment_type=\"1\"&_input_charset=\"utf-8\"";
        return map("total_fee", fee, "pay_data", info + "&sign=\"" + Integer.toHexString(info.hashCode()) + "\"&sign_type=\"RSA\"");
    }

    private static Map<String, Object> member(BackendServer server, String name, String desc, String type, int showType,
                                              String url) {
        return map("name", name, "desc", desc, "image", server.url() + "/img/member_" + type + ".png", "type", type, "show_type", showType, "url", url, "sub_url", "");
    }

    @SafeVarargs
    private static <T> List<T> list(T... items) {
        List<T> list = new ArrayList<>();
        for (T item : items) {
            list.add(item);
        }
        return list;
    }
}
