/*
 * A UiState2 for a failed load whose instances all compare equal, with one shared LOAD_ERROR
 * instance.
 */
package app.bradanor.ota;

public final class LoadErrorState extends UiState2 {
    public static final LoadErrorState LOAD_ERROR = new LoadErrorState(false, new CacheConfig(7));

    public LoadErrorState(boolean loading, CacheConfig details) {
        super(loading, details);
    }


    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LoadErrorState)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 466064093;
    }

    @Override
    public final String toString() {
        return "LoadError";
    }
}
