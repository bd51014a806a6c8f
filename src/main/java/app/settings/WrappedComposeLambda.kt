/*
 * Dispatches one four-argument invoke to five unrelated bodies selected by kind, with target cast
 * to what that body needs. The bodies are: a string list rendered by index, a composable forwarded
 * an item scope, a cursor factory that passes the query to a binder before creating an
 * SQLiteCursor, a typeface lookup that chains non-B_2 results on its resolver, and a ViewStructure
 * dimension setter. Both kind and target are fixed at construction, so target must match the body
 * that kind picks.
 */
package app.settings

import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQuery
import android.graphics.Typeface
import android.view.ViewStructure
import e0.b2_2
import kotlin.jvm.internal.Lambda

// Four-argument lambda shared by several call sites; kind selects which body runs
class WrappedComposeLambda(@JvmField val target: Any?, @JvmField val kind: Int) : Lambda<Any?>(4), Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        return when (kind) {
            0 -> {
                val itemScope = p1 as Q.c_2?; val index = (p2 as Number).toInt(); val composer = p3 as h0.o_2; val flags = (p4 as Number).toInt()
                var changed = flags
                if ((flags and 6) == 0) changed = (if (composer.g(itemScope)) 4 else 2) or flags
                // The index bits are filled in via e: 32 if it returns true, else 16. For example,
                // flags 0 with g true and e false gives 4 or 16 = 20. Since 20 and 0x93 is 16, not
                // 146, the text is emitted.
                if ((flags and 0x30) == 0) changed = changed or (if (composer.e(index)) 32 else 16)
                if (composer.K(changed and 1, (changed and 0x93) != 146)) {
                    // index must lie within the list, and a null entry is passed on as null text.
                    val text = (target as List<*>)[index] as String?
                    composer.T(1286837921)
                    b2_2.b(text, null, 0L, io.channel.com.bumptech.glide.d_2.v(14), null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 3072, 0, 131062)
                    composer.p(false)
                } else {
                    composer.N()
                }
                Unit
            }
            1 -> {
                val itemScope = p1 as Q.c_2?; (p2 as Number).toInt(); val composer = p3 as h0.o_2; val flags = (p4 as Number).toInt()
                val composable = target as p0.c_2
                var c = flags
                if ((flags and 6) == 0) c = flags or (if (composer.g(itemScope)) 4 else 2)
                // Only the scope bits (c and 0xe) are forwarded to the wrapped composable; the
                // index is converted but not passed on.
                if (composer.K(c and 1, (c and 0x83) != 130)) {
                    composable.invoke(itemScope, composer, c and 0xe)
                } else {
                    composer.N()
                }
                Unit
            }
            2 -> {
                val database = p1 as SQLiteDatabase?; val driver = p2 as SQLiteCursorDriver?; val editTable = p3 as String?; val query = p4 as SQLiteQuery?
                val binder = target as V3.e_2
                // The binder receives the wrapped query before the cursor is built, and a null
                // query throws at query!!.
                binder.a(W3.h_2(query!!))
                SQLiteCursor(driver, editTable, query)
            }
            3 -> {
                // style and synthesis are unwrapped to the a fields of h1.n_2 and h1.o_2 before
                // the lookup.
                val family = p1 as h1.i_2?; val weight = p2 as h1.r_2?; val style = (p3 as h1.n_2).a; val synthesis = (p4 as h1.o_2).a
                val resolver = target as l1.c_2
                val result = (resolver.e as h1.j_2).b(family, weight, style, synthesis)
                // A B_2 result returns its a directly. Any other result is wrapped in S0.C0_2
                // together with the previous resolver.w, becomes the new w, and its a is returned.
                if (result !is h1.B_2) {
                    // keep the non-immutable result in the tracked chain
                    S0.C0_2(result, resolver.w).also { resolver.w = it }.a as Typeface
                } else {
                    result.a as Typeface
                }
            }
            else -> {
                val left = (p1 as Number).toInt(); val top = (p2 as Number).toInt(); val right = (p3 as Number).toInt(); val bottom = (p4 as Number).toInt()
                (target as ViewStructure).setDimens(left, top, 0, 0, right - left, bottom - top)
                Unit
            }
        }
    }
}
