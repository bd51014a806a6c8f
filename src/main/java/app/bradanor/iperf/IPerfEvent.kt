/*
 * Declares the typed records that Gson fills from the JSON of a throughput test run. The four
 * variants carry the run's setup, its periodic reports, its final summary and a failure message.
 * Each variant except Error wraps a nested Data class in its data property. @SerializedName ties
 * snake_case keys to camelCase properties, and unannotated properties must match the JSON key
 * exactly. Each variant's companion TYPE string gives that variant a tag, though nothing here
 * reads it.
 */
package app.bradanor.iperf

import com.google.gson.annotations.SerializedName

/**
 * Because the interface is sealed, a when over IPerfEvent is exhaustive once it handles Start,
 * Interval, End and Error. Adding a variant therefore forces every such when to change.
 */
sealed interface IPerfEvent {

    data class Start(
        val data: Data
    ): IPerfEvent {
        /**
         * Gson builds these classes without running the Kotlin constructor. A key missing from the
         * JSON therefore leaves its property null or zero despite the non-null type, so readers
         * should not assume every field was present.
         */
        data class Data(
            val connected: List<Connected>,
            val version: String,
            @SerializedName("system_info")
            val systemInfo: String,
            val timestamp: Timestamp,
            @SerializedName("connecting_to")
            val connectingTo: ConnectingTo,
            val cookie: String,
            @SerializedName("tcp_mss_default")
            val tcpMssDefault: Long,
            @SerializedName("target_bitrate")
            val targetBitrate: Long,
            @SerializedName("fq_rate")
            val fqRate: Long,
            @SerializedName("sock_bufsize")
            val sockBufsize: Long,
            @SerializedName("sndbuf_actual")
            val sndbufActual: Long,
            @SerializedName("rcvbuf_actual")
            val rcvbufActual: Long,
            @SerializedName("test_start")
            val testStart: TestStart
        )

        data class Connected(
            val socket: Long,
            @SerializedName("local_host")
            val localHost: String,
            @SerializedName("local_port")
            val localPort: Long,
            @SerializedName("remote_host")
            val remoteHost: String,
            @SerializedName("remote_port")
            val remotePort: Long
        )

        /**
         * The time is held twice, as text in time and as a whole number in timesecs, so either can
         * be read without parsing the other.
         */
        data class Timestamp(
            val time: String,
            val timesecs: Long
        )

        data class ConnectingTo(
            val host: String,
            val port: Long
        )

        /**
         * reverse and bidir are Long rather than Boolean, so the JSON must give them as numbers. A
         * JSON true or false here makes Gson throw.
         */
        data class TestStart(
            val protocol: String,
            @SerializedName("num_streams")
            val numStreams: Long,
            val blksize: Long,
            val omit: Long,
            val duration: Long,
            val bytes: Long,
            val blocks: Long,
            val reverse: Long,
            val tos: Long,
            @SerializedName("target_bitrate")
            val targetBitrate: Long,
            val bidir: Long,
            val fqrate: Long,
            val interval: Long
        )

        companion object {
            // Tag constant for this variant. The four TYPE values all differ, so each tag names
            // exactly one class.
            const val TYPE = "start"
        }
    }

    /**
     * The payload holds a list of per-stream figures plus their Sum for one reporting period.
     */
    data class Interval(
        val data: Data
    ): IPerfEvent {
        data class Data(
            val streams: List<Stream>,
            val sum: Sum
        )

        /**
         * Times and bitsPerSecond are Doubles, while bytes, retransmits, window sizes and rtt
         * values are Longs. A fractional JSON value in a Long field makes Gson throw.
         */
        data class Stream(
            val socket: Long,
            val start: Double,
            val end: Double,
            val seconds: Double,
            val bytes: Long,
            @SerializedName("bits_per_second")
            val bitsPerSecond: Double,
            val retransmits: Long,
            @SerializedName("snd_cwnd")
            val sndCwnd: Long,
            @SerializedName("snd_wnd")
            val sndWnd: Long,
            val rtt: Long,
            val rttvar: Long,
            val pmtu: Long,
            val omitted: Boolean,
            val sender: Boolean
        )

        /**
         * Sum repeats the Stream timing and throughput fields but has no socket, window or rtt
         * fields, so those can only be read per stream.
         */
        data class Sum(
            val start: Double,
            val end: Double,
            val seconds: Double,
            val bytes: Long,
            @SerializedName("bits_per_second")
            val bitsPerSecond: Double,
            val retransmits: Long,
            val omitted: Boolean,
            val sender: Boolean
        )


        companion object {
            const val TYPE = "interval"
        }
    }

