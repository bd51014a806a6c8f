/*
 * Accessibility delegate for one ViewPager. c fills accessibility events and d fills node info,
 * both with ViewPager's class name and a scrollable flag that depends on the adapter's page count.
 * g carries out actions 4096 and 8192 by moving mCurItem one page, but only in a direction
 * canScrollHorizontally allows. d and g run the same direction checks, so the actions a node lists
 * match the ones g will perform.
 */
package androidx.viewpager.widget;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

public final class e_2 extends S1.b_2 {
    public final ViewPager d;

    public e_2(ViewPager viewPager) {
        super();
        this.d = viewPager;
    }

    @Override
    public final void c(View host, AccessibilityEvent event) {
        super.c(host, event);
        event.setClassName(ViewPager.class.getName());
        ViewPager viewPager = this.d;
        PagerAdapter pagerAdapter = viewPager.mAdapter;
        // Scrollable needs an adapter with at least two pages; a null adapter or a count of 0 or 1
        // gives false.
        event.setScrollable(pagerAdapter != null && pagerAdapter.getCount() > 1);
        if (event.getEventType() == 4096) {
            PagerAdapter currentAdapter = viewPager.mAdapter;
            if (currentAdapter != null) {
                event.setItemCount(currentAdapter.getCount());
                // From and to index are both mCurItem, so a 4096 event names a single page.
                event.setFromIndex(viewPager.mCurItem);
                event.setToIndex(viewPager.mCurItem);
            }
        }
    }

    @Override
    public final void d(View host, T1.d_2 info) {
        a_4.onInitializeAccessibilityNodeInfo(host, info.a);
        info.h(ViewPager.class.getName());
        ViewPager viewPager = this.d;
        PagerAdapter pagerAdapter = viewPager.mAdapter;
        info.k(pagerAdapter != null && pagerAdapter.getCount() > 1);
        // 4096 and 8192 go to info.a under the same canScrollHorizontally checks that g makes
        // before acting.
        if (viewPager.canScrollHorizontally(1)) {
            info.a(4096);
        }
        if (viewPager.canScrollHorizontally(-1)) {
            info.a(8192);
        }
    }

    @Override
    public final boolean g(View host, int action, Bundle args) {
        // If super.g reports the action handled, the pager is not moved.
        if (super.g(host, action, args)) {
            return true;
        }
        ViewPager viewPager = this.d;
        switch (action) {
            case 4096:
                if (!viewPager.canScrollHorizontally(1)) {
                    return false;
                }
                // Steps by exactly one page: 4096 moves from mCurItem 2 to 3, and 8192 moves from
                // 2 to 1.
                viewPager.setCurrentItem(viewPager.mCurItem + 1);
                return true;
            case 8192:
                if (!viewPager.canScrollHorizontally(-1)) {
                    return false;
                }
                viewPager.setCurrentItem(viewPager.mCurItem - 1);
                return true;
            default:
                return false;
        }
    }
}
