// Stands in for the phone's WebView engine, which Robolectric leaves out: a WebView on screen that
// the app told to load an http(s) URL fetches it as a browser would, following its redirects, and
// hands each redirect's URL to the app's WebViewClient first, which may take it over.
package app.bradanor.host

import android.webkit.WebView
import java.net.HttpURLConnection
import java.net.URI
import java.util.WeakHashMap
import org.robolectric.Shadows.shadowOf

object WebHost {
    private val loaded = WeakHashMap<WebView, String>()

    /** Loads what each WebView on screen was last told to load, once. */
    fun browse() {
        for (view in Screen.views().filterIsInstance<WebView>()) {
            val url = shadowOf(view).lastLoadedUrl ?: continue
            if (loaded[view] == url) continue
            loaded[view] = url
            load(view, url)
        }
    }

    private fun load(view: WebView, start: String) {
        var url = start
        while (url.startsWith("http")) {
            val connection = URI(url).toURL().openConnection() as HttpURLConnection
            connection.instanceFollowRedirects = false
            val status = connection.responseCode
            val location = connection.getHeaderField("Location")
            connection.disconnect()
            println("   web view: GET $url -> $status")
            if (status !in 300..399 || location == null) return
            url = URI(url).resolve(location).toString()
            if (shadowOf(view).webViewClient.shouldOverrideUrlLoading(view, url)) return
        }
    }
}
