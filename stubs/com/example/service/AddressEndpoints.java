// Stand-in for the app's backend (see BackendServer): the endpoints of the user's addresses and service areas.
package com.example.service;

class AddressEndpoints {

    static void register(final BackendServer server) {
    }
}
