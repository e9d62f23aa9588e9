/*
 * Two-way iterator over a ReadOnlyStringList's delegate, starting at the given index. Moves and
 * positions come from the delegate's list iterator, and elements are cast to String. add, set and
 * remove always throw UnsupportedOperationException.
 */
package unnamed;

import java.util.ListIterator;

final class ReadOnlyListIterator implements ListIterator {

    final ReadOnlyStringList outer;
    final int startIndex;
    ListIterator delegate;

    ReadOnlyListIterator(ReadOnlyStringList outer, int startIndex) {
        this.outer = outer;
        this.startIndex = startIndex;
        // Range checks on startIndex are left to the delegate's listIterator.
        delegate = outer.delegate.listIterator(startIndex);
    }

    public final void add(Object obj) {
        throw new UnsupportedOperationException();
    }

    public final Object next() {
        return (String) delegate.next();
    }

    public final Object previous() {
        return (String) delegate.previous();
    }

    public final void set(Object obj) {
        throw new UnsupportedOperationException();
    }

    public final boolean hasNext() {
        return delegate.hasNext();
    }

    public final boolean hasPrevious() {
        return delegate.hasPrevious();
    }

    public final int nextIndex() {
        return delegate.nextIndex();
    }

    public final int previousIndex() {
        return delegate.previousIndex();
    }

    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
