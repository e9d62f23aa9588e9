/*
 * Decodes a Serving$Rule by passing the stream and extension registry to the message's decoding
 * constructor; any InvalidProtocolBufferException from it reaches the caller.
 */
package unnamed;

import com.google.tagmanager.protobuf.InvalidProtocolBufferException;
import com.google.analytics.containertag.proto.Serving$Rule;

public final class RuleParser
extends AbstractParser {
    @Override
    public final Object parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return new Serving$Rule(codedInputStream, extensionRegistryLite, null);
    }
}
