/*
 * Closes a stream if it is non-null, returning any IOException from close instead of throwing it.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;

final class StreamUtil {
	static IOException closeQuietly(Closeable closeable) {
		IOException ex = null;
		if (closeable != null) {
			try {
				closeable.close();
			} catch (IOException e) {
				ex = e;
			}
		}
		return ex;
	}
}
