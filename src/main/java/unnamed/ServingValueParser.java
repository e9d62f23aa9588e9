/*
 * Decodes a Serving$ServingValue by passing the stream and extension registry to the message's
 * decoding constructor; any InvalidProtocolBufferException from it reaches the caller.
 */
package unnamed;

import com.google.tagmanager.protobuf.InvalidProtocolBufferException;
import com.google.analytics.containertag.proto.Serving$ServingValue;

public final class ServingValueParser
extends AbstractParser {
    @Override
    public final Object parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return new Serving$ServingValue(codedInputStream, extensionRegistryLite, null);
    }
}
