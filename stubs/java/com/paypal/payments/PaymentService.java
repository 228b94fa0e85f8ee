/**
 * Stand-in for the outside payment service (PayPal) behind PaypalPayment; not the real SDK.
 * It takes no money and always answers unpaid (null). No start, setting, server data or public
 * member changes that: only test code can, by putting a Confirmation into the private field
 * "paid" by reflection.
 */
package com.paypal.payments;

public final class PaymentService {

    private static Confirmation paid = null;

    private PaymentService() {
    }

    /** Asks for a one-time payment; null means it was not paid. */
    public static Confirmation pay(String amount, String currency, String description) {
        return paid;
    }

    /** A payment the service has taken: its id, time and state ("approved"). */
    public static final class Confirmation {
        public final String id;
        public final String createTime;
        public final String state;

        Confirmation(String id, String createTime, String state) {
            this.id = id;
            this.createTime = createTime;
            this.state = state;
        }
    }
}
