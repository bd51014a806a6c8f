/*
 * Holds three composable callbacks chosen by [a], each taking a composer and an Int flag word.
 * Every branch calls N instead of emitting content when the flag's low two bits equal 2 and x() is
 * true; otherwise branch 0 runs t_2's g on an entry, branch 1 calls d_2.b, and branch 2 runs the f
 * content of the entry's h_2. Every call returns Ud.y_2.a.
 */
package F3

// Composable content callbacks; [a] selects which one runs.
class p_2(
    @JvmField val a: Int,
    @JvmField val b: Any?,
    @JvmField val c: Any?,
) : je.e_2<Any?, Any?, Any?> {

    /**
     * Stores the scope in [b] and the entry in [c] under selector 2.
     */
    constructor(entry: E3.e_2, scope: H.j_2) : this(2, scope, entry)

    override fun invoke(first: Any?, second: Any?): Any? {
        when (a) {
            0 -> {
                val composer = first as h0.o_2
                if (((second as Number).toInt() and 3) == 2 && composer.x()) composer.N() else
                    (b as t_2).g.invoke(c as E3.e_2, composer, 0)
            }
            1 -> {
                val composer = first as h0.o_2
                if (((second as Number).toInt() and 3) == 2 && composer.x()) composer.N() else
                    io.channel.com.bumptech.glide.d_2.b(b as q0.c_2, c as p0.c_2, composer, 0)
            }
            else -> {
                val composer = first as h0.o_2
                val intValue = (second as Number).toInt()
                val entry = c as E3.e_2
                if ((intValue and 3) == 2 && composer.x()) composer.N() else
                    (entry.b as h_2).f.invoke(b as H.j_2, entry, composer, 0)
            }
        }
        return Ud.y_2.a
    }
}
