/*
 * Sealed set of phone-screen states; each variant fixes the loading flag and carries a Context of
 * preferences and paired phones, while LoadError uses the default empty Context.
 */
package app.bradanor.views.main

import app.bradanor.proto.BradaNor

sealed class PhonesState(val loading: Boolean, val context: Context = Context()) {
    class Loading(context: Context) : PhonesState(true, context)
    class Disclaimer(context: Context) : PhonesState(false, context)
    /**
     * Holds the suspend save work to run while this state reports loading.
     */
    class Saving(context: Context, val action: suspend () -> Unit) : PhonesState(true, context)
    class Loaded(context: Context) : PhonesState(false, context)
    class SaveError(context: Context) : PhonesState(false, context)
    object LoadError : PhonesState(false)

    data class Context(
        val preferLastConnected: Boolean = false,
        val pairedPhones: List<BradaNor.PhoneInfo> = emptyList(),
        val showDisclaimer: Boolean = false,
    )
}
