/*
 * Walks a SmallSortedMap's entries in order, first the sorted small list by index and then the
 * overflow map's own entry iterator, which is created on first need. Removal goes through the
 * owner, so its mutability check and rebalancing apply.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

final class EntryIterator implements Iterator {

    public final Object next() {
        // The index starts at -1 and is advanced before the bounds test; remove() is then allowed
        // once.
        canRemove = true;
        return (++index < owner.smallList.size()) ?
                (Map.Entry)owner.smallList.get(index) :
                (Map.Entry)getOverflowIterator().next();
    }
    
    public final boolean hasNext() {
        return (index + 1 < owner.smallList.size()) ||
            getOverflowIterator().hasNext();
    }
    
    public final void remove() {
        if (!canRemove) {
            throw new IllegalStateException("remove() was called before next()");
        }
        canRemove = false;
        owner.checkMutable();
        if (index < owner.smallList.size()) {
            // removeSmallEntry shifts later entries down and may append the smallest overflow
            // entry, so stepping back makes the next call return whatever now sits in this slot.
            owner.removeSmallEntry(index--);
        } else {
            getOverflowIterator().remove();
        }
    }
    
    final SmallSortedMap owner;
    
    private int index;
    
    private boolean canRemove;
    
    private Iterator overflowIterator;
    
    EntryIterator(SmallSortedMap owner) {
        this.owner = owner;
        index = -1;
    }
    
    private Iterator getOverflowIterator() {
        if (overflowIterator == null) {
            overflowIterator = owner.overflowMap.entrySet().iterator();
        }
        return overflowIterator;
    }
}
