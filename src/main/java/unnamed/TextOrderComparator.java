package unnamed;

import com.mivenor.purposedriven.bean.Text;

import java.util.Comparator;

/**
 * Orders a page's lines of text from top to bottom.
 */
public final class TextOrderComparator implements Comparator {
	@Override
	public int compare(Object a, Object b) {
		return Float.compare(((Text) a).getY(), ((Text) b).getY());
	}
}
