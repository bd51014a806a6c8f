/*
 * Puts several unrelated callbacks behind one object that implements many callback interfaces and
 * picks the target by the tag fixed at construction. param and action hold the captured arguments
 * and are cast to whatever the chosen branch expects. A tag paired with arguments of the wrong
 * types fails with a ClassCastException only when the callback is invoked. The secondary
 * constructors fix tag 10 for a traced call and tag 1 for a block run on an executor.
 */
package com.dordavel.channel.plugin.android.view.video_player

import android.content.Context
import android.content.Intent
import android.os.Trace
import androidx.car.app.IStartCarApp
import androidx.car.app.notification.CarAppNotificationBroadcastReceiver
import com.dordavel.channel.plugin.android.activity.chat.model.ChatLanguageChangeLogItem
import com.dordavel.channel.plugin.android.activity.chat.model.ChatMessageItem
import com.dordavel.channel.plugin.android.activity.chat.model.SendTextItem
import com.dordavel.channel.plugin.android.manager.VideoSignal
import com.dordavel.channel.plugin.android.model.repo.UserRepo
import com.dordavel.channel.plugin.android.model.rest.User
import com.dordavel.channel.plugin.android.model.rest.UserChat
import com.dordavel.channel.plugin.android.network.ApiCaller
import com.dordavel.channel.plugin.android.network.RetrofitException
import io.channel.plugin.android.extension.subscribeToObservable
import io.channel.plugin.android.feature.chat.ChatPresenter
import io.channel.plugin.android.feature.lounge.screens.chats.ChatsScreenPresenter
import io.channel.plugin.android.model.api.Channel
import io.channel.plugin.android.open.model.Appearance
import io.channel.plugin.android.selector.ColorSelector
import io.channel.plugin.android.selector.SettingsScreenSelector
import io.channel.plugin.android.selector.showChannelOperations
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

// Dispatches to one of several callbacks chosen by [tag].
class CallbackDispatcher(
    val tag: Int,
    val param: Any?,
    val action: Any?
) : androidx.car.app.utils.b_2, gb.c_2, gb.b_2, Y7.d_2, ApiCaller.ErrorFunction,
    ApiCaller.SuccessFunction, ApiCaller.CompleteFunction, v1.i_2 {

    /**
     * Tag 10 stores the component as param and the name as action, which is the order i() casts
     * them back in.
     */
    constructor(name: String, component: Y7.b_2) : this(10, component, name)

    /**
     * Tag 1 stores the executor as param and the block as action, as a() expects.
     */
    constructor(executor: Executor, block: () -> Any?) : this(1, executor, block)

    // The car app callback is told apart from the completion callbacks by its receiver type.
    override fun call() {
        // Checked before the tag, so any instance whose param is an IStartCarApp takes this path
        // whatever its tag is.
        if (param is IStartCarApp) {
            CarAppNotificationBroadcastReceiver.a
            param.startCarApp(action as Intent)
            return
        }
        // Only tag 4 sends text; every other tag falls through to the leave-chat completion.
        when (tag) {
            4 -> ChatPresenter.execute(
                (param as ChatPresenter),
                (action as SendTextItem)
            )
            else -> ChatsScreenPresenter.onLeaveChatComplete(
                (param as ChatsScreenPresenter),
                (action as String)
            )
        }
    }

    override fun f(collection: Any?, channel: Any?) {
        // Tag 7 passes both arguments on as maps; any other tag treats them as a Channel and an
        // Appearance.
        when (tag) {
            7 -> showChannelOperations(
                (param as UserChat),
                (action as Function1<Any?, Unit>),
                (collection as Map<*, *>),
                (channel as Map<*, *>)
            )
            else -> ColorSelector.select(
                (param as Context),
                (action as Function1<Any?, Unit>),
                (collection as Channel),
                (channel as Appearance)
            )
        }
    }

    override fun call(p0: Any?) {
        // Tags 0, 2 and 3 have their own branches; any other tag reaches the settings selector, so
        // an unmatched tag surfaces as a cast failure there.
        when (tag) {
            0 -> AbsVideoPlayerView.handleVideoSignal(
                (param as AbsVideoPlayerView),
                (action as String),
                (p0 as VideoSignal)
            )
            2 -> subscribeToObservable(
                (param as ue.B_2),
                (action as Function1<Any?, Unit>),
                (p0 as cb.h_2)
            )
            3 -> ChatPresenter.applyLanguage(
                (param as ChatLanguageChangeLogItem),
                (action as ChatPresenter),
                (p0 as UserRepo)
            )
            else -> SettingsScreenSelector.select(
                (param as List<*>),
                (action as gb.b_2),
                (p0 as User)
            )
        }
    }

    /**
     * Ignores tag: any instance used as an error callback reports a send failure for the stored
     * message.
     */
    override fun call(p0: RetrofitException) {
        ChatPresenter.onSendError(
            (param as ChatPresenter),
            (action as ChatMessageItem),
            p0
        )
    }

    override fun i(p0: E7.a_2): Any? {
        val name = action as String
        val component = param as Y7.b_2
        try {
            // Because endSection sits in finally, the trace section is closed even when the
            // wrapped call throws, which keeps sections balanced.
            Trace.beginSection(name)
            return component.f.i(p0)
        } finally {
            Trace.endSection()
        }
    }

    override fun a(p0: v1.h_2): Any? {
        val executor = param as Executor
        // A new flag is made on each call and handed both to the listener built from it and to the
        // task submitted below.
        val cancelled = AtomicBoolean(false)
        val cancellationListener = g4.o_2(cancelled, 1)
        // Registration is skipped when p0.c is null, so in that case the flag reaches only the
        // submitted task.
        p0.c?.a(cancellationListener, g4.l.INSTANCE)
        executor.execute(
            D3.D_2(cancelled, p0, (action as () -> Any?))
        )
        // Returns right away; the block runs later on the executor, so no result is produced here.
        return Unit
    }

}
