/*
 * Resolves a wire number to its CacheLevel constant through the enum's own valueOf lookup.
 */
package unnamed;

import com.google.analytics.containertag.proto.Serving$CacheOption$CacheLevel;

public final class CacheLevelMap implements EnumLiteMap {
    @Override
    public final EnumLite findValueByNumber(int number) {
        return Serving$CacheOption$CacheLevel.valueOf(number);
    }
}
