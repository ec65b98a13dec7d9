// Stand-in for the app's backend (see BackendServer): the endpoints of push client ids and notices.
package com.example.service;

class PushEndpoints {

    static void register(final BackendServer server) {
    }
}
