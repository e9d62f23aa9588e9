/*
 * Resolves a wire number to its mutable ResourceType constant through that enum's valueOf.
 */
package unnamed;

import com.google.analytics.containertag.proto.MutableServing$ResourceType;

public final class MutableResourceTypeMap implements EnumLiteMap {
    @Override
    public final EnumLite findValueByNumber(int number) {
        return MutableServing$ResourceType.valueOf(number);
    }
}
