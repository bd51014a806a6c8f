/*
 * Shows a Crowdin OAuth login page in an embedded WebView inside the shared screen scaffold. The
 * WebView opens the URL from getLoginUrl. When a navigation matches isRedirectUrl, the redirect's
 * "code" query parameter goes to handleCode on a coroutine. A snackbar then reports success or
 * failure, and the screen pops off the back stack in both cases. The scaffold and the redirect
 * handler share one SnackbarHostState.
 */
package app.bradanor.views.crowdin

import android.net.Uri
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.navigation.NavController
import app.bradanor.R
import app.bradanor.manager.crowdin.CrowdinAuthManager
import app.bradanor.views.shared.ScreenScaffold
import app.bradanor.views.shared.stringResource
import kotlinx.coroutines.launch
import timber.log.Timber

@Composable
fun OAuthLogin(navController: NavController, crowdinAuthManager: CrowdinAuthManager) {
    val snackbarHostState = remember { SnackbarHostState() }

    ScreenScaffold(
        title = R.string.login,
        snackbarHostState = snackbarHostState,
        navController = navController,
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Both messages are read during composition, so the WebViewClient callback, which runs
            // outside composition, captures ready plain strings.
            val loginFailedStr = stringResource(R.string.login_failed)
            val loginSuccessStr = stringResource(R.string.login_success)

            // Coroutines launched from the WebView callback use this scope, so they are cancelled
            // if this screen leaves composition.
            val coroutineScope = rememberCoroutineScope()
            // The login URL is computed once and kept across recompositions, rather than requested
            // from the manager on each pass.
            val loginUrl = remember { crowdinAuthManager.getLoginUrl() }

            // The update block runs after the factory creates the WebView, and its loadUrl call
            // starts the login page.
            AndroidView(
                factory = { ctx ->
                    WebView(ctx).apply {
                        layoutParams =
                            ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT,
                            )
                        // Replaces the WebView's default user agent with the system http.agent
                        // property.
                        settings.userAgentString = System.getProperty("http.agent")
                        settings.javaScriptEnabled = true
                        webChromeClient = WebChromeClient()
                        webViewClient =
                            object : WebViewClient() {
                                override fun shouldOverrideUrlLoading(
                                    view: WebView,
                                    url: String,
                                ): Boolean {
                                    if (crowdinAuthManager.isRedirectUrl(url)) {
                                        // A missing parameter gives null here. The error call
                                        // below then throws inside the try, so that case takes the
                                        // failure path.
                                        val code = Uri.parse(url).getQueryParameter("code")
                                        coroutineScope.launch {
                                            try {
                                                crowdinAuthManager.handleCode(
                                                    code
                                                        ?: error("Authorization code is null")
                                                )
                                                // showSnackbar suspends until the message is
                                                // dismissed, so popBackStack runs only after the
                                                // user has seen the result.
                                                snackbarHostState.showSnackbar(loginSuccessStr)
                                                navController.popBackStack()
                                            } catch (e: Exception) {
                                                Timber.e(e, "Crowdin login failed")
                                                snackbarHostState.showSnackbar(loginFailedStr)
                                                navController.popBackStack()
                                            }
                                        }
                                        return true // Stop WebView from loading the redirect URL
                                    }
                                    // Every URL that is not the redirect loads normally inside the
                                    // WebView.
                                    return false
                                }
                            }
                    }
                },
                update = { it.loadUrl(loginUrl) },
            )
        }
    }
}
