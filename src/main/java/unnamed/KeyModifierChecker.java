/*
 * Classifies a key event's meta state. It accepts the state when Shift is the only modifier held
 * and rejects it when no modifier is held; any other combination is neither accepted nor rejected.
 */
package unnamed;

import android.view.KeyEvent;

final class KeyModifierChecker implements IntFilter
{
    public KeyModifierChecker()
    {
    }

    @Override
    public final boolean accepts(final int metaState)
    {
        return KeyEvent.metaStateHasModifiers(metaState, KeyEvent.META_SHIFT_ON);
    }

    @Override
    public final boolean rejects(final int metaState)
    {
        return KeyEvent.metaStateHasNoModifiers(metaState);
    }
}
