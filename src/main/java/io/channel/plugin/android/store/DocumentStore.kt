package io.channel.plugin.android.store

import io.channel.plugin.android.store.base.Store
import io.channel.plugin.android.store.state.CollectionState
import re.PatternHolder

/**
 * Keeps PatternHolder entries for web site URL regexes in a CollectionState; reset delegates to
 * that collection, and get resolves the store through getInstance.
 */
internal class DocumentStore : Store() {
    val webSiteUrlRegexes = CollectionState<PatternHolder>()

    override fun reset() {
        webSiteUrlRegexes.reset()
    }

    companion object {
        @JvmStatic
        fun get(): DocumentStore {
            return getInstance(DocumentStore::class.java)
        }
    }
}
