/*
 * A Handler that makes the studies group activity show its studies list for any message it
 * receives, whatever its what code.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.mivenor.purposedriven.activity.PDMyStudiesGroupActivity;

public final class GroupActivityHandler extends Handler{
	final PDMyStudiesGroupActivity activity;
	
	public GroupActivityHandler(PDMyStudiesGroupActivity activity){
		super();
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		PDMyStudiesGroupActivity.showMyStudies(activity);
	}
}
