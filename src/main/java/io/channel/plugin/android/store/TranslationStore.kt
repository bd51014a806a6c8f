package io.channel.plugin.android.store

import com.dordavel.channel.plugin.android.model.etc.TranslationInfo
import io.channel.plugin.android.store.base.Store
import io.channel.plugin.android.store.state.EntityMapState

/**
 * Keeps TranslationInfo entries in an EntityMapState, resets them through that state's reset, and
 * resolves the store through getInstance keyed by class.
 */
internal class TranslationStore : Store() {
    val translation = EntityMapState<TranslationInfo>()

    override fun reset() {
        translation.reset()
    }

    companion object {
        @JvmStatic
        fun get(): TranslationStore {
            return getInstance(TranslationStore::class.java)
        }
    }
}
