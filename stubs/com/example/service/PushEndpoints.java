// Stand-in for the app's backend (see BackendServer): the endpoint of push client ids.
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
    }
}
