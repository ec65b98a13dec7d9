// Stand-in for the app's backend (see BackendServer): the endpoints of payment, the wallet, recharge and member cards.
package com.example.service;

class PayEndpoints {

    static void register(final BackendServer server) {
    }
}
