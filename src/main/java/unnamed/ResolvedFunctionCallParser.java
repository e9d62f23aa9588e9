package unnamed;

import com.google.analytics.containertag.proto.Debug$ResolvedFunctionCall;

/**
 * Each call builds a new message straight from the input stream.
 */
public final class ResolvedFunctionCallParser extends gp {
    @Override
    public final Object a(gw input, gy extensionRegistry) {
        return new Debug$ResolvedFunctionCall(input, extensionRegistry, null);
    }
}
