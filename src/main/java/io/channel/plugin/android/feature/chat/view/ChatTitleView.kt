/*
 * Builds a chat header with up to two profile avatars, a title, an AI marker and a status line
 * about when a reply can be expected. OperationTime.of reduces several settings to one status by a
 * fixed priority, and setOperationTimeVisibility turns that status into the status line's
 * visibility and text. setState hands the load state to the root view, whose callback fills the
 * title, AI marker and avatars from State once content is shown. Because that callback makes the
 * status line visible again, any Hidden status applied before setState is undone, so the status
 * should be applied after it.
 */
package io.channel.plugin.android.feature.chat.view

import android.content.Context
import android.text.format.DateFormat
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.view.isVisible
import com.dordavel.channel.plugin.android.databinding.ChViewChatTitleBinding
import io.channel.plugin.android.base.view.BaseView
import io.channel.plugin.android.enumerate.AwayOption
import io.channel.plugin.android.enumerate.ExpectedResponseDelay
import io.channel.plugin.android.model.entity.ProfileEntity
import io.channel.plugin.android.model.text.TextSpec
import io.channel.plugin.android.store.SettingsStore
import io.channel.plugin.android.util.TimeUtils
import io.channel.plugin.android.view.loadingbox.model.LoadState

class ChatTitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseView<ChViewChatTitleBinding>(
    context,
    attrs,
    defStyleAttr,
) {
    override fun initBinding(): ChViewChatTitleBinding {
        return ChViewChatTitleBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Content for a loaded header; profiles decides the avatar layout and isAlf controls the AI
     * marker.
     */
    data class State(
        val profiles: List<ProfileEntity>,
        val title: String?,
        val isAlf: Boolean,
    )

    sealed interface OperationTime {
        object Hidden : OperationTime
        data class ExpectedResponse(
            val expectedResponseDelay: ExpectedResponseDelay,
        ) : OperationTime
        data class NextOperation(
            val nextOperatingAt: Long,
        ) : OperationTime
        object AwayActive : OperationTime
        object OutOfOffice : OperationTime
        object ALF : OperationTime

        companion object {
            fun of(
                showOfficeHours: Boolean,
                teamStrategy: String?,
                showExpectedReplyTime: Boolean,
                expectedResponseDelay: ExpectedResponseDelay,
                awayOption: AwayOption,
                nextOperatingAt: Long?,
                isAlfActive: Boolean,
            ): OperationTime {
                // The first matching branch wins, so an active ALF overrides everything and the
                // expected reply time overrides the next operating time. For example, with
                // isAlfActive false, showOfficeHours true, teamStrategy "followUpMandatory" and
                // showExpectedReplyTime true, the result is ExpectedResponse; with a null
                // teamStrategy the Hidden branch is skipped too.
                return when {
                    isAlfActive -> ALF
                    // Any team strategy other than "followUpMandatory" hides the operation time
                    showOfficeHours && teamStrategy != null && teamStrategy != "followUpMandatory" -> Hidden
                    showExpectedReplyTime -> ExpectedResponse(expectedResponseDelay)
                    // Only reached when the expected reply time is not shown, so nextOperatingAt
                    // is ignored whenever showExpectedReplyTime is true.
                    nextOperatingAt != null -> NextOperation(nextOperatingAt)
                    awayOption == AwayOption.ACTIVE -> AwayActive
                    else -> OutOfOffice
                }
            }
        }
    }

    init {
        // Lets child views draw outside this view's bounds instead of being clipped.
        clipChildren = false
    }

    /**
     * Every branch sets both visibility and text, so the line's result depends only on the latest
     * status given.
     */
    fun setOperationTimeVisibility(operationTime: OperationTime) {
        when (operationTime) {
            OperationTime.Hidden -> {
                binding.chTextChatTitleOperationTime.isVisible = false
            }
            is OperationTime.ExpectedResponse -> {
                binding.chTextChatTitleOperationTime.apply {
                    isVisible = true
                    textSpec = TextSpec.Translate(operationTime.expectedResponseDelay.shortKey)
                }
            }
            is OperationTime.NextOperation -> {
                binding.chTextChatTitleOperationTime.apply {
                    isVisible = true
                    // The text is formatted at call time from the stored language and the device's
                    // 24-hour setting, so it does not follow later changes to either until this is
                    // called again.
                    textSpec = TextSpec.Plain(
                        TimeUtils.formatOperationTime(
                            this@ChatTitleView.context,
                            SettingsStore.get().language.get(),
                            DateFormat.is24HourFormat(this@ChatTitleView.context),
                            operationTime.nextOperatingAt,
                        )
                    )
                }
            }
            OperationTime.AwayActive -> {
                binding.chTextChatTitleOperationTime.apply {
                    isVisible = true
                    textSpec = TextSpec.Translate("ch.response_status.away_active")
                }
            }
            OperationTime.OutOfOffice -> {
                binding.chTextChatTitleOperationTime.apply {
                    isVisible = true
                    textSpec = TextSpec.Translate("ch.response_status.out_of_office")
                }
            }
            OperationTime.ALF -> {
                binding.chTextChatTitleOperationTime.apply {
                    isVisible = true
                    textSpec = TextSpec.Translate("ch.alf.now_operating")
                }
            }
        }
    }

    fun setState(
        loadState: LoadState<State>
    ) {
        binding.root.setState(
            loadState = loadState
        ) { state ->
            binding.chLayoutChatTitleAvatar.isVisible = true
            binding.chTextChatTitleTitle.textSpec = TextSpec.Plain(state.title)
            // Re-shows the status line on every content update, overriding an earlier Hidden
            // status.
            binding.chTextChatTitleOperationTime.isVisible = true
            binding.chImageChatTitleAi.isVisible = state.isAlf

            when {
                // With more than two profiles only the first two are shown, the first as the top
                // avatar.
                state.profiles.size > 1 -> {
                    binding.chLayoutChatTitleSingleAvatar.isVisible = false
                    binding.chLayoutChatTitleDoubleAvatar.isVisible = true
                    binding.chAvatarChatTitleTopAvatar.set(state.profiles[0])
                    binding.chAvatarChatTitleBottomAvatar.set(state.profiles[1])
                }
                state.profiles.size == 1 -> {
                    binding.chLayoutChatTitleDoubleAvatar.isVisible = false
                    binding.chLayoutChatTitleSingleAvatar.isVisible = true
                    binding.chAvatarChatTitleSingleAvatar.set(state.profiles.first())
                }
                else -> {
                    // An empty list also hides the outer avatar container that was made visible
                    // above, so no avatar space remains.
                    binding.chLayoutChatTitleAvatar.isVisible = false
                    binding.chLayoutChatTitleSingleAvatar.isVisible = false
                    binding.chLayoutChatTitleDoubleAvatar.isVisible = false
                }
            }
        }
    }

}
