/*
 * Checks byte ranges against UTF-8 rules. validateUtf8 scans lead bytes and checks the
 * continuation bytes each one needs. The other helpers pack the bytes of a sequence cut off at
 * limit into one int state. Bytes are Java's signed values, so continuation bytes 0x80 to 0xBF
 * appear as -128 to -65.
 */
package unnamed;

final class Utf8 {

    public static boolean isValidUtf8(byte[] byteArray, int index, int limit) {
        // Only a fully valid range counts; an unfinished sequence at limit gives a nonzero state
        // and so returns false.
        return (validateUtf8(byteArray, index, limit) == 0);
    }
    
    // returns 0 for complete valid input, -1 for invalid input,
    // or a state describing a trailing incomplete sequence
    public static int validateUtf8(byte[] byteArray, int index, int limit) {
        // Fast path over the leading ASCII run, whose bytes are non-negative.
        while (index < limit && byteArray[index] >= 0) {
            index++;
        }
        while (index < limit) {
            int byte1 = byteArray[index++];
            if (byte1 >= 0) {
                continue;
            }
            if (byte1 < -32) {
                // two-byte sequence
                if (index >= limit) {
                    return byte1;
                }
                // Lead bytes below -62 (0xC0, 0xC1) only form overlong encodings, and the next
                // byte must be a continuation byte, at most -65.
                if (byte1 < -62 || byteArray[index++] > -65) {
                    return -1;
                }
            } else if (byte1 < -16) {
                // three-byte sequence
                if (index >= limit - 1) {
                    return incompleteSequenceState(byteArray, index, limit);
                }
                int byte2 = byteArray[index++];
                // Beyond the continuation checks, 0xE0 must be followed by at least 0xA0 to rule
                // out overlong forms, and 0xED by less than 0xA0 to rule out surrogates.
                if (byte2 > -65
                        || (byte1 == -32 && byte2 < -96)
                        || (byte1 == -19 && byte2 >= -96)
                        || byteArray[index++] > -65) {
                    return -1;
                }
            } else {
                // four-byte sequence
                if (index >= limit - 2) {
                    return incompleteSequenceState(byteArray, index, limit);
                }
                int byte2 = byteArray[index++];
                if (byte2 > -65
                        || (((byte1 << 28) + (byte2 + 112)) >> 30) != 0
                        || byteArray[index++] > -65
                        || byteArray[index++] > -65) {
                    return -1;
                }
            }
        }
        return 0;
    }
    
    static int decodeTwoBytes(int b1, int b2) {
        int returnValue;
        if ((b1 > -12) || (b2 > -65)) {
            returnValue = -1;
        } else {
            // A lead byte above -12 (0xF4) or a non-continuation second byte gives -1; otherwise
            // both bytes are merged by shift and XOR.
            returnValue = (b2 << 8) ^ b1;
        }
        return returnValue;
    }
    
    static int decodeThreeBytes(int b1, int b2, int b3) {
        int returnValue;
        if ((b1 > -12) || (b2 > -65) || (b3 > -65)) {
            returnValue = -1;
        } else {
            returnValue = (b2 << 8) ^ b1 ^ (b3 << 16);
        }
        return returnValue;
    }
    
    private static int incompleteSequenceState(byte[] array, int index, int limit) {
        int intState = array[index - 1];
        int returnValue;
        // limit - index counts the bytes after the lead, which the callers' checks hold to 0, 1 or
        // 2, so the default branch is not reached.
        switch (limit - index) {
        case 0: {
            // With no bytes after the lead, the lead byte itself is the state unless it is above
            // -12 (0xF4).
            returnValue = (intState > -12) ? -1 : intState;
            break;
        }
        case 1: {
            returnValue = decodeTwoBytes(intState, array[index]);
            break;
        }
        case 2: {
            returnValue = decodeThreeBytes(intState, array[index], array[index + 1]);
            break;
        }
        default: {
            throw new AssertionError();
        }
        }
        return returnValue;
    }
}
