/*
 * Holds saved typing state in three maps keyed by strings. It is a single shared instance: get()
 * fetches it through the Store registry.
 */
package io.channel.plugin.android.store

import Ud.i_2
import io.channel.plugin.android.store.base.Store
import io.channel.plugin.android.store.state.MapState

internal class TypingTextSaveStore : Store() {
    // 임시 저장 메시지
    val savedTexts = MapState<String, i_2>(keyExtractor = { it.a as String })

    // 임시 저장 명령어 메시지
    val savedCommands = MapState<String, i_2>(keyExtractor = { it.a as String })

    /**
     * Keyed like the other two maps: the key is the stored value's a field cast to String, so a
     * non-String there fails the cast.
     */
    val savedInputModes = MapState<String, i_2>(keyExtractor = { it.a as String })

    companion object {
        @JvmStatic
        fun get(): TypingTextSaveStore = getInstance(TypingTextSaveStore::class.java)
    }

    public override fun reset() {
        savedTexts.reset()
    }
}
