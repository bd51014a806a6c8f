/*
 * Renders a troubleshooting screen body driven by a LoadState in homeState, which starts at
 * LOADING. While LOADING it launches loadSettings, which can set homeState to LOADED,
 * NOT_AVAILABLE or LOAD_ERROR. While SAVING it launches a SessionWorkflow, which is also handed
 * homeState. Beneath these it shows a title and an action button whose label and enabled flag
 * follow the state.
 */
package app.troubleshooting

import app.background.AppSettings
import app.navigation.DeferredAction
import app.strings.StringFormatter
import app.ui.SessionWorkflow
import app.ui2.SettingSwitches

class TroubleshootingContent(
    private val viewModel: AppSettings,
    private val titleMapper: (Any?) -> Any?,
    private val statusMapper: (Any?) -> Any?,
    private val loadingRoute: String?,
    private val navigator: E3.y_2,
    private val minVersion: Int,
    private val fallbackRoute: String,
    private val fallbackId: Int,
    private val repository: e0.J1_2,
    private val statusState: h0.W_2<Any?>,
    private val settingsTracker: h0.b0,
) : (O.v_2, h0.o_2, Int) -> Unit {

    override fun invoke(scope: O.v_2, composer: h0.o_2, changed: Int) {
        // Masks changed with 1 and 17: changed 16 gives (16 and 17) == 16, so the second argument
        // is false, while 17 gives true; if K returns false, only N runs.
        if (composer.K(changed and 1, (changed and 17) != 16)) {
            val confirmLabel = StringFormatter.getString(2131952121, composer)
            val cancelLabel = StringFormatter.getString(2131952125, composer)
            val disableLabel = StringFormatter.getString(2131952503, composer)
            val disabledLabel = StringFormatter.getString(2131952624, composer)
            // On the h0.k.a sentinel, a new state starting at LOADING is created and passed to e0;
            // otherwise the earlier one is reused.
            var rememberedState = composer.H()
            if (rememberedState == h0.k.a) {
                rememberedState = h0.b_2.t(LoadState.LOADING)
                composer.e0(rememberedState)
            }
            @Suppress("UNCHECKED_CAST")
            val homeState = rememberedState as h0.W_2<Any?>

            if (homeState.value as LoadState == LoadState.LOADING) {
                composer.T(-502581339)
                // Any input reported as changed forces a new effect lambda; the labels are tracked
                // because loadSettings captures them.
                val invalid = composer.i(viewModel) or composer.g(titleMapper) or composer.g(statusMapper) or
                    composer.g(loadingRoute) or composer.i(navigator) or composer.e(minVersion) or
                    composer.g(fallbackRoute) or composer.g(disabledLabel) or composer.g(disableLabel) or
                    composer.g(confirmLabel)
                var loadSettingsEffect = composer.H()
                if (invalid || loadSettingsEffect == h0.k.a) {
                    // Arguments are positional: loadingRoute fills successRoute, minVersion fills
                    // fallbackId and fallbackRoute fills minVersion, while disabledLabel,
                    // disableLabel and confirmLabel fill retryRoute, homeRoute and errorRoute.
                    val effect: suspend ue.B_2.() -> Unit = {
                        loadSettings(
                            viewModel,
                            titleMapper,
                            statusMapper,
                            loadingRoute,
                            navigator,
                            minVersion,
                            fallbackRoute,
                            repository,
                            disabledLabel,
                            disableLabel,
                            confirmLabel,
                            statusState,
                            settingsTracker,
                            homeState,
                        )
                    }
                    loadSettingsEffect = effect
                    composer.e0(loadSettingsEffect)
                }
                @Suppress("UNCHECKED_CAST")
                h0.b_2.f(composer, Unit, loadSettingsEffect as suspend ue.B_2.() -> Unit)
                composer.p(false)
            } else {
                // SAVING launches a SessionWorkflow; any other state skips it and only calls
                // T(-505132794), which pairs with the p(false) after this if/else.
                if (homeState.value as LoadState == LoadState.SAVING) {
                    composer.T(-500782161)
                    composer.T(-505132794)
                    composer.p(false)
                    val invalid = composer.i(viewModel) or composer.h(false) or composer.g(statusMapper) or
                        composer.f(0L) or composer.i(navigator) or composer.g(cancelLabel)
                    var saveSettings = composer.H()
                    if (invalid || saveSettings == h0.k.a) {
                        // Built with cancelLabel and statusMapper and handed statusState,
                        // navigator and homeState; it is rebuilt when any tracked input is flagged
                        // as changed.
                        saveSettings = SessionWorkflow(
                            viewModel,
                            repository,
                            cancelLabel,
                            statusMapper,
                            statusState,
                            navigator,
                            homeState,
                            null,
                            1,
                        )
                        composer.e0(saveSettings)
                    }
                    @Suppress("UNCHECKED_CAST")
                    h0.b_2.f(composer, Unit, saveSettings as suspend ue.B_2.() -> Unit)
                } else {
                    composer.T(-505132794)
                }
                composer.p(false)
            }

            val row = androidx.compose.foundation.layout.c_2.c(t0.o_2.a, 1.0f)
            // The title uses a fixed string while LOADING and fallbackId in every other state.
            e0.b2_2.b(
                StringFormatter.getString(
                    if (homeState.value as LoadState == LoadState.LOADING) 2131952071 else fallbackId,
                    composer,
                ),
                row,
                0L,
                0L,
                null,
                0L,
                null,
                o1.k(3),
                0L,
                0,
                false,
                0,
                0,
                null,
                composer,
                48,
                0,
                130556,
            )
            // Button label chosen by the load state's ordinal
            val labelId = when ((homeState.value as LoadState).ordinal) {
                // Ordinals 0, 2 and 3 share one label, 1 and 5 share another, and 4 has its own;
                // an ordinal outside 0 to 5 throws.
                0 -> 2131952497
                1 -> 2131952599
                2, 3 -> 2131952497
                4 -> 2131952601
                5 -> 2131952599
                else -> throw NoWhenBranchMatchedException()
            }
            val switchLabel = StringFormatter.getString(labelId, composer)
            // The button stays disabled while a load or save is running and is enabled in every
            // other state.
            val enabled = homeState.value as LoadState != LoadState.LOADING &&
                homeState.value as LoadState != LoadState.SAVING
            val navigatorChanged = composer.i(navigator)
            var disableAction = composer.H()
            // Rebuilt only when navigator is flagged as changed; otherwise the earlier action is
            // reused with the homeState and statusState it was built with.
            if (navigatorChanged || disableAction == h0.k.a) {
                disableAction = DeferredAction(homeState, statusState, navigator)
                composer.e0(disableAction)
            }
            @Suppress("UNCHECKED_CAST")
            SettingSwitches.actionButton(
                0,
                1,
                composer,
                switchLabel,
                disableAction as () -> Unit,
                null,
                enabled,
            )
        } else {
            // Reached when K returns false, and nothing is drawn.
            composer.N()
        }
    }
}
