/*
 * Subclasses supply get and reset; post sends the current get() value into the subject, and attach
 * chains the given action onto that subject.
 */
package io.channel.plugin.android.store.state

import cb.y_2
import eb.a_2
import gb.b_2
import hb.c0
import qb.d_2

internal abstract class BaseState<E> {

    private val publishSubject: d_2<E> = d_2.n()

    fun attach(action: b_2<E>): y_2 {
        return publishSubject
            .c(c0.a)
            .e(a_2.a())
            .g(action)
    }

    fun post() {
        publishSubject.onNext(get())
    }

    abstract fun get(): E

    abstract fun reset()
}
