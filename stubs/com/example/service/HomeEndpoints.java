// Stand-in for the app's backend (see BackendServer): the endpoints of the home tab, cities, messages, stores and H5 pages.
package com.example.service;

class HomeEndpoints {

    static void register(final BackendServer server) {
    }
}
