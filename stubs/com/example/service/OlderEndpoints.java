// Stand-in for the app's backend (see BackendServer): the endpoints of the android/v1/... endpoints of the older screens in app/.
package com.example.service;

class OlderEndpoints {

    static void register(final BackendServer server) {
    }
}
