/*
 * Keeps items in a ConcurrentLinkedQueue; addAll and set change it and then post, while reset
 * empties it without posting.
 */
package io.channel.plugin.android.store.state

import java.util.concurrent.ConcurrentLinkedQueue

internal class CollectionState<E> : BaseState<Collection<E>> () {
    private val list: ConcurrentLinkedQueue<E> = ConcurrentLinkedQueue()

    fun addAll(list: Collection<E>) {
        this.list.addAll(list)
        post()
    }

    override fun reset() {
        list.clear()
    }

    fun set(list: Collection<E>) {
        // Clear and add are separate steps, so a concurrent reader can see an empty queue in
        // between.
        this.list.clear()
        this.list.addAll(list)
        post()
    }

    override fun get(): Collection<E> {
        // Returns the queue itself, so callers see later changes.
        return list
    }
}
