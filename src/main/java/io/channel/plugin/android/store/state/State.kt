/*
 * Holds one value in an AtomicReference, with reset returning it to the constructor value.
 */
package io.channel.plugin.android.store.state

import java.util.concurrent.atomic.AtomicReference

internal open class State<E>(private val default: E) : BaseState<E>() {
    private val data = AtomicReference(default)
    private var callback: ((E, E) -> Boolean)? = null

    /**
     * The optional callback receives the current and the new value and must return true for the
     * new one to be stored.
     */
    constructor(value: E, callback: (E, E) -> Boolean): this(value) {
        this.callback = callback
    }

    override fun get(): E {
        return data.get()
    }

    override fun reset() {
        data.set(default)
    }

    fun set(value: E) {
        set(value, true)
    }

    /**
     * With publish false, the value is stored but listeners are not told.
     */
    fun set(value: E, publish: Boolean) {
        if (callback == null || callback?.invoke(data.get(), value) == true) {
            data.set(value)
            if (publish) {
                post()
            }
        }
    }
}
