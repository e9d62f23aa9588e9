package unnamed;

import android.view.View;

import com.mivenor.purposedriven.R;

/**
 * The devotional page's close button: hides the page's overlay image and the button itself.
 */
final class CloseButtonListener implements View.OnClickListener {
	final DevotionalFragment fragment;

	CloseButtonListener(DevotionalFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		this.fragment.getView().findViewById(R.id.devotionalOverlay).setVisibility(View.GONE);
		view.setVisibility(View.GONE);
	}
}
