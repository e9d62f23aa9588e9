/*
 * Iterator over a ReadOnlyStringList's delegate that returns each element as a String and refuses
 * removal with UnsupportedOperationException.
 */
package unnamed;

import java.util.Iterator;

final class ReadOnlyIterator implements Iterator {

    final ReadOnlyStringList outer;
    Iterator delegate;

    ReadOnlyIterator(ReadOnlyStringList outer) {
        this.outer = outer;
        delegate = outer.delegate.iterator();
    }

    public final Object next() {
        return (String) delegate.next();
    }

    public final boolean hasNext() {
        return delegate.hasNext();
    }

    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
