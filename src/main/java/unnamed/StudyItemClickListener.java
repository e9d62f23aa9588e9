/*
 * Opens the detail view for a tapped study. It stores the chosen product on the activity and the
 * application, records the position, resets the shared screen stack to the list followed by the
 * detail fragment, then has the activity open the detail.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.mivenor.purposedriven.activity.PDMyStudiesActivity;
import com.mivenor.purposedriven.activity.PDMyStudiesDetailFragment;
import com.mivenor.purposedriven.bean.Product;

import java.util.List;

public final class StudyItemClickListener implements
		AdapterView.OnItemClickListener {

	final PDMyStudiesActivity activity;

	public StudyItemClickListener(PDMyStudiesActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		// The list has a header row, so positions are shifted by one
		PDMyStudiesActivity.setSelectedProduct(activity, (Product) PDMyStudiesActivity.getItems(activity).get(position - 1));
		PDMyStudiesActivity.getPdApplication(activity).setCurrentProduct(PDMyStudiesActivity.getSelectedProduct(activity));
		// The raw list position is stored, not the header-adjusted index, so tapping position 1
		// selects item 0 but records 1.
		PDMyStudiesActivity.getPdApplication(activity).setStudyPosition(position);
		final List list = PDMyStudiesActivity.getPdApplication(activity).getScreenStack();
		list.clear();
		list.add(PDMyStudiesActivity.class);
		list.add(PDMyStudiesDetailFragment.class);
		PDMyStudiesActivity.openDetailFromActivity(activity);
	}

}
