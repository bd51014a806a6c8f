/*
 * Plays several callback and factory roles chosen by the constructor tag, and also runs a timeout
 * queue kept in AsyncTimeout's shared static state. scheduleTimeout holds AsyncTimeout.lock while
 * it inserts a node into the list after AsyncTimeout.head, ordered by time left. On first use it
 * creates the head and starts a daemon thread, and it signals the condition when the new node
 * becomes first. takeExpired must run with that lock held, since it awaits the condition. It
 * removes and returns an expired first node, returns the head after an idle period, or returns
 * null so the caller tries again. The instance methods supply a cached thread pool and its
 * shutdown, collections and tag-chosen values.
 */
package app.factory

import android.graphics.Path

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import buffer.AsyncTimeout
import collect.CollectionSupplier
import componentfactory.ComponentFactory
import components.ComponentContainer
import defaults.DefaultFactory
import extractor.ExtractorListener
import manager.Lifecycle
import manager.LifecycleListener
import manager.RequestManagerTreeNode
import pool.Resetter
import rpc.RpcUtil
import rpc.SharedResource
import scroll.ScrollFeedbackProvider
import threads.NamedThread
import timing.TimeMapper

import com.google.android.gms.internal.measurement.zzph
import com.google.android.gms.internal.measurement.zzpz
import com.google.android.gms.internal.measurement.zzql
import com.google.android.gms.internal.measurement.zzqo
import com.google.android.gms.internal.measurement.zzra
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar

import java.util.Collections
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.concurrent.ConcurrentSkipListMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

