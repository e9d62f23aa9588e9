/*
 * Read-only wrapper around a StringByteList. Reads, size and the byte and String views go to the
 * delegate, while every add and set method declared here throws UnsupportedOperationException.
 * List mutators not overridden, such as add(int, Object), fall back to AbstractList, which also
 * throws. Its iterators are read-only wrappers too.
 */
package unnamed;

import java.util.AbstractList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public final class ReadOnlyStringList extends AbstractList implements StringByteList, RandomAccess {

    final StringByteList delegate;
    
    public final Object get(int index) {
        // Elements are cast to String, so the delegate's get must return one.
        return (String) delegate.get(index);
    }

    public ReadOnlyStringList(StringByteList delegate) {
        this.delegate = delegate;
    }

    public final ByteSequence getByteString(int index) {
        return delegate.getByteString(index);
    }

    public final void addByteString(ByteSequence element) {
        throw new UnsupportedOperationException();
    }

    public final byte[] getByteArray(int index) {
        return delegate.getByteArray(index);
    }

    public final void setByteArray(int index, byte[] element) {
        throw new UnsupportedOperationException();
    }

    public final void addByteArray(byte[] element) {
        throw new UnsupportedOperationException();
    }

    public final List getUnderlyingElements() {
        return delegate.getUnderlyingElements();
    }

    public final void addAllFrom(StringByteList values) {
        throw new UnsupportedOperationException();
    }

    public final List getUnmodifiableView() {
        // The delegate's view is wrapped again, so the result cannot be changed through this call.
        return Collections.unmodifiableList(delegate.getUnmodifiableView());
    }

    public final Iterator iterator() {
        return new ReadOnlyIterator(this);
    }

    public final ListIterator listIterator(int index) {
        return new ReadOnlyListIterator(this, index);
    }

    public final int size() {
        return delegate.size();
    }
}
