package unnamed;

import com.google.analytics.containertag.proto.Debug$ResolvedRule;

/**
 * Each call builds a new message straight from the input stream.
 */
public final class ResolvedRuleParser extends gp {
    @Override
    public final Object a(gw input, gy extensionRegistry) {
        return new Debug$ResolvedRule(input, extensionRegistry, null);
    }
}
