/*
 * Mutable map entry held in a SmallSortedMap's small list and ordered by its Comparable key.
 * setValue first asks the owning map to check mutability, so entries of a frozen map reject
 * writes. equals and hashCode follow the Map.Entry contract, so it equals any Map.Entry with an
 * equal key and value.
 */
package unnamed;

import java.util.Map;

final class SmallSortedMapEntry implements Comparable, Map.Entry {

    @SuppressWarnings("unchecked")
    public final int compareTo(Object other) {
        SmallSortedMapEntry otherEntry = (SmallSortedMapEntry)other;
        // Both operands must be SmallSortedMapEntry instances; only the keys decide the order, not
        // the owner or the value.
        return key.compareTo(otherEntry.key);
    }
    
    public final Object getKey() {
        return key;
    }
    
    SmallSortedMapEntry(SmallSortedMap owner, Map.Entry entry) {
        this(owner, (Comparable)entry.getKey(), entry.getValue());
    }
    
    SmallSortedMapEntry(SmallSortedMap owner, Comparable key, Object value) {
        this.owner = owner;
        this.key = key;
        this.value = value;
    }
    
    public final Comparable getComparableKey() {
        return key;
    }

    public final Object getValue() {
        return value;
    }

    public final Object setValue(Object newValue) {
        owner.checkMutable();
        Object oldValue = value;
        value = newValue;
        return oldValue;
    }

    public final boolean equals(Object o) {
        boolean returnValue;
        if (o == this) {
            returnValue = true;
        } else if (!(o instanceof Map.Entry)) {
            returnValue = false;
        } else {
            Map.Entry other = (Map.Entry) o;
            returnValue = equalObjects(key, other.getKey()) &&
                equalObjects(value, other.getValue());
        }
        return returnValue;
    }

    public final int hashCode() {
        int keyHash = key == null ? 0 : key.hashCode();
        int valueHash = value == null ? 0 : value.hashCode();
        // XOR of the key and value hashes, as Map.Entry defines it, with null hashing to 0.
        return keyHash ^ valueHash;
    }

    public final String toString() {
        return key + "=" + value;
    }

    final SmallSortedMap owner;
    
    private final Comparable key;
    
    private Object value;
    
    private static boolean equalObjects(Object o1, Object o2) {
        boolean returnValue;
        if (o1 == null) {
            returnValue = o2 == null;
        } else {
            returnValue = o1.equals(o2);
        }
        return returnValue;
    }
}
