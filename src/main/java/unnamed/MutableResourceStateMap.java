/*
 * Resolves a wire number to its mutable ResourceState constant through that enum's valueOf.
 */
package unnamed;

import com.google.analytics.containertag.proto.MutableServing$ResourceState;

public final class MutableResourceStateMap implements EnumLiteMap {
    @Override
    public final EnumLite findValueByNumber(int number) {
        return MutableServing$ResourceState.valueOf(number);
    }
}
