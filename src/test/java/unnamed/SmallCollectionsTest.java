/*
 * Checks `SmallSortedMap`, which keeps its smallest keys in a fixed-size array and the rest in an
 * overflow. It also covers its immutable form and `ReadOnlyStringList`, a view over a
 * `MutableStringList` that reads through and refuses every change.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

/** The sorted small map and the read-only string list. */
public class SmallCollectionsTest {

	/**
	 * A map key ordered only by `number`. The `repeated` flag marks the field whose list value the
	 * immutable map is checked to freeze.
	 */
	private static final class Field implements FieldKey {
		final int number;
		final boolean repeated;

		Field(int number, boolean repeated) {
			this.number = number;
			this.repeated = repeated;
		}

		@Override
		public boolean isRepeated() {
			return repeated;
		}

		@Override
		public int compareTo(Object other) {
			// The cast means comparing against any other `FieldKey` type throws
			// `ClassCastException`.
			return Integer.compare(number, ((Field) other).number);
		}
	}

	/**
	 * The test passes only if the change throws `UnsupportedOperationException`. Any other
	 * exception propagates, and no exception reaches `fail`.
	 */
	private static void refuses(Runnable change) {
		try {
			change.run();
			fail();
		} catch (UnsupportedOperationException expected) {
		}
	}

	@Test
	public void theMapKeepsItsEntriesSortedAcrossItsArrayAndOverflow() {
		// With three array slots, inserting 5, 1, 4, 2, 3, 6 leaves the smallest keys 1, 2, 3 in
		// the array and 4, 5, 6 in the overflow. The entry set walks the array and then the
		// overflow, giving 1 to 6.
		SmallSortedMap map = new SmallSortedMap(3);
		for (int key : new int[] { 5, 1, 4, 2, 3, 6 })
			map.put(key, "v" + key);
		assertEquals(3, map.getSmallSize());
		assertEquals(1, map.getSmallEntry(0).getKey());
		assertEquals(3, map.getSmallEntry(2).getKey());
		List keys = new ArrayList();
		for (Object entry : map.entrySet())
			keys.add(((Map.Entry) entry).getKey());
		assertEquals(Arrays.asList(1, 2, 3, 4, 5, 6), keys);
		assertEquals("v5", map.get(5));

		// After removing 2 the order is 1, 3, 4, 5, 6. The second `next` lands on 3, so the
		// iterator's remove drops 3 and leaves 1, 4, 5, 6.
		map.remove(2);
		Iterator entries = map.entrySet().iterator();
		entries.next();
		entries.next();
		entries.remove();
		assertEquals(Arrays.asList(1, 4, 5, 6), new ArrayList(map.keySet()));
	}

	@Test
	public void theImmutableMapRefusesChangesAndFreezesItsLists() {
		// With one array slot, field 1 sits in the array and field 2 in the overflow. Both puts
		// succeed because `makeImmutable` has not run yet.
		SmallSortedMap map = SmallSortedMap.createImmutable(1);
		Field repeated = new Field(2, true);
		map.put(new Field(1, false), "one");
		map.put(repeated, new ArrayList(Arrays.asList("a")));
		map.makeImmutable();
		refuses(() -> map.put(new Field(3, false), "three"));
		refuses(() -> map.remove(repeated));
		refuses(() -> map.clear());
		refuses(() -> ((List) map.get(repeated)).add("b"));
		// A new `Field` with number 1 finds the entry because keys compare by number, not by
		// identity.
		assertEquals("one", map.get(new Field(1, false)));
	}

	@Test
	public void theReadOnlyListReadsThroughAndRefusesEveryChange() {
		MutableStringList strings = new MutableStringList();
		strings.add("one");
		strings.addByteString(ByteSequence.copyFromUtf8("two"));
		ReadOnlyStringList view = new ReadOnlyStringList(strings);
		assertEquals(Arrays.asList("one", "two"), new ArrayList(view));
		assertEquals("two", new String(view.getByteArray(1)));
		assertEquals("one", view.getByteString(0).toStringUtf8());
		// The view shows the third string added after it was made, so it reads the backing list
		// live.
		strings.add("three");
		assertEquals(3, view.size());

		refuses(() -> view.add("four"));
		refuses(() -> view.set(0, "x"));
		refuses(() -> view.remove(0));
		refuses(() -> view.addByteString(ByteSequence.EMPTY));
		refuses(() -> view.addByteArray(new byte[0]));
		refuses(() -> view.setByteArray(0, new byte[0]));
		refuses(() -> view.addAllFrom(strings));
		refuses(() -> view.getUnmodifiableView().add("x"));
		// Iterators from the view refuse removal, setting and adding as well.
		Iterator iterator = view.iterator();
		iterator.next();
		refuses(iterator::remove);
		ListIterator list = view.listIterator(1);
		assertEquals("two", list.next());
		refuses(() -> list.set("x"));
		refuses(() -> list.add("x"));
		assertFalse(view.getUnderlyingElements().isEmpty());
	}
}
