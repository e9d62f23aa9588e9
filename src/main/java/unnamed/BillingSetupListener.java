/*
 * Reacts to the end of in-app billing setup for one study detail screen. On failure it passes true
 * to setBuyingInProgress and stops. On success it passes false, scans the helper's list of earlier
 * purchases for the fragment's product SKU and marks the product purchased on a match. It then
 * logs the result, refreshes the buy button and starts an asynchronous inventory query whose
 * answer goes to the fragment's inventoryListener.
 */
package unnamed;

import android.util.Log;

import com.mivenor.purposedriven.activity.PDMyStudiesDetailFragment;
import com.mivenor.purposedriven.billing.util.IabHelper;
import com.mivenor.purposedriven.billing.util.IabResult;

import java.util.List;

public final class BillingSetupListener implements IabHelper.OnIabSetupFinishedListener {
    final PDMyStudiesDetailFragment fragment;

    public BillingSetupListener(final PDMyStudiesDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onIabSetupFinished(final IabResult result) {
        Log.d("Sam Purpose Driven", "Setup finished.");

        if (!result.isSuccess()) {
            PDMyStudiesDetailFragment.setBuyingInProgress(this.fragment, true);
            return;
        }

        PDMyStudiesDetailFragment.setBuyingInProgress(this.fragment, false);

        Log.d("Sam Purpose Driven", "Setup successful. Querying inventory.");
        List<String> mSkuArray = this.fragment.helper.showPreviousPurchases();
        // A null list skips the scan, so the purchased flag keeps whatever value the fragment
        // already held.
        if (mSkuArray != null) {
            for (int i = 0; i < mSkuArray.size(); i++) {
                String skuStr = mSkuArray.get(i);
                // The loop stops at the first match, so duplicate SKUs in the list change nothing.
                if (skuStr.equals(PDMyStudiesDetailFragment.getProductSku(this.fragment))) {
                    PDMyStudiesDetailFragment.markPurchased(this.fragment);
                    break;
                }
            }
        }

        PDMyStudiesDetailFragment.logInfo(PDMyStudiesDetailFragment.getProductSku(this.fragment) + " hadBuy : " + PDMyStudiesDetailFragment.isPurchased(this.fragment));
        this.fragment.updateBuyButton();
        // The query runs after the button refresh, so the button first reflects the local purchase
        // list; InventoryQueryListener later sets the billing flag from the query result.
        this.fragment.helper.queryInventoryAsync(this.fragment.inventoryListener);
    }
}
