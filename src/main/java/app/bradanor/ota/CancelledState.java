/*
 * A UiState2 variant that adds nothing to the loading flag and details it passes up.
 */
package app.bradanor.ota;

public final class CancelledState extends UiState2 {
    public CancelledState(boolean loading, CacheConfig details) {
        super(loading, details);
    }
}
