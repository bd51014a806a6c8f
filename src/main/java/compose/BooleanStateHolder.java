/*
 * Holds one mutable flag, made by ComposerSetters.stateOf and starting false.
 */
package compose;

import runtime.ComposerSetters;
import runtime.MutableFlag;

public final class BooleanStateHolder implements StateOwner {
    public final MutableFlag state = ComposerSetters.stateOf(Boolean.FALSE);
}
