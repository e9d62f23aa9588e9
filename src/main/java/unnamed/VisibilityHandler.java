/*
 * Shows or hides the main activity's custom frame according to the message code: what 1 hides it,
 * 2 shows it, and any other code is ignored. Messages are handled on the looper of the thread that
 * created the handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.mivenor.purposedriven.activity.PDMainActivity;

public final class VisibilityHandler extends Handler {
	final PDMainActivity activity;
	
	public VisibilityHandler(PDMainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			PDMainActivity.getCustomFrame(this.activity).setVisibility(android.view.View.GONE);
			break;
		case 2:
			PDMainActivity.getCustomFrame(this.activity).setVisibility(android.view.View.VISIBLE);
			break;
		}
	}
}
