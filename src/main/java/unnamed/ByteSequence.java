/*
 * Wraps a byte array that no method changes. copyFromUtf8 builds a sequence from text, concat
 * returns a new joined sequence, and toByteArray hands out a copy so callers never get the
 * internal array.
 */
package unnamed;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * An immutable run of bytes: a string's UTF-8 form, or the unknown fields a message keeps.
 */
public final class ByteSequence {
	/**
	 * A shared zero-length instance; concat with it still allocates a new array.
	 */
	public static final ByteSequence EMPTY = new ByteSequence(new byte[0]);

	private final byte[] bytes;

	private ByteSequence(byte[] bytes) {
		this.bytes = bytes;
	}

	public static ByteSequence copyFromUtf8(String text) {
		return new ByteSequence(text.getBytes(StandardCharsets.UTF_8));
	}

	public ByteSequence concat(ByteSequence other) {
		// copyOf widens this array with zero padding, and arraycopy then fills the tail. For
		// example, 3 bytes plus 2 gives a 5-byte array with the other sequence's bytes at indexes
		// 3 and 4.
		byte[] joined = Arrays.copyOf(bytes, bytes.length + other.bytes.length);
		System.arraycopy(other.bytes, 0, joined, bytes.length, other.bytes.length);
		return new ByteSequence(joined);
	}

	public byte[] toByteArray() {
		return bytes.clone();
	}

	public String toStringUtf8() {
		return new String(bytes, StandardCharsets.UTF_8);
	}
}
