/*
 * Shows one of a fixed set of channel error screens. Each State value carries a title spec, an
 * optional description spec and a refresh-button flag. setState applies these and chooses between
 * the generic error image and the channel's avatar. It also binds the status button. The init
 * block calls setState(Default), so a new view is already filled in before any caller sets a
 * state. Refresh clicks go to whichever listener was registered last.
 */
package io.channel.plugin.android.view.error

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.view.isVisible
import com.dordavel.channel.plugin.android.databinding.ChViewChannelErrorBinding
import com.dordavel.channel.plugin.android.util.IntentUtils
import io.channel.plugin.android.base.view.BaseView
import io.channel.plugin.android.enumerate.BindingLifecycle
import io.channel.plugin.android.model.text.TextSpec
import io.channel.plugin.android.store.ChannelStore

internal class ChannelErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseView<ChViewChannelErrorBinding>(context, attrs, defStyleAttr) {

    /**
     * A null descriptionTextSpec hides the description view. For example, UnAvailableChannel shows
     * only a title, with no description and no refresh button.
     */
    enum class State(
        val titleTextSpec: TextSpec,
        val descriptionTextSpec: TextSpec?,
        val showRefreshButton: Boolean
    ) {
        UnAvailableChannel(
            titleTextSpec = TextSpec.Translate("ch.error.channel_unavailable.title"),
            descriptionTextSpec = null,
            showRefreshButton = false
        ),
        InvalidAccess(
            titleTextSpec = TextSpec.Translate("ch.error.default.title"),
            descriptionTextSpec = TextSpec.Translate("ch.error.unavailable.description"),
            showRefreshButton = false
        ),
        CannotUseServiceTemporary(
            titleTextSpec = TextSpec.Translate("ch.error.server.title"),
            descriptionTextSpec = TextSpec.Translate("ch.error.server.description"),
            showRefreshButton = true
        ),
        Default(
            titleTextSpec = TextSpec.Translate("ch.error.default.title"),
            descriptionTextSpec = TextSpec.Translate("ch.error.description"),
            showRefreshButton = true
        )
    }

    /**
     * Only InvalidAccess looks at the store. Inside apply, `this` is the current channel value. If
     * a channel is present, the avatar shows it and the generic image is hidden. If it is null,
     * only the generic image shows. Every other state always shows the image and hides the avatar.
     */
    private fun resolveErrorImage(state: State) {
        when (state) {
            State.InvalidAccess -> ChannelStore.get().channelState.get().apply {
                binding.chImageChannelError.isVisible = this == null
                binding.chAvatarChannelError.also {
                    if (this != null) {
                        it.isVisible = true
                        it.set(this)
                    } else {
                        it.isVisible = false
                    }
                }
            }

            State.UnAvailableChannel,
            State.Default,
            State.CannotUseServiceTemporary -> {
                binding.chImageChannelError.isVisible = true
                binding.chAvatarChannelError.isVisible = false
            }
        }
    }

    override val bindingLifecycle: BindingLifecycle
        get() = BindingLifecycle.VIEW

    /**
     * A null listener still installs a click handler, but that handler does nothing when tapped.
     */
    fun setOnRefreshClickListener(listener: (() -> Unit)?) {
        binding.chButtonChannelErrorRefresh.setOnClickListener { listener?.invoke() }
    }

    /**
     * Text is resolved through each TextSpec with this view's context. When the description spec
     * is null, the old description text is left in place but hidden.
     */
    fun setState(state: State) {
        resolveErrorImage(state)

        binding.chTextChannelErrorTitle.text = state.titleTextSpec.getText(context)
        binding.chTextChannelErrorDescription.apply {
            val textSpec = state.descriptionTextSpec

            isVisible = textSpec != null
            textSpec?.let { text = it.getText(context) }
        }

        binding.chButtonChannelErrorRefresh.isVisible = state.showRefreshButton
        // This listener is replaced on every setState call. It always opens the same fixed status
        // page through IntentUtils.
        binding.chButtonChannelErrorStatus.setOnClickListener {
            IntentUtils.setUrl(context, "https://status.example/").startActivity()
        }
    }

    override fun initBinding(): ChViewChannelErrorBinding {
        return ChViewChannelErrorBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Gives a newly built view the Default screen: title, description and a visible refresh
     * button.
     */
    init {
        setState(State.Default)
    }
}
