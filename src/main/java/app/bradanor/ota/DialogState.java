/*
 * A UiState2 that always reports loading and also carries a suspend callback.
 */
package app.bradanor.ota;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class DialogState extends UiState2 {
    public final SuspendLambda callback;


    /**
     * The callback must be a SuspendLambda; any other Function1 makes the cast throw
     * ClassCastException.
     */
    public DialogState(CacheConfig details, Function1 callback) {
        super(true, details);
        this.callback = (SuspendLambda) callback;
    }
}
