/*
 * Clickable setting whose enabled field is exposed to accessibility as the SELECTED semantic,
 * while clicks, label and role go to ClickableBase.
 */
package ui;

import app.firmware.ClickableBase;
import app.firmware.IndicationSource;

import functions.Action0;

import interaction.MutableInteractionSource;

import reflect.PropertyRef;

import semantics.Role;
import semantics.SemanticDelegates;
import semantics.SemanticKeys;
import semantics.SemanticReceiver;

public final class ToggleSetting extends ClickableBase {

    /**
     * Starts false and is separate from the clickEnabled flag handed to ClickableBase.
     */
    public boolean enabled;

    @Override
    public final void applySemantics(SemanticReceiver receiver) {
        boolean value = enabled;
        PropertyRef[] properties = SemanticDelegates.PROPERTIES;
        PropertyRef propKStyle = SemanticDelegates.PROPERTIES[20];
        // Written on every applySemantics call, so the latest enabled value is the one reported.
        SemanticKeys.SELECTED.set(receiver, value);
    }

    public ToggleSetting(MutableInteractionSource interactionSource, IndicationSource indication, boolean clickEnabled, String onClickLabel, Role role, Action0 onClick) {
        super(interactionSource, indication, clickEnabled, onClickLabel, role, onClick);
    }
}
