/*
 * Stand-in for the store's in-app billing service, a host that is not rebuilt here. It answers
 * unpaid: nothing is owned and a purchase does not complete (the user cancels). Only a test's own
 * call to setOwned makes a SKU owned.
 */
package com.android.vending.billing;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class StoreBillingService {
    private static final StoreBillingService INSTANCE = new StoreBillingService();
    private final Map<String, String> owned = new HashMap<String, String>();

    private StoreBillingService() {
    }

    public static StoreBillingService connect(Context context) {
        return INSTANCE;
    }

    /** For a test: the store reports the SKU as owned, or (false) as not owned. */
    public static synchronized void setOwned(String packageName, String sku, boolean isOwned) {
        if (isOwned) {
            INSTANCE.owned.put(sku, "{\"orderId\":\"order-" + sku + "\",\"packageName\":\"" + packageName
                    + "\",\"productId\":\"" + sku + "\",\"purchaseState\":0,\"purchaseToken\":\"token-" + sku + "\"}");
        } else {
            INSTANCE.owned.remove(sku);
        }
    }

    public int isBillingSupported(int apiVersion, String packageName, String type) {
        return 0;
    }

    /** Owned SKUs with their purchase data (JSON). */
    public synchronized Map<String, String> getPurchases(String packageName) {
        return new HashMap<String, String>(owned);
    }

    /** 7 (already owned) for an owned SKU; otherwise 1: the purchase is cancelled. */
    public synchronized int buy(String packageName, String sku, String type) {
        return owned.containsKey(sku) ? 7 : 1;
    }
}
