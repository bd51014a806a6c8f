/*
 * Turns each value emitted upstream into a network lookup on the resolver and emits exactly one
 * result downstream, with id choosing the lookup. Ids 0 and 2 search a list of networks, while id
 * 1 and any other id build info for a single network. Id 2 and unmatched ids need a non-null
 * address, and unmatched ids also need a non-null network, failing with NullPointerException
 * otherwise.
 */
package app.bradanor.background

import android.net.Network

import java.net.InetAddress

import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
class NetworkFlowCollector(
    val downstream: FlowCollector<Any?>,
    val subject: NetworkResolver,
    val receiver: InetAddress?,
    val id: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (id) {
            0 -> {
                val networks = value as List<Network>
                downstream.emit(subject.findNetworkByRoute(networks, receiver))
            }
            1 -> {
                val network = value as Network?
                downstream.emit(subject.buildNetworkInfo(network, receiver))
            }
            2 -> {
                val networks = value as List<Network>
                downstream.emit(subject.findNetworkForAddress(networks, receiver!!))
            }
            else -> {
                val network = value as Network?
                downstream.emit(subject.buildNetworkInfo(network!!, receiver!!))
            }
        }
    }
}
