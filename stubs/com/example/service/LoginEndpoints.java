// Stand-in for the app's backend (see BackendServer): the endpoints of login, registration and logout.
package com.example.service;

class LoginEndpoints {

    static void register(final BackendServer server) {
    }
}
