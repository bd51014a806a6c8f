/*
 * Builds three API objects on first access to this object, each for its own base URL but all
 * sharing one client and the same kind of converter factory, so the interceptors added to that
 * client are the same for every API. Base URLs come from string resources, read once while the
 * object initializes.
 */
package io.channel.plugin.android.network

import B2.c_2
import Cc.b_2
import Rc.a_2
import com.dordavel.channel.plugin.android.ChannelIO
import com.dordavel.channel.plugin.android.R
import com.dordavel.channel.plugin.android.util.ParseUtils
import io.channel.plugin.android.network.interceptor.LanguageInterceptor
import io.channel.plugin.android.network.interceptor.RetrofitInterceptor
import io.channel.plugin.android.network.interceptor.ServerTimeInterceptor
import io.channel.plugin.android.network.interceptor.UserAgentInterceptor
import qc.u_2
import qc.v_2

object ApiService {
    private val loggingInterceptor: b_2 = b_2()
        .apply { c = 1 }
    /**
     * One client instance is reused by frontApi, appStoreApi and documentApi, with
     * loggingInterceptor added last, after ServerTimeInterceptor.
     */
    private val client: v_2 = v_2(
        u_2().apply {
            a(LanguageInterceptor())
            a(RetrofitInterceptor())
            a(UserAgentInterceptor())
            a(ServerTimeInterceptor())
            a(loggingInterceptor)
        }
    )
    /**
     * Each API gets its own BaseRepoConverterFactory around ParseUtils.getCustomGson(). If that
     * returns null, the NullPointerException is thrown during object initialization, so none of
     * the APIs becomes available.
     */
    val frontApi: ChannelApi = c_2(3)
        .apply {
            n(getFrontBaseUrl())
            c = client
            (e as ArrayList<Any?>).add(
                BaseRepoConverterFactory(a_2(ParseUtils.getCustomGson() ?: throw NullPointerException("gson == null")))
            )
        }
        .q()
        .b(ChannelApi::class.java)
    val appStoreApi: AppStoreApi = c_2(3)
        .apply {
            n(getAppStoreBaseUrl())
            c = client
            (e as ArrayList<Any?>).add(
                BaseRepoConverterFactory(a_2(ParseUtils.getCustomGson() ?: throw NullPointerException("gson == null")))
            )
        }
        .q()
        .b(AppStoreApi::class.java)
    val documentApi: DocumentApi = c_2(3)
        .apply {
            n(getDocumentBaseUrl())
            c = client
            (e as ArrayList<Any?>).add(
                BaseRepoConverterFactory(a_2(ParseUtils.getCustomGson() ?: throw NullPointerException("gson == null")))
            )
        }
        .q()
        .b(DocumentApi::class.java)

    /**
     * Since the object initializes only once, a null app context at that moment makes all three
     * getters fall back to their built-in defaults for the rest of the process, even if a context
     * appears later.
     */
    private fun getFrontBaseUrl(): String {
        return ChannelIO.getAppContext()?.getString(R.string.api_endpoint) ?: "https://api.vendor.example"
    }

    private fun getAppStoreBaseUrl(): String {
        return ChannelIO.getAppContext()?.getString(R.string.app_store_api_endpoint) ?: "https://app-store-api.vendor.example"
    }

    private fun getDocumentBaseUrl(): String {
        return ChannelIO.getAppContext()?.getString(R.string.document_api_endpoint) ?: "https://document-api.vendor.example"
    }
}
