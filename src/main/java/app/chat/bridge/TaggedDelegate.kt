/*
 * Adapts a single object, held as an untyped target plus an integer kind, to many callback
 * interfaces at once. Each interface method casts the target to the type its caller expects and
 * forwards to a helper on it. The methods accept, call, h and then switch on kind to pick the cast
 * and the helper, while the other methods ignore kind and assume one target type. Only target and
 * kind are stored, so every creator must pair a target with the kind and interface its callers
 * will invoke, or the mismatch surfaces as a ClassCastException at call time.
 */
package app.chat.bridge

import A3.H_2
import I8.F_2
import I8.V_2
import I8.X_2
import I8.r_2

import M8.m_2

import Qc.l

import W1.f_2

import android.content.Context

import app.bradanor.MainActivity

import app.bradanor.startup.StartupViewModel

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.inappmessaging.FirebaseInAppMessagingRegistrar
import com.dordavel.channel.plugin.android.manager.VideoSignal
import com.dordavel.channel.plugin.android.network.ApiCaller
import com.dordavel.channel.plugin.android.open.option.Language
import com.dordavel.channel.plugin.android.view.handler.EditTextChangedListener

import e8.j_2

import io.channel.plugin.android.base.view.BaseActivity
import io.channel.plugin.android.feature.chat.binder.ChatInteractionBinder
import io.channel.plugin.android.feature.chat.binder.ChatTitleBinder
import io.channel.plugin.android.feature.chat.view.footer.ChatTextInputView
import io.channel.plugin.android.feature.lounge.screens.home.view.WelcomeChatCardView
import io.channel.plugin.android.model.api.Channel
import io.channel.plugin.android.model.api.WorkflowEntry
import io.channel.plugin.android.model.color.ChatStartButtonColorSet
import io.channel.plugin.android.network.BaseRepoConverterFactory
import io.channel.plugin.android.open.model.Appearance
import io.channel.plugin.android.presentation.common.message.model.WelcomeMessageContentItem
import io.channel.plugin.android.view.button.NewChatButton
import io.channel.plugin.android.view.video.AbsVideoView
import io.channel.plugin.android.view.video.ExoPlayerVideoView
import io.channel.plugin.android.view.video.PopupMediaView
import io.channel.plugin.android.view.video.YouTubePlayerView

import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException

import o9.k
import o9.p_2

import x7.E_2

import y8.q_2

