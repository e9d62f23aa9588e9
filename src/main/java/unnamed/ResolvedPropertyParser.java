package unnamed;

import com.google.analytics.containertag.proto.Debug$ResolvedProperty;

/**
 * Each call builds a new message straight from the input stream.
 */
public final class ResolvedPropertyParser extends AbstractParser {
    @Override
    public final Object parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        return new Debug$ResolvedProperty(input, extensionRegistry, null);
    }
}
