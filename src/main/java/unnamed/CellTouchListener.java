package unnamed;

/**
 * Told of the calendar cell under a touch.
 */
public interface CellTouchListener {
	void onCellTouched(NumberMarker cell);
}
