package unnamed;

/**
 * Told of the colour picked in the colour dialog or wheel.
 */
public interface ColorListener {
	void onColorSelected(int color);
}
