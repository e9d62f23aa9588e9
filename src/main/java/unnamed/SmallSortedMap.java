/*
 * Sorted map that keeps up to maxSmallSize entries in a sorted ArrayList searched by binary search
 * and puts the rest in a TreeMap overflow. Inserts and removals move entries across that boundary
 * so small-list keys stay below overflow keys. Both stores start as shared empty collections and
 * are replaced on first write. makeImmutable freezes the map, after which writes throw through
 * checkMutable. EntrySet and EntryIterator read these fields directly.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

class SmallSortedMap extends AbstractMap {

    /**
     * Sorted by key; it is Collections.emptyList() until the first insert swaps in an ArrayList
     * sized maxSmallSize.
     */
    List smallList;
    
    private final int maxSmallSize;
    
    /**
     * Once true, checkMutable rejects every change, including setValue on small entries.
     */
    boolean immutable;
    
    private volatile EntrySet entrySetView;
    
    /**
     * Collections.emptyMap() until the first overflow, then a TreeMap; after makeImmutable it is
     * an empty map or an unmodifiable wrapper.
     */
    Map overflowMap;
    
    public void makeImmutable() {
        if (!immutable) {
            // Only the overflow map is wrapped; the small list stays an ArrayList guarded by
            // checkMutable alone.
            overflowMap = (overflowMap.isEmpty()) ?
                    Collections.emptyMap() : Collections.unmodifiableMap(overflowMap);
            immutable = true;
        }
    }
    
    public final int getSmallSize() {
        return smallList.size();
    }
    
    public final Map.Entry getSmallEntry(int smallIndex) {
        return (Map.Entry)smallList.get(smallIndex);
    }
    
    public final Iterable getOverflowEntries() {
        // An empty overflow yields the shared Iterable from EmptyIterables instead of an entry set
        // of the placeholder map.
        return (overflowMap.isEmpty()) ?
                EmptyIterables.getEmptyIterable() : overflowMap.entrySet();
    }
    
    public Object put(Object key, Object value) {
        return putEntry((Comparable)key, value);
    }
    
    static SmallSortedMap createImmutable(int maxSmallSize) {
        return new ImmutableSmallSortedMap(maxSmallSize);
    }
    
    SmallSortedMap(int maxSmallSize) {
        this.maxSmallSize = maxSmallSize;
        smallList = Collections.emptyList();
        overflowMap = Collections.emptyMap();
    }
    
    public int size() {
        return smallList.size() + overflowMap.size();
    }
    
    public boolean containsKey(Object key) {
        Comparable comparableKey = (Comparable)key;
        return indexOf(comparableKey) >= 0 || overflowMap.containsKey(comparableKey);
    }
    
    public Object get(Object key) {
        Comparable comparableKey = (Comparable)key;
        int smallIndex = indexOf(comparableKey);
        Object returnValue;
        if (smallIndex >= 0) {
            returnValue = ((SmallSortedMapEntry)smallList.get(smallIndex)).getValue();
        } else {
            returnValue = overflowMap.get(comparableKey);
        }
        return returnValue;
    }
    
    public final Object putEntry(Comparable key, Object value) {
        Object returnValue;
        checkMutable();
        int smallIndex = indexOf(key);
        if (smallIndex >= 0) {
            returnValue = ((SmallSortedMapEntry)smallList.get(smallIndex)).setValue(value);
        } else {
            checkMutable();
            if (smallList.isEmpty() && !(smallList instanceof ArrayList)) {
                smallList = new ArrayList(maxSmallSize);
            }
            // Take maxSmallSize 2 and keys [1, 3]. Putting 2 gives insertion index 1, so 3 moves
            // to the overflow and the list becomes [1, 2]. Putting 4 gives index 2, which is not
            // below 2, so 4 goes straight to the overflow, where put also replaces an existing
            // value.
            int insertionIndex = -(smallIndex + 1);
            if (insertionIndex >= maxSmallSize) {
                returnValue = getOverflowMap().put(key, value);
            } else {
                if (smallList.size() == maxSmallSize) {
                    SmallSortedMapEntry lastSmallSortedMapEntry = 
                            (SmallSortedMapEntry)smallList.remove(maxSmallSize - 1);
                    getOverflowMap().put(lastSmallSortedMapEntry.getComparableKey(),
                            lastSmallSortedMapEntry.getValue());
                }
                smallList.add(insertionIndex, new SmallSortedMapEntry(this, key, value));
                returnValue = null;
            }
        }
        return returnValue;
    }
    
    public void clear() {
        checkMutable();
        // Empty stores are skipped, which leaves the shared empty placeholders untouched.
        if (!smallList.isEmpty()) {
            smallList.clear();
        }
        if (!overflowMap.isEmpty()) {
            overflowMap.clear();
        }
    }
    
    public Object remove(Object key) {
        Object returnValue;
        checkMutable();
        Comparable comparableKey = (Comparable)key;
        int smallIndex = indexOf(comparableKey);
        if (smallIndex >= 0) {
            returnValue = removeSmallEntry(smallIndex);
        } else if (overflowMap.isEmpty()) {
            returnValue = null;
        } else {
            returnValue = overflowMap.remove(comparableKey);
        }
        return returnValue;
    }
    
    final Object removeSmallEntry(int smallIndex) {
        checkMutable();
        SmallSortedMapEntry smallSortedMapEntry = 
                (SmallSortedMapEntry)smallList.remove(smallIndex);
        Object returnValue = smallSortedMapEntry.getValue();
        // The overflow is non-empty only while the list is full, and its keys all exceed the
        // list's. Appending its first entry therefore keeps the list sorted and full.
        if (!overflowMap.isEmpty()) {
            // move the smallest overflow entry into the small list
            Iterator iterator = getOverflowMap().entrySet().iterator();
            smallList.add(new SmallSortedMapEntry(this, (Entry)iterator.next()));
            iterator.remove();
        }
        return returnValue;
    }
    
    public Set entrySet() {
        if (entrySetView == null) {
            entrySetView = new EntrySet(this);
        }
        return entrySetView;
    }
    
    // returns the index of the key, or -(insertion point + 1) if it is absent
    private int indexOf(Comparable k) {
        int lo = 0;
        int hi = smallList.size() - 1;
        int i;
        // The largest key is checked first, so appends and lookups of the last key skip the binary
        // search: for keys [2, 5, 9], looking up 12 returns -(2 + 2) = -4, meaning insertion point
        // 3.
        if (hi >= 0) {
            int compareResult = k.compareTo(((SmallSortedMapEntry)smallList.get(hi)).getComparableKey());
            if (compareResult > 0) {
                return -(hi + 2);
            }
            if (compareResult == 0) {
                return hi;
            }
        }
        int cmp;
        while (lo <= hi) {
            i = (lo + hi) / 2;
            cmp = k.compareTo(((SmallSortedMapEntry)smallList.get(i)).getComparableKey());
            if (cmp < 0) {
                hi = i - 1;
            } else if (cmp > 0) {
                lo = i + 1;
            } else {
                return i;
            }
        }
        // For keys [2, 5, 9] and key 7, the search ends with lo = 2, so the result is -3, meaning
        // insertion point 2.
        return -(lo + 1);
    }
    
    final void checkMutable() {
        if (immutable) throw new UnsupportedOperationException();
    }
    
    private SortedMap getOverflowMap() {
        checkMutable();
        // A TreeMap keeps the overflow sorted, so its first entry is the smallest key, which
        // removeSmallEntry relies on.
        if (overflowMap.isEmpty() && !(overflowMap instanceof TreeMap)) {
            overflowMap = new TreeMap();
        }
        return (SortedMap)overflowMap;
    }
}
