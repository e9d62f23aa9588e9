/*
 * Checks that container-tag protocol messages decode correctly from hand-built wire bytes.
 * `fields` encodes the bytes with protobuf's `CodedOutputStream`, and `in` wraps them in the
 * package's own `CodedInputStream`, so each test writes with the library and reads with the app's
 * builders and parsers. The tests cover a whole container holding a nested resource, merge rules,
 * the required-field check on build, truncated input, and the enum maps that look up values by
 * number.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.analytics.containertag.proto.MutableDebug$EventInfo$EventType;
import com.google.analytics.containertag.proto.Serving$CacheOption$CacheLevel;
import com.google.analytics.containertag.proto.Serving$Container;
import com.google.analytics.containertag.proto.Serving$FunctionCall;
import com.google.analytics.containertag.proto.Serving$Property;
import com.google.analytics.containertag.proto.Serving$Resource;
import com.google.analytics.containertag.proto.Serving$ResourceState;
import com.google.analytics.containertag.proto.Serving$ResourceType;
import com.google.analytics.containertag.proto.Serving$Rule;
import com.google.analytics.midtier.proto.containertag.TypeSystem$Value;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.tagmanager.protobuf.InvalidProtocolBufferException;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;

/** The container messages, read from their bytes through the app's builders and parsers. */
public class ContainerMessagesTest {

	/** Writes fields: an Integer is a varint, a String text, a byte[] an embedded message. */
	private static byte[] fields(Object... numbersAndValues) throws IOException {
		// Arguments come in pairs of field number and value; an odd count throws
		// `ArrayIndexOutOfBoundsException` when `i + 1` is read.
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		CodedOutputStream out = CodedOutputStream.newInstance(bytes);
		for (int i = 0; i < numbersAndValues.length; i += 2) {
			// A number slot that holds anything but an `Integer` fails here with
			// `ClassCastException`.
			int number = (Integer) numbersAndValues[i];
			Object value = numbersAndValues[i + 1];
			// The checks run Integer, Boolean, Float, String, and anything else is cast to
			// `byte[]`. So a `Float` is written as a fixed 32-bit field, a `Boolean` as a varint 0
			// or 1, and any other type fails the cast.
			if (value instanceof Integer)
				out.writeInt32(number, (Integer) value);
			else if (value instanceof Boolean)
				out.writeBool(number, (Boolean) value);
			else if (value instanceof Float)
				out.writeFloat(number, (Float) value);
			else if (value instanceof String)
				out.writeString(number, (String) value);
			else
				out.writeBytes(number, ByteString.copyFrom((byte[]) value));
		}
		// `CodedOutputStream` buffers its writes, so without this flush `toByteArray` could return
		// fewer bytes than were written.
		out.flush();
		return bytes.toByteArray();
	}

	private static CodedInputStream in(byte[] bytes) {
		return CodedInputStream.newInstance(bytes);
	}

	@Test
	public void aContainerReadFromItsBytesHoldsWhatTheySay() throws Exception {
		// Resource fields: 1 key "event", 2 a value message whose field 2 is read back as its
		// string, 3 a property (key 1, value 2), 4 a macro (property 0, function 7, name 3), 7 a
		// rule whose field 3 gives add-tag 1, 11 version "12", 12 cache option (level 2, 60
		// seconds), 13 sample rate 0.5, 14 auto event tracking on.
		byte[] resource = fields(1, "event", 2, fields(1, 4, 2, "gtm.js"), 3, fields(1, 1, 2, 2),
				4, fields(1, 0, 2, 7, 3, 3), 7, fields(1, 0, 3, 1), 11, "12", 12, fields(1, 2, 2, 60), 13, 0.5f, 14, true);
		// Container fields: 1 the resource above, read back as the JS resource; 2 the container
		// id; 3 state number 2; 4 version "7".
		byte[] container = fields(1, resource, 2, "GTM-ABC", 3, 2, 4, "7");
		ContainerBuilder builder = ContainerBuilder.newBuilder();
		builder.mergeFrom(in(container), ExtensionRegistryLite.getEmptyRegistry());
		// `build` runs the required-field check, so a missing required field anywhere in this tree
		// would throw here instead of reaching the assertions.
		Serving$Container parsed = (Serving$Container) builder.build();

		assertEquals("GTM-ABC", parsed.getContainerId());
		// The wire value 2 in field 3 is looked up by number and comes back as `LIVE`.
		assertEquals(Serving$ResourceState.LIVE, parsed.getState());
		assertEquals("7", parsed.getVersion());
		Serving$Resource js = parsed.getJsResource();
		assertEquals(Arrays.asList("event"), js.getKeyList());
		assertEquals("gtm.js", ((TypeSystem$Value) js.getValueList().get(0)).getString());
		assertEquals(2, ((Serving$Property) js.getPropertyList().get(0)).getValue());
		Serving$FunctionCall macro = (Serving$FunctionCall) js.getMacroList().get(0);
		assertEquals(7, macro.getFunction());
		assertEquals(Arrays.asList(0), macro.getPropertyList());
		assertEquals(Arrays.asList(1), ((Serving$Rule) js.getRuleList().get(0)).getAddTagList());
		assertEquals("12", js.getVersion());
		// Level number 2 in the embedded cache option maps to `PRIVATE`.
		assertEquals(Serving$CacheOption$CacheLevel.PRIVATE, js.getLiveJsCacheOption().getLevel());
		assertEquals(60, js.getLiveJsCacheOption().getExpirationSeconds());
		assertEquals(0.5f, js.getReportingSampleRate(), 0f);
		assertTrue(js.getEnableAutoEventTracking());
	}

