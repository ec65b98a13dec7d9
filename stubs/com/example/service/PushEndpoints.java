// Stand-in for the app's backend (see BackendServer): the endpoints of push client ids and of the push router's
// year-card check.
package com.example.service;

import static com.example.service.BackendServer.list;
import static com.example.service.BackendServer.map;

import java.util.List;
import java.util.Map;

class PushEndpoints {

    static void register(final BackendServer server) {
        // Getui's client id of the user's device: the user's "client_ids", each bound once
        server.on("/api/v2/bind_client_id.php", call -> {
            String clientId = call.param("client_id");
            if (clientId.isEmpty()) {
                throw new BackendServer.Refused(4002, "client_id 不能为空");
            }
            List<Map<String, Object>> clientIds = list(call.user(), "client_ids");
            if (!clientIds.contains(map("client_id", clientId))) {
                clientIds.add(map("client_id", clientId));
            }
            return map("client_id", clientId);
        });

        // whether the user has a year card in use: one of the user's "yearcards" with status 1
        server.on("/api/v2/yearcard/has_use.php", call -> {
            int hasUse = 0;
            for (Map<String, Object> card : list(call.user(), "yearcards")) {
                if ("1".equals(String.valueOf(card.get("status")))) {
                    hasUse = 1;
                }
            }
            return map("has_use", hasUse);
        });
    }
}
