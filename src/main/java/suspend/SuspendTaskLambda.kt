/*
 * Runs one of three coroutine bodies as a hand-written state machine, picked by variant. Variant 0
 * follows one pointer from a first down event through later events, and may notify a node found in
 * a node tree. Variant 1 awaits one event and passes it to one of two helper calls. Variant 2
 * walks a linked list of child entries and hands each one to the scope. invoke builds a fresh copy
 * through create and runs invokeSuspend, which stores its locals in receiver, slot1 and slot2 and
 * sets label before each suspension so a later resume continues at the right step.
 */
package suspend

import A3.H_2
import L.M0_2
import L.v0_2
import M0.k
import M0.l
import M0.r_2
import M0.s_2
import S0.f_2
import S0.n_2
import Ud.y_2
import V.i0_2
import W.b_2
import X7.t_2
import ae.h_2
import je.e_2
import t0.q_2
import ue.f0_2
import ue.u0_2
import ue.y0_2

/**
 * Coroutine body shared by three suspend lambdas; [variant] selects which body runs.
 */
class SuspendTaskLambda : h_2, e_2 {

    /**
     * Resume point of the state machine. 0 means not yet started, and each suspension stores the
     * step to continue from. A value the current variant does not handle makes invokeSuspend throw
     * IllegalStateException.
     */
    @JvmField
    var label: Int = 0

    /**
     * Holds the scope passed to create. It is written back before each suspension so the resumed
     * call can cast it again, and it is cleared in variant 1 before a final call whose resume
     * never reads it.
     */
    @JvmField
    var receiver: Any? = null

    /**
     * Fixed at construction and copied by create. 0 and 1 pick those bodies; any other value runs
     * the list-walking body.
     */
    @JvmField
    val variant: Int

    /**
     * Spill slot kept across suspensions: the t_2 argument in variant 1, the down change in
     * variant 0, and the list in variant 2.
     */
    @JvmField
    var slot1: Any? = null

    /**
     * Second spill slot: the H_2 argument in variant 1, the chosen pass in variant 0 (nulled once
     * it is no longer read), and the current list node in variant 2.
     */
    @JvmField
    var slot2: Any? = null

    /**
     * Value captured for the whole run: a b_2 node in variant 0, an i0_2 in variant 1, and a u0_2
     * in variant 2.
     */
    @JvmField
    val captured: Any?

    constructor(t: t_2, h: H_2, i0: i0_2, completion: Yd.c_2) : super(completion) {
        // Only constructor for variant 1, so slot1 and slot2 start with that variant's two extra
        // arguments instead of null.
        variant = 1
        slot1 = t
        slot2 = h
        captured = i0
    }

    /**
     * Used for variants 0 and 2, which need only the captured value; both slots start null.
     */
    constructor(captured: Any?, completion: Yd.c_2, variant: Int) : super(completion) {
        this.variant = variant
        this.captured = captured
    }

    /**
     * Builds a new instance with the same variant and captured values, then stores value as its
     * receiver, so each invoke starts at label 0 and this instance's state is left alone. For
     * variant 1 the copy also gets slot1 and slot2; with any variant other than 0 or 1, captured
     * must be a u0_2 or the cast fails.
     */
    override fun create(value: Any?, completion: Yd.c_2): Yd.c_2 {
        when (variant) {
            0 -> {
                val lambda = SuspendTaskLambda(captured as b_2, completion, 0)
                lambda.receiver = value
                return lambda
            }
            1 -> {
                val lambda = SuspendTaskLambda(slot1 as t_2, slot2 as H_2, captured as i0_2, completion)
                lambda.receiver = value
                return lambda
            }
            else -> {
                val lambda = SuspendTaskLambda(captured as u0_2, completion, 2)
                lambda.receiver = value
                return lambda
            }
        }
    }

