/*
 * Keeps weakly held entries, and on each start, stop and destroy callback walks what m_2.d returns
 * for that set, casting each entry to H5.a_2. The three callbacks use the same loop and keep no
 * state of their own.
 */
package app.util;

import K5.m_2;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import java.util.WeakHashMap;

public final class LifecycleHelper implements SuspendCaller {

    /**
     * Backed by a WeakHashMap, so an entry drops out once nothing else references it.
     */
    public final Set tracked = Collections.newSetFromMap(new WeakHashMap());

    @Override
    public final void onStart() {
        Iterator it = m_2.d(this.tracked).iterator();
        while (it.hasNext()) {
            // every tracked entry must be a non-null H5.a_2
            ((H5.a_2) it.next()).getClass();
        }
    }

    @Override
    public final void onStop() {
        Iterator it = m_2.d(this.tracked).iterator();
        while (it.hasNext()) {
            ((H5.a_2) it.next()).getClass();
        }
    }

    @Override
    public final void onDestroy() {
        Iterator it = m_2.d(this.tracked).iterator();
        while (it.hasNext()) {
            ((H5.a_2) it.next()).getClass();
        }
    }
}
