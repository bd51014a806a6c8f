/*
 * Serves several unrelated roles that share delegateObj and locked. Each role casts delegateObj to
 * the type it needs, so only the methods that match the constructor used can work. In R it hands
 * the available velocity to a ScrollLogic fling through a suspend state machine, and f0 passes a
 * delta to that logic's controller. It also collects int keys into a SparseBooleanArray until
 * build locks it, picks a way to create instances of a type, closes and opens menus for a host,
 * and judges text direction from the first decisive character.
 */
package app.ui

import android.util.SparseBooleanArray
import androidx.appcompat.widget.ActionMenuView
import java.io.Serializable
import java.lang.reflect.Constructor
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import java.util.EnumMap
import java.util.EnumSet
import java.util.Queue
import java.util.SortedMap
import java.util.SortedSet
import java.util.concurrent.ConcurrentMap
import java.util.concurrent.ConcurrentNavigableMap
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class ConstructorFactory : L0.a_2, o.u_2 {
    /**
     * Tag of the role: toString prints delegateObj as a map only for 2, the no-argument
     * constructor sets 6, and both companion factories set 4.
     */
    var delegate: Int
    /**
     * Read differently by each role: it gates the fling in R and the pass-through in f0, locks the
     * builder after build, permits the Unsafe fallback in constructorFor, blocks re-entry in e,
     * and is the default answer of isLeftToRight.
     */
    var locked: Boolean = false
    val delegateObj: Any?

    constructor(i: Int, obj: Any?, z: Boolean) {
        this.delegate = i
        this.delegateObj = obj
        this.locked = z
    }

    constructor(obj: Any?, i: Int) {
        this.delegate = i
        this.delegateObj = obj
    }

    constructor() {
        this.delegate = 6
        this.delegateObj = SparseBooleanArray()
    }

    /**
     * Direction form: delegate is 1, and b is what isLeftToRight returns when no heuristic is set
     * or no decisive character is found.
     */
    constructor(heuristic: Q1.e_2?, b: Boolean) : this(heuristic, 1) {
        this.locked = b
    }

    val isLocked: Boolean
        get() = this.locked

    override fun R(consumed: Long, available: Long, completion: Continuation<*>): Any? {
        var remaining = available
        val continuation: PostFlingContinuation
        // A continuation whose label has the sign bit set is a resume of this call and is reused
        // after clearing that bit, so a label of Int.MIN_VALUE plus 1 becomes 1; any other
        // completion is wrapped in a new PostFlingContinuation.
        if (completion is PostFlingContinuation && (completion.label and Int.MIN_VALUE) != 0) {
            completion.label = completion.label - Int.MIN_VALUE
            continuation = completion
        } else {
            continuation = PostFlingContinuation(this, completion as ae.c_2)
        }
        var result = continuation.result
        val suspended = COROUTINE_SUSPENDED
        val state = continuation.label
        var difference: Long
        // Labels 1 and 2 both resume after the fling: they restore the velocity saved before
        // suspending and combine it with the left value taken from the result.
        if (state != 0) {
            val left: Long
            if (state != 1) {
                if (state != 2) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                remaining = continuation.velocity
                K0.c_2.H(result)
                left = (result as q1.q_2).a
            } else {
                remaining = continuation.velocity
                K0.c_2.H(result)
                left = (result as q1.q_2).a
            }
            difference = q1.q_2.d(remaining, left)
        } else {
            K0.c_2.H(result)
            difference = 0L
            if (locked) {
                val logic = delegateObj as ScrollLogic
                val left: Long
                // A fling already running consumes nothing more
                if (logic.flinging) {
                    left = 0L
                } else {
                    // velocity and label are stored before fling is called, so a resume can find
                    // them.
                    continuation.velocity = remaining
                    continuation.label = 1
                    result = logic.fling(remaining, continuation)
                    if (result === suspended) {
                        return suspended
                    }
                    left = (result as q1.q_2).a
                }
                difference = q1.q_2.d(remaining, left)
            }
        }
        return q1.q_2(difference)
    }

    fun add(t: Int) {
        // add and build both pass !locked to B2.a_2.h first; once build has set locked, that call
        // receives false.
        B2.a_2.h(!this.locked)
        (this.delegateObj as SparseBooleanArray).append(t, true)
    }

    fun build(): y2.m_2 {
        B2.a_2.h(!this.locked)
        this.locked = true
        return y2.m_2(this.delegateObj as SparseBooleanArray)
    }

    // Tries the no-args constructor first, then a default collection or map, then the unsafe allocator.
    fun constructorFor(token: ac.a_2): Yb.m_2 {
        val type = token.b
        val rawType = token.a
        val instanceCreators = delegateObj as Map<Any?, Any?>
        // A registered entry for the type or the raw type leads to ClassCastException, so only
        // types with no entry go on to the search.
        if (instanceCreators[type] != null) {
            throw ClassCastException()
        }
        if (instanceCreators[rawType] != null) {
            throw ClassCastException()
        }
        val isAbstract = Modifier.isAbstract(rawType.modifiers)
        var defaultConstructor: Yb.m_2? = null
        // Abstract types skip constructor lookup; otherwise only a declared no-argument
        // constructor is tried, and if it is absent the search falls through to the defaults.
        if (!isAbstract) {
            val declaredConstructor: Constructor<*>? = try {
                rawType.getDeclaredConstructor()
            } catch (e: NoSuchMethodException) {
                null
            }
            if (declaredConstructor != null) {
                // A failing setAccessible yields a message instead of an exception; the
                // constructor has no parameters, so the signature always reads like a.B#B() for
                // class a.B.
                val message: String? = try {
                    declaredConstructor.isAccessible = true
                    null
                } catch (e: Exception) {
                    val builder = StringBuilder("Failed making constructor '")
                    val signature = StringBuilder(declaredConstructor.declaringClass.name)
                    signature.append('#')
                    signature.append(declaredConstructor.declaringClass.simpleName)
                    signature.append('(')
                    val parameterTypes = declaredConstructor.parameterTypes
                    for (i in parameterTypes.indices) {
                        if (i > 0) {
                            signature.append(", ")
                        }
                        signature.append(parameterTypes[i].simpleName)
                    }
                    builder.append(signature.append(')').toString())
                        .append("' accessible; either change its visibility or write a custom InstanceCreator or TypeAdapter for its declaring type: ")
                        .append(e.message).toString()
                }
                if (message != null) {
                    // An inaccessible constructor still ends the search: the message is returned
                    // wrapped in T7.a_2, so the collection defaults and the fallback are not
                    // tried.
                    defaultConstructor = T7.a_2(message, 2)
                } else {
                    defaultConstructor = X7.t_2(declaredConstructor)
                }
            }
        }
        if (defaultConstructor != null) {
            return defaultConstructor
        }
        var collectionConstructor: Yb.m_2? = null
        // Subtypes are checked before their supertypes, SortedSet and EnumSet before Set and
        // ConcurrentNavigableMap before ConcurrentMap; EnumMap matches only exactly.
        if (Collection::class.java.isAssignableFrom(rawType)) {
            if (SortedSet::class.java.isAssignableFrom(rawType)) {
                collectionConstructor = L6.G_2(24)
            } else if (EnumSet::class.java.isAssignableFrom(rawType)) {
                collectionConstructor = Qc.h_2(3, type)
            } else if (Set::class.java.isAssignableFrom(rawType)) {
                collectionConstructor = L6.E_2(25)
            } else if (Queue::class.java.isAssignableFrom(rawType)) {
                collectionConstructor = L6.F_2(25)
            } else {
                collectionConstructor = L6.G_2(25)
            }
        } else if (Map::class.java.isAssignableFrom(rawType)) {
            if (rawType == EnumMap::class.java) {
                collectionConstructor = Qc.h_2(2, type)
            } else if (ConcurrentNavigableMap::class.java.isAssignableFrom(rawType)) {
                collectionConstructor = L6.E_2(23)
            } else if (ConcurrentMap::class.java.isAssignableFrom(rawType)) {
                collectionConstructor = L6.F_2(23)
            } else if (SortedMap::class.java.isAssignableFrom(rawType)) {
                collectionConstructor = L6.G_2(23)
            } else {
                // Keys count as strings unless the map type is parameterized with a non-String
                // key: Map<String, Int> and a raw Map take F_2(24), while Map<Int, String> takes
                // E_2(24).
                var stringKeys = true
                if (type is ParameterizedType) {
                    val keyType = type.actualTypeArguments[0]
                    val canonical = Yb.d_2.b(keyType)
                    val keyClass = Yb.d_2.h(canonical)
                    canonical.hashCode()
                    if (!String::class.java.isAssignableFrom(keyClass)) {
                        stringKeys = false
                    }
                }
                if (stringKeys) {
                    collectionConstructor = L6.F_2(24)
                } else {
                    collectionConstructor = L6.E_2(24)
                }
            }
        }
        if (collectionConstructor != null) {
            return collectionConstructor
        }
        val fallback: Yb.m_2
        // Here locked permits the Unsafe allocator; otherwise a D3.H_2 carrying the message is
        // returned in its place.
        if (this.locked) {
            fallback = Qc.Q_2(rawType)
        } else {
            val message = "Unable to create instance of " + rawType +
                "; usage of JDK Unsafe is disabled. Registering an InstanceCreator or a TypeAdapter for this type, adding a no-args constructor, or enabling usage of JDK Unsafe may fix this problem."
            fallback = D3.H_2(0.toByte(), message)
        }
        return fallback
    }

    override fun e(menu: o.j_2, allMenusAreClosing: Boolean) {
        val host = delegateObj as j.K_2
        // Guards against re-entrant closing
        if (locked) {
            return
        }
        // locked is reset only at the end, so an exception from the close calls leaves it set and
        // later calls return at once.
        locked = true
        val menuView: ActionMenuView? = host.a.a.a
        if (menuView != null) {
            val presenter: androidx.appcompat.widget.k? = menuView.G
            if (presenter != null) {
                presenter.f()
                val popup: o.t_2? = presenter.G
                if (popup != null && popup.b()) {
                    popup.i.dismiss()
                }
            }
        }
        host.b.onPanelClosed(108, menu)
        locked = false
    }

    fun isLeftToRight(charSequence: CharSequence?, i: Int): Boolean {
        // Precondition: the text is non-null and 0 <= i <= length; only the first i characters are
        // scanned.
        if (charSequence == null || i < 0 || charSequence.length - i < 0) {
            throw IllegalArgumentException()
        }
        // Without a heuristic the answer is locked, given after the arguments are checked and with
        // no scanning.
        val heuristic = this.delegateObj as Q1.e_2?
        if (heuristic == null) {
            return isLocked
        }
        // 0: strong right-to-left found, 1: strong left-to-right found, 2: nothing decisive yet
        var state = 2
        var index = 0
        while (index < i && state == 2) {
            state = when (Character.getDirectionality(charSequence[index]).toInt()) {
                0 -> 1
                1, 2 -> 0
                14, 15 -> 1
                16, 17 -> 0
                else -> 2
            }
            index++
        }
        // The first decisive character fixes the answer: text starting with 'a' returns false and
        // text starting with a Hebrew letter returns true, while "123" or an i of 0 returns
        // locked.
        if (state != 0) {
            if (state != 1) {
                return isLocked
            }
            return false
        }
        return true
    }

    override fun f0(source: Int, consumed: Long, available: Long): Long {
        // Only a locked instance whose controller is not enabled passes the delta on: available
        // goes through axisValue and reverse into setFraction, and the result comes back through
        // reverse and toOffset; every other case consumes 0.
        if (locked) {
            val logic = delegateObj as ScrollLogic
            if (!logic.controller.getEnabled()) {
                return logic.toOffset(logic.reverse(logic.controller.setFraction(logic.reverse(logic.axisValue(available)))))
            }
        }
        return 0L
    }

    /**
     * Always reports the menu as handled.
     */
    override fun g(menu: o.j_2): Boolean {
        (delegateObj as j.K_2).b.onMenuOpened(108, menu)
        return true
    }

    override fun toString(): String {
        when (this.delegate) {
            2 -> return (this.delegateObj as Map<*, *>).toString()
            else -> return super.toString()
        }
    }

    companion object {
        /**
         * Both factories tag the instance 4; of leaves it unlocked and ofSerializable locks it.
         */
        @JvmStatic
        fun of(value: Any?): ConstructorFactory =
            ConstructorFactory(4, value, false)

        @JvmStatic
        fun ofSerializable(serializable: Serializable): ConstructorFactory {
            return ConstructorFactory(4, serializable, true)
        }
    }
}
