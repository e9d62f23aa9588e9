/*
 * SmallSortedMap variant keyed by FieldKey. Before it freezes the map, it wraps the List value of
 * each key whose isRepeated() is true in an unmodifiable list.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

final class ImmutableSmallSortedMap extends SmallSortedMap {

    ImmutableSmallSortedMap(int maxArraySize) {
        super(maxArraySize);
    }

    public final Object put(Object key, Object value) {
        // Keys must be FieldKey instances, or the cast fails.
        return super.putEntry((FieldKey) key, value);
    }

    public final void makeImmutable() {
        // Wrapping goes through entry.setValue, which for small entries runs checkMutable, so it
        // must happen before super.makeImmutable sets the flag.
        if (! immutable) {
            int smallSize = getSmallSize();
            for (int smallIndex = 0; smallIndex < smallSize; ++smallIndex) {
                Entry<FieldKey, Object> entry = getSmallEntry(smallIndex);
                FieldKey key = entry.getKey();
                if (key.isRepeated()) {
                    entry.setValue(Collections.unmodifiableList((List) entry.getValue()));
                }
            }
            for (Entry<FieldKey, Object> entry : (Iterable<Entry<FieldKey, Object>>) getOverflowEntries()) {
                FieldKey key = entry.getKey();
                if (key.isRepeated()) {
                    entry.setValue(Collections.unmodifiableList((List) entry.getValue()));
                }
            }
        }
        super.makeImmutable();
    }
}
