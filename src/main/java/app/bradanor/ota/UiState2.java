/*
 * Base for the OTA screen states: a loading flag plus CacheConfig details, both fixed after
 * construction.
 */
package app.bradanor.ota;

public abstract class UiState2 {

    public final boolean isLoading;
    public final CacheConfig details;

    public UiState2(boolean loading, CacheConfig details) {
        this.isLoading = loading;
        this.details = details;
    }
}
