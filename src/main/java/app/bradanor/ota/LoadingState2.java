/*
 * A UiState2 variant that only forwards its loading flag and details to the base class.
 */
package app.bradanor.ota;

public final class LoadingState2 extends UiState2 {

    public LoadingState2(boolean loading, CacheConfig details) {
        super(loading, details);
    }
}
