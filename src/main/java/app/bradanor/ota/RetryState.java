/*
 * A UiState2 variant that only passes its loading flag and details to the base class.
 */
package app.bradanor.ota;

public final class RetryState extends UiState2 {
    public RetryState(boolean loading, CacheConfig details) {
        super(loading, details);
    }
}
