package unnamed;

/**
 * KeyModifierChecker's rules worked out by hand from the meta-state bits: left and right Shift
 * (0x40, 0x80) count as Shift (0x01), left and right Alt (0x10, 0x20) as Alt (0x02), Sym (0x08) is
 * ignored.
 */
final class LegacyKeyModifierChecker implements IntFilter {
    LegacyKeyModifierChecker() {
    }

    /**
     * Accepts only when, after normalizing and clearing 0xc0, exactly bit 1 remains. For example,
     * 0x40 becomes 0x41 and then 1, so it is accepted, while 0x50 leaves 0x13.
     */
    @Override
    public final boolean accepts(int metaState) {
        return clearConflicting(clearConflicting(normalize(metaState) & 247, 1, 64, 128), 2, 16, 32) == 1;
    }

    /**
     * True only when no bit other than 0x08 is set. A value such as 2 is neither accepted nor
     * rejected.
     */
    @Override
    public final boolean rejects(int metaState) {
        return (normalize(metaState) & 247) == 0;
    }

    // Folds bits 0xc0 into bit 1 and bits 0x30 into bit 2, then drops bit 0x08.
    private static int normalize(int state) {
        if ((state & 192) != 0) {
            state |= 1;
        }
        if ((state & 48) != 0) {
            state |= 2;
        }
        return state & 247;
    }

    /**
     * Looks only at bit 0 of each argument, and throws when both sides have it set.
     */
    private static int clearConflicting(int state, int complementA, int complementB, int sharedOne) {
        boolean needsA = (complementA & 1) != 0;
        boolean needsB = ((complementB | sharedOne) & 1) != 0;
        if (needsA) {
            if (!needsB) {
                return state & (~(sharedOne | complementB));
            }
            throw new IllegalArgumentException("bad arguments");
        } else if (needsB) {
            return state & (~complementA);
        } else {
            return state;
        }
    }
}
