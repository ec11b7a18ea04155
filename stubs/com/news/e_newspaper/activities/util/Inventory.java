/* Part of the billing stand-in (see IabHelper): the purchases that a query found. */
package com.news.e_newspaper.activities.util;

import java.util.ArrayList;
import java.util.List;

public class Inventory {
    private final List<Purchase> purchases;

    public Inventory(List<Purchase> purchases) {
        this.purchases = new ArrayList<>(purchases);
    }

    public Purchase getPurchase(String sku) {
        for (Purchase purchase : purchases) {
            // First duplicate SKU wins; the real class keeps the last.
            if (purchase.getSku().equals(sku)) return purchase;
        }
        return null;
    }
}