    /**
     * The payload gives per-stream totals, sent and received sums, CPU use and the congestion
     * control names for both ends.
     */
    data class End(
        val data: Data
    ): IPerfEvent {
        data class Data(
            val streams: List<Stream>,
            @SerializedName("sum_sent")
            val sumSent: SumSent,
            @SerializedName("sum_received")
            val sumReceived: SumReceived,
            @SerializedName("cpu_utilization_percent")
            val cpuUtilizationPercent: CpuUtilizationPercent,
            @SerializedName("sender_tcp_congestion")
            val senderTcpCongestion: String,
            @SerializedName("receiver_tcp_congestion")
            val receiverTcpCongestion: String
        )

        data class CpuUtilizationPercent(
            @SerializedName("host_total")
            val hostTotal: Double,
            @SerializedName("host_user")
            val hostUser: Double,
            @SerializedName("host_system")
            val hostSystem: Double,
            @SerializedName("remote_total")
            val remoteTotal: Double,
            @SerializedName("remote_user")
            val remoteUser: Double,
            @SerializedName("remote_system")
            val remoteSystem: Double
        )

        /**
         * Unlike Interval.Stream, start here is a Long while end is a Double, so the JSON start
         * value must be integral. Sender carries max, min and mean rtt instead of single readings.
         */
        data class Sender(
            val socket: Long,
            val start: Long,
            val end: Double,
            val seconds: Double,
            val bytes: Long,
            @SerializedName("bits_per_second")
            val bitsPerSecond: Double,
            val retransmits: Long,
            @SerializedName("max_snd_cwnd")
            val maxSndCwnd: Long,
            @SerializedName("max_snd_wnd")
            val maxSndWnd: Long,
            @SerializedName("max_rtt")
            val maxRtt: Long,
            @SerializedName("min_rtt")
            val minRtt: Long,
            @SerializedName("mean_rtt")
            val meanRtt: Long,
            val sender: Boolean
        )

        /**
         * Receiver has no retransmit, window or rtt fields; only Sender holds those.
         */
        data class Receiver(
            val socket: Long,
            val start: Long,
            val end: Double,
            val seconds: Double,
            val bytes: Long,
            @SerializedName("bits_per_second")
            val bitsPerSecond: Double,
            val sender: Boolean
        )

        /**
         * Pairs both ends' figures for one stream, so each entry in Data.streams holds sender and
         * receiver together.
         */
        data class Stream(
            val sender: Sender,
            val receiver: Receiver
        )

        /**
         * SumSent has retransmits and SumReceived does not; otherwise they match field for field.
         * They are still separate types and cannot be used in place of each other.
         */
        data class SumSent(
            val start: Long,
            val end: Double,
            val seconds: Double,
            val bytes: Long,
            @SerializedName("bits_per_second")
            val bitsPerSecond: Double,
            val retransmits: Long,
            val sender: Boolean
        )

        data class SumReceived(
            val start: Long,
            val end: Double,
            val seconds: Double,
            val bytes: Long,
            @SerializedName("bits_per_second")
            val bitsPerSecond: Double,
            val sender: Boolean
        )

        companion object {
            const val TYPE = "end"
        }
    }

    /**
     * Only Error carries its data as a plain String instead of a nested Data object, so a JSON
     * object in that key fails to parse.
     */
    data class Error(
        val data: String
    ): IPerfEvent {
        companion object {
            const val TYPE = "error"
        }
    }
}
