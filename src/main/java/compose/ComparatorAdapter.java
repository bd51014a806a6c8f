/*
 * Comparator over a two-argument lambda, whose kind selects how each comparison is made.
 */
package compose;

import functions.ContentLambda2;

import io.channel.plugin.android.view.form.dialog.CountryCodeAdapterKt;

import java.util.Comparator;

public final class ComparatorAdapter implements Comparator {
    public final int kind;
    public final ContentLambda2 comparison;

    public ComparatorAdapter(final ContentLambda2 comparison, final int kind) {
        this.kind = kind;
        this.comparison = comparison;
    }

    @Override
    public final int compare(final Object o, final Object o2) {
        // Kind 0 takes the lambda's result as a Number and returns its int value; any other kind
        // hands the lambda and both objects to CountryCodeAdapterKt.a.
        switch (this.kind) {
            case 0: {
                final ContentLambda2 function = this.comparison;
                return ((Number) function.invoke(o, o2)).intValue();
            }
            default: {
                final ContentLambda2 function = this.comparison;
                return CountryCodeAdapterKt.a(function, o, o2);
            }
        }
    }
}
