package unnamed;

import com.google.tagmanager.protobuf.InvalidProtocolBufferException;

/**
 * Reads one message of a type from the wire, keeping what it read when the bytes end early.
 */
public abstract class AbstractParser {
	public abstract Object parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException;
}
