/*
 * Entry-set view of a SmallSortedMap that holds no state of its own. Iteration, size, membership
 * and changes all go to the owning map, so edits made through it pass that map's mutability check.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

final class EntrySet extends AbstractSet {

    final SmallSortedMap owner;
    
    EntrySet(SmallSortedMap owner) {
        this.owner = owner;
    }
    
    public final Iterator iterator() {
        return new EntryIterator(owner);
    }

    public final int size() {
        return owner.size();
    }

    public final boolean contains(Object o) {
        // The argument must be a Map.Entry; it matches when the map holds an equal value under its
        // key, with null matching only null.
        Map.Entry entry = (Map.Entry)o;
        Object existing = owner.get(entry.getKey());
        Object value = entry.getValue();
        return (existing == value || existing != null && existing.equals(value));
    }
    
    public final boolean add(Object o) {
        boolean modifiable;
        Map.Entry entry = (Map.Entry)o;
        // An existing key with a different value is overwritten and counts as a change; the key
        // must be Comparable.
        if (!contains(entry)) {
            owner.putEntry((Comparable)entry.getKey(), entry.getValue());
            modifiable = true;
        } else {
            modifiable = false;
        }
        return modifiable;
    }
    
    public final boolean remove(Object o) {
        boolean modifiable;
        Map.Entry entry = (Map.Entry)o;
        if (contains(entry)) {
            owner.remove(entry.getKey());
            modifiable = true;
        } else {
            modifiable = false;
        }
        return modifiable;
    }
    
    public final void clear() {
        owner.clear();
    }
}
