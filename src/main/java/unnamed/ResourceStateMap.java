/*
 * Maps a wire number to its Serving$ResourceState constant by delegating to valueOf.
 */
package unnamed;

import com.google.analytics.containertag.proto.Serving$ResourceState;

public final class ResourceStateMap
implements EnumLiteMap {
    @Override
    public final EnumLite findValueByNumber(int n) {
        return Serving$ResourceState.valueOf(n);
    }
}
