/*
 * Holds the customer-service QQ number as one static string.
 */
package com.landaza.smoking.diy.config;

public class AppConfig {
    // 客服QQ
    public static String customerServiceQq = "YOUR_CUSTOMER_SERVICE_QQ";
}
