/*
 * Passes a string resolved from a stored text id to b2_2.b, with kind choosing among thirteen
 * branches. Every kind except 1 runs the same code: a guard built from the int second argument,
 * then b2_2.b with the string from T9.f_2.Q and zeros or nulls elsewhere, or composer.N when the
 * guard fails. Kind 1 adds two calls before b2_2.b and passes a value read through the composer as
 * the third argument.
 */
package app.ui2;

import e0.b2_2;

public final class VariantContentLambda implements je.e_2 {
    public final int kind;
    /**
     * Resolved again through T9.f_2.Q on every invoke, never cached.
     */
    public final int textId;

    /**
     * Parameter order is textId then kind, the reverse of the field order.
     */
    public VariantContentLambda(int textId, int kind) {
        this.kind = kind;
        this.textId = textId;
    }

    @Override // je.e_2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                h0.o_2 composer = (h0.o_2) obj;
                // obj2 must be a non-null Integer: unboxing null throws NullPointerException and
                // any other type throws ClassCastException.
                int changed = (Integer) obj2;
                // The guard receives changed & 1 and whether changed & 3 differs from 2: changed 2
                // gives 0 and false, 3 gives 1 and true, 0 gives 0 and true.
                if (composer.K(changed & 1, (changed & 3) != 2)) {
                    // Only the string, the h0.o_2 and the trailing 131070 are supplied; the other
                    // arguments are zeros and nulls.
                    b2_2.b(T9.f_2.Q(this.textId, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                } else {
                    // Taken when K returns false.
                    composer.N();
                }
                // Every branch returns Ud.y_2.a whether or not the guard passed.
                return Ud.y_2.a;
            case 1:
                h0.o_2 composer2 = (h0.o_2) obj;
                int changed2 = (Integer) obj2;
                if (composer2.K(changed2 & 1, (changed2 & 3) != 2)) {
                    // Kind 1 calls T and then p(false) on the composer before b2_2.b, which no
                    // other kind does.
                    composer2.T(1989593416);
                    composer2.p(false);
                    // The third argument comes from composer2.k(e0.U_2.a), cast to e0.S_2, instead
                    // of 0L; the trailing mask is 131066, which differs from the others' 131070 by
                    // 4.
                    b2_2.b(T9.f_2.Q(this.textId, composer2), null, ((e0.S_2) composer2.k(e0.U_2.a)).a, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer2, 0, 0, 131066);
                } else {
                    composer2.N();
                }
                return Ud.y_2.a;
            case 2:
                h0.o_2 composer3 = (h0.o_2) obj;
                int changed3 = (Integer) obj2;
                if (composer3.K(changed3 & 1, (changed3 & 3) != 2)) {
                    // Kinds 2 through 11 and the default repeat kind 0 line for line, so a change
                    // to that call must be copied into each of those branches.
                    b2_2.b(T9.f_2.Q(this.textId, composer3), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer3, 0, 0, 131070);
                } else {
                    composer3.N();
                }
                return Ud.y_2.a;
            case 3:
                h0.o_2 composer4 = (h0.o_2) obj;
                int changed4 = (Integer) obj2;
                if (composer4.K(changed4 & 1, (changed4 & 3) != 2)) {
                    b2_2.b(T9.f_2.Q(this.textId, composer4), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer4, 0, 0, 131070);
                } else {
                    composer4.N();
                }
                return Ud.y_2.a;
            case 4:
                h0.o_2 composer5 = (h0.o_2) obj;
                int changed5 = (Integer) obj2;
                if (composer5.K(changed5 & 1, (changed5 & 3) != 2)) {
                    b2_2.b(T9.f_2.Q(this.textId, composer5), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer5, 0, 0, 131070);
                } else {
                    composer5.N();
                }
                return Ud.y_2.a;
            case 5:
                h0.o_2 composer6 = (h0.o_2) obj;
                int changed6 = (Integer) obj2;
                if (composer6.K(changed6 & 1, (changed6 & 3) != 2)) {
                    b2_2.b(T9.f_2.Q(this.textId, composer6), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer6, 0, 0, 131070);
                } else {
                    composer6.N();
                }
                return Ud.y_2.a;
            case 6:
                h0.o_2 composer7 = (h0.o_2) obj;
                int changed7 = (Integer) obj2;
                if (composer7.K(changed7 & 1, (changed7 & 3) != 2)) {
                    b2_2.b(T9.f_2.Q(this.textId, composer7), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer7, 0, 0, 131070);
                } else {
                    composer7.N();
                }
                return Ud.y_2.a;
            case 7:
                h0.o_2 composer8 = (h0.o_2) obj;
                int changed8 = (Integer) obj2;
                if (composer8.K(changed8 & 1, (changed8 & 3) != 2)) {
                    b2_2.b(T9.f_2.Q(this.textId, composer8), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer8, 0, 0, 131070);
                } else {
                    composer8.N();
                }
                return Ud.y_2.a;
            case 8:
                h0.o_2 composer9 = (h0.o_2) obj;
                int changed9 = (Integer) obj2;
                if (composer9.K(changed9 & 1, (changed9 & 3) != 2)) {
                    b2_2.b(T9.f_2.Q(this.textId, composer9), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer9, 0, 0, 131070);
                } else {
                    composer9.N();
                }
                return Ud.y_2.a;
            case 9:
                h0.o_2 composer10 = (h0.o_2) obj;
                int changed10 = (Integer) obj2;
                if (composer10.K(changed10 & 1, (changed10 & 3) != 2)) {
                    b2_2.b(T9.f_2.Q(this.textId, composer10), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer10, 0, 0, 131070);
                } else {
                    composer10.N();
                }
                return Ud.y_2.a;
            case 10:
                h0.o_2 composer11 = (h0.o_2) obj;
                int changed11 = (Integer) obj2;
                if (composer11.K(changed11 & 1, (changed11 & 3) != 2)) {
                    b2_2.b(T9.f_2.Q(this.textId, composer11), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer11, 0, 0, 131070);
                } else {
                    composer11.N();
                }
                return Ud.y_2.a;
            case 11:
                h0.o_2 composer12 = (h0.o_2) obj;
                int changed12 = (Integer) obj2;
                if (composer12.K(changed12 & 1, (changed12 & 3) != 2)) {
                    b2_2.b(T9.f_2.Q(this.textId, composer12), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer12, 0, 0, 131070);
                } else {
                    composer12.N();
                }
                return Ud.y_2.a;
            // Catches every kind not matched above, negatives included, so a kind added without
            // its own case behaves like kind 0.
            default:
                h0.o_2 composer13 = (h0.o_2) obj;
                int changed13 = (Integer) obj2;
                if (composer13.K(changed13 & 1, (changed13 & 3) != 2)) {
                    b2_2.b(T9.f_2.Q(this.textId, composer13), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer13, 0, 0, 131070);
                } else {
                    composer13.N();
                }
                return Ud.y_2.a;
        }
    }
}
