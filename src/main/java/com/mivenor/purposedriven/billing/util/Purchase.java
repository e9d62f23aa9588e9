/*
 * Parses the purchase JSON once in the constructor, which throws JSONException on malformed text.
 * It keeps the raw text and the signature as given, and each getter reads its field from the
 * parsed object when called.
 */
package com.mivenor.purposedriven.billing.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One in-app purchase as the store reports it: its JSON data and signature.
 */
public class Purchase {
    private final String mItemType;
    private final String mOriginalJson;
    private final String mSignature;
    private final JSONObject mData;

    public Purchase(String itemType, String jsonPurchaseInfo, String signature) throws JSONException {
        mItemType = itemType;
        mOriginalJson = jsonPurchaseInfo;
        mSignature = signature;
        mData = new JSONObject(jsonPurchaseInfo);
    }

    public String getItemType() { return mItemType; }
    /**
     * The opt lookups never throw on a missing key. A missing string reads as an empty string, and
     * a missing number reads as 0.
     */
    public String getOrderId() { return mData.optString("orderId"); }
    public String getPackageName() { return mData.optString("packageName"); }
    public String getSku() { return mData.optString("productId"); }
    public long getPurchaseTime() { return mData.optLong("purchaseTime"); }
    public int getPurchaseState() { return mData.optInt("purchaseState"); }
    public String getDeveloperPayload() { return mData.optString("developerPayload"); }
    /**
     * The token key is used when it is present. Otherwise purchaseToken is used, and if neither
     * key exists the result is an empty string.
     */
    public String getToken() { return mData.optString("token", mData.optString("purchaseToken")); }
    public String getOriginalJson() { return mOriginalJson; }
    public String getSignature() { return mSignature; }

    @Override
    public String toString() { return "PurchaseInfo(type:" + mItemType + "):" + mOriginalJson; }
}
