/*
 * Resolves a wire number to its mutable CacheLevel constant through that enum's valueOf.
 */
package unnamed;

import com.google.analytics.containertag.proto.MutableServing$CacheOption$CacheLevel;

public final class MutableCacheLevelMap implements EnumLiteMap {
    @Override
    public final EnumLite findValueByNumber(int number) {
        return MutableServing$CacheOption$CacheLevel.valueOf(number);
    }
}
