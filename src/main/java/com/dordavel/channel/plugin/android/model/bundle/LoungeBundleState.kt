/*
 * Models the loading, failed and loaded states of the lounge bundle. `Idle.newInstance` merges the
 * user-chats list response with an optional single user-chat response, placing the single
 * response's items after the list's items and deduplicating each kind by id. Media types and
 * widget installations come straight from the lounge response.
 */
package com.dordavel.channel.plugin.android.model.bundle

import com.dordavel.channel.plugin.android.model.repo.LoungeRepo
import com.dordavel.channel.plugin.android.model.repo.UserChatRepo
import com.dordavel.channel.plugin.android.model.repo.UserChatsRepo
import com.dordavel.channel.plugin.android.model.rest.AppWidgetInstallation
import com.dordavel.channel.plugin.android.model.rest.Message
import com.dordavel.channel.plugin.android.model.rest.Session
import com.dordavel.channel.plugin.android.model.rest.UserChat
import io.channel.plugin.android.model.api.Bot
import io.channel.plugin.android.model.api.Manager

sealed interface LoungeBundleState {

    object Loading : LoungeBundleState

    data class Error(
        val error: Throwable
    ) : LoungeBundleState

    data class Idle(
        val userChats: List<UserChat>,
        val sessions: List<Session>,
        val messages: List<Message>,
        val managers: List<Manager>,
        val bots: List<Bot>,
        val loungeMediaTypes: List<String>,
        val appWidgetInstallations: List<AppWidgetInstallation>
    ) : LoungeBundleState {

        companion object {

            /**
             * When `userChatResponse` is null, each merged list is just the list response's items,
             * with a null list treated as empty.
             */
            @JvmStatic
            fun newInstance(
                loungeResponse: LoungeRepo,
                userChatsResponse: UserChatsRepo,
                userChatResponse: UserChatRepo?
            ): Idle {
                // `distinctBy` keeps the first element per id, so the list's copy wins over the
                // single response's copy. For example, ids [a, b] plus b give [a, b], and ids [a,
                // b] plus c give [a, b, c].
                val userChats = (userChatsResponse.userChats.orEmpty() + listOfNotNull(userChatResponse?.userChat))
                    .distinctBy(UserChat::id)

                val sessions = (userChatsResponse.sessions.orEmpty() + listOfNotNull(userChatResponse?.session))
                    .distinctBy(Session::id)

                val messages = (userChatsResponse.messages.orEmpty() + listOfNotNull(userChatResponse?.message))
                    .distinctBy(Message::id)

                // The single response holds a list of managers, so it is joined via `orEmpty`
                // instead of `listOfNotNull`.
                val managers = (userChatsResponse.managers.orEmpty() +
                    userChatResponse?.managers.orEmpty())
                    .distinctBy(Manager::id)

                val bot = (userChatsResponse.bots.orEmpty() + listOfNotNull(userChatResponse?.bot))
                    .distinctBy(Bot::id)

                return Idle(
                    userChats = userChats,
                    sessions = sessions,
                    messages = messages,
                    managers = managers,
                    bots = bot,
                    loungeMediaTypes = loungeResponse.loungeMediaTypes,
                    appWidgetInstallations = loungeResponse.appWidgetInstallations
                )
            }
        }
    }
}
