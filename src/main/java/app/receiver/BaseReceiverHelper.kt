package app.receiver

import F.W_2
import L1.a_2
import android.content.Context
import android.content.IntentFilter
import android.net.Uri
import android.view.MenuItem
import j.C_2
import receiver.DispatchingReceiver
import java.io.File
import java.util.ArrayList

/**
 * Manages a dynamically-registered broadcast receiver.
 * Inheritors declare which actions they care about via [createFilter].
 */
abstract class BaseReceiverHelper : u5.q_2 {
    /**
     * Each constructor stores a different type here, so a given instance only supports the methods
     * whose casts match the constructor it was built with.
     */
    @JvmField
    var holder: Any? = null

    /**
     * Holds a Context, a DispatchingReceiver or a String depending on use; a mismatched cast
     * throws ClassCastException.
     */
    @JvmField
    var receiver: Any? = null

    constructor(context: Context) {
        receiver = context
    }

    /**
     * Kind 3 stores a one-element list; any other kind stores the two-slot array that getRange
     * fills.
     */
    constructor(kind: Int) {
        when (kind) {
            3 -> {
                val list = ArrayList<Any>()
                holder = list
                list.add(com.google.android.material.progressindicator.o_2())
            }
            else -> holder = IntArray(2)
        }
    }

    constructor(context: Context, dataClass: Class<*>) {
        receiver = context
        holder = dataClass
    }

    constructor(delegate: C_2) {
        holder = delegate
    }

    constructor()

    /**
     * Requires the (Context, Class) constructor, otherwise both casts fail.
     */
    override fun E(factory: u5.v_2): u5.p_2 {
        val dataClass = holder as Class<*>
        return v5.e_2(
            receiver as Context,
            factory.b(File::class.java, dataClass),
            factory.b(Uri::class.java, dataClass),
            dataClass
        )
    }

    /** Register the receiver for the actions declared by [createFilter]. No-op if the filter has no actions. */
    fun register() {
        // Unregistering first means calling register twice never leaves two registrations behind.
        unregister()
        val intentFilter = createFilter()
        // An empty filter leaves the receiver unregistered, since unregister already ran.
        if (intentFilter.countActions() == 0) {
            return
        }
        // After unregister this is always null, so each registration builds a fresh
        // DispatchingReceiver.
        if (receiver as DispatchingReceiver? == null) {
            receiver = DispatchingReceiver(this, 6)
        }
        (holder as C_2).x.registerReceiver(receiver as DispatchingReceiver, intentFilter)
    }

    /** Unregister the receiver. Safe to call multiple times. */
    fun unregister() {
        val current = receiver as DispatchingReceiver?
        if (current != null) {
            try {
                (holder as C_2).x.unregisterReceiver(current)
            } catch (ignored: IllegalArgumentException) {
                // We assume that the receiver has not been registered,
                // so we just make sure we erase it
            }
            // Cleared even when unregistering failed, so the next register starts from a new
            // receiver.
            receiver = null
        }
    }

    /** Returns the cached wrapper of [item], creating it on first use. */
    fun wrapMenuItem(item: MenuItem): MenuItem {
        // Only a_2 items are wrapped and cached per item; any other item is returned as is.
        if (item is a_2) {
            if (holder as W_2? == null) {
                holder = W_2(0)
            }
            var wrapped = (holder as W_2).get(item) as MenuItem?
            if (wrapped == null) {
                wrapped = o.q_2(receiver as Context, item)
                (holder as W_2).put(item, wrapped)
            }
            return wrapped
        }
        return item
    }

    /** Fills the shared range array, or returns null for an empty or negative range. */
    fun getRange(start: Int, end: Int): IntArray? {
        // Start greater than end is accepted: (5, 2) gives [5, 2], while (3, 3) gives null. The
        // same array is returned each call, so a later call overwrites an earlier result.
        if (start >= 0 && end >= 0 && start != end) {
            val range = holder as IntArray
            range[0] = start
            range[1] = end
            return range
        }
        return null
    }

    fun getText(): String {
        // Null text throws the same exception an unset lateinit property would.
        return receiver as String?
            ?: throw UninitializedPropertyAccessException("lateinit property text has not been initialized")
    }

    abstract fun createFilter(): IntentFilter

    abstract fun following(offset: Int): IntArray?

    abstract fun resolveMode(): Int

    abstract fun onUpdate()

    abstract fun preceding(offset: Int): IntArray?
}
