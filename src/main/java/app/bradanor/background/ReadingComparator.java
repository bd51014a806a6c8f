/*
 * Orders BtDevice objects by their alias fields through B6.b_2.m; an object of any other type
 * fails the cast.
 */
package app.bradanor.background;

import java.util.Comparator;

public final class ReadingComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        return B6.b_2.m(((bluetooth.BtDevice) first).alias, ((bluetooth.BtDevice) second).alias);
    }
}
