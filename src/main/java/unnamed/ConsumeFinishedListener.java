/*
 * Receives the result of an in-app billing consumption for a studies detail fragment. On success
 * it only logs, and on failure it shows the error through the fragment, so this callback
 * provisions nothing itself.
 */
package unnamed;

import android.util.Log;

import com.mivenor.purposedriven.activity.PDMyStudiesDetailFragment;
import com.mivenor.purposedriven.billing.util.IabHelper.OnConsumeFinishedListener;
import com.mivenor.purposedriven.billing.util.IabResult;
import com.mivenor.purposedriven.billing.util.Purchase;

public final class ConsumeFinishedListener implements OnConsumeFinishedListener{
	final PDMyStudiesDetailFragment fragment;
	
	public ConsumeFinishedListener(PDMyStudiesDetailFragment fragment){
		this.fragment = fragment;
	}
	
	// Called when consumption is complete
	@Override
	public void onConsumeFinished(Purchase purchase, IabResult result) {
		Log.d("Morgan Purpose Driven", "Consumption finished. Purchase: " + purchase + ", result: " + result);

		if (result.isSuccess()) {
			Log.d("Morgan Purpose Driven", "Consumption successful. Provisioning.");
		}
		else {
			// Only failures reach the user; a successful consumption produces log lines and no
			// message.
			fragment.showMessage("Error while consuming: " + result);
		}
		Log.d("Morgan Purpose Driven", "End consumption flow.");
	}
}
