/*
 * Iterable that hands out the one iterator shared through EmptyIterables.
 */
package unnamed;

import java.util.Iterator;

final class EmptyIterable implements Iterable {

    public final Iterator iterator() {
        return EmptyIterables.EMPTY_ITERATOR;
    }
}
