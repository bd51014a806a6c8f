/*
 * Enum state that stores and posts a value only when it differs from the current one.
 */
package io.channel.plugin.android.store.state

internal class EnumState<E : Enum<E>>(default: E)
    : State<E>(default, { oldbie, newbie -> !oldbie.equals(newbie) })