class TaskFactory (@JvmField val tag : Int) : ValueSupplier, Lifecycle, RequestManagerTreeNode, TimeMapper, ComponentFactory,
    ScrollFeedbackProvider, ExtractorListener, Resetter, SharedResource, CollectionSupplier,
    androidx.car.app.messaging.model.b, CreationExtras.Key<Any> {
    companion object {
        @JvmField
        val factory0 = TaskFactory(0)
        @JvmField
        val factory1 = TaskFactory(1)
        @JvmField
        val factory2 = TaskFactory(2)
        @JvmField
        val factory3 = TaskFactory(3)
        @JvmField
        val factory4 = TaskFactory(4)
        @JvmField
        val factory5 = TaskFactory(5)
        @JvmField
        val factory11 = TaskFactory(11)
        @JvmField
        val factory12 = TaskFactory(12)

        @JvmStatic
        fun newViewModelProvider(owner: ViewModelStoreOwner, factory: ViewModelProvider.Factory?, defaultsMask: Int): ViewModelProvider {
            var providerFactory = factory
            // Bit 2 asks for the owner's default factory instead of the given one.
            if ((defaultsMask and 2) != 0) {
                // With bit 2 set, an owner that supplies a default factory wins and other owners
                // get DefaultFactory.instance; a mask of 3 therefore ignores the given factory.
                providerFactory = if (owner is HasDefaultViewModelProviderFactory) {
                    owner.defaultViewModelProviderFactory
                } else {
                    DefaultFactory.instance
                }
            }
            // Creation extras come from the owner whenever it supplies defaults, whatever the
            // mask.
            val defaultViewModelCreationExtras = if (owner is HasDefaultViewModelProviderFactory) {
                owner.defaultViewModelCreationExtras
            } else {
                CreationExtras.Empty
            }
            // When bit 2 is clear, factory must not be null or this throws NullPointerException.
            return ViewModelProvider(owner.viewModelStore, providerFactory!!, defaultViewModelCreationExtras)
        }

        @JvmStatic
        fun createPath(x1: Float, y1: Float, x2: Float, y2: Float): Path {
            val path = Path()
            // Draws one open straight segment from (x1, y1) to (x2, y2).
            path.moveTo(x1, y1)
            path.lineTo(x2, y2)
            return path
        }

        @JvmStatic
        @Throws(InterruptedException::class)
        fun takeExpired(): AsyncTimeout? {
            // Get the next eligible node.
            var head = AsyncTimeout.head!!
            val next = head.next ?: run {
                // The queue is empty. Wait until either something is enqueued or the idle deadline has
                // been reached.
                val startNanos = System.nanoTime()
                AsyncTimeout.condition.await(AsyncTimeout.idleTimeoutMillis, TimeUnit.MILLISECONDS)
                // The head is returned only if the list is still empty and the full idle time has
                // passed, so callers can compare the result with AsyncTimeout.head to detect
                // idleness.
                return if (AsyncTimeout.head!!.next == null && System.nanoTime() - startNanos >= AsyncTimeout.idleTimeoutNanos) {
                    AsyncTimeout.head // The idle timeout elapsed.
                } else {
                    null // The situation has changed.
                }
            }

            // timeoutAt is an absolute nanoTime value, so this is the time left: with 5 ms left
            // the thread waits about 5 ms and returns null so the caller checks again.
            val waitNanos = next.timeoutAt - System.nanoTime()
            if (waitNanos > 0) {
                // Not ready. Await the time limit and try again.
                AsyncTimeout.condition.await(waitNanos, TimeUnit.NANOSECONDS)
                return null
            }

            // The head of the queue has timed out. Remove it.
            AsyncTimeout.head!!.next = next.next
            next.next = null
            next.state = 2
            return next
        }

        @JvmStatic
        fun scheduleTimeout(node: AsyncTimeout, timeoutNanos: Long, hasDeadline: Boolean) {
            // Every list change happens under this lock, and the finally block releases it even
            // when the AssertionError is thrown.
            val lock = AsyncTimeout.lock
            lock.lock()
            try {
            if (AsyncTimeout.head == null) {
                AsyncTimeout.head = AsyncTimeout()

                // Start the watchdog thread and create the head node when the first timeout is scheduled.
                NamedThread("Okio Watchdog", 2).apply {
                    isDaemon = true
                    start()
                }
            }

            val now = System.nanoTime()
            // Example: a 100 ns timeout with a deadline 40 ns away gives timeoutAt = now + 40.
            if (timeoutNanos != 0L && hasDeadline) {
                // Use the earlier of the timeout and the deadline.
                node.timeoutAt = minOf(timeoutNanos, node.deadlineNanoTime() - now) + now
            } else if (timeoutNanos != 0L) {
                node.timeoutAt = timeoutNanos + now
            } else if (hasDeadline) {
                // deadlineNanoTime is already absolute, so now is not added again.
                node.timeoutAt = node.deadlineNanoTime()
            } else {
                // Scheduling with neither a timeout nor a deadline is rejected.
                throw AssertionError()
            }

            // Insert the node in sorted order.
            val remainingNanos = node.timeoutAt - now
            var prev = AsyncTimeout.head!!
            while (true) {
                val next = prev.next
                // The comparison is strict, so a node with the same time left goes after existing
                // ones.
                if (next == null || remainingNanos < next.timeoutAt - now) {
                    break
                }
                prev = next
            }

            node.next = prev.next
            prev.next = node
            if (prev === AsyncTimeout.head) {
                AsyncTimeout.condition.signal() // Notify the watchdog thread about the new earliest timeout.
            }
            } finally {
                lock.unlock()
            }
        }
    }

    override fun removeListener(listener: LifecycleListener) {}

    /**
     * Each call makes a new cached pool whose threads are named from the pattern; close() shuts
     * such a pool down.
     */
    override fun create(): Any = Executors.newCachedThreadPool(
        RpcUtil.threadFactory("grpc-okhttp-%d"),
    )

    override fun convert(value: Long): Long = value

    /**
     * The listener is started as soon as it is added, and removeListener does nothing.
     */
    override fun addListener(listener: LifecycleListener) = listener.onStart()

    override fun reset(instance: Any?) {
        (instance as MutableList<*>).clear()
    }

    override fun newCollection(): Any {
        // Tag 23 gives a ConcurrentSkipListMap, 24 an insertion-ordered LinkedHashMap, and every
        // other tag a LinkedHashSet.
        return when(tag) {
            23 -> ConcurrentSkipListMap<Any, Any>()
            24 -> LinkedHashMap<Any, Any>()
            else -> LinkedHashSet<Any>()
        }
    }

    override fun create(container: ComponentContainer): Any? = AnalyticsConnectorRegistrar.zza(container)

    override fun descendants(): Set<*> = Collections.EMPTY_SET

    override fun onScrollLimit(i: Int, i1: Int, i2: Int, z: Boolean) {}

    override fun onScrollProgress(i: Int, i1: Int, i2: Int, i3: Int) {}

    override fun close(instance: Any?) {
        (instance as ExecutorService).shutdown()
    }

    override fun get(): Any? {
        // Tags 0 to 4 each call one accessor; any other tag, including 5, 11 and 12, falls to
        // zzpz.zza().
        when (tag) {
            0 -> {
                // Touches the registry so that it is loaded first.
                val flags = FlagRegistry.flags
                return zzra.zza()
            }
            1 -> {
                val flags = FlagRegistry.flags
                return zzql.zzb()
            }
            2 -> {
                val flags = FlagRegistry.flags
                return zzql.zzc()
            }
            3 -> {
                val flags = FlagRegistry.flags
                return zzph.zza()
            }
            4 -> {
                val flags = FlagRegistry.flags
                return zzqo.zza()
            }
            else -> return zzpz.zza()
        }
    }
}
