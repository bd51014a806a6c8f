package app.bradanor.util

/**
 * Provides a state of data loading from e.g. clients.
 */
sealed class State<out R> {
    /**
     * Data loading is in progress.
     */
    data object Loading : State<Nothing>()
    /**
     * Constructs a new state that contains the given [data].
     */
    data class Data<out T>(val data: T) : State<T>() {
        override fun toString() = "Data[data=$data]"
    }

    /**
     * An error occurred while loading the data.
     */
    data class Error(val exception: Throwable) : State<Nothing>() {
        override fun toString() = "Error[exception=$exception]"
    }

    /**
     * Data loading was completed successfully, but without data being returned.
     */
    data object Complete : State<Nothing>()

    inline val isLoading get() = this is Loading
    inline val isError get() = this is Error
    inline val isComplete get() = this is Complete
    /**
     * Type arguments are erased, so this only checks that the state is Data.
     */
    inline val isData get() = this is Data<R>

    /**
     * Returns the loaded data or throws if this state holds none.
     */
    @Suppress("UNCHECKED_CAST")
    fun asData(): R {
        // Throws IllegalStateException for Loading, Error and Complete, so check isData first.
        check(isData) { "Data not available!" }
        return (this as Data<R>).data
    }
}
