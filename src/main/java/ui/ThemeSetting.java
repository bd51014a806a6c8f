/*
 * Clickable setting that keeps a dark flag and reports it to accessibility as an On or Off toggle
 * state.
 */
package ui;

import callbacks.ClientSettings;

import app.firmware.ClickableBase;
import app.firmware.IndicationSource;

import functions.NoArgAction;

import interaction.MutableInteractionSource;

import reflect.PropertyRef;

import semantics.Role;
import semantics.SemanticDelegates;
import semantics.SemanticKeys;
import semantics.SemanticReceiver;

import state.ToggleState;

public final class ThemeSetting extends ClickableBase {

    public final ClientSettings onChange;

    public boolean dark;

    public NoArgAction colorProvider;

    public ThemeSetting(boolean initial, MutableInteractionSource interactionSource, IndicationSource indication, boolean enabled, Role role, NoArgAction onChange) {
        // ClickableBase gets a ProtoMessageAdapter, built from the initial value and the action,
        // as its click handler; the action is also kept in colorProvider.
        super(interactionSource, indication, enabled, null, role, new ProtoMessageAdapter(initial, onChange));
        this.dark = initial;
        this.colorProvider = onChange;
        this.onChange = new ClientSettings(this, 17);
    }

    @Override
    public final void applySemantics(SemanticReceiver semantics) {
        // A dark value of true gives On and false gives Off; the result is stored under
        // TOGGLE_STATE.
        ToggleState enabledState = this.dark ? ToggleState.On : ToggleState.Off;
        PropertyRef[] properties = SemanticDelegates.PROPERTIES;
        PropertyRef property = SemanticDelegates.PROPERTIES[23];
        SemanticKeys.TOGGLE_STATE.set(semantics, enabledState);
    }
}
