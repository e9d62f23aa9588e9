/*
 * Parses a Serving$FunctionCall by passing the stream and the extension registry to the message's
 * stream-reading constructor.
 */
package unnamed;

import com.google.tagmanager.protobuf.InvalidProtocolBufferException;
import com.google.analytics.containertag.proto.Serving$FunctionCall;

public final class FunctionCallParser extends AbstractParser {
    @Override
    public final Object parsePartialFrom(CodedInputStream codedInput, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return new Serving$FunctionCall(codedInput, extensionRegistryLite, null);
    }
}
