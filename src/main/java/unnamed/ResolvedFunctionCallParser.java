/*
 * Parses a Debug$ResolvedFunctionCall by passing the stream and extension registry to the
 * message's stream constructor. Parse errors propagate as InvalidProtocolBufferException.
 */
package unnamed;

import com.google.tagmanager.protobuf.InvalidProtocolBufferException;
import com.google.analytics.containertag.proto.Debug$ResolvedFunctionCall;

public final class ResolvedFunctionCallParser extends AbstractParser {
    @Override
    public final Object parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return new Debug$ResolvedFunctionCall(input, extensionRegistry, null);
    }
}
