/*
 * Builds, once in its constructor, a flow that follows a LiveData source through a
 * MediatorLiveData whose values are mapped by LambdaDispatcher(0). Which LiveData type is used
 * depends on androidx.car.app.utils.g_2.f(context).
 */
package app.bradanor.background;

import android.content.Context;

public final class LinkStateHolder {
    public final xe.Flow flow;

    public LinkStateHolder(Context context) {
        androidx.lifecycle.LiveData liveData;
        if (androidx.car.app.utils.g_2.f(context)) {
            liveData = new r.a_2();
        } else {
            liveData = new r.d_2(context);
        }
        LambdaDispatcher lambdaDispatcher = new LambdaDispatcher(0);
        // When the source already holds a value, the mediator starts with that value mapped;
        // otherwise it starts without one.
        Object data = liveData.e;
        Object notSet = androidx.lifecycle.LiveData.k;
        androidx.lifecycle.MediatorLiveData mediator = data != notSet ? new androidx.lifecycle.MediatorLiveData(lambdaDispatcher.invoke(data == notSet ? null : data)) : new androidx.lifecycle.MediatorLiveData();
        // A new, empty source table is set before the single source is added to it.
        mediator.l = new q.f_2();
        E3.h_2 mapper = new E3.h_2(16, mediator, lambdaDispatcher);
        androidx.lifecycle.c0 observer = new androidx.lifecycle.c0(mapper);
        androidx.lifecycle.H_2 source = new androidx.lifecycle.H_2(liveData, observer);
        // Registers the source on the mediator unless it is already there.
        q.f_2 sources = mediator.l;
        q.c_2 entry = sources.a(liveData);
        androidx.lifecycle.H_2 existing;
        if (entry != null) {
            existing = (androidx.lifecycle.H_2) entry.b;
        } else {
            // The entry is appended at the tail: the table's a and b act as head and tail, d
            // counts entries, and the entry's c and d link to the next and previous entries.
            q.c_2 newEntry = new q.c_2(liveData, source);
            sources.d++;
            q.c_2 last = sources.b;
            if (last == null) {
                sources.a = newEntry;
                sources.b = newEntry;
            } else {
                last.c = newEntry;
                newEntry.d = last;
                sources.b = newEntry;
            }
            existing = null;
        }
        // Adding the same LiveData with a different observer is refused; the same observer is
        // accepted without change.
        if (existing != null && existing.b != observer) {
            throw new IllegalArgumentException("This source was already added with the different observer");
        }
        // liveData.e(source) runs only for a newly added source, and only while mediator.c is
        // positive.
        if (existing == null && mediator.c > 0) {
            liveData.e(source);
        }
        this.flow = xe.m_2.j(xe.m_2.f(xe.m_2.g(new X.g_2(mediator, null, 3)), -1));
    }
}
