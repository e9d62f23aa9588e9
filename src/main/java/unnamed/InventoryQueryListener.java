/*
 * Handles the answer to the inventory query started after billing setup. A failed query shows a
 * message and leaves the billing flag untouched. Otherwise the fragment's billing flag is set to
 * whether the inventory holds a purchase of the product SKU. The outcome is then logged: the full
 * purchase record when the SKU is owned, or a not-available line when it is not.
 */
package unnamed;

import android.util.Log;

import com.mivenor.purposedriven.activity.PDMyStudiesDetailFragment;
import com.mivenor.purposedriven.billing.util.IabHelper;
import com.mivenor.purposedriven.billing.util.IabResult;
import com.mivenor.purposedriven.billing.util.Inventory;
import com.mivenor.purposedriven.billing.util.Purchase;

public final class InventoryQueryListener implements IabHelper.QueryInventoryFinishedListener {
    final PDMyStudiesDetailFragment fragment;

    public  InventoryQueryListener(final PDMyStudiesDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onQueryInventoryFinished(final IabResult result, final Inventory inventory) {
        if (result.isFailure()) {
            this.fragment.showMessage( "Failed to query inventory." );
            return;
        }

        // The flag is overwritten on every successful query, so a SKU missing from the inventory
        // resets it to false even if it was true before.
        PDMyStudiesDetailFragment.setBillingChecked(this.fragment, inventory.hasPurchase(PDMyStudiesDetailFragment.getProductSku(this.fragment)));
        Log.d("Sam Purpose Driven", "mIsPremium is " + PDMyStudiesDetailFragment.isBillingChecked(this.fragment));
        if (PDMyStudiesDetailFragment.isBillingChecked(this.fragment)) {
            // getPurchase is called only after hasPurchase was true for the same SKU, so the
            // purchase is expected to be present here.
            Purchase purchase = inventory.getPurchase(PDMyStudiesDetailFragment.getProductSku(this.fragment));
            // Builds one multi-line text holding every field of the purchase record, including its
            // signature and token, and passes it to logInfo.
            String info = "purchase info" +
                    "\ngetOriginalJson : " + purchase.getOriginalJson() +
                    "\ngetDeveloperPayload : " + purchase.getDeveloperPayload() +
                    "\ngetItemType : " + purchase.getItemType() +
                    "\ngetOrderId : " + purchase.getOrderId() +
                    "\ngetPackageName : " + purchase.getPackageName() +
                    "\ngetPurchaseState : " + purchase.getPurchaseState() +
                    "\ngetPurchaseTime : " + purchase.getPurchaseTime() +
                    "\ngetSignature : " + purchase.getSignature() +
                    "\ngetSku : " + purchase.getSku() +
                    "\ngetToken : " + purchase.getToken();
            PDMyStudiesDetailFragment.logInfo("mGotInventoryListener : " + info);
        } else {
            PDMyStudiesDetailFragment.logInfo("mGotInventoryListener : " + PDMyStudiesDetailFragment.getProductSku(this.fragment) + " is not available");
        }
    }
}
