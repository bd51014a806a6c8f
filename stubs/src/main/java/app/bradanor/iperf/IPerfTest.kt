// Stand-in for the native iperf3 test that IPerf drives, whose JNI library no registry serves:
// start() runs no test and reports that as an iperf "error" event, with no made-up results.
package app.bradanor.iperf

import org.json.JSONObject

abstract class IPerfTest(
    private val hostname: String,
    private val port: Int,
    duration: Int,
    interval: Int,
    download: Boolean,
    useUDP: Boolean,
    bitrate: Long,
    networkHandle: Long,
    debug: Boolean
) {
    /** Gets each event as the JSON of one iperf event ("start", "interval", "end" or "error"). */
    abstract fun onEvent(event: String)

    fun start() {
        val message = "iperf test to $hostname:$port not run: the native iperf library is not available"
        onEvent(JSONObject().put("event", "error").put("data", message).toString())
    }

    fun stop() {}
}
