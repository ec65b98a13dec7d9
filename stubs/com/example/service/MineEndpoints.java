// Stand-in for the app's backend (see BackendServer): the endpoints of the mine tab: account, sign-in points, profile, coupons, feedback.
package com.example.service;

class MineEndpoints {

    static void register(final BackendServer server) {
    }
}
