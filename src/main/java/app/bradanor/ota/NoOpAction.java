/*
 * A Function0 whose invoke does nothing but return Unit, with two shared instances for kinds 0 and
 * 1.
 */
package app.bradanor.ota;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NoOpAction implements Function0 {
    public static final NoOpAction NO_OP = new NoOpAction(0);
    public static final NoOpAction NO_OP_SECOND = new NoOpAction(1);

    public final int kind;

    public NoOpAction(int kind) {
        this.kind = kind;
    }


    @Override
    public final Object invoke() {
        // Both branches return Unit, so every kind, including values other than 0 and 1, behaves
        // the same.
        switch (this.kind) {
            case 0:
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
