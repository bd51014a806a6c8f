/*
 * Chooses who appears in the chat header for one user chat and passes the avatar list, the title
 * name, a bot flag and an OperationTime to the TitleUpdateCallback. A Binder7 over seven stores
 * feeds their values to a lambda that resolves the chat's channel operation, derives the operating
 * state and then picks one branch in priority order; the lambda discards the language value.
 * setUserChat swaps the chat and calls revoke on the binder, and unbind releases it.
 */
package io.channel.plugin.android.feature.chat.binder

import com.dordavel.channel.plugin.android.bind.Binder
import com.dordavel.channel.plugin.android.bind.StoreBinder
import com.dordavel.channel.plugin.android.model.rest.UserChat
import com.dordavel.channel.plugin.android.store.binder.Binder7

import callback.TitleUpdateCallback

import collection.toSingleList

import io.channel.plugin.android.enumerate.AwayOption
import io.channel.plugin.android.enumerate.ExpectedResponseDelay
import io.channel.plugin.android.feature.chat.view.ChatTitleView
import io.channel.plugin.android.model.api.ChannelOperation
import io.channel.plugin.android.model.api.Team
import io.channel.plugin.android.store.BotStore
import io.channel.plugin.android.store.ChannelOperationStore
import io.channel.plugin.android.store.ChannelStore
import io.channel.plugin.android.store.ManagerStore
import io.channel.plugin.android.store.SettingsStore
import io.channel.plugin.android.store.TeamStore

internal class ChatTitleBinder(
    private var userChat: UserChat,
    private var action: TitleUpdateCallback
): Binder() {

    private val binder: StoreBinder = Binder7(
        ChannelStore.get().channelState,
        ChannelOperationStore.get().channelOperations,
        TeamStore.get().teams,
        ManagerStore.get().managers,
        ManagerStore.get().operators,
        BotStore.get().bots,
        SettingsStore.get().language
    ).bind { channel, channelOperations, teams, managers, operators, bots, _ ->
        val chatOperation = getChannelOperation(
            channelOperations = channelOperations,
            teams = teams
        )

        // Only a handlingType exactly equal to "alf" counts as wam bot handling.
        val isWamBot = userChat.handlingType == "alf"

        // With no resolvable operation, the chat counts as not operating.
        val isOperating = chatOperation?.inOperation == true
        val hasOperationByTeam = channelOperations.size > 1
        val operationTime = ChatTitleView.OperationTime.of(
            hasOperationByTeam,
            userChat.handling?.type,
            isOperating,
            ExpectedResponseDelay.fromValue(chatOperation?.expectedResponseDelay),
            AwayOption.fromValue(chatOperation?.awayOption),
            chatOperation?.nextOperatingAt,
            isWamBot
        )
        val expectedResponseDelay = ExpectedResponseDelay.fromValue(chatOperation?.expectedResponseDelay)

        // The first matching branch wins, in this order: wam bot, assignee, channel hiding
        // operator profiles, two operators, then the channel as fallback. The third argument is
        // true only in the bot branch.
        when {
            // wam 으로 운영되고 handling 에서 bot 정보가 있으면 bot 이름 띄어줌
            isWamBot && userChat.handling?.bot != null -> {
                val bot = userChat.handling?.bot
                action(
                    bot.toSingleList(),
                    bot?.name,
                    true,
                    operationTime
                )
            }

            // If assigneeId is not in managers, assignee is null and the title name passed is
            // null.
            userChat.assigneeId != null -> {
                val assignee = managers[userChat.assigneeId]

                // A manager set to display as the channel shows the channel instead, and
                // return@bind skips the assignee call below.
                if (assignee != null && assignee.displayAsChannel == true) {
                    action(
                        channel.toSingleList(),
                        channel?.name,
                        false,
                        operationTime
                    )
                    return@bind
                }

                action(
                    assignee.toSingleList(),
                    assignee?.name,
                    false,
                    operationTime
                )
            }
            // 없다면 채널 명 뜸
            channel != null && !channel.showOperatorProfile -> {
                action(
                    channel.toSingleList(),
                    channel.name,
                    false,
                    operationTime
                )
            }
            // Operator 모드라면 operators에서 가져옴
            operators.size >= 2 &&
                    isOperating &&
                    expectedResponseDelay != ExpectedResponseDelay.Delayed -> {
                // This branch needs at least two operators, an operation currently operating, and
                // a delay other than Delayed. It shows the first two operators in the collection's
                // iteration order, titled with the channel name.
                action(
                    operators.toList().subList(
                        0,
                        2
                    ),
                    channel?.name,
                    false,
                    operationTime
                )
            }
            else -> {
                // This fallback also covers a null channel; the name passed is then null.
                action(
                    channel.toSingleList(),
                    channel?.name,
                    false,
                    operationTime
                )
            }
        }
    }

    /**
     * The lookup matches ChatInteractionBinder: team operation first, then the first
     * defaultOperation, otherwise null.
     */
    private fun getChannelOperation(
        channelOperations: Map<String, ChannelOperation>,
        teams: Map<String, Team>
    ) : ChannelOperation? {
        return userChat.teamId?.let(teams::get)?.channelOperationId?.let(channelOperations::get)
            ?: channelOperations.values.firstOrNull(ChannelOperation::defaultOperation)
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
}
