/*
 * Decodes a Serving$Resource by passing the stream and extension registry to the message's
 * decoding constructor; any InvalidProtocolBufferException that constructor raises propagates to
 * the caller.
 */
package unnamed;

import com.google.tagmanager.protobuf.InvalidProtocolBufferException;
import com.google.analytics.containertag.proto.Serving$Resource;

public final class ResourceParser
extends AbstractParser {
    @Override
    public final Object parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return new Serving$Resource(codedInputStream, extensionRegistryLite, null);
    }
}
