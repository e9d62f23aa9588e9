package unnamed;

import com.mivenor.purposedriven.bean.Input;

import java.util.Comparator;

/**
 * Orders a page's input fields from top to bottom, then left to right.
 */
public final class InputOrderComparator implements Comparator {
	@Override
	public int compare(Object a, Object b) {
		Input first = (Input) a;
		Input second = (Input) b;
		int byY = Float.compare(first.getY(), second.getY());
		return byY != 0 ? byY : Float.compare(first.getX(), second.getX());
	}
}
