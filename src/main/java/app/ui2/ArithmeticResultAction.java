/*
 * Steps an int down or up by a fixed amount when invoked and reports the candidate as text. An
 * operation of 0 subtracts step; any other value adds it. onChange receives the result only when
 * range.c accepts it; otherwise nothing happens.
 */
package app.ui2;

public final class ArithmeticResultAction implements je.a_2 {
    public final int operation;
    public final int value;
    public final int step;
    public final oe.e_2 range;
    public final je.c_2 onChange;
    public final i1.v_2 textValue;

    public ArithmeticResultAction(int value, int step, oe.e_2 range, je.c_2 onChange, i1.v_2 textValue, int operation) {
        this.operation = operation;
        this.value = value;
        this.step = step;
        this.range = range;
        this.onChange = onChange;
        this.textValue = textValue;
    }

    @Override // je.a_2
    public final Object invoke() {
        switch (this.operation) {
            case 0:
                int value = this.value;
                int step = this.step;
                oe.e_2 range = this.range;
                je.c_2 onChange = this.onChange;
                i1.v_2 textValue = this.textValue;
                // Plain int arithmetic, so an overflowing result wraps before the range check sees
                // it, for example Integer.MIN_VALUE minus 1 gives Integer.MAX_VALUE.
                int result = value - step;
                // The stored value is never updated here, so invoking the same instance twice
                // computes the same candidate; for value 5 and step 2 under operation 0 it is
                // always 3.
                if (range.c(Integer.valueOf(result))) {
                    onChange.invoke(i1.v_2.b(textValue, String.valueOf(result)));
                }
                return Ud.y_2.a;
            default:
                int value2 = this.value;
                int step2 = this.step;
                oe.e_2 range2 = this.range;
                je.c_2 onChange2 = this.onChange;
                i1.v_2 textValue2 = this.textValue;
                int result2 = value2 + step2;
                if (range2.c(Integer.valueOf(result2))) {
                    onChange2.invoke(i1.v_2.b(textValue2, String.valueOf(result2)));
                }
                return Ud.y_2.a;
        }
    }
}
