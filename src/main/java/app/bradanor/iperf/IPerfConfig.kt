package app.bradanor.iperf

/**
 * IPerf.startTest passes every field to IPerfTest except debug.
 */
data class IPerfConfig(

    val hostname: String,

    val port: Int = 5201,

    val duration: Int = 10,

    val interval: Int = 1,

    /**
     * Reverse mode (server sends)
     */
    val download: Boolean = false,

    /**
     * Use UDP
     */
    val useUDP: Boolean = false,

    /**
     * Target bitrate
     */
    val bitrate: Long = 0,

    val debug: Boolean = false
)
