package unnamed;

import com.google.analytics.containertag.proto.Debug$ResolvedProperty;

/**
 * Each call builds a new message straight from the input stream.
 */
public final class ResolvedPropertyParser extends gp {
    @Override
    public final Object a(gw input, gy extensionRegistry) {
        return new Debug$ResolvedProperty(input, extensionRegistry, null);
    }
}
