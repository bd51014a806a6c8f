/*
 * Renders the content of one navigation destination that needs only the nav controller, chosen by
 * a caseId fixed when the instance is built. The object is the four-argument content function a
 * navigation host invokes, so one class covers many routes. Most cases forward the nav controller,
 * some with a null second argument, straight to a screen function. A few first remember a
 * SettingsAction, and several call e_2.a with a remembered DefaultValueProvider(10) before
 * composing their screen. The back-stack entry is never read.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.aaw.DefaultValueProvider
import app.bradanor.home.HomeDialogs
import app.bradanor.nav.SettingsAction
import app.bradanor.ota.DialogScreens
import app.devicepairing.SetupScreens
import app.feature.main.NavigationScreens
import app.settings.NavScreens
import app.troubleshooting.TroubleshootingNavGraph
import io.channel.com.bumptech.glide.e_2

/** Route content that only needs the nav controller; [caseId] selects the screen. */
class TroubleshootingScreenSwitch(
    private val navState: NavHostController,
    private val caseId: Int,
) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {

    @Composable
    override fun invoke(
        seg: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry,
        composer: Composer,
        changed: Int,
    ) {
        when (caseId) {
            0 -> NavigationScreens.NavGraphHost(navState, null)
            1 -> NavigationScreens.ViewModelScreen(navState, null)
            2 -> NavigationScreens.ViewModelSheet(navState, null)
            3 -> NavigationScreens.ViewModelDialog(navState, null)
            4 -> NavScreens.showSettings(navState, null)
            5 -> DialogScreens.showStatusScreen(navState)
            6 -> DialogScreens.showAccountScreen(navState)
            7 -> NavScreens.showProfile(navState, null)
            8 -> HomeDialogs.HomeDialogHost(navState, null)
            9 -> DialogScreens.showViewModelScreen(navState)
            10 -> NavScreens.showLogin(navState)
            11 -> SetupScreens.showAbout(navState)
            12 -> SetupScreens.showHelp(navState)
            13 -> {
                // Keyed on navState, remember rebuilds the SettingsAction only when a different
                // nav controller arrives, so the action is not left holding an earlier one; the
                // integer varies by case, with 4 and 2 going to the terms screen and 5 and 3 to
                // the login flow.
                val action = remember(navState) { SettingsAction(navState, 4) }
                SetupScreens.showTermsScreen(navState, action)
            }

            14 -> {
                // Cases 14 and 16 compose the same login flow and differ only in the
                // SettingsAction integer, just as cases 13 and 15 do for the terms screen.
                val action = remember(navState) { SettingsAction(navState, 5) }
                SetupScreens.showLoginFlow(navState, action = action)
            }

            15 -> {
                val action = remember(navState) { SettingsAction(navState, 2) }
                SetupScreens.showTermsScreen(navState, action)
            }

            16 -> {
                val action = remember(navState) { SettingsAction(navState, 3) }
                SetupScreens.showLoginFlow(navState, action = action)
            }

            17 -> NavScreens.showSearch(navState, null)
            18 -> NavScreens.showHome(navState, null)
            19 -> NavScreens.showList(navState, null)
            20 -> NavigationScreens.NavGraphScreen(navState)
            21 -> {
                // Unlike the SettingsAction cases, this remember has no key, so the provider is
                // created once and kept while the branch stays in the composition; e_2.a is then
                // called with it on every invocation.
                val action = remember { DefaultValueProvider(10) }
                e_2.a(false, action)
                TroubleshootingNavGraph.showStatusScreen(navState)
            }

            22 -> {
                val action = remember { DefaultValueProvider(10) }
                e_2.a(false, action)
                TroubleshootingNavGraph.showStartScreen(navState)
            }

            // Case 23 skips the e_2.a call that cases 21 and 22 make before their troubleshooting
            // screens.
            23 -> TroubleshootingNavGraph.showFinishScreen(navState)
            24 -> {
                val action = remember { DefaultValueProvider(10) }
                e_2.a(false, action)
                // Cases 24 to 27 share this page and differ only in the solution and
                // image-description resource ids and in the blinking-blue result token passed on.
                TroubleshootingNavGraph.showTroubleshootingPage(
                    solution = 2131952663,
                    guideImageContentDescription = 2131952662,
                    token = "troubleshooting/blinking-blue/audi-result",
                    navState = navState
                )
            }

            25 -> {
                val action = remember { DefaultValueProvider(10) }
                e_2.a(false, action)
                TroubleshootingNavGraph.showTroubleshootingPage(
                    solution = 2131952428,
                    guideImageContentDescription = 2131952425,
                    token = "troubleshooting/blinking-blue/mercedes-result",
                    navState = navState
                )
            }

            26 -> {
                val action = remember { DefaultValueProvider(10) }
                e_2.a(false, action)
                TroubleshootingNavGraph.showTroubleshootingPage(
                    solution = 2131952419,
                    guideImageContentDescription = 2131952418,
                    token = "troubleshooting/blinking-blue/mazda-result",
                    navState = navState
                )
            }

            27 -> {
                val action = remember { DefaultValueProvider(10) }
                e_2.a(false, action)
                TroubleshootingNavGraph.showTroubleshootingPage(
                    solution = 2131952684,
                    guideImageContentDescription = 2131952683,
                    token = "troubleshooting/blinking-blue/different-cable-result",
                    navState = navState
                )
            }

            28 -> TroubleshootingNavGraph.showHelpScreen(navState)
            else -> {
                // Any caseId above 28 or below 0, for example 29, falls through to the
                // set-passthrough result screen.
                val action = remember { DefaultValueProvider(10) }
                e_2.a(false, action)
                TroubleshootingNavGraph.showResultScreen(
                    token = "troubleshooting/solid-blue/set-passthrough",
                    navState = navState
                )
            }
        }
    }
}
