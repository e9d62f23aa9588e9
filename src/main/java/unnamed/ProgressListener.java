package unnamed;

/**
 * Told of the bytes downloaded so far.
 */
public interface ProgressListener {
	void onProgress(int size);
}
