package unnamed;

/**
 * Starts and pauses a screen's media when StateObserver sees the screen come back or go off.
 */
public interface MediaControl {
	void start();

	void pause();
}
