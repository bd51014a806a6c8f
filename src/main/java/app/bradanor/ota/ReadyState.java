/*
 * A UiState2 variant with no fields of its own; StateSetter kind 3 builds one with loading off.
 */
package app.bradanor.ota;

public final class ReadyState extends UiState2 {
    public ReadyState(boolean loading, CacheConfig details) {
        super(loading, details);
    }
}
