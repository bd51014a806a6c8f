/*
 * Turns ConnectivityManager callbacks into one of three outcomes chosen by subject: sending the
 * current network into a producer channel, reporting constraint state to a listener, or
 * recomputing a tracker's state. Any callback a variant does not handle falls back to the base
 * class. The single-argument constructor fixes subject to 1.
 */
package app.bradanor.background

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

import constraints.ConstraintError
import constraints.ConstraintEvent
import constraints.ConstraintTag
import constraints.NetworkCapabilityState
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.trySendBlocking
import listeners.ConstraintListener
import logging.Logger3
import trackers.NetworkConstraintTracker
import trackers.NetworkLogTag
import worklog.Log2

/**
 * Network callback with three variants:
 * - 0: forwards the current network (or null when lost) into a producer scope
 * - 1: reports constraint changes to a [ConstraintListener]
 * - 2: updates a [NetworkConstraintTracker]
 */
@Suppress("UNCHECKED_CAST")
class NetworkStateCallback(
    receiver: Any?,
    /** Identifies which network callback variant this represents. */
    val subject: Int
) : ConnectivityManager.NetworkCallback() {

    /**
     * Its type depends on subject: ProducerScope for 0, ConstraintListener for 1,
     * NetworkConstraintTracker for 2. A mismatch fails with ClassCastException in the first
     * callback that casts it.
     */
    val receiver: Any? = receiver

    companion object {
        private const val DEFAULT_ID = 0       // network flow producer
        private const val SECONDARY_ID = 1       // constraint listener
        private const val PHASE2_ID = 2       // network constraint tracker
    }

    constructor(listener: ConstraintListener) : this(listener, 1)

    override fun onAvailable(network: Network) {
        when (subject) {
            DEFAULT_ID -> {
                // trySendBlocking blocks the callback thread until the channel accepts the network
                // or is closed.
                Logger3.instance.log("Network $network available")
                (receiver as ProducerScope<Network?>).trySendBlocking(network)
            }
            else -> super.onAvailable(network)
        }
    }

    override fun onUnavailable() {
        when (subject) {
            // Closing with an exception ends the flow for its collectors with that failure instead
            // of completing normally.
            DEFAULT_ID -> (receiver as ProducerScope<Network?>).close(RuntimeException("Network unavailable"))
            else -> super.onUnavailable()
        }
    }

    override fun onLost(network: Network) {
        when (subject) {
            DEFAULT_ID -> {
                // Sends null so collectors learn that no network is current, while the channel
                // stays open for a later onAvailable.
                Logger3.instance.log("Network $network lost")
                (receiver as ProducerScope<Network?>).trySendBlocking(null)
            }
            // A lost network is reported to the listener as a ConstraintError.
            SECONDARY_ID -> {
                Log2.get().debug(ConstraintTag.TAG, "NetworkRequestConstraintController onLost callback")
                (receiver as ConstraintListener).invoke(ConstraintError(7))
            }
            else -> {
                // Subject 2 and any other unmatched value reach this branch. The state is
                // recomputed from whatever network is now active, not from the lost one.
                Log2.get().debug(NetworkLogTag.TAG, "Network connection lost")
                with(receiver as NetworkConstraintTracker) {
                    updateState(NetworkLogTag.activeNetworkState(connectivityManager))
                }
            }
        }
    }

    override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
        when (subject) {
            // Any capability change counts as the constraint being met; the capabilities
            // themselves are not inspected.
            SECONDARY_ID -> {
                Log2.get().debug(
                    ConstraintTag.TAG,
                    "NetworkRequestConstraintController onCapabilitiesChanged callback",
                )
                (receiver as ConstraintListener).invoke(ConstraintEvent.MET)
            }
            PHASE2_ID -> {
                Log2.get().debug(NetworkLogTag.TAG, "Network capabilities changed: $capabilities")
                with(receiver as NetworkConstraintTracker) {
                    // Builds the state from four capability checks, with the third check negated.
                    updateState(
                        NetworkCapabilityState(
                            capabilities.hasCapability(12),
                            capabilities.hasCapability(16),
                            !capabilities.hasCapability(11),
                            capabilities.hasCapability(18),
                        ),
                    )
                }
            }
            else -> super.onCapabilitiesChanged(network, capabilities)
        }
    }
}
