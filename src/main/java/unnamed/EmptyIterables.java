/*
 * Keeps one shared iterator and one shared Iterable, so callers reuse them instead of allocating.
 */
package unnamed;

import java.util.Iterator;

final class EmptyIterables {

    static final Iterator EMPTY_ITERATOR = new EmptyIterator();
    
    private static final Iterable EMPTY_ITERABLE = new EmptyIterable();
    
    static Iterable getEmptyIterable() {
        return EMPTY_ITERABLE;
    }
}
