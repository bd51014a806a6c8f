/*
 * Renders the composable content of one navigation destination, chosen by an integer fixed at
 * construction and built from a nav controller and a DeviceController. The instance is itself the
 * four-argument content function a navigation host invokes, so one class serves many routes, each
 * built with its own caseId. On each invocation the when over caseId forwards both dependencies to
 * a single screen function. Some cases first call e_2.a with a remembered DefaultValueProvider,
 * and the update-screen cases also remember two CaseLambda instances before passing them in. Only
 * case 1 reads the back-stack entry.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.aaw.DefaultValueProvider
import app.bradanor.background.DeviceController
import app.bradanor.di.CaseLambda
import app.bradanor.ota.DialogScreens
import app.devicepairing.SetupScreens
import app.troubleshooting.TroubleshootingNavGraph
import io.channel.com.bumptech.glide.e_2

/** Route content that needs the nav controller and the device controller; [caseId] selects the screen. */
class TroubleshootingScreenDispatch(
    private val config: DeviceController,
    private val navState: NavHostController,
    private val caseId: Int,
) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {

    /**
     * Takes the same three values with the nav controller first and only reorders them into the
     * primary constructor, so either argument order builds an identical instance.
     */
    constructor(
        navState: NavHostController,
        config: DeviceController,
        caseId: Int,
    ) : this(config, navState, caseId)

    @Composable
    override fun invoke(
        seg: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry,
        composer: Composer,
        changed: Int,
    ) {
        // caseId never changes for an instance, so the same branch runs on every recomposition and
        // its remember calls find the values they stored before.
        when (caseId) {
            0 -> DialogScreens.showDeviceScreen(navState, config)
            1 -> DialogScreens.showNamedDeviceScreen(
                navState, config,
                navBackStackEntry.arguments!!.getString("bugReportId")!!
            )

            2 -> SetupScreens.showDeviceError(navState, config)
            3 -> SetupScreens.showDeviceOptions(navState, config)
            4 -> SetupScreens.showDeviceSetup(navState, config)
            5 -> {
                // remember without a key creates each CaseLambda once while this branch stays in
                // the composition and returns the same instance on recomposition, so the screen is
                // not handed new callback objects each time.
                val sourceAction = remember {
                    CaseLambda(1)
                }
                val entryAction = remember {
                    CaseLambda(2)
                }
                // Links onward to the contact-support route through nextToken; unlike cases 8 and
                // 9, no solutionLabel is passed here.
                TroubleshootingNavGraph.showUpdateScreen(
                    titleRes = 2131952150,
                    messageRes = 2131952151,
                    navigationSource = sourceAction,
                    nextToken = "troubleshooting/contact-support",
                    navState = navState,
                    config = config,
                    navigationEntry = entryAction,
                )
            }

            6 -> TroubleshootingNavGraph.showConnectionScreen(navState, config)
            // The else branch makes the same call with the blinking-green token and
            // showReconnectAction false.
            7 -> TroubleshootingNavGraph.showRepairScreen(
                navState = navState,
                instructionsToken = "troubleshooting/blinking-blue/remove-hu-hfp-pairing-result",
                config = config,
                showReconnectAction = true
            )

            8 -> {
                val action = remember {
                    DefaultValueProvider(10)
                }
                // Cases 8, 9, 10 and the else branch each remember their own
                // DefaultValueProvider(10) and call e_2.a with false and that provider before
                // composing their screen.
                e_2.a(false, action)
                val sourceAction = remember {
                    CaseLambda(5)
                }
                val entryAction = remember {
                    CaseLambda(6)
                }
                // Differs from case 9 in its resource ids, its CaseLambda values (5 and 6 instead
                // of 3 and 4), the set-passthrough next route and its solutionLabel.
                TroubleshootingNavGraph.showUpdateScreen(
                    titleRes = 2131952634,
                    messageRes = 2131952635,
                    navigationSource = sourceAction,
                    nextToken = "troubleshooting/solid-blue/set-passthrough",
                    solutionLabel = "2.1.0",
                    navState = navState,
                    config = config,
                    navigationEntry = entryAction,
                )
            }

            9 -> {
                val action = remember {
                    DefaultValueProvider(10)
                }
                e_2.a(false, action)
                val sourceAction = remember {
                    CaseLambda(3)
                }
                val entryAction = remember {
                    CaseLambda(4)
                }
                TroubleshootingNavGraph.showUpdateScreen(
                    titleRes = 2131952565,
                    messageRes = 2131952180,
                    navigationSource = sourceAction,
                    nextToken = "troubleshooting/contact-support",
                    solutionLabel = "1.0.0",
                    navState = navState,
                    config = config,
                    navigationEntry = entryAction,
                )
            }

            10 -> {
                val action = remember {
                    DefaultValueProvider(10)
                }
                e_2.a(false, action)
                // Shows the same connection screen as cases 6 and 11; the only difference is the
                // e_2.a call made first.
                TroubleshootingNavGraph.showConnectionScreen(navState, config)
            }

            11 -> TroubleshootingNavGraph.showConnectionScreen(navState, config)
            else -> {
                // Every caseId outside 0 to 11, for example 12 or -1, lands in this branch.
                val action = remember {
                    DefaultValueProvider(10)
                }
                e_2.a(false, action)
                TroubleshootingNavGraph.showRepairScreen(
                    navState = navState,
                    instructionsToken = "troubleshooting/blinking-green/remove-hu-hfp-pairing-result",
                    config = config,
                    showReconnectAction = false
                )
            }
        }
    }
}
