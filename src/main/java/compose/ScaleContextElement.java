/*
 * Context element that reports a duration scale. fold hands the accumulator and this element to
 * the operation, while get, minusKey and plus are delegated to ContextElements.
 */
package compose;

import contexts.ContextElements;

import coroutines.ContextElement;
import coroutines.ContextKey;
import coroutines.ExecutionContext;

import functions.ContentLambda2;

import motion.DurationScale;

import runtime.SelectionState;

public final class ScaleContextElement implements DurationScale {
    public final SelectionState scale = new SelectionState(1.0f);

    @Override
    public final float scaleFactor() {
        // Read on every call, so changes to scale, which starts at 1.0, show up at once.
        return this.scale.floatValue();
    }

    @Override
    public final Object fold(Object initial, ContentLambda2 operation) {
        return operation.invoke(initial, this);
    }

    @Override
    public final ContextElement get(ContextKey key) {
        return ContextElements.getElement(this, key);
    }

    @Override
    public final ExecutionContext minusKey(ContextKey key) {
        return ContextElements.minusElement(this, key);
    }

    @Override
    public final ExecutionContext plus(ExecutionContext other) {
        return ContextElements.plusContext(this, other);
    }
}
