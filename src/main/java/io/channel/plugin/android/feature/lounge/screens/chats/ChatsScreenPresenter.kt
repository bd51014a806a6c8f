/*
 * Drives the chats tab. Chats are loaded page by page from the API, and bus events and store
 * bindings feed them into a message item producer, whose output becomes the adapter's items. init
 * sets up every binding. Each time the socket/language binding reports READY, the first page is
 * loaded again. The next cursor is state shared by fetchChats, fetchNextChats and handleResponse.
 * The FETCH_USER_CHATS action is checked so that a next-page request does not start while a fetch
 * under that action is running.
 */
package io.channel.plugin.android.feature.lounge.screens.chats

import com.dordavel.channel.plugin.android.bind.BindAction
import com.dordavel.channel.plugin.android.enumerate.SocketStatus
import com.dordavel.channel.plugin.android.global.Api
import com.dordavel.channel.plugin.android.global.RxBus
import com.dordavel.channel.plugin.android.model.repo.UserChatsRepo
import com.dordavel.channel.plugin.android.store.binder.Binder1
import com.dordavel.channel.plugin.android.store.binder.Binder2

import io.channel.plugin.android.base.presenter.BasePresenter
import io.channel.plugin.android.extension.orElse
import io.channel.plugin.android.feature.lounge.screens.chats.adapter.ChatsScreenAdapterContract
import io.channel.plugin.android.model.api.Bot
import io.channel.plugin.android.model.api.Channel
import io.channel.plugin.android.model.api.Manager
import io.channel.plugin.android.model.response.ChatSessionBus
import io.channel.plugin.android.model.socket.UserChatSocketData
import io.channel.plugin.android.presentation.common.message.model.ChatMessageContentItem
import io.channel.plugin.android.presentation.common.message.producer.ChatMessageItemsProducer
import io.channel.plugin.android.selector.ChannelOperationSelectorKt
import io.channel.plugin.android.store.BotStore
import io.channel.plugin.android.store.SettingsStore
import io.channel.plugin.android.store.SocketStore
import io.channel.plugin.android.store.UserStore
import io.channel.plugin.android.view.loadingbox.model.ErrorState
import io.channel.plugin.android.view.loadingbox.model.IdleState
import io.channel.plugin.android.view.loadingbox.model.LoadingState
import com.dordavel.channel.plugin.android.model.rest.Message

internal class ChatsScreenPresenter(
    private val view: ChatsScreenContract.View,
    private val adapter: ChatsScreenAdapterContract.Model
) : BasePresenter(),
    ChatsScreenContract.Presenter {

    /**
     * Cursor for the page after the last response. Null means either no response yet or no further
     * page, and in both cases fetchNextChats stops.
     */
    private var next: String? = null

    private fun handleItems(newItems: List<ChatMessageContentItem>) {
        // The scroll position is read before setItems. The list is scrolled back to the top only
        // if it was at the top before the new items were applied.
        val onTop = view.isScrollOnTop
        adapter.setItems(newItems) {
            // An empty item list gives an idle state marked as empty.
            view.loadState = IdleState(newItems.isEmpty())
            if (onTop) {
                view.scrollToTop()
            }
        }
    }

    override fun fetchChats() {
        view.loadState = LoadingState
        // Clears the cursor and the producer before asking for the first page: 50 chats, in DESC
        // order.
        next = null
        producer.reset()

        Api.getUserChats("DESC", null, 50)
            .onError { view.loadState = ErrorState(it) }
            .call { handleResponse(it) }
            .bind(this, BindAction.FETCH_USER_CHATS)
    }

    override fun fetchNextChats() {
        // Skips while a FETCH_USER_CHATS request is running, including a first-page fetch, so the
        // same page is not requested twice at once.
        if (isRunning(BindAction.FETCH_USER_CHATS)) return
        // This local copy shadows the field. A null cursor means there is nothing more to load.
        val next = next ?: return

        Api.getUserChats("DESC", next, 50)
            .onError { view.loadState = ErrorState(it) }
            .call { handleResponse(it) }
            .bind(this, BindAction.FETCH_USER_CHATS)
    }

    private fun handleResponse(repo: UserChatsRepo) {
        // The cursor is updated before items are produced. Any list missing from the response is
        // passed to the producer as an empty list.
        next = repo.next
        producer.handleResponse(
            userChats = repo.userChats.orEmpty(),
            sessions = repo.sessions.orEmpty(),
            messages = repo.messages.orEmpty(),
            managers = repo.managers.orEmpty(),
            bots = repo.bots.orEmpty()
        )
    }

    override fun leaveChat(chatId: String) {
        // The chat is removed from the produced items only in the success callback.
        Api.leaveUserChat(chatId)
            .callWithoutResult { producer.handleUserChatDelete(chatId) }
            .bind(this)
    }

    override fun readAll() {
        // Ignores repeat calls while a read-all request is running. The view's reading flag is
        // turned off in onComplete.
        if (isRunning(BindAction.READ_CHATS)) return

        view.onReadingChange(true)
        Api.readAll()
            .onComplete { view.onReadingChange(false) }
            .call()
            .bind(this, BindAction.READ_CHATS)
    }

    /**
     * Although declared after the methods, this is set up at construction. Every item list it
     * produces goes through handleItems.
     */
    private val producer = ChatMessageItemsProducer { handleItems(it) }

    override fun init() {
        view.loadState = LoadingState

        // The unread badge shows 0 when either the user or its unread count is null.
        Binder1(UserStore.get().user)
            .bind { view.onUnreadChange(it?.unread.orElse(0)) }
            .bind(this, BindAction.BIND_USER)

        Binder1(BotStore.get().getDefaultBotId())
            .bind(producer::handleDefaultBotId)
            .bind(this, BindAction.BIND_BOT)

        // The language value is ignored. Each emission with READY status calls fetchChats, which
        // restarts from the first page.
        Binder2(SocketStore.get().socketState, SettingsStore.get().language)
            .bind { status, _ ->
                if (status == SocketStatus.READY) {
                    fetchChats()
                }
            }
            .bind(this, BindAction.BIND_SOCKET_STATE)

        RxBus.bind(
            subscriber = { obj ->
                when (obj) {
                    is Bot -> producer.handleBot(obj)
                    is Channel -> producer.handleChannel(obj)
                    is ChatSessionBus -> {
                        // For a removed session, null is passed in place of the session for that
                        // chat id.
                        if (obj.removed) {
                            producer.handleSession(obj.session.chatId, null)
                        } else {
                            producer.handleSession(obj.session.chatId, obj.session)
                        }
                    }
                    is Manager -> producer.handleManager(obj)
                    is Message -> producer.handleMessage(obj)
                    is UserChatSocketData -> {
                        producer.handleUserChatSocketData(obj.userChat, obj.message, obj.manager, obj.bot)
                    }
                    else -> { /* no-op */
                    }
                }
            },
            owner = this,
            action = BindAction.BIND_SOCKET
        )

        // The selector's result sets whether the new chat button is shown.
        ChannelOperationSelectorKt.bindChatsScreenNewChat { view.setNewChatButtonVisibility(it) }
            .bind(this)
    }
}
