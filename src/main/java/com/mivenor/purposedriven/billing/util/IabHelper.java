/*
 * Wraps a StoreBillingService connection. startSetup opens it and checks in-app support, then the
 * query and purchase methods read the store's owned map, which is keyed by SKU with purchase JSON
 * as values, and turn it into Purchase and Inventory objects. Outcomes reach listener callbacks as
 * IabResult, whose code is either a store response or one of the helper's negative codes. Every
 * query and purchase method needs mService, so startSetup must come first, and dispose sets
 * mService back to null.
 */
package com.mivenor.purposedriven.billing.util;

import android.content.Context;
import android.os.Handler;

import com.android.vending.billing.StoreBillingService;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The app's in-app billing helper: sets up the store's billing service, reads the owned
 * purchases, buys and consumes items, and reports each outcome as an IabResult to a listener.
 */
public class IabHelper {
    /**
     * Store responses are zero or positive, and the helper's own codes start at -1001.
     * getResponseDesc tells the two apart at -1000.
     */
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;
    public static final int BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED = 7;
    public static final int IABHELPER_REMOTE_EXCEPTION = -1001;
    public static final int IABHELPER_BAD_RESPONSE = -1002;
    public static final int IABHELPER_USER_CANCELLED = -1005;
    public static final int IABHELPER_UNKNOWN_ERROR = -1008;
    public static final String ITEM_TYPE_INAPP = "inapp";

    /**
     * The constructor stores the application context rather than the one passed in, so the helper
     * keeps no reference to the caller's context.
     */
    private final Context mContext;
    /**
     * This is null until startSetup runs and null again after dispose.
     */
    private StoreBillingService mService;

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inv);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    public IabHelper(Context ctx) {
        mContext = ctx.getApplicationContext();
    }

    public void startSetup(OnIabSetupFinishedListener listener) {
        // Connecting and the support check both run synchronously, and the listener is called
        // right away on this thread. A response of 0 reads as success, and any other code is
        // passed on unchanged as the result's code.
        mService = StoreBillingService.connect(mContext);
        int response = mService.isBillingSupported(3, mContext.getPackageName(), ITEM_TYPE_INAPP);
        listener.onIabSetupFinished(new IabResult(response,
                response == BILLING_RESPONSE_RESULT_OK ? "Setup successful." : "Error checking for billing v3 support."));
    }

    /** The SKUs the store reports as owned. */
    public List<String> showPreviousPurchases() {
        // The keys are copied into a new list, so the caller can change the list without touching
        // the store's map.
        return new ArrayList<String>(mService.getPurchases(mContext.getPackageName()).keySet());
    }

    /**
     * Each owned value is parsed as purchase JSON with an empty signature, and Inventory keys it
     * again by the productId inside that JSON. A JSON error aborts the whole read as
     * IABHELPER_BAD_RESPONSE, so no partial inventory is returned.
     */
    public Inventory queryInventory() throws IabException {
        Inventory inventory = new Inventory();
        try {
            for (Map.Entry<String, String> owned : mService.getPurchases(mContext.getPackageName()).entrySet()) {
                inventory.addPurchase(new Purchase(ITEM_TYPE_INAPP, owned.getValue(), ""));
            }
        } catch (JSONException e) {
            throw new IabException(IABHELPER_BAD_RESPONSE, "Error parsing JSON response while refreshing inventory.", e);
        }
        return inventory;
    }

    /** Reads the inventory and reports it on the calling thread's looper. */
    public void queryInventoryAsync(final QueryInventoryFinishedListener listener) {
        // new Handler() binds to the calling thread's looper, so this method needs a thread with a
        // Looper. The query itself runs here synchronously, and only the callback is posted.
        final Handler handler = new Handler();
        IabResult result = new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful.");
        // This stays null when the query throws, so the listener then gets the exception's failure
        // result together with a null inventory.
        Inventory inventory = null;
        try {
            inventory = queryInventory();
        } catch (IabException e) {
            result = e.getResult();
        }
        final IabResult finalResult = result;
        final Inventory finalInventory = inventory;
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onQueryInventoryFinished(finalResult, finalInventory);
            }
        });
    }

    /** Asks the store to buy the SKU; the outcome goes to the listener. */
    public void launchPurchaseFlow(String sku, OnIabPurchaseFinishedListener listener) {
        // buy returns its response code synchronously, and any non-zero code ends the flow with a
        // null purchase.
        int response = mService.buy(mContext.getPackageName(), sku, ITEM_TYPE_INAPP);
        if (response != BILLING_RESPONSE_RESULT_OK) {
            // The store's "user canceled" is reported in the helper's own form.
            int code = response == BILLING_RESPONSE_RESULT_USER_CANCELED ? IABHELPER_USER_CANCELLED : response;
            // For example, 1 is reported as -1005, while 7 (item already owned) goes through
            // unchanged as 7.
            listener.onIabPurchaseFinished(new IabResult(code, "Unable to buy item"), null);
            return;
        }
        try {
            // On success the new purchase is read back from the owned map by its SKU. A JSON parse
            // error there is reported as IABHELPER_BAD_RESPONSE with a null purchase.
            Purchase purchase = new Purchase(ITEM_TYPE_INAPP, mService.getPurchases(mContext.getPackageName()).get(sku), "");
            listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Success"), purchase);
        } catch (JSONException e) {
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_BAD_RESPONSE, "Failed to parse purchase data."), null);
        }
    }

    public void dispose() {
        // This only drops the service reference and calls no listener.
        mService = null;
    }

    /**
     * Store codes index the first table directly, so 7 gives "7:Item Already Owned". Codes at or
     * below -1000 index the helper table at -1000 minus the code, so -1005 gives index 5, "User
     * cancelled". A code outside both tables, such as 9 or -1011, gets an Unknown text with the
     * code.
     */
    public static String getResponseDesc(int code) {
        String[] store = ("0:OK/1:User Canceled/2:Unknown/3:Billing Unavailable/4:Item unavailable/5:Developer Error/"
                + "6:Error/7:Item Already Owned/8:Item not owned").split("/");
        String[] helper = ("0:OK/-1001:Remote exception during initialization/-1002:Bad response received/"
                + "-1003:Purchase signature verification failed/-1004:Send intent failed/-1005:User cancelled/"
                + "-1006:Unknown purchase response/-1007:Missing token/-1008:Unknown error/-1009:Subscriptions not available/"
                + "-1010:Invalid consumption attempt").split("/");
        if (code <= -1000) {
            int index = -1000 - code;
            return index < helper.length ? helper[index] : code + ":Unknown IAB Helper Error";
        }
        return code >= 0 && code < store.length ? store[code] : code + ":Unknown";
    }
}
