package app.nav

import B2.a_2
import B2.x_2
import E3.q_2
import E3.s_2
import E3.t_2
import Ud.n_2
import android.net.Uri
import java.io.Serializable
import java.util.AbstractCollection
import java.util.ArrayDeque
import java.util.LinkedHashMap
import java.util.PriorityQueue

/**
 * Holds chunks back in timestamp order and passes them on to the output once
 * more distinct timestamps are buffered than the size limit allows.
 *
 * Size is measured by how many different timestamps it buffers.
 * Chunks within the same bucket do not increase the size of the buffer.
 * Every bucket has at least one chunk in it.
 *
 * Built from a destination instead, it matches routes against that
 * destination's route deep link.
 */
class TimedChunkBuffer {
    /** Most recently queued bucket; for a destination, its lazily built route deep link. */
    @JvmField
    var currentBucket: Any? = null

    /** Receives chunks that are flushed or let through; for a destination, the destination itself. */
    @JvmField
    val output: Any

    /** Chunks kept for reuse; for a destination, its deep links. */
    @JvmField
    val freeChunks: AbstractCollection<*>

    /** Buckets kept for reuse; for a destination, its arguments. */
    @JvmField
    val freeBuckets: Any

    /**
     * Held-back buckets. The head from peek() or poll() is what flushExcess writes first. Null for
     * a destination.
     */
    @JvmField
    var pendingBuckets: Serializable? = null

    /** Number of distinct timestamps held back; -1 holds back without limit, 0 lets every chunk through. */
    @JvmField
    var sizeLimit = 0

    /**
     * In this form pendingBuckets stays null.
     */
    constructor(destination: t_2) {
        output = destination
        freeChunks = ArrayList<Any?>()
        freeBuckets = LinkedHashMap<Any?, Any?>()
    }

    /**
     * Starts with no limit, so chunks are held until flushExcess is called or sizeLimit is set.
     */
    constructor(output: ChunkSink) {
        this.output = output
        freeChunks = ArrayDeque<x_2>()
        freeBuckets = ArrayDeque<TimedBucket>()
        pendingBuckets = PriorityQueue<TimedBucket>()
        sizeLimit = -1
    }

    /**
     * Copies the chunk's bytes into a pooled or new chunk, so the caller may reuse chunk after
     * this returns. Only the most recent bucket is checked for a matching timestamp, so a
     * timestamp that recurs after a different one starts a second bucket.
     */
    fun queueChunk(timestampUs: Long, chunk: x_2) {
        if (sizeLimit == 0) {
            (output as ChunkSink).write(timestampUs, chunk)
            return
        }

        val pendingBuckets = this.pendingBuckets as PriorityQueue<TimedBucket>
        if (sizeLimit != -1 && pendingBuckets.size >= sizeLimit) {
            // older than everything still held back: pass it straight on
            if (timestampUs < pendingBuckets.peek().timestamp) {
                (output as ChunkSink).write(timestampUs, chunk)
                return
            }
        }

        val freeChunks = this.freeChunks as ArrayDeque<x_2>
        val bufChunk: x_2 = if (freeChunks.isEmpty()) x_2() else freeChunks.pop()
        bufChunk.C(chunk.a())
        System.arraycopy(chunk.a, chunk.b, bufChunk.a, 0, bufChunk.a())

        (currentBucket as TimedBucket?)?.let { pos ->
            if (timestampUs == pos.timestamp) {
                pos.chunks.add(bufChunk)
                return
            }
        }

        val freeBuckets = this.freeBuckets as ArrayDeque<TimedBucket>
        val s = if (freeBuckets.isEmpty()) TimedBucket() else freeBuckets.pop()
        s.chunks.apply {
            // a bucket needs a set timestamp and starts out empty
            a_2.c(timestampUs != -9223372036854775807L)
            a_2.h(isEmpty())
            s.timestamp = timestampUs
            add(bufChunk)
        }
        // The new bucket is added before the flush so it counts toward the limit. With limit 2 and
        // buckets 10 and 20 held, queueing 30 flushes 10.
        pendingBuckets.add(s)
        currentBucket = s

        if (sizeLimit != -1)
            flushExcess(sizeLimit)
    }

    /**
     * Flushes buckets at the front of the queue until the queue is down to the requested size.
     */
    fun flushExcess(downTo: Int) {
        // flushExcess(0) drains every bucket. Each bucket's chunks are written in the order they
        // were queued, then returned to the pools.
        val pending = pendingBuckets as PriorityQueue<TimedBucket>
        while (pending.size > downTo) {
            val s = pending.poll()
            val destination = output as ChunkSink
            val chunks = s.chunks
            for (buf in chunks.indices) {
                destination.write(s.timestamp, s.chunks[buf])
                (freeChunks as ArrayDeque<x_2>).push(s.chunks[buf])
            }
            // Cleared so a reused bucket starts out empty, as queueChunk requires.
            chunks.clear()

            // Compared by timestamp: leaving currentBucket pointing at a pooled bucket would let
            // later chunks with that timestamp go into a bucket that is no longer queued.
            val current = currentBucket as TimedBucket?
            if (current != null && current.timestamp == s.timestamp)
                currentBucket = null
            (freeBuckets as ArrayDeque<TimedBucket>).push(s)
        }
    }

    fun resolveRoute(route: String): s_2? {
        return ((currentBucket as n_2?)?.getValue() as q_2?)?.let { value ->
            val session: Uri = Uri.parse("android-app://androidx.navigation/$route")
            val bundle = value.d(session, freeBuckets as LinkedHashMap<*, *>)
            bundle?.let {
                val matchedSegments = value.b(session)
                s_2(output as t_2, it, value.l_2, matchedSegments, false)
            }
        }
    }
}