    /**
     * Casts the scope to the type the variant expects, builds a fresh copy and runs it at once.
     * y_2.a is passed as the first result; this is the same value the bodies return when they
     * finish.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (variant) {
            0 -> (create(p1 as M0.H_2, p2 as Yd.c_2) as SuspendTaskLambda).invokeSuspend(y_2.a)
            1 -> (create(p1 as M0.H_2, p2 as Yd.c_2) as SuspendTaskLambda).invokeSuspend(y_2.a)
            else -> (create(p1 as qe.h_2, p2 as Yd.c_2) as SuspendTaskLambda).invokeSuspend(y_2.a)
        }
    }

    /**
     * Returns COROUTINE_SUSPENDED when waiting and y_2.a when done. On every resume, result is
     * passed to K0.c_2.H before the saved fields are cast back to their types.
     */
    override fun invokeSuspend(result: Any?): Any? {
        val unit = y_2.a
        when (variant) {
            0 -> {
                val node = captured as b_2
                val suspended = Zd.a_2.COROUTINE_SUSPENDED
                val currentLabel = this.label
                lateinit var down: s_2
                lateinit var scope: M0.H_2
                lateinit var pass: l
                var awaited: Any?
                // 1: first down received, 2: waiting on following events, 3: consuming the rest of the gesture
                var stage: Int
                // Restores the locals saved for the stored label and picks the stage to continue
                // from. pass is left unassigned on the label 3 path, because only stages 1 and 2
                // read it.
                when (currentLabel) {
                    0 -> {
                        K0.c_2.H(result)
                        scope = receiver as M0.H_2
                        val initial = l.Initial
                        receiver = scope
                        this.label = 1
                        // Awaits the first event with l.Initial. The value returned, now or on
                        // resume at label 1, is used as the down change.
                        awaited = M0_2.b(scope, true, initial, this)
                        if (awaited === suspended) {
                            return suspended
                        }
                        stage = 1
                    }
                    1 -> {
                        scope = receiver as M0.H_2
                        K0.c_2.H(result)
                        awaited = result
                        stage = 1
                    }
                    2 -> {
                        // Resumed after awaiting a later event: down and pass come back from the
                        // slots, and result is the k event to scan.
                        pass = slot2 as l
                        down = slot1 as s_2
                        scope = receiver as M0.H_2
                        K0.c_2.H(result)
                        awaited = result
                        stage = 2
                    }
                    3 -> {
                        down = slot1 as s_2
                        scope = receiver as M0.H_2
                        K0.c_2.H(result)
                        awaited = result
                        stage = 3
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }

                if (stage == 1) {
                    // If down.i is not 3 or 4, the body ends without awaiting any further event.
                    down = awaited as s_2
                    val type = down.i
                    val position = down.c
                    // Only pointer types 3 and 4 are handled
                    if (type != 3 && type != 4) {
                        return unit
                    }
                    // position packs two float bit patterns: the high 32 bits give x and the low
                    // 32 bits give y. scope.f.K packs two ints the same way. Example: with x =
                    // 10f, y = 5f and K packing 100 and 50, every comparison holds, so
                    // insideBounds is true.
                    val xBits = (position shr 32).toInt()
                    // Position lies within the size of the pointer input area
                    val insideBounds = Float.fromBits(xBits) >= 0.0f &&
                        Float.fromBits(xBits) < (scope.f.K shr 32).toInt() &&
                        Float.fromBits((position and 0xffffffffL).toInt()) >= 0.0f &&
                        Float.fromBits((position and 0xffffffffL).toInt()) < (0xffffffffL and scope.f.K).toInt()
                    // l.Main is used only when node.E is false and the down lies outside the
                    // bounds; every other case keeps waiting with l.Initial.
                    pass = if (!node.E && !insideBounds) l.Main else l.Initial
                    // Saves scope, down and pass before suspending, so the label 2 resume can
                    // restore them.
                    receiver = scope
                    slot1 = down
                    slot2 = pass
                    this.label = 2
                    awaited = scope.b(pass, this)
                    if (awaited === suspended) {
                        return suspended
                    }
                    stage = 2
                }

                if (stage == 2) {
                    var change: s_2?
                    while (true) {
                        val event = awaited as k
                        val changes = event.a
                        val size = (changes as Collection<*>).size
                        var i = 0
                        var found: Any?
                        while (true) {
                            if (i >= size) {
                                found = null
                                break
                            }
                            found = (changes as List<*>)[i]
                            val candidate = found as s_2
                            if (!candidate.b() && r_2.d(candidate.a, down.a) && candidate.d) {
                                break
                            }
                            i++
                        }
                        change = found as s_2?
                        if (change == null || change.b - down.b >= scope.d().b() || v0_2.d(event)) {
                            change = null
                            break
                        }
                        // Leaves the loop with change still set once the value z0.b_2.c computes
                        // from the change's and the down's c fields exceeds scope.d().c().
                        // Otherwise the loop awaits the next event with the same pass.
                        if (z0.b_2.c(z0.b_2.f(change.c, down.c)) > scope.d().c()) {
                            break
                        }
                        receiver = scope
                        slot1 = down
                        slot2 = pass
                        this.label = 2
                        awaited = scope.b(pass, this)
                        if (awaited === suspended) {
                            return suspended
                        }
                    }
                    // A null change means one of the end cases above fired, so the body returns
                    // without calling node.D or touching change.
                    if (change == null) {
                        return unit
                    }
                    // The node search runs only when node.E is false. It ends at the first y0.t_2
                    // reached: K0 is called on it if its G0().a is true, and f_2.i(…, 7,
                    // direction) is called otherwise.
                    if (!node.E) {
                        val direction = y0.l.d
                        // Visits this node, then its children, for the first node of kind 0x400
                        var current: q_2? = node.a_4
                        var pending: j0.e_2? = null
                        while (true) {
                            if (current == null) {
                                if (!node.a_4.A_3) {
                                    P0.a_2.b("visitChildren called on an unattached node")
                                }
                                // Only reached when the walk from node.a_4 runs out of nodes. A
                                // second walk then begins from node.a_4's child f, or from
                                // f_2.b(stack, self) when there is no child, using a stack with
                                // room for 16 entries.
                                val stack = j0.e_2(arrayOfNulls<q_2>(16))
                                val self = node.a_4
                                val child = self.f
                                if (child == null) {
                                    f_2.b(stack, self)
                                } else {
                                    stack.b(child)
                                }
                                outer@ while (true) {
                                    var size = stack.c
                                    if (size == 0) {
                                        break
                                    }
                                    // Takes the entry at the last index, so entries pushed most
                                    // recently are checked first.
                                    size--
                                    var candidate: q_2? = stack.l(size) as q_2
                                    // When bit 0x400 is clear in the candidate's d field, nothing
                                    // below it is checked here; f_2.b(stack, candidate) runs and
                                    // the loop moves on to the next stack entry.
                                    if ((candidate.d and 0x400) == 0) {
                                        f_2.b(stack, candidate)
                                        continue
                                    }
                                    inner@ while (true) {
                                        if (candidate == null) {
                                            continue@outer
                                        }
                                        // Follows the f chain from the candidate until a node
                                        // whose c field has bit 0x400. A null at the end of the
                                        // chain goes back to the stack.
                                        if ((candidate.c and 0x400) != 0) {
                                            var branches: j0.e_2? = null
                                            while (candidate != null) {
                                                if (candidate is y0.t_2) {
                                                    if (candidate.G0().a) {
                                                        y0.t_2.K0(candidate)
                                                        break@inner
                                                    }
                                                    y0.f_2.i(candidate, 7, direction)
                                                    break@inner
                                                }
                                                // An n_2 with bit 0x400 is resolved through its C
                                                // delegate chain. With exactly one flagged delegate,
                                                // the search steps into it directly. With two or
                                                // more, all of them go into branches, which f_2.f
                                                // then draws from.
                                                if ((candidate.c and 0x400) != 0 && candidate is n_2) {
                                                    var delegate = candidate.C
                                                    var count = 0
                                                    while (delegate != null) {
                                                        if ((delegate.c and 0x400) != 0) {
                                                            if (++count == 1) {
                                                                candidate = delegate
                                                            } else {
                                                                if (branches == null) {
                                                                    branches = j0.e_2(arrayOfNulls<q_2>(16))
                                                                }
                                                                if (candidate != null) {
                                                                    branches.b(candidate)
                                                                    candidate = null
                                                                }
                                                                branches.b(delegate)
                                                            }
                                                        }
                                                        delegate = delegate.f
                                                    }
                                                    if (count == 1) {
                                                        continue
                                                    }
                                                }
                                                // Moves to the node that f_2.f returns from
                                                // branches. When this gives null, the loop ends and
                                                // control goes back to the outer stack loop.
                                                candidate = f_2.f(branches)
                                            }
                                            continue@outer
                                        }
                                        candidate = candidate.f
                                    }
                                    break
                                }
                                break
                            }
                            // A y0.t_2 ends the search right away, so at most one node is handled
                            // by K0 or by f_2.i.
                            if (current is y0.t_2) {
                                if (current.G0().a) {
                                    y0.t_2.K0(current)
                                    break
                                }
                                y0.f_2.i(current, 7, direction)
                                break
                            }
                            // The same single-delegate versus many-delegate rule as in the stack
                            // walk, applied to the chain that starts at node.a_4, with pending in
                            // place of branches.
                            if ((current.c and 0x400) != 0 && current is n_2) {
                                var delegate = current.C
                                var count = 0
                                while (delegate != null) {
                                    if ((delegate.c and 0x400) != 0) {
                                        if (++count == 1) {
                                            current = delegate
                                        } else {
                                            if (pending == null) {
                                                pending = j0.e_2(arrayOfNulls<q_2>(16))
                                            }
                                            if (current != null) {
                                                pending.b(current)
                                                current = null
                                            }
                                            pending.b(delegate)
                                        }
                                    }
                                    delegate = delegate.f
                                }
                                if (count == 1) {
                                    continue
                                }
                            }
                            // Moves to the node f_2.f returns from pending. If this is null, the
                            // stack walk runs on the next pass of the loop.
                            current = f_2.f(pending)
                        }
                    }
                    // Calls node.D and change.a() only after a change passes the check above; the
                    // node search, when it runs, comes before both.
                    node.D.invoke()
                    change.a()
                    val initial = l.Initial
                    receiver = scope
                    slot1 = down
                    // pass is no longer read, so slot2 is cleared. Stage 3 always waits with
                    // l.Initial.
                    slot2 = null
                    this.label = 3
                    awaited = scope.b(initial, this)
                    if (awaited === suspended) {
                        return suspended
                    }
                }

                // Stage 3: for each event, calls a() on the first change that passes the same test
                // as in stage 2. The loop keeps going while events come back without suspending.
                do {
                    val changes = (awaited as k).a
                    val size = (changes as Collection<*>).size
                    var i = 0
                    var found: Any?
                    while (true) {
                        if (i >= size) {
                            found = null
                            break
                        }
                        found = (changes as List<*>)[i]
                        val candidate = found as s_2
                        if (!candidate.b() && r_2.d(candidate.a, down.a) && candidate.d) {
                            break
                        }
                        i++
                    }
                    val change = found as s_2?
                    if (change == null) {
                        return unit
                    }
                    change.a()
                    val initial = l.Initial
                    receiver = scope
                    slot1 = down
                    slot2 = null
                    this.label = 3
                    // A COROUTINE_SUSPENDED result leaves the do-while and is returned; the resume
                    // at label 3 continues from the top of this loop.
                    awaited = scope.b(initial, this)
                } while (awaited !== suspended)
                return suspended
            }
            1 -> {
                // Variant 1 awaits one event, then makes one final call. Labels 2 and 3 mark that
                // final call, so resuming at either returns y_2.a right away.
                val suspended = Zd.a_2.COROUTINE_SUSPENDED
                val currentLabel = this.label
                val scope: M0.H_2
                val awaited: Any?
                if (currentLabel != 0) {
                    if (currentLabel != 1) {
                        if (currentLabel != 2 && currentLabel != 3) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        K0.c_2.H(result)
                        return unit
                    }
                    scope = receiver as M0.H_2
                    K0.c_2.H(result)
                    awaited = result
                } else {
                    K0.c_2.H(result)
                    scope = receiver as M0.H_2
                    receiver = scope
                    this.label = 1
                    // Awaits the first event from the scope. If this suspends, the resume at label
                    // 1 takes it from result.
                    awaited = io.channel.com.bumptech.glide.e_2.e(scope, this)
                    if (awaited === suspended) {
                        return suspended
                    }
                }
                val event = awaited as k
                // Bit mask 0x21 on the event, with no change consumed yet
                if (io.channel.com.bumptech.glide.e_2.u(event) && (event.c and 0x21) != 0) {
                    // Looks for any change whose b() is true. If one is found, the branch is left
                    // and the checks below decide what runs. If none is found, e_2.f receives the
                    // event together with the two arguments given to the constructor.
                    val changes = event.a
                    val size = (changes as Collection<*>).size
                    var i = 0
                    while (true) {
                        if (i >= size) {
                            val first = slot1 as t_2
                            val second = slot2 as H_2
                            // After label 2 or 3 nothing reads receiver, so it is cleared before
                            // the final call.
                            receiver = null
                            this.label = 2
                            if (io.channel.com.bumptech.glide.e_2.f(scope, first, second, event, this) === suspended) {
                                return suspended
                            }
                            return unit
                        }
                        if (((changes as List<*>)[i] as s_2).b()) {
                            break
                        }
                        i++
                    }
                }
                // An event for which e_2.u is true but which did not lead to e_2.f ends the body
                // without calling e_2.g.
                if (io.channel.com.bumptech.glide.e_2.u(event)) {
                    return unit
                }
                val state = captured as i0_2
                // Only events for which e_2.u is false get here; they are passed to e_2.g together
                // with the captured i0_2.
                receiver = null
                this.label = 3
                if (io.channel.com.bumptech.glide.e_2.g(scope, state, event, this) !== suspended) {
                    return unit
                }
                return suspended
            }
            else -> {
                // Variant 2 reads the state of the captured u0_2 through u0_2.a and hands child
                // entries to scope.b, suspending after each one.
                val suspended = Zd.a_2.COROUTINE_SUSPENDED
                val currentLabel = this.label
                val list: y0_2?
                val scope: qe.h_2
                var node: ze.k
                // Label 1 follows the single-entry case and simply finishes. Label 2 restores the
                // list and the last entry handed over, then moves on to the node after it through
                // g().
                if (currentLabel != 0) {
                    if (currentLabel == 1) {
                        K0.c_2.H(result)
                        return unit
                    }
                    if (currentLabel != 2) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    val last: ze.k = slot2 as ue.q_2
                    list = slot1 as y0_2
                    scope = receiver as qe.h_2
                    K0.c_2.H(result)
                    node = last.g()
                } else {
                    K0.c_2.H(result)
                    scope = receiver as qe.h_2
                    val job = captured as u0_2
                    // A state of type ue.q_2 is a single entry: its e is handed over once and the
                    // body suspends at label 1.
                    val state = u0_2.a.get(job)
                    if (state is ue.q_2) {
                        val child = state.e
                        this.label = 1
                        scope.b(this, child)
                        return suspended
                    }
                    // Any other state that is not an f0_2, or an f0_2 whose b() returns null,
                    // means there is nothing to hand over.
                    if (state !is f0_2) {
                        return unit
                    }
                    list = state.b()
                    if (list == null) {
                        return unit
                    }
                    // Starts at the node after list. A null there fails the non-null check with
                    // the message given, instead of a plain cast error.
                    val next = ze.k.a.get(list)
                    kotlin.jvm.internal.l.d(
                        next,
                        "null cannot be cast to non-null type kotlinx.coroutines.internal.LockFreeLinkedListNode"
                    )
                    node = next as ze.k
                }
                // Walks the list until the next entry of type ue.q_2, handing its value to the scope
                while (true) {
                    // Coming back to list itself ends the walk, so each node between list and its
                    // return is visited once.
                    if (node.equals(list)) {
                        return unit
                    }
                    if (node is ue.q_2) {
                        val child = node.e
                        receiver = scope
                        slot1 = list
                        slot2 = node
                        this.label = 2
                        // The value scope.b returns is not checked; the body always suspends and
                        // resumes at label 2 with list and this node saved in the slots.
                        scope.b(this, child)
                        break
                    }
                    node = node.g()
                }
                // Only reached by the break after scope.b, so every handed-over entry leads to a
                // suspension.
                return suspended
            }
        }
    }
}
