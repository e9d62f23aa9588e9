/*
 * Callback that receives a request code, a result code and a result Intent.
 */
package unnamed;

import android.content.Intent;

public interface ActivityResultListener {
	void onResult(int requestCode, int resultCode, Intent data);
}
