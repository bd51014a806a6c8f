/*
 * Merges a lounge response, a user-chats response and an optional single-chat response into one
 * home bundle. The factory joins each list from the chats response with the matching items from
 * the optional repo and drops later duplicates by id, so the list's entry wins. Lounge media types
 * and widget installations come straight from the lounge response.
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

data class HomeBundle(
    val userChats: List<UserChat>,
    val sessions: List<Session>,
    val messages: List<Message>,
    val managers: List<Manager>,
    val bots: List<Bot>,
    val loungeMediaTypes: List<String>,
    val appWidgetInstallations: List<AppWidgetInstallation>,
) {
    companion object {
        @JvmStatic
        fun newInstance(
            loungeResponse: LoungeRepo,
            userChatsResponse: UserChatsRepo,
            repo: UserChatRepo?,
        ): HomeBundle {
            // distinctBy keeps the first entry per id: chats [A(id 1), B(id 2)] plus repo chat
            // A'(id 1) gives [A, B]. A null repo, list or item adds nothing.
            val userChats = (userChatsResponse.userChats.orEmpty() + listOfNotNull(repo?.userChat)).distinctBy { it.id  }
            val sessions = (userChatsResponse.sessions.orEmpty() + listOfNotNull(repo?.session)).distinctBy { it.id  }
            val messages = (userChatsResponse.messages.orEmpty() + listOfNotNull(repo?.message)).distinctBy { it.id  }
            // The repo holds managers as a list, so orEmpty is used here instead of listOfNotNull.
            val managers = (userChatsResponse.managers.orEmpty() + repo?.managers.orEmpty()).distinctBy { it.id  }
            val bots = (userChatsResponse.bots.orEmpty() + listOfNotNull(repo?.bot)).distinctBy { it.id  }

            return HomeBundle(
                userChats = userChats,
                sessions = sessions,
                messages = messages,
                managers = managers,
                bots = bots,
                loungeMediaTypes = loungeResponse.loungeMediaTypes,
                appWidgetInstallations = loungeResponse.appWidgetInstallations,
            )
        }
    }
}
