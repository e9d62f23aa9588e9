/*
 * Parses a Debug$ResolvedProperty by handing the stream and extension registry to the message's
 * stream constructor. Parse errors propagate as InvalidProtocolBufferException.
 */
package unnamed;

import com.google.tagmanager.protobuf.InvalidProtocolBufferException;
import com.google.analytics.containertag.proto.Debug$ResolvedProperty;

public final class ResolvedPropertyParser extends AbstractParser {
    @Override
    public final Object parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return new Debug$ResolvedProperty(input, extensionRegistry, null);
    }
}
