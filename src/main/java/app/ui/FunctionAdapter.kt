/*
 * Turns a receiver bound in the superclass into a two-argument function chosen by kind. Kind 0
 * takes a velocity and starts a ScrollNodeTask for the node through ue.E_2.A with the node's
 * dispatcher. Any other kind passes the int and the composer on to the receiver's b.
 */
package app.ui

class FunctionAdapter(arity: Int, receiver: Any?, owner: Class<*>?, name: String?, signature: String?, flags: Int, kind: Int) :
    kotlin.jvm.internal.a_2(arity, flags, owner, receiver, name, signature), Function2<Any?, Any?, Any?> {
    @JvmField
    val kind: Int = kind

    override fun invoke(p0: Any?, p1: Any?): Any? {
        when (kind) {
            0 -> {
                val velocity = (p0 as q1.q_2).a
                val node = this.a as ScrollNode
                ue.E_2.A(node.dispatcher.c(), null, null, ScrollNodeTask(node, velocity, null, 2), 3)
                return Unit
            }
            else -> {
                val composer = p0 as h0.o_2
                val changed = (p1 as Number).toInt()
                (this.a as p0.c_2).b(changed, composer)
                return Unit
            }
        }
    }
}
