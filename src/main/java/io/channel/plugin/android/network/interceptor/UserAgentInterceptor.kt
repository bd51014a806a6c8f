/*
 * Copies each outgoing request and sets x-channel-sdk, x-host-app and User-Agent headers on it.
 * Only the host-app value is computed once and cached; the other two are rebuilt per request.
 */
package io.channel.plugin.android.network.interceptor

import C5.e_2
import com.dordavel.channel.plugin.android.ChannelIO
import qc.C_2
import qc.p_2
import qc.q_2
import uc.f_2

class UserAgentInterceptor : q_2 {

    private var hostAppHeader: String? = null

    override fun intercept(chain: p_2): C_2 {
        val interceptorChain = chain as f_2
        val newRequest = interceptorChain.e.b()
        (newRequest.d as e_2).o("x-channel-sdk", sdkHeader)
        (newRequest.d as e_2).o("x-host-app", hostApp)
        (newRequest.d as e_2).o("User-Agent", userAgent)
        return interceptorChain.a(newRequest.r())
    }

    /**
     * Always yields android/12.11.0.
     */
    private val sdkHeader: String
        get() = String.format("android/%s", "12.11.0")

    /**
     * Becomes an empty string when http.agent is unset.
     */
    private val userAgent: String
        get() = System.getProperty("http.agent") ?: ""

    private val hostApp: String
        get() {
            if (hostAppHeader == null) {
                val context = ChannelIO.getAppContext()
                val packageName = context?.packageName
                var appVersion: String? = null
                if (context != null) {
                    val packageInfo = context.packageManager?.getPackageInfo(context.packageName, 0)
                    if (packageInfo != null) {
                        appVersion = packageInfo.versionName
                    }
                }
                // A null context or versionName is formatted as the text null, giving null/null
                // with no context. That result is still cached, because hostAppHeader is no longer
                // null.
                hostAppHeader = String.format("%s/%s", packageName, appVersion)
            }
            return hostAppHeader ?: ""
        }
}
