/*
 * On every touch-exploration change, whatever the new state, refreshes the owner's enabledServices
 * from its accessibility manager.
 */
package compose;

import android.view.accessibility.AccessibilityManager;

public final class TouchExplorationListener implements AccessibilityManager.TouchExplorationStateChangeListener {
    public final AccessibilityDelegate owner;

    public TouchExplorationListener(AccessibilityDelegate owner) {
        this.owner = owner;
    }

    @Override
    public final void onTouchExplorationStateChanged(boolean enabled) {
        AccessibilityDelegate delegate = this.owner;
        // The mask -1 sets every feedback-type bit, so services of any feedback type are listed.
        this.owner.enabledServices = delegate.accessibilityManager.getEnabledAccessibilityServiceList(-1);
    }
}
