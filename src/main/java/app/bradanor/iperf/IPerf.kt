/*
 * Runs an iperf test bound to a given Android network and turns its JSON event strings into a flow
 * of parsed IPerfEvent values. Each collection of the flow builds and starts its own test, and
 * cancelling the collector stops that test.
 */
package app.bradanor.iperf

import android.net.Network
import com.google.gson.GsonBuilder
import com.google.gson.typeadapters.RuntimeTypeAdapterFactory
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.channelFlow

object IPerf {

    fun startTest(config: IPerfConfig, network: Network) = channelFlow<IPerfEvent> {
        val test = object : IPerfTest(
            config.hostname,
            config.port,
            config.duration,
            config.interval,
            config.download,
            config.useUDP,
            config.bitrate,
            network.networkHandle,
            false
        ) {
            override fun onEvent(event: String) {
                // An end event completes the flow normally, and an error event fails it with its
                // message. Any other event is sent on, blocking if the buffer is full.
                when (val data = gson.fromJson(event, IPerfEvent::class.java)) {
                    is IPerfEvent.End -> close()
                    is IPerfEvent.Error -> close(RuntimeException(data.data))
                    else -> trySendBlocking(data)
                }
            }
        }
        test.start()
        // to prevent Flow from closing, the channel is expected to be closed manually by `onEvent()`
        awaitClose { test.stop() }
    }

    /**
     * Picks the IPerfEvent subtype from the "event" field; an unregistered value makes fromJson
     * throw.
     */
    private val gson = GsonBuilder()
        .registerTypeAdapterFactory(
            RuntimeTypeAdapterFactory.of(IPerfEvent::class.java, "event")
                .registerSubtype(IPerfEvent.Error::class.java, "error")
                .registerSubtype(IPerfEvent.End::class.java, "end")
                .registerSubtype(IPerfEvent.Start::class.java, "start")
                .registerSubtype(IPerfEvent.Interval::class.java, "interval")
        )
        .create()

}
