/*
 * Draws one of three screens and reads its five fields with a different meaning in each. Case 0
 * wires a dismiss action, a TextWithSpacerLambda title, a close button and an OptionsListLambda
 * body into SettingsDialog. Case 1, built by the secondary constructor, is a status row with a
 * positive or negative icon, up to three text lines and an optional trailing button. Every other
 * id draws a text and a PrimaryButton whose action is a ToggleAndNavigateLambda; the button is
 * disabled while its stored flag is true.
 */
package app.ui2

import O.h0_2
import O.k0_2
import androidx.compose.foundation.layout.LayoutWeightElement
import app.background.AppSettings
import app.aaw.BluetoothDevice2
import app.ota.CloseButtonLambda
import app.bradanor.ota.DismissLambda
import app.styles.Modifiers
import app.troubleshooting.ToggleAndNavigateLambda
import e0.b2_2
import e0.d1_2
import unnamed.IconButtonContent

// Several composable lambdas share this class; __switchId selects which body runs.
class ScreenContentLambda(
    @JvmField val __switchId: Int,
    @JvmField val `$texts_S`: Any?,
    @JvmField val `$controller_S`: Any?,
    @JvmField val `$description_S`: Any?,
    @JvmField val `$onAboutClick`: Any?,
    @JvmField val `$enabled_B`: Boolean,
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        when (__switchId) {
            0 -> {
                // Here the fields hold the list, the selection, the selection callback and the
                // label provider, and $enabled_B is the loading flag. ChoiceSelector fills them
                // from values, state, onValueChange, labelProvider and showPlaceholder. scopeArg
                // is the callback handed to DismissLambda, CloseButtonLambda and
                // OptionsListLambda.
                val items = `$texts_S` as List<*>
                val selected = `$controller_S` as BluetoothDevice2?
                val onSelect = `$description_S` as (Any?) -> Any?
                val labelProvider = `$onAboutClick` as (Any?) -> Any?
                val close = scopeArg as () -> Unit
                val composer = composerArg as h0.o_2
                var changed = changedArg as Int
                // When the caller left bits 1–2 at 0, close's flag fills them: 4 if composer
                // reports a change, else 2.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.i(close)) 4 else 2
                }
                // The second argument is false only when bit 0 is clear and bits 1 and 4 are set,
                // as in changed 18.
                if (composer.K(changed and 1, (changed and 0x13) != 18)) {
                    // Masking with 0xe keeps bits 1–3, so only the exact value 4 counts: changed 4
                    // or 20 gives true, while 2 or 6 gives false.
                    val closeChanged = (changed and 0xe) == 4
                    var onDismiss = composer.H()
                    // A new DismissLambda is made only when close changed or the stored value is
                    // the h0.k.a marker; otherwise the same object is passed again.
                    if (closeChanged || onDismiss === h0.k.a) {
                        onDismiss = DismissLambda(3, close)
                        composer.e0(onDismiss)
                    }
                    // This one flag drives both the indicator in the TextWithSpacerLambda title
                    // and the empty-list check in OptionsListLambda.
                    val loading = `$enabled_B`
                    SettingsComponents.SettingsDialog(
                        onDismiss as () -> Unit,
                        p0.h_2.d(-1013553880, TextWithSpacerLambda(loading), composer),
                        p0.h_2.d(930418025, CloseButtonLambda(7, close), composer),
                        null,
                        p0.h_2.d(
                            523394539,
                            OptionsListLambda(loading, items, selected, onSelect, close, labelProvider),
                            composer
                        ),
                        composer,
                        25008
                    )
                } else {
                    composer.N()
                }
            }

            1 -> {
                // The field meanings follow the secondary constructor, and $enabled_B picks the
                // icon.
                val onClick = `$texts_S` as (() -> Unit)?
                val subtitle = `$controller_S` as String?
                val title = `$description_S` as String?
                val detail = `$onAboutClick` as String?
                scopeArg as k0_2
                val composer = composerArg as h0.o_2
                val changed = changedArg as Int
                // False only when bit 0 is clear and bit 4 is set, as in changed 16. The cast of
                // scopeArg above throws ClassCastException for any other type.
                if (composer.K(changed and 1, (changed and 0x11) != 16)) {
                    val spaceBetween = O.j_2.g
                    val centerVertically = t0.c_2.x
                    val modifier = t0.o_2.a
                    val rowModifier = androidx.compose.foundation.layout.c_2.f(
                        androidx.compose.foundation.layout.b_2.j(modifier, 0.0f, 5f, 1), 34f, 0.0f, 2
                    ).e(androidx.compose.foundation.layout.c_2.c)
                    // Each of the four node setups below repeats the same steps: composer.X, then
                    // composer.l(constructor) when composer.O is set or composer.h0 otherwise,
                    // then the h0.b_2.x setters, and J.j0_2.m when the key hash differs.
                    val rowMeasurePolicy = h0_2.a(spaceBetween, centerVertically, composer, 54)
                    val rowKeyHash = composer.P
                    val rowLocals = composer.m()
                    val rowMaterialized = t0.a_2.c(composer, rowModifier)
                    val constructor = S0.j_2.b
                    composer.X()
                    if (composer.O) {
                        composer.l(constructor)
                    } else {
                        composer.h0()
                    }
                    val setMeasurePolicy = S0.j_2.f
                    h0.b_2.x(composer, rowMeasurePolicy, setMeasurePolicy)
                    val setLocals = S0.j_2.e
                    h0.b_2.x(composer, rowLocals, setLocals)
                    val setKeyHash = S0.j_2.g
                    if (composer.O || composer.H() != rowKeyHash) {
                        J.j0_2.m(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    val setModifier = S0.j_2.d
                    h0.b_2.x(composer, rowMaterialized, setModifier)
                    val start = O.j_2.a
                    val fillMax = androidx.compose.foundation.layout.c_2.b
                    if (!(1.0f > 0.0)) {
                        P.a_2.a("invalid weight; must be greater than zero")
                    }
                    // The inner row gets weight 1 with fill set, appended to c_2.b through e.
                    val weightedModifier = fillMax.e(LayoutWeightElement(1.0f, true))
                    val innerMeasurePolicy = h0_2.a(start, centerVertically, composer, 54)
                    val innerKeyHash = composer.P
                    val innerLocals = composer.m()
                    val innerMaterialized = t0.a_2.c(composer, weightedModifier)
                    composer.X()
                    if (composer.O) {
                        composer.l(constructor)
                    } else {
                        composer.h0()
                    }
                    h0.b_2.x(composer, innerMeasurePolicy, setMeasurePolicy)
                    h0.b_2.x(composer, innerLocals, setLocals)
                    if (composer.O || composer.H() != innerKeyHash) {
                        J.j0_2.m(innerKeyHash, composer, innerKeyHash, setKeyHash)
                    }
                    h0.b_2.x(composer, innerMaterialized, setModifier)
                    val iconModifier =
                        androidx.compose.foundation.layout.b_2.l(modifier, 15f, 0.0f, 0.0f, 0.0f, 14).e(fillMax)
                    // $enabled_B only chooses between PositiveStatusIcon and NegativeStatusIcon;
                    // both use iconModifier and flags 6.
                    if (`$enabled_B`) {
                        composer.T(1301442980)
                        SettingsComponents.PositiveStatusIcon(iconModifier, composer, 6)
                        composer.p(false)
                    } else {
                        composer.T(1301575939)
                        SettingsComponents.NegativeStatusIcon(iconModifier, composer, 6)
                        composer.p(false)
                    }
                    val textColumnModifier =
                        androidx.compose.foundation.layout.b_2.l(modifier, 30f, 0.0f, 0.0f, 0.0f, 14)
                    val columnMeasurePolicy = O.s_2.a(O.j_2.c, t0.c_2.z, composer, 0)
                    val columnKeyHash = composer.P
                    val columnLocals = composer.m()
                    val columnMaterialized = t0.a_2.c(composer, textColumnModifier)
                    composer.X()
                    if (composer.O) {
                        composer.l(constructor)
                    } else {
                        composer.h0()
                    }
                    h0.b_2.x(composer, columnMeasurePolicy, setMeasurePolicy)
                    h0.b_2.x(composer, columnLocals, setLocals)
                    if (composer.O || composer.H() != columnKeyHash) {
                        J.j0_2.m(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    h0.b_2.x(composer, columnMaterialized, setModifier)
                    // With a subtitle, title is drawn with h1.r_2.g and flags 196608 and the
                    // subtitle line follows it. Without one, only title is drawn, and without
                    // h1.r_2.g.
                    if (subtitle != null) {
                        composer.T(1564364870)
                        b2_2.b(
                            title, null, 0L, 0L, h1.r_2.g, 0L, null, null, 0L, 2, false, 1, 0, null, composer, 196608,
                            3120, 120798
                        )
                        b2_2.b(
                            subtitle, null, 0L, 0L, null, 0L, null, null, 0L, 2, false, 1, 0, null, composer, 0, 3120,
                            120830
                        )
                        composer.p(false)
                    } else {
                        composer.T(1564846703)
                        b2_2.b(
                            title, null, 0L, 0L, null, 0L, null, null, 0L, 2, false, 1, 0, null, composer, 0, 3120,
                            120830
                        )
                        composer.p(false)
                    }
                    // detail adds a third line coloured from field a of the e0.S_2 read through
                    // composer.k(e0.U_2.a). When detail is null only composer.T runs, and the
                    // p(false) below serves both branches.
                    if (detail != null) {
                        composer.T(1565109831)
                        b2_2.b(
                            detail, null, (composer.k(e0.U_2.a) as e0.S_2).a, 0L, null, 0L, null, null, 0L, 2, false,
                            1, 0, null, composer, 0, 3120, 120826
                        )
                    } else {
                        composer.T(1561471950)
                    }
                    composer.p(false)
                    composer.p(true)
                    composer.p(true)
                    // Without onClick no trailing row is emitted. With it, d1_2.d gets onClick,
                    // fillMax and IconButtonContent.content inside a row laid out with O.j_2.b.
                    if (onClick != null) {
                        composer.T(1166997560)
                        val endMeasurePolicy = h0_2.a(O.j_2.b, centerVertically, composer, 54)
                        val endKeyHash = composer.P
                        val endLocals = composer.m()
                        val endMaterialized = t0.a_2.c(composer, fillMax)
                        composer.X()
                        if (composer.O) {
                            composer.l(constructor)
                        } else {
                            composer.h0()
                        }
                        h0.b_2.x(composer, endMeasurePolicy, setMeasurePolicy)
                        h0.b_2.x(composer, endLocals, setLocals)
                        if (composer.O || composer.H() != endKeyHash) {
                            J.j0_2.m(endKeyHash, composer, endKeyHash, setKeyHash)
                        }
                        h0.b_2.x(composer, endMaterialized, setModifier)
                        d1_2.d(onClick, fillMax, false, null, IconButtonContent.content, composer, 196656, 28)
                        composer.p(true)
                    } else {
                        composer.T(1162988392)
                    }
                    composer.p(false)
                    composer.p(true)
                } else {
                    composer.N()
                }
            }

            else -> {
                // Here the fields hold a ue.B_2 scope, the AppSettings, an E3.y_2 object and an
                // optional route. All of them go to ToggleAndNavigateLambda together with
                // $enabled_B.
                val scope = `$texts_S` as ue.B_2
                val settings = `$controller_S` as AppSettings
                val navController = `$description_S` as E3.y_2
                val route = `$onAboutClick` as String?
                scopeArg as O.v_2
                val composer = composerArg as h0.o_2
                val changed = changedArg as Int
                if (composer.K(changed and 1, (changed and 0x11) != 16)) {
                    val textModifier = androidx.compose.foundation.layout.c_2.c(Modifiers.base, 1.0f)
                    b2_2.b(
                        T9.f_2.Q(2131952591, composer), textModifier, 0L, 0L, null, 0L, null, o1.k(3), 0L, 0, false,
                        0, 0, null, composer, 48, 0, 130556
                    )
                    // A h0.W_2 holding false is made once, when composer.H returns the h0.k.a
                    // marker, and is stored with composer.e0. Later passes read the same object
                    // back.
                    var inProgress = composer.H()
                    val empty = h0.k.a
                    if (inProgress === empty) {
                        inProgress = h0.b_2.t(false)
                        composer.e0(inProgress)
                    }
                    val inProgressState = inProgress as h0.W_2
                    val label = T9.f_2.Q(2131952596, composer)
                    // The button is enabled while the stored value is false. The cast throws if
                    // the value is not a Boolean, and ToggleAndNavigateLambda receives this same
                    // state object.
                    val buttonEnabled = !(inProgressState.value as Boolean)
                    val flag = `$enabled_B`
                    // A change to any one of flag, scope, settings, navController or route, such
                    // as a new route string, builds a new click lambda.
                    val inputsChanged = composer.h(flag) or composer.i(scope) or composer.i(settings) or
                        composer.i(navController) or composer.g(route)
                    var onClick = composer.H()
                    if (inputsChanged || onClick === empty) {
                        val action = ToggleAndNavigateLambda(flag, scope, navController, route, inProgressState, settings)
                        composer.e0(action)
                        onClick = action
                    }
                    SettingsComponents.PrimaryButton(0, 1, composer, label, onClick as () -> Unit, null, buttonEnabled)
                } else {
                    composer.N()
                }
            }
        }
        return Unit
    }

    /**
     * Fills the case 1 fields: onClick goes to $texts_S, subtitle to $controller_S, title to
     * $description_S and detail to $onAboutClick.
     */
    constructor(
        subtitle: String?,
        title: String,
        detail: String?,
        flag: Boolean,
        onClick: (() -> Unit)?
    ) : this(
        __switchId = 1,
        `$texts_S` = onClick,
        `$controller_S` = subtitle,
        `$description_S` = title,
        `$onAboutClick` = detail,
        `$enabled_B` = flag
    )
}
