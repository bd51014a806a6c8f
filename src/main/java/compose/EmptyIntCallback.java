/*
 * An IntCallback whose onValue ignores every value it receives.
 */
package compose;

import feedback.IntCallback;

public final class EmptyIntCallback implements IntCallback {
    @Override
    public final void onValue(int i) {
    }
}
