/*
 * Parses a Serving$OptionalResource by handing the stream and the extension registry to the
 * message's stream-reading constructor.
 */
package unnamed;

import com.google.tagmanager.protobuf.InvalidProtocolBufferException;
import com.google.analytics.containertag.proto.Serving$OptionalResource;

public final class OptionalResourceParser extends AbstractParser {
    @Override
    public final Object parsePartialFrom(CodedInputStream codedInput, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return new Serving$OptionalResource(codedInput, extensionRegistryLite, null);
    }
}
