/*
 * Shows a bottom sheet that cannot be dragged and is sized to 90% of the display height, holding a
 * WebView that loads the wam-controller page with wamDataRequestBody serialized as JSON into its
 * query string. Events the page posts through the JavaScript interface named
 * channelMobileWamController are forwarded, paired with this sheet's appId, to onWamEventReceive.
 * When the page asks for a file, WebViewAttachmentModule builds the chooser Intent, which goes to
 * onFileChooserShow. The host must route the result back through handleFileUploadIntent so the
 * same module that received the WebView's path callback gets it. All WebView and sheet setup
 * happens in onCreate.
 */
package io.channel.plugin.android.feature.app_command

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.webkit.URLUtil
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.dordavel.channel.plugin.android.R
import com.dordavel.channel.plugin.android.databinding.ChDialogBottomsheetWamControllerWebViewBinding
import com.dordavel.channel.plugin.android.util.IntentUtils
import com.dordavel.channel.plugin.android.util.ParseUtils
import com.dordavel.channel.plugin.android.util.draw.Display
import com.dordavel.channel.plugin.android.view.dialog.bottom_sheet.BaseBottomSheetDialog

import io.channel.plugin.android.feature.chat.model.WamDataRequestBody
import io.channel.plugin.android.feature.web_view.WebViewAttachmentModule
import io.channel.plugin.android.feature.web_view.WebViewDownloadListener
import io.channel.plugin.android.model.web_view.WamEvent
import io.channel.plugin.android.util.UrlUtils

import java.net.URI

internal class WamControllerWebViewBottomSheet(
    context: Context,
    private val appId: String,
    private val wamDataRequestBody: WamDataRequestBody,
    private val onFileChooserShow: (Intent) -> Unit,
    private val onWamEventReceive: (WamEvent, String) -> Unit,
) : BaseBottomSheetDialog(context) {

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ChDialogBottomsheetWamControllerWebViewBinding

    /**
     * The same instance serves onShowFileChooser and handleFileUploadIntent, so the pending file
     * path callback and its result meet here.
     */
    private val webViewAttachmentModule = WebViewAttachmentModule()

    private fun setWamControllerBottomSheetBehavior() {
        behavior.isDraggable = false
        // design_bottom_sheet is the Material bottom sheet container; if it is not found, the
        // height stays unchanged.
        findViewById<FrameLayout>(R.id.design_bottom_sheet)?.let { view ->
            BottomSheetBehavior.from(view).apply {
                val heightRatio = 0.9
                // For example, a display height of 2000 gives a sheet height of 1800.
                val desiredHeight = (Display.getHeight(context) * heightRatio).toInt()
                view.layoutParams.height = desiredHeight
                view.requestLayout()
            }
        }
    }

    /**
     * Hosts call this with the request code and data returned for the chooser Intent given to
     * onFileChooserShow.
     */
    fun handleFileUploadIntent(
        requestCode: Int,
        data: Intent?,
    ) {
        webViewAttachmentModule.handleResult(requestCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ChDialogBottomsheetWamControllerWebViewBinding.inflate(LayoutInflater.from(context))

        setWamControllerBottomSheetBehavior()

        val apiEndPoint = context.getString(R.string.app_store_api_endpoint)
        // The resulting URL is the endpoint plus /public/wam-controller/v1/?wam_data= and the
        // percent-encoded JSON, so JSON quotes and braces cannot break the query.
        val urlString = buildString {
            append(apiEndPoint)
            append("/public/wam-controller/v1")
            append("/?wam_data=")
            append(Uri.encode(ParseUtils.getCustomGson().toJson(wamDataRequestBody)))
        }

        with(binding.chWebViewWamControllerWebView) {
            initializeWebViewSetting(settings)

            setDownloadListener(
                WebViewDownloadListener(context)
            )

            // Android calls JavascriptInterface methods on a WebView background thread, so
            // onWamEventReceive is not invoked on the main thread.
            addJavascriptInterface(
                ChannelMobileWamControllerBridge { wamEvent ->
                    onWamEventReceive(
                        wamEvent,
                        appId
                    )
                },
                "channelMobileWamController"
            )

            webViewClient = object : WebViewClient() {
                override fun onPageFinished(
                    view: WebView,
                    url: String
                ) {
                    binding.chProgressWamControllerWebView.visibility = View.GONE
                }

                override fun onPageStarted(
                    view: WebView,
                    url: String,
                    favicon: Bitmap?
                ) {
                    binding.chProgressWamControllerWebView.visibility = View.VISIBLE
                }

                // The outcomes are: about:blank and unrecognised schemes are consumed, same-page
                // network URLs load in place, other network URLs open outside, and intent: URLs
                // launch their activity.
                override fun shouldOverrideUrlLoading(
                    webView: WebView,
                    request: WebResourceRequest
                ): Boolean {
                    // about:blank navigations are consumed without any action
                    if ("about:blank" != request.url.toString()) {
                        // Here url is the WebView's current URL, reached through the with
                        // receiver. Equal URIs, such as the same page reloaded, return false so
                        // the WebView loads them itself.
                        if (URLUtil.isNetworkUrl(request.url.toString())) {
                            // 요청하는 경로가 현재 페이지와 같은 페이지일 때, (paging, search 등) WebView 내에서 핸들링
                            return if (URI(url) == URI(request.url.toString())) {
                                false
                            } else {
                                IntentUtils.setUrl(
                                    context,
                                    request.url.toString()
                                ).startActivity()
                                true
                            }
                        } else if (UrlUtils.isIntentUrl(request.url.toString())) {
                            // With flags 0, the string is parsed as an intent: URI. The method
                            // then falls through and returns true.
                            val intent = Intent.parseUri(request.url.toString(), 0)
                            context.startActivity(intent)
                        }
                    }

                    // Returning true stops the WebView from loading the request itself.
                    return true
                }
            }
            webChromeClient = object : WebChromeClient() {
                // Returning true tells the WebView that the app owns filePathCallback and will
                // answer it later through handleFileUploadIntent.
                override fun onShowFileChooser(
                    webView: WebView,
                    filePathCallback: ValueCallback<Array<Uri>>,
                    fileChooserParams: FileChooserParams
                ): Boolean {
                    onFileChooserShow(
                        webViewAttachmentModule.getIntentChooser(
                            filePathCallback,
                            fileChooserParams.acceptTypes
                        )
                    )
                    return true
                }
            }
            // This call comes after the clients and the JavaScript interface are registered, so
            // the first page load already sees them; an interface added with
            // addJavascriptInterface applies from the next load.
            loadUrl(urlString)
        }

        addContentView(binding.root)
    }
}
