/*
 * Copies each outgoing request and adds an x-session header holding the jwt from GlobalStore, read
 * fresh on every request. When there is no jwt, the copy is sent without that header.
 */
package io.channel.plugin.android.network.interceptor

import C5.e_2
import io.channel.plugin.android.store.GlobalStore
import qc.C_2
import qc.p_2
import qc.q_2
import uc.f_2

class RetrofitInterceptor : q_2 {
    override fun intercept(chain: p_2): C_2 {
        val interceptorChain = chain as f_2
        val jwt = GlobalStore.get().jwt.get()
        val newRequest = interceptorChain.e.b()
        if (jwt != null) {
            (newRequest.d as e_2).o("x-session", jwt)
        }
        return interceptorChain.a(newRequest.r())
    }
}
