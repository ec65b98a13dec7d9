// Stand-in for the app's backend (see BackendServer): the endpoints of the start — the start image with the server's
// switches, the UI texts, the version check, the OSS token — and the files they point at (images, the upgrade package).
package com.example.service;

import static com.example.service.BackendServer.map;

import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.Map;
import java.util.TimeZone;

class StartEndpoints {

    /** A 64x64 PNG of one solid indigo, under white text too, served for every image of the catalogue. */
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAEAAAABACAIAAAAlC+aJAAAAT0lEQVR42u3PQQkAAAgEsGtmBsPazwi+hcEKLNXzWgQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQELguIEVEtsetASwAAAABJRU5ErkJggg==");

    static void register(final BackendServer server) {
        // the start's picture and the server's switches: the rating prompt while the token's user has a finished order
        // without a comment, the first-register page (and its picture) for a start with no logged-in user
        server.on("/api/v2/get_start_image.php", call -> {
            Map<String, Object> user = call.userOrNull();
            boolean toRate = user != null && OrderEndpoints.userOrders(server, user).stream().anyMatch(o -> OrderEndpoints.state(o) == 3);
            return map("image", server.url() + "/img/start.png", "order_comment", toRate ? 1 : 0,
                    "open_first_register", user == null ? 1 : 0, "first_register_image", server.url() + "/img/first_register.png");
        });

        server.on("/getUI_MSG_Txt.php", call -> map(
                "UITxt", map("Visit_Fee", "上门费", "MyOrder", "我的订单", "OrderSure", "确认订单"),
                "msgTxt", map("NoAddr", "请先添加服务地址", "NoToken", "请先登录")));

        server.on("/api/get_version_upgrade.php", call -> {
            Catalogue.Version v = server.catalogue.version;
            return map("new_version_code", v.code, "update_option", v.option, "version_desc", v.desc,
                    "update_url", v.withPackage ? server.url() + "/download/homeservice.apk" : "");
        });

        // the STS token the OSS uploads (avatars, photos of the H5 pages and repairs) are signed with, valid for an hour
        server.on("/api/get_oss_token.php", call -> {
            SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            utc.setTimeZone(TimeZone.getTimeZone("UTC"));
            String id = server.newId();
            return map("Credentials", map("AccessKeyId", "STS.key" + id, "AccessKeySecret", "secret" + id,
                    "SecurityToken", "sts-token-" + id,
                    "Expiration", utc.format(new Date(System.currentTimeMillis() + 3600_000L))));
        });

        server.onFile("/img/", PNG);
        server.onFile("/download/homeservice.apk", new byte[64 * 1024]);
    }
}