// One callback object shared by many call sites; kind selects the behaviour for the wrapped target.
class TaggedDelegate(val target: Any?, val kind: Int) : Continuation<Any?, Any?>, V3.b_2, gb.b_2, gb.g_2, gb.h_2,
    EditTextChangedListener, f_2, l<Any?, Any?>, ApiCaller.SuccessFunction<Any?>, k<Any?>, B2.g_2, P1.c_2, hd.b_2,
    Y7.d_2<Any?> {

    /**
     * The activity's mainViewModel is a Lazy, so reading .value creates the view model on first
     * access; the flow's a.value must be a non-null Boolean or the cast throws.
     */
    override fun a(): Boolean {
        val mainActivity = this.target as MainActivity
        val mainViewModel = (mainActivity.mainViewModel as Lazy<*>).value
        return (mainViewModel as StartupViewModel).remoteConfigFlow.a.value as Boolean
    }

    override fun accept(p0: Any?) {
        // Kind 18 forwards the value to an E_2; every other kind treats the target as q_2 and p0
        // as m_2.
        when (this.kind) {
            18 -> {
                val recognitionListener = this.target as E_2
                recognitionListener.a(p0 as q3.a_2?)
            }

            else -> {
                val target = this.target as q_2
                val target2 = p0 as m_2?
                val display = target.d
                // When target.d is null the value is dropped without error; otherwise p0 must be
                // non-null, because target2!! throws on null.
                if (display != null) {
                    val message = target2!!.a
                    val factory = target.a
                    // The displayed object is built from the seven fields of target.a in order,
                    // plus the message and p0's b.
                    display.displayMessage(message, H2.f_2(factory.a as r_2?, factory.b as L8.a_2?, factory.c as X_2?, factory.d as V_2?, factory.e as M8.b_2?, factory.f as F_2?, factory.g as p4.l?, message, target2.b))
                }
            }
        }
    }

    override fun c(p0: Any?, p1: Any?, p2: Any?, p3: Any?, p4: Any?, p5: Any?, p6: Any?) {
        // Ignores kind; the seven arguments are cast positionally, so callers must pass the
        // channel first and the language last, with the maps and collection in between.
        ChatTitleBinder.a(this.target as ChatTitleBinder?, p0 as Channel?, p1 as Map<*, *>?, p2 as Map<*, *>?, p3 as Map<*, *>?, p4 as Collection<*>?, p5 as Map<*, *>?, p6 as Language?)
    }

    override fun call(p0: Any?) {
        // Any kind not listed here, not just one value, falls to the YouTubePlayerView branch, so
        // an unlisted kind paired with another view type throws ClassCastException.
        when (this.kind) {
            3 -> BaseActivity.`f`(this.target as BaseActivity?, p0 as Appearance?)
            8 -> WelcomeChatCardView.b(this.target as WelcomeChatCardView?, p0 as WelcomeMessageContentItem?)
            10 -> NewChatButton.b(this.target as NewChatButton?, p0 as ChatStartButtonColorSet?)
            11 -> AbsVideoView.d(this.target as AbsVideoView?, p0 as VideoSignal?)
            12 -> ExoPlayerVideoView.e(this.target as ExoPlayerVideoView?, p0 as Long?)
            13 -> PopupMediaView.e(this.target as PopupMediaView?, p0)
            else -> YouTubePlayerView.e(this.target as YouTubePlayerView?, p0)
        }
    }

    override fun convert(p0: Any?): Any? {
        return BaseRepoConverterFactory.a(this.target as l<*, *>?, p0 as qc.E_2?)
    }

    override fun d(p0: V3.a_2): V3.c_2 {
        val context = this.target as Context?
        val name = p0.b
        // The cast of p0.c runs before the name check, so a wrong callback type fails first even
        // when the name is also missing.
        val callback = p0.c as H_2
        // A null or zero-length name is rejected before anything is opened.
        if (name == null || name.length == 0) {
            throw IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.".toString())
        } else {
            return W3.g_2(context, name, callback, true, true)
        }
    }

    override fun g(p0: Any?, p1: Any?, p2: Any?, p3: Any?, p4: Any?, p5: Any?) {
        ChatInteractionBinder.a(this.target as ChatInteractionBinder?, p0 as Map<*, *>?, p1 as Map<*, *>?, p2 as WorkflowEntry?, p3 as Long?, p4 as Map<*, *>?, p5 as Language?)
    }

    override fun h(): Any? {
        val target = this.target
        return when (this.kind) {
            // Kind 16 expects a no-argument Constructor; its three reflective failures are
            // rewrapped as RuntimeException with the constructor's description.
            16 -> {
                val constructor = target as Constructor<*>
                try {
                    constructor.newInstance()
                } catch (e: InstantiationException) {
                    throw RuntimeException("Failed to invoke constructor '${r9.c_2.b(constructor)}' with no args", e)
                } catch (e: InvocationTargetException) {
                    // The cause is passed instead of the wrapper, so callers see the exception the
                    // constructor itself threw.
                    throw RuntimeException("Failed to invoke constructor '${r9.c_2.b(constructor)}' with no args", e.cause)
                } catch (e: IllegalAccessException) {
                    r9.c_2.a
                    throw RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.13.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e)
                }
            }

            else -> {
                // Any other kind expects a Class; the value of p_2.a.a(type) is returned, and any
                // Exception from it is wrapped with the type name.
                val type = target as Class<*>
                try {
                    p_2.a.a(type)
                } catch (e: Exception) {
                    throw RuntimeException("Unable to create instance of $type. Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", e)
                }
            }
        }
    }

    override fun i(p0: E7.a_2?): Any? {
        return FirebaseInAppMessagingRegistrar.`a`(this.target as FirebaseInAppMessagingRegistrar?, p0)
    }

    override fun onWatchedTextChanged(p0: String?) {
        ChatTextInputView.g(this.target as ChatTextInputView?, p0)
    }

    override fun then(p0: Task<Any?>): Any? {
        // p0 is never inspected, so the outcome of the preceding task does not change what runs.
        // Kind 0 returns the Task produced by j_2.call(), which the chain then waits on.
        return when (this.kind) {
            0 -> {
                (this.target as j_2).call() as Task<*>?
            }

            else -> {
                (this.target as Runnable).run()
                // The Runnable has already run synchronously, so an already-completed task with a
                // null result is returned.
                Tasks.forResult(null as Void?)
            }
        }
    }
}
