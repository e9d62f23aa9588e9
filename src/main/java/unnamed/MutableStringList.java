/*
 * Stores each element as the String or ByteSequence it was given and converts only when reading:
 * get decodes a ByteSequence as UTF-8, and getByteString encodes a String. The Object setters cast
 * to String and the byte-array methods decode to String, so only addByteString and addAllFrom
 * store ByteSequence elements.
 */
package unnamed;

import java.nio.charset.StandardCharsets;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

/**
 * A growable StringByteList; its elements are kept as String or ByteSequence, whichever was added.
 */
public final class MutableStringList extends AbstractList implements StringByteList, RandomAccess {
	public static final StringByteList EMPTY = new ReadOnlyStringList(new MutableStringList());

	private final List list;

	public MutableStringList() {
		list = new ArrayList();
	}

	public MutableStringList(StringByteList from) {
		// The elements go into a new ArrayList, so adding to or removing from either list leaves
		// the other unchanged.
		list = new ArrayList(from.getUnderlyingElements());
	}

	@Override
	public Object get(int index) {
		Object element = list.get(index);
		return element instanceof String ? element : ((ByteSequence) element).toStringUtf8();
	}

	@Override
	public int size() {
		return list.size();
	}

	@Override
	public Object set(int index, Object element) {
		// The old element comes back as get reads it, so a ByteSequence returns as a String.
		Object old = get(index);
		list.set(index, (String) element);
		return old;
	}

	@Override
	public void add(int index, Object element) {
		list.add(index, (String) element);
		modCount++;
	}

	@Override
	public Object remove(int index) {
		Object old = get(index);
		list.remove(index);
		modCount++;
		return old;
	}

	public ByteSequence getByteString(int index) {
		Object element = list.get(index);
		return element instanceof ByteSequence ? (ByteSequence) element : ByteSequence.copyFromUtf8((String) element);
	}

	public void addByteString(ByteSequence element) {
		list.add(element);
		modCount++;
	}

	public byte[] getByteArray(int index) {
		return getByteString(index).toByteArray();
	}

	public void setByteArray(int index, byte[] element) {
		list.set(index, new String(element, StandardCharsets.UTF_8));
	}

	public void addByteArray(byte[] element) {
		add(new String(element, StandardCharsets.UTF_8));
	}

	public List getUnderlyingElements() {
		// A read-only view of the stored elements, String and ByteSequence mixed, that shows later
		// changes.
		return Collections.unmodifiableList(list);
	}

	public void addAllFrom(StringByteList values) {
		list.addAll(values.getUnderlyingElements());
		modCount++;
	}

	public List getUnmodifiableView() {
		return new ReadOnlyStringList(this);
	}
}
