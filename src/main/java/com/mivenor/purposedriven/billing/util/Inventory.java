/*
 * Maps each SKU to its Purchase. Only code in this package can add entries, and callers read them
 * by SKU.
 */
package com.mivenor.purposedriven.billing.util;

import java.util.HashMap;
import java.util.Map;

/**
 * The purchases the store reports as owned, by SKU.
 */
public class Inventory {
    private final Map<String, Purchase> mPurchaseMap = new HashMap<String, Purchase>();

    public boolean hasPurchase(String sku) { return mPurchaseMap.containsKey(sku); }

    public Purchase getPurchase(String sku) { return mPurchaseMap.get(sku); }

    /**
     * The key is the productId from the purchase's JSON, so a later purchase with the same SKU
     * replaces the earlier one.
     */
    void addPurchase(Purchase purchase) { mPurchaseMap.put(purchase.getSku(), purchase); }
}
