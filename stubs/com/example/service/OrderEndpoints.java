// Stand-in for the app's backend (see BackendServer): the endpoints of the order lists, order details, cancelling and comments.
package com.example.service;

class OrderEndpoints {

    static void register(final BackendServer server) {
    }
}
