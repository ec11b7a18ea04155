/* Part of the billing stand-in (see IabHelper): one owned subscription. */
package com.news.e_newspaper.activities.util;

public class Purchase {
    private final String sku;
    private final boolean autoRenewing;

    public Purchase(String sku, boolean autoRenewing) {
        this.sku = sku;
        this.autoRenewing = autoRenewing;
    }

    public String getSku() {
        return sku;
    }

    public boolean isAutoRenewing() {
        return autoRenewing;
    }

    public String getDeveloperPayload() {
        // Always empty, unlike the real class's stored payload.
        return "";
    }
}
