package unnamed;

import java.util.List;

/**
 * A list of strings that can also be read and written as their UTF-8 bytes.
 */
public interface StringByteList extends List {
	ByteSequence getByteString(int index);

	void addByteString(ByteSequence element);

	byte[] getByteArray(int index);

	void setByteArray(int index, byte[] element);

	void addByteArray(byte[] element);

	List getUnderlyingElements();

	void addAllFrom(StringByteList values);

	List getUnmodifiableView();
}
