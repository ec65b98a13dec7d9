// Stand-in for the app's backend (see BackendServer): the endpoints of repair, furniture and maintenance booking, the cart, confirm order and year cards.
package com.example.service;

class BookingEndpoints {

    static void register(final BackendServer server) {
    }
}
