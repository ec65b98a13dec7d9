// Stand-in for the app's backend: the http(s)://...example/...php servers that the app calls, which can't be
// had here. A small working server on loopback that keeps its state in memory (users by access token,
// addresses, orders, coupons, year cards, wallets, comments, pushes), answers from what the app sent and from
// the small catalogue in Catalogue, in the JSON envelope that the app's beans read:
// {"status":200,"msg":"","data":...}, or another status with a msg for a refused request.
// The app is pointed at it by the system property homeservice.server (see HttpClient). Each group of screens
// registers its endpoints in its own class (StartEndpoints, ...).
package com.example.service;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import fi.iki.elonen.NanoHTTPD;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BackendServer extends NanoHTTPD {

    /** One endpoint: answers the data of the envelope, or throws Refused. */
    public interface Endpoint {
        Object answer(Call call) throws Refused;
    }

    /** A refused request: answered as {"status":status,"msg":msg}. */
    public static class Refused extends Exception {
        final int status;

        public Refused(int status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    /** An answer sent as it is, without the envelope. */
    public static class Raw {
        final Object body;

        public Raw(Object body) {
            this.body = body;
        }
    }

    /** One request: its path and parameters (query and form body), and the user of its access token. */
    public class Call {
        public final String path;
        public final Map<String, String> params;

        Call(String path, Map<String, String> params) {
            this.path = path;
            this.params = params;
        }

        public String param(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }

        public int intParam(String name, int defaultValue) {
            try {
                return Integer.parseInt(param(name).trim());
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }

        /** The logged-in user, or null. */
        public Map<String, Object> userOrNull() {
            return users.get(param("user_access_token"));
        }

        /** The logged-in user; refused as the server does when the token is missing or unknown. */
        public Map<String, Object> user() throws Refused {
            Map<String, Object> user = userOrNull();
            if (user == null) {
                throw new Refused(4001, "请先登录");
            }
            return user;
        }
    }

    private final Map<String, Endpoint> endpoints = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Gson gson = new GsonBuilder().serializeNulls().create();

    public final Catalogue catalogue = new Catalogue();
    /** Users by access token; each user is a map of the fields the app reads, and its own lists. */
    public final Map<String, Map<String, Object>> users = new ConcurrentHashMap<>();
    /** Every order of every user, in the order they were made; each holds its user's "token". */
    public final List<Map<String, Object>> orders = Collections.synchronizedList(new ArrayList<Map<String, Object>>());
    private int lastId = 1000;
    /** Every request that reached the server, as "path?params", in order. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

    private BackendServer(int port) {
        super("127.0.0.1", port);
        StartEndpoints.register(this);
        HomeEndpoints.register(this);
        LoginEndpoints.register(this);
        AddressEndpoints.register(this);
        BookingEndpoints.register(this);
        PayEndpoints.register(this);
        OrderEndpoints.register(this);
        MineEndpoints.register(this);
        PushEndpoints.register(this);
        OlderEndpoints.register(this);
    }

    /** A new id, unique on this server. */
    public synchronized String newId() {
        return String.valueOf(++lastId);
    }

    /** The user of a mobile number, made on first use (as login does); its access token is "token-" + mobile. */
    public synchronized Map<String, Object> user(String mobile) {
        String token = "token-" + mobile;
        Map<String, Object> user = users.get(token);
        if (user == null) {
            user = map("user_access_token", token, "mobile", mobile, "nickname", mobile, "sex", 0, "avatar", "",
                    "is_vip", 0, "wallet", 0, "score", 0);
            users.put(token, user);
        }
        return user;
    }

    /**
     * A new order of a user, kept in orders (the order screens list, show, pay, cancel and comment it).
     * Shape: order_id, order_sn, token, mobile, sid (service), sid_name, goods_list [{htype_name, desc, num,
     * price}], total_price and vip_total_price (whole yuan), contactor, address, book_day, book_period, add_time,
     * order_status 0 "待支付" (the order screens own the later states), paid, cancelled, finished; more fields as
     * the booking screens post them.
     */
    public synchronized Map<String, Object> newOrder(Map<String, Object> user, int sid, String sidName,
                                                     List<Map<String, Object>> goods, int total, int vipTotal) {
        String id = newId();
        Map<String, Object> order = map("order_id", id, "order_sn", "SN" + id, "token", user.get("user_access_token"),
                "mobile", user.get("mobile"), "sid", sid, "sid_name", sidName, "goods_list", goods,
                "total_price", total, "vip_total_price", vipTotal,
                "add_time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()),
                "order_status", 0, "order_status_desc", "待支付", "paid", false, "cancelled", false, "finished", false);
        orders.add(order);
        return order;
    }

    /** The order of an id, or null. */
    public Map<String, Object> order(String id) {
        synchronized (orders) {
            for (Map<String, Object> order : orders) {
                if (order.get("order_id").equals(id)) {
                    return order;
                }
            }
        }
        return null;
    }

    /** A list kept on a user ("addresses", "coupons", ...), made empty on first use. */
    @SuppressWarnings("unchecked")
    public static List<Map<String, Object>> list(Map<String, Object> user, String name) {
        Object list = user.get(name);
        if (list == null) {
            list = new ArrayList<Map<String, Object>>();
            user.put(name, list);
        }
        return (List<Map<String, Object>>) list;
    }

    /** Starts a server on a free loopback port (or the given one). */
    public static BackendServer launch(int port) throws IOException {
        BackendServer server = new BackendServer(port);
        server.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
        return server;
    }

    /** The value for homeservice.server. */
    public String url() {
        return "http://127.0.0.1:" + getListeningPort();
    }

    public void on(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    /** Serves bytes at a path, or under it when the path ends with "/". */
    public void onFile(String path, byte[] bytes) {
        files.put(path, bytes);
    }

    @Override
    public Response serve(IHTTPSession session) {
        String path = session.getUri().replaceAll("/+", "/");
        for (Map.Entry<String, byte[]> file : files.entrySet()) {
            if (path.equals(file.getKey()) || file.getKey().endsWith("/") && path.startsWith(file.getKey())) {
                byte[] bytes = file.getValue();
                return newFixedLengthResponse(Response.Status.OK, "application/octet-stream",
                        new ByteArrayInputStream(bytes), bytes.length);
            }
        }
        Map<String, String> params = new LinkedHashMap<>();
        try {
            session.parseBody(new HashMap<String, String>());
        } catch (IOException | ResponseException e) {
            return newFixedLengthResponse(Response.Status.BAD_REQUEST, MIME_PLAINTEXT, String.valueOf(e));
        }
        for (Map.Entry<String, List<String>> param : session.getParameters().entrySet()) {
            params.put(param.getKey(), param.getValue().get(0));
        }
        requests.add(path + "?" + params);

        Map<String, Object> envelope = new LinkedHashMap<>();
        Object body = envelope;
        Response.Status code = Response.Status.OK;
        Endpoint endpoint = endpoints.get(path);
        if (endpoint == null) {
            code = Response.Status.NOT_FOUND;
            envelope.put("status", 404);
            envelope.put("msg", "no such endpoint: " + path);
        } else {
            try {
                Object data;
                synchronized (this) {
                    data = endpoint.answer(new Call(path, params));
                }
                if (data instanceof Raw) {
                    body = ((Raw) data).body;
                } else {
                    envelope.put("status", 200);
                    envelope.put("msg", "");
                    envelope.put("data", data);
                }
            } catch (Refused refused) {
                envelope.put("status", refused.status);
                envelope.put("msg", refused.getMessage());
            } catch (RuntimeException e) {
                code = Response.Status.INTERNAL_ERROR;
                envelope.put("status", 500);
                envelope.put("msg", String.valueOf(e));
            }
        }
        return newFixedLengthResponse(code, "application/json; charset=utf-8",
                body instanceof String ? (String) body : gson.toJson(body));
    }

    /** A map from alternating keys and values, as the JSON objects are written here. */
    public static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }
}
