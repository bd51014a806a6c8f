/*
 * Holds one composition key, created once at class initialization from
 * DefaultValueFactory.INSTANCE.
 */
package compose;

import runtime.CompositionKey;

public abstract class DefaultStyles {
    public static final CompositionKey DEFAULT_STYLE;

    static {
        DefaultValueFactory factory = DefaultValueFactory.INSTANCE;
        DEFAULT_STYLE = new CompositionKey(factory);
    }
}
