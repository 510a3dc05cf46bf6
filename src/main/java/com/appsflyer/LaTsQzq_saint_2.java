package com.appsflyer;

/**
 * Adjust tracking facade. Revenue of a purchase: category, price, currency and transaction id.
 * Stands until com/appsflyer/AdjustTracker.java (trackEvent with the same arguments) is joined under this name.
 */
public class LaTsQzq_saint_2 {

    public static void LaTsQzq_saint(String category, double price, String currency, String transactionId) {
    }
}
