/*
 * Orders views so that those whose layout params have a false a come first, then by ascending e.
 * For example, with equal a and e values 3 and 1, it returns 2, so the second view sorts first.
 */
package androidx.viewpager.widget;

import android.view.View;

import java.util.Comparator;

public final class l implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        View firstView = (View) first;
        View secondView = (View) second;
        d_2 lp = (d_2) firstView.getLayoutParams();
        d_2 lp2 = (d_2) secondView.getLayoutParams();
        boolean isDecor = lp.a;
        if (isDecor != lp2.a) {
            if (!isDecor) {
                return -1;
            }
            return 1;
        }
        return lp.e - lp2.e;
    }
}
