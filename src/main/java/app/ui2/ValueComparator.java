/*
 * Orders Labeled objects by their label field through B6.b_2.m; any other object type throws
 * ClassCastException.
 */
package app.ui2;

import bluetooth.Labeled;
import java.util.Comparator;

public final class ValueComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        return B6.b_2.m(((Labeled) obj).label, ((Labeled) obj2).label);
    }
}
