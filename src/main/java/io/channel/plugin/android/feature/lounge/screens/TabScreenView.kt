/*
 * Base for lounge tab screens. Subclasses supply a presenter and a setup step. This class passes
 * resume and pause on to subclasses only after initialize has run, runs setup at most once, and
 * releases the presenter when the view is detached from the window.
 */
package io.channel.plugin.android.feature.lounge.screens

import android.content.Context

import androidx.viewbinding.ViewBinding

import io.channel.plugin.android.base.contract.BasePresenterContract
import io.channel.plugin.android.base.view.BaseView
import io.channel.plugin.android.enumerate.BindingLifecycle

internal abstract class TabScreenView<T : ViewBinding>(context: Context) :
    BaseView<T>(context, enableProgress = true) {
    abstract val presenter: BasePresenterContract
    override val bindingLifecycle: BindingLifecycle
        get() = BindingLifecycle.VIEW

    abstract fun onInitialized()

    open fun onResume() {
        /* no-op */
    }

    open fun onPause() {
        /* no-op */
    }

    /**
     * This flag is set only after onInitialized returns. If onInitialized throws, the flag stays
     * false, so a later initialize call runs setup again.
     */
    private var initialized = false
    fun initialize() {
        if (initialized) return
        onInitialized()
        initialized = true
    }

    fun resume() {
        if (!initialized) return
        onResume()
    }

    fun pause() {
        if (!initialized) return
        onPause()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        presenter.release()
    }
}
