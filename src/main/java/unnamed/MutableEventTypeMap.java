/*
 * Resolves a wire number to its mutable EventType constant through that enum's valueOf.
 */
package unnamed;

import com.google.analytics.containertag.proto.MutableDebug$EventInfo$EventType;

public final class MutableEventTypeMap implements EnumLiteMap {
    @Override
    public final EnumLite findValueByNumber(int number) {
        return MutableDebug$EventInfo$EventType.valueOf(number);
    }
}
