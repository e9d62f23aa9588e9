/*
 * Keeps at most one loading dialog and one progress dialog, each in a static field. Every show
 * call first dismisses the earlier dialog of its kind, and every hide call clears the field, so a
 * lost reference never leaves a dialog stuck on screen.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * The app's shared dialogs: one loading indicator, one progress dialog, the error dialog and plain
 * messages.
 */
public final class DialogUtils {
	private static ProgressDialog loading;
	private static ProgressDialog progress;

	private DialogUtils() {
	}

	public static void showLoading(Activity activity) {
		hideLoading();
		// Indeterminate and cancelable, so the user can back out of the loading dialog.
		loading = ProgressDialog.show(activity, null, "Loading...", true, true);
	}

	public static void hideLoading() {
		if (loading != null && loading.isShowing()) {
			loading.dismiss();
		}
		// Cleared even when the dialog was already gone, so the next show starts fresh.
		loading = null;
	}

	public static void showErrorDialog(Activity activity) {
		showMessage(activity, "The daily devotional could not be loaded. Please try again later.");
	}

	public static void showMessage(Context context, String message) {
		new AlertDialog.Builder(context).setMessage(message).setPositiveButton("OK", null).show();
	}

	public static void showProgressDialog(Activity activity, String message) {
		dismissProgressDialog();
		// Unlike the loading dialog, this one is not cancelable by the user.
		progress = ProgressDialog.show(activity, null, message, true, false);
	}

	public static void dismissProgressDialog() {
		if (progress != null && progress.isShowing()) {
			progress.dismiss();
		}
		progress = null;
	}
}
