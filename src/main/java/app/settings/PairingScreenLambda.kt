/*
 * Renders one of two screen bodies, chosen by the constructor used. The setup form wraps a
 * SetupContentLambda with p0.h_2.d and hands it to Je.b_2.i. The pairing form lays out a column
 * whose effects, image, message and buttons all follow the PairingState held in stateHolder. The
 * type of the current state selects which launcher or effect is registered, while its messageRes,
 * buttonTextRes and optional actions fill the text and buttons. A remembered savedState, a
 * coroutine scope, the view model and the Activity are passed into the callback and click lambdas,
 * which are rebuilt only when one of their watched inputs changes.
 */
package app.settings

import actions.SecondaryActionLambda
import android.app.Activity
import android.content.IntentSender
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.lifecycle.ViewModel
import buttons.PairingButtons
import callbacks.RequestResultLambda
import e0.b2_2
import effects.EffectLambda
import factories.StateFactoryLambda
import launching.LaunchEffectLambda
import pairing.FinishedState
import pairing.PairDeviceViewModel
import pairing.PairingState
import pairing.PrimaryActionLambda
import pairing.RequestingState
import pairing.SearchingState

// Screen content; mode 0 wraps the setup content in a placeholder, mode 1 renders the pairing column
class PairingScreenLambda : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Fixed by the constructor: 1 for the pairing form and 0 for the setup form. invoke runs the
     * setup body only for 0 and the pairing body for any other value.
     */
    @JvmField val mode: Int
    @JvmField val owner: ViewModel
    @JvmField val enabled: Boolean
    @JvmField val stateHolder: h0.W_2
    /**
     * Holds a Function0 in mode 1, which goes to LaunchEffectLambda once the state is
     * FinishedState. Holds an E3.y_2 in mode 0, which goes on to SetupContentLambda. invoke casts
     * it according to mode.
     */
    @JvmField val action: Any?

    constructor(owner: PairDeviceViewModel, enabled: Boolean, action: Function0<*>, stateHolder: h0.W_2) {
        this.mode = 1
        this.owner = owner
        this.enabled = enabled
        this.action = action
        this.stateHolder = stateHolder
    }

    constructor(stateHolder: h0.W_2, owner: SetupViewModel, enabled: Boolean, action: E3.y_2) {
        this.mode = 0
        this.stateHolder = stateHolder
        this.owner = owner
        this.enabled = enabled
        this.action = action
    }

    /**
     * p1 is read only in mode 1, as the padding. p2 is cast to the composer and p3 to the
     * change-flag Int. Both branches return Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (mode) {
            0 -> {
                val viewModel = owner as SetupViewModel
                val navController = action as E3.y_2
                val composer = p2 as h0.o_2
                val changed = p3 as Int
                // K receives bit 0 and the 0x11 test. With changed = 16 the masked value equals
                // 16, so the second argument is false; with 17 or 0 it is true. When K returns
                // false, N runs instead of emitting content.
                if (composer.K(changed and 1, (changed and 0x11) != 16)) {
                    Je.b_2.i(null, null, p0.h_2.d(-516117269, SetupContentLambda(stateHolder, viewModel, enabled, navController), composer), composer, 384)
                } else {
                    composer.N()
                }
                Unit
            }
            else -> {
                val viewModel = owner as PairDeviceViewModel
                val onFinished = action as Function0<*>
                val padding = p1 as O.c0
                val composer = p2 as h0.o_2
                var changed = p3 as Int
                // The padding bits are filled in only when the caller left bits 1 and 2 clear: 4
                // if g(padding) is true, else 2. For example, changed = 0 with g true becomes 4;
                // since 4 and 0x13 is 4, not 18, the column is emitted. A caller passing 18 keeps
                // that value and reaches N.
                if ((changed and 6) == 0) changed = changed or (if (composer.g(padding)) 4 else 2)
                if (composer.K(changed and 1, (changed and 0x13) != 18)) {
                    val modifier = t0.o_2.a
                    // The padding is applied first, and c_2.c is chained after it with e.
                    val columnModifier = androidx.compose.foundation.layout.b_2.g(modifier, padding)
                        .e(androidx.compose.foundation.layout.c_2.c)
                    val horizontal = t0.c_2.A
                    val measurePolicy = O.s_2.a(O.j_2.g, horizontal, composer, 54)
                    val compoundKey = composer.P
                    val localMap = composer.m()
                    val materialized = t0.a_2.c(composer, columnModifier)
                    val factory = S0.j_2.b
                    // emit the column node
                    composer.X()
                    // When O is true, the node is built from the S0.j_2.b factory with l;
                    // otherwise h0 is called. The measure policy, local map and modifier are then
                    // written with h0.b_2.x.
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.h0()
                    }
                    h0.b_2.x(composer, measurePolicy, S0.j_2.f)
                    h0.b_2.x(composer, localMap, S0.j_2.e)
                    val setKeyHash = S0.j_2.g
                    // The compound key read from P is written only when O is true or the value
                    // returned by H differs from it.
                    if (composer.O || composer.H() != compoundKey) {
                        J.j0_2.m(compoundKey, composer, compoundKey, setKeyHash)
                    }
                    h0.b_2.x(composer, materialized, S0.j_2.d)
                    val activity = composer.k(e.g_2.a) as Activity
                    val noInputs = arrayOf<Any?>()
                    // This remember pattern repeats below. Read H, and when it returns the
                    // sentinel h0.k.a, or a watched input reported a change, build a new object
                    // and store it with e0, so later calls get the stored one back.
                    var initial = composer.H()
                    val empty = h0.k.a
                    if (initial === empty) {
                        initial = StateFactoryLambda(11)
                        composer.e0(initial)
                    }
                    // savedState comes from K0.c_2.D with no inputs and the StateFactoryLambda(11)
                    // initializer. It is later passed to the request callback and to both click
                    // lambdas.
                    val savedState = K0.c_2.D(noInputs, null, initial as Function0<*>, composer, 0, 6) as h0.W_2
                    val state = stateHolder
                    val value = state.value as PairingState
                    // Exactly one of the four branches runs per call, picked by the type or
                    // identity of the current value. Each branch pairs its own T key with a
                    // p(false).
                    if (value is SearchingState) {
                        composer.T(1262046579)
                        val sender: IntentSender? = (state.value as SearchingState).intentSender
                        // With an intent sender, a launcher on contract L_2(4) is built and an
                        // EffectLambda receives it together with the sender. Without one,
                        // EffectLambda receives the view model and the Activity instead.
                        if (sender != null) {
                            composer.T(1262162116)
                            val contract = androidx.fragment.app.L_2(4)
                            // ResultCallbackLambda captures both the view model and enabled, so a
                            // change in either rebuilds it.
                            val callbackChanged = composer.i(viewModel) or composer.h(enabled)
                            var callback = composer.H()
                            if (callbackChanged || callback === empty) {
                                callback = ResultCallbackLambda(2, viewModel, enabled)
                                composer.e0(callback)
                            }
                            val launcher = io.channel.com.bumptech.glide.d_2.C(contract, callback as Function1<*, *>, composer)
                            val effectChanged = composer.i(launcher) or composer.i(sender)
                            var effect = composer.H()
                            if (effectChanged || effect === empty) {
                                effect = EffectLambda(launcher, sender, null, 9)
                                composer.e0(effect)
                            }
                            h0.b_2.f(composer, Unit, effect as Function2<*, *, *>)
                            composer.p(false)
                        } else {
                            composer.T(1262711994)
                            val effectChanged = composer.i(viewModel) or composer.i(activity)
                            var effect = composer.H()
                            if (effectChanged || effect === empty) {
                                effect = EffectLambda(viewModel, activity, null, 10)
                                composer.e0(effect)
                            }
                            h0.b_2.f(composer, Unit, effect as Function2<*, *, *>)
                            composer.p(false)
                        }
                        // Closes the T(1262046579) group of the SearchingState branch, after the
                        // inner branch has closed its own.
                        composer.p(false)
                    } else if (value == RequestingState) {
                        composer.T(1262950756)
                        val contract = androidx.fragment.app.L_2(3)
                        // RequestResultLambda also captures savedState, so a change in it rebuilds
                        // the callback too.
                        val callbackChanged = composer.i(viewModel) or composer.g(savedState) or composer.h(enabled)
                        var callback = composer.H()
                        if (callbackChanged || callback === empty) {
                            callback = RequestResultLambda(1, viewModel, savedState, enabled)
                            composer.e0(callback)
                        }
                        val launcher = io.channel.com.bumptech.glide.d_2.C(contract, callback as Function1<*, *>, composer)
                        val effectChanged = composer.i(launcher)
                        var effect = composer.H()
                        if (effectChanged || effect === empty) {
                            // The effect captures only the launcher and is rebuilt only when i
                            // reports the launcher changed.
                            effect = LaunchEffectLambda(launcher, null, 12)
                            composer.e0(effect)
                        }
                        h0.b_2.f(composer, Unit, effect as Function2<*, *, *>)
                        composer.p(false)
                    } else if (value == FinishedState) {
                        composer.T(1263451964)
                        // onFinished is watched with g rather than i before being handed to
                        // LaunchEffectLambda.
                        val effectChanged = composer.g(onFinished)
                        var effect = composer.H()
                        if (effectChanged || effect === empty) {
                            effect = LaunchEffectLambda(onFinished, null, 13)
                            composer.e0(effect)
                        }
                        h0.b_2.f(composer, Unit, effect as Function2<*, *, *>)
                        composer.p(false)
                    } else {
                        // Any other PairingState registers no effect but still calls T and
                        // p(false), like the other branches.
                        composer.T(1263594099)
                        composer.p(false)
                    }
                    val imageModifier = androidx.compose.foundation.layout.b_2.h(modifier, 20f)
                    if (!(1.0f > 0.0)) {
                        P.a_2.a("invalid weight; must be greater than zero")
                    }
                    // LayoutWeightElement(1.0f, true) makes the image fill the space the column
                    // leaves after the text and buttons.
                    val weightedModifier = imageModifier.e(LayoutWeightElement(1.0f, true))
                    xf.g_2.a(K7.b_2.F(2131231226, composer), null, weightedModifier, null, Q0.i_2.a, 0.0f, null, composer, 24624, 104)
                    val textModifier = androidx.compose.foundation.layout.b_2.j(modifier, 10f, 0.0f, 2)
                    // The message text is resolved from the current state's messageRes through
                    // T9.f_2.Q.
                    b2_2.b(T9.f_2.Q((state.value as PairingState).messageRes, composer), textModifier, 0L, 0L, null, 0L, null, o1.k(3), 0L,
                        0, false, 0, 0, null, composer, 48, 0, 130556)
                    // The scope is created once via h0.b_2.n and then read back on later calls, so
                    // the click lambdas keep receiving the same scope object.
                    var rememberedScope = composer.H()
                    if (rememberedScope === empty) {
                        rememberedScope = h0.b_2.n(composer)
                        composer.e0(rememberedScope)
                    }
                    val coroutineScope = rememberedScope as ue.B_2
                    // The secondary button appears only while the state has a secondaryAction.
                    // Unlike the primary button, its label uses a fixed resource.
                    if ((state.value as PairingState).secondaryAction != null) {
                        composer.T(1264220547)
                        val label = T9.f_2.Q(2131952528, composer)
                        val clickChanged = composer.i(coroutineScope) or composer.g(savedState) or composer.i(viewModel) or composer.g(state)
                        var onClick = composer.H()
                        if (clickChanged || onClick === empty) {
                            onClick = SecondaryActionLambda(coroutineScope, viewModel, savedState, state, 2)
                            composer.e0(onClick)
                        }
                        PairingButtons.secondaryButton(0, 5, composer, label, onClick as Function0<*>, null, false)
                    } else {
                        // This branch opens its own T group, so the shared p(false) below closes
                        // one group on both paths.
                        composer.T(1258609237)
                    }
                    composer.p(false)
                    val buttonText = T9.f_2.Q((state.value as PairingState).buttonTextRes, composer)
                    // The primary button is always shown but is enabled only when primaryAction is
                    // non-null. Its label follows buttonTextRes.
                    val buttonEnabled = (state.value as PairingState).primaryAction != null
                    // PrimaryActionLambda also captures the Activity, so the Activity is watched
                    // here as well.
                    val clickChanged = composer.i(coroutineScope) or composer.g(savedState) or composer.i(viewModel) or composer.g(state) or composer.i(activity)
                    var onClick = composer.H()
                    if (clickChanged || onClick === empty) {
                        onClick = PrimaryActionLambda(coroutineScope, viewModel, activity, savedState, state)
                        composer.e0(onClick)
                    }
                    PairingButtons.primaryButton(0, 1, composer, buttonText, onClick as Function0<*>, null, buttonEnabled)
                    // p(true) closes the column node started by X above.
                    composer.p(true)
                } else {
                    composer.N()
                }
                Unit
            }
        }
    }
}
