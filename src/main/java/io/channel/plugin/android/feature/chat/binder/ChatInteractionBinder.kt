/*
 * Picks the footer category that the chat's interaction area shows for one user chat and turns it
 * into a ChatInteractionView.State for action. A Binder6 over the channel operation, team,
 * workflow entry, timer, footer category and language stores feeds these values to a lambda that
 * computes the state; the lambda discards the language value. getState(now) runs the same
 * computation on demand from the stores' current values. setUserChat swaps the chat and calls
 * revoke on the binder, and unbind releases it.
 */
package io.channel.plugin.android.feature.chat.binder

import com.dordavel.channel.plugin.android.bind.Binder
import com.dordavel.channel.plugin.android.bind.StoreBinder
import com.dordavel.channel.plugin.android.model.rest.UserChat
import com.dordavel.channel.plugin.android.selector.ChannelSelector
import com.dordavel.channel.plugin.android.store.binder.Binder6

import io.channel.plugin.android.feature.chat.view.footer.ChatInteractionView
import io.channel.plugin.android.model.api.ChannelOperation
import io.channel.plugin.android.model.api.FooterCategory
import io.channel.plugin.android.model.api.Team
import io.channel.plugin.android.model.api.UserChatState
import io.channel.plugin.android.model.api.WorkflowEntry
import io.channel.plugin.android.store.ChannelOperationStore
import io.channel.plugin.android.store.FooterCategoryStore
import io.channel.plugin.android.store.SettingsStore
import io.channel.plugin.android.store.TeamStore
import io.channel.plugin.android.store.TimerStore
import io.channel.plugin.android.store.WorkflowEntryStore

internal class ChatInteractionBinder(
    private var userChat: UserChat,
    private val action: (ChatInteractionView.State) -> Unit
): Binder() {
    private val binder: StoreBinder = Binder6(
        ChannelOperationStore.get().channelOperations,
        TeamStore.get().teams,
        WorkflowEntryStore.get().workflowEntry,
        TimerStore.get().now,
        FooterCategoryStore.get().footerCategoryMap,
        SettingsStore.get().language
    ).bind { channelOperations, teams, entry, now, footerCategoryMap, _ ->
        action(getState(channelOperations, teams, entry, now, footerCategoryMap))
    }

    /**
     * These are raw footer category keys. DETERMINED_BY_FRONT means the client resolves the key to
     * one of the other four.
     */
    object Const {
        const val BLOCKED_WITH_CHAT_UNAVAILABLE_MESSAGE = "blockedWithChatUnavailableMessage"
        const val DETERMINED_BY_FRONT = "determinedByFront"
        const val BLOCKED_CLOSED_CHAT_WITHOUT_BUTTON = "blockedClosedChatWithoutButton"
        const val INPUT_WITH_TYPE_MESSAGE = "inputWithTypeMessage"
        const val BLOCKED_CLOSED_CHAT_WITH_NEW_CHAT_BUTTON = "blockedClosedChatWithNewChatButton"
    }

    /**
     * The chat's team supplies channelOperationId. The method falls back to the first operation
     * flagged defaultOperation when teamId is null, the team is missing, or its id does not
     * resolve, and returns null if there is none.
     */
    private fun getChatOperation(
        channelOperations: Map<String, ChannelOperation>,
        teams: Map<String, Team>
    ) : ChannelOperation? {
        return userChat
            .teamId
            ?.let(teams::get)
            ?.channelOperationId
            ?.let(channelOperations::get)
            ?: channelOperations.values.firstOrNull(ChannelOperation::defaultOperation)
    }

    private fun getFooterCategory(
        channelOperations: Map<String, ChannelOperation>,
        teams: Map<String, Team>,
        entry: WorkflowEntry?,
        now: Long,
        footerCategoryMap: Map<String, FooterCategory>
    ) : FooterCategory? {
        // This is true when at least two operations exist.
        val operationsIsMoreThanTwoValue = channelOperations.values.size > 1

        val chatOperation = getChatOperation(
            channelOperations = channelOperations,
            teams = teams
        ) ?: return null

        // A key found in the map is used directly. DETERMINED_BY_FRONT is resolved to a Const key
        // and then looked up, so a missing entry gives null. Any other value gives null.
        return when (val rawValue = userChat.footerCategory) {
            in footerCategoryMap -> footerCategoryMap[rawValue]
            Const.DETERMINED_BY_FRONT -> {
                // Initial depends on whether the operation accepts actions, Closed depends on
                // timing, and every other state gets the input footer.
                when (userChat.state) {
                    UserChatState.Initial -> if (ChannelSelector.shouldAcceptAction(chatOperation)) {
                        Const.INPUT_WITH_TYPE_MESSAGE
                    } else {
                        Const.BLOCKED_WITH_CHAT_UNAVAILABLE_MESSAGE
                    }
                    UserChatState.Closed -> {
                        val closedAt = userChat.closedAt
                        val blockTime = chatOperation.blockReplyingAfterClosedTimeDuration

                        // A block duration of 0 blocks replies as soon as the chat closes.
                        val isLateClosed = blockTime == 0L
                        // For example, closedAt 1000 and blockTime 500 give blocked at now 1600
                        // (1600 > 1500) and input at 1400. A null closedAt or blockTime never
                        // counts as exceeded.
                        val isCloseTimeExceeded = closedAt != null && blockTime != null && now > (closedAt + blockTime)

                        if (isLateClosed || isCloseTimeExceeded) {
                            // The new-chat button appears if any of these hold: several operations
                            // exist, the operation accepts actions, or a workflow entry exists.
                            if (operationsIsMoreThanTwoValue ||
                                ChannelSelector.shouldAcceptAction(chatOperation) ||
                                entry != null
                            ) {
                                Const.BLOCKED_CLOSED_CHAT_WITH_NEW_CHAT_BUTTON
                            } else {
                                Const.BLOCKED_CLOSED_CHAT_WITHOUT_BUTTON
                            }
                        } else {
                            Const.INPUT_WITH_TYPE_MESSAGE
                        }
                    } else -> Const.INPUT_WITH_TYPE_MESSAGE
                }.let(footerCategoryMap::get)
            } else -> null
        }
    }

    /**
     * This reads the stores' current values with get() but uses the caller's now instead of
     * TimerStore's value.
     */
    fun getState(now: Long) : ChatInteractionView.State {
        return getState(
            channelOperations = ChannelOperationStore.get().channelOperations.get(),
            teams = TeamStore.get().teams.get(),
            entry = WorkflowEntryStore.get().workflowEntry.get(),
            now = now,
            footerCategoryMap = FooterCategoryStore.get().footerCategoryMap.get()
        )
    }

    /**
     * After the chat changes, revoke is called on the binder.
     */
    fun setUserChat(userChat: UserChat) {
        this.userChat = userChat
        this.binder.revoke()
    }

    override fun unbind() {
        binder.unbind()
    }

    private fun getState(
        channelOperations: Map<String, ChannelOperation>,
        teams: Map<String, Team>,
        entry: WorkflowEntry?,
        now: Long,
        footerCategoryMap: Map<String, FooterCategory>
    ) : ChatInteractionView.State {
        // A null category is still passed to fromFooterCategory.
        return getFooterCategory(
            channelOperations = channelOperations,
            teams = teams,
            entry = entry,
            now = now,
            footerCategoryMap = footerCategoryMap
        ).let(ChatInteractionView.State.Companion::fromFooterCategory)
    }
}