	@Test
	public void mergingASecondMessageReplacesItsSetFieldsAndAddsItsLists() throws Exception {
		// `parsePartialFrom` skips the required-field check, and the test passes a null registry.
		Serving$FunctionCall first = (Serving$FunctionCall) Serving$FunctionCall.PARSER.parsePartialFrom(in(fields(1, 1, 2, 5, 3, 9)), null);
		Serving$FunctionCall second = (Serving$FunctionCall) Serving$FunctionCall.PARSER.parsePartialFrom(in(fields(1, 2, 2, 6, 4, true)), null);
		// First: property 1, function 5, name 9. Second: property 2, function 6, live-only true.
		// The merged result has properties [1, 2] because the repeated field is appended, function
		// 6 because it was set in the second message, name 9 because the second leaves it unset,
		// and no server-side value because neither message sets it.
		Serving$FunctionCall merged = (Serving$FunctionCall) Serving$FunctionCall.newBuilder(first).mergeFrom(second).build();
		assertEquals(Arrays.asList(1, 2), merged.getPropertyList());
		assertEquals(6, merged.getFunction());
		assertEquals(9, merged.getName());
		assertTrue(merged.getLiveOnly());
		assertFalse(merged.hasServerSide());

		// An embedded message set on both sides is merged field by field.
		Serving$Container a = (Serving$Container) Serving$Container.PARSER.parsePartialFrom(in(fields(1, fields(11, "1", 13, 0.25f))), null);
		Serving$Container b = (Serving$Container) Serving$Container.PARSER.parsePartialFrom(in(fields(1, fields(11, "2"))), null);
		Serving$Resource js = ((Serving$Container) Serving$Container.newBuilder(a).mergeFrom(b).buildPartialMessage()).getJsResource();
		assertEquals("2", js.getVersion());
		assertEquals(0.25f, js.getReportingSampleRate(), 0f);
	}

	@Test
	public void buildingWithoutARequiredFieldThrows() throws Exception {
		// Only field 1 (key 3) is written and the value is left out, so `build` must throw while
		// `buildPartialMessage` still returns the key.
		PropertyBuilder onlyKey = PropertyBuilder.newBuilder();
		onlyKey.mergeFrom(in(fields(1, 3)), null);
		try {
			onlyKey.build();
			fail();
		} catch (IllegalStateException expected) {
		}
		assertEquals(3, ((Serving$Property) onlyKey.buildPartialMessage()).getKey());
	}

	@Test
	public void truncatedBytesThrowAndTheFieldsReadBeforeStay() throws Exception {
		// Field 5 takes five bytes (tag, length 3, "abc"). Cutting two bytes leaves a length of 3
		// with only one byte after it, so reading the string runs past the end.
		byte[] whole = fields(2, 5, 3, 9, 4, true, 5, "abc");
		byte[] cut = Arrays.copyOf(whole, whole.length - 2);
		FunctionCallBuilder builder = FunctionCallBuilder.newBuilder();
		try {
			builder.mergeFrom(in(cut), null);
			fail();
		} catch (Exception e) {
			assertTrue(e instanceof InvalidProtocolBufferException);
		}
		// `build` succeeds, which shows the builder kept fields 2 to 4, merged before the failure,
		// and that nothing required was lost.
		Serving$FunctionCall read = (Serving$FunctionCall) builder.build();
		assertEquals(5, read.getFunction());
		assertEquals(9, read.getName());
		assertTrue(read.getLiveOnly());
	}

	@Test
	public void theEnumMapsFindEachValueByNumber() {
		// Each map returns the constant with the given wire number: 3 is `PUBLIC`, 1 is `PREVIEW`,
		// and 2 is both `NS_RESOURCE` and `MACRO_REFERENCE`.
		assertSame(Serving$CacheOption$CacheLevel.PUBLIC, new CacheLevelMap().findValueByNumber(3));
		assertSame(Serving$ResourceState.PREVIEW, new ResourceStateMap().findValueByNumber(1));
		assertSame(Serving$ResourceType.NS_RESOURCE, new ResourceTypeMap().findValueByNumber(2));
		assertSame(MutableDebug$EventInfo$EventType.MACRO_REFERENCE, new MutableEventTypeMap().findValueByNumber(2));
		// The mutable-side maps are checked only by the number of the value they return.
		assertEquals(2, new MutableResourceStateMap().findValueByNumber(2).getNumber());
		assertEquals(1, new MutableResourceTypeMap().findValueByNumber(1).getNumber());
		assertEquals(3, new MutableCacheLevelMap().findValueByNumber(3).getNumber());
		// A number with no constant gives null rather than throwing.
		assertNull(new CacheLevelMap().findValueByNumber(9));
	}
}
