/*
 * Maps a wire number to its Serving$ResourceType constant by delegating to valueOf.
 */
package unnamed;

import com.google.analytics.containertag.proto.Serving$ResourceType;

public final class ResourceTypeMap
implements EnumLiteMap {
    @Override
    public final EnumLite findValueByNumber(int n) {
        return Serving$ResourceType.valueOf(n);
    }
}
