/*
 * Bundles two untyped slots and a flag whose meaning depends on the kind code each constructor
 * sets, and each method casts the slots to the types its kind stores there. In b, kind 8 and the
 * default branch deliver one value to a subscriber at most once, on the first positive request. f
 * creates a timed output that e then writes SCTE-35 sections to, so f must run first.
 * createInstanceCreator chooses an object factory for a type, and the kind 3 methods report
 * transport shutdown and termination to a manager.
 */
package app.util;

import A3.L_2;

import A.ConfigFormatter;

import app.bradanor.background.CoroutineTask;

import B2.q_2;

import Ba.m_2;

import I8.v_2;

import M0.r_2;
import M0.u_2;

import T9.n_2;

import Tc.k0_2;

import Uc.C_2;
import Uc.Q0_2;
import Uc.j0_2;
import Uc.l0_2;
import Uc.n0_2;

import cb.o_2;
import cb.x_2;

import e8.StringFormatter;

import fa.p_2;

import app.chat.bridge.TaggedDelegate;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.WeakHashMap;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.ScheduledFuture;

import ue.B_2;
import ue.D0_2;
import ue.E_2;

public final class TaggedHolder implements Q0_2, p_2, o_2 {

    /**
     * Selects the branch taken in b and toString: kinds 0, 5 and 10 have their own toString, and
     * kind 8 has its own request handling.
     */
    public final int kind;
    public Object primary;
    public Object secondary;
    /**
     * The flag's meaning depends on kind, for example value already delivered in b, header written
     * in e, start handle for kind 5, shutdown seen for kind 3, or unsafe allowed in
     * createInstanceCreator.
     */
    public boolean done;

    public TaggedHolder(int kind, Object primary, Object secondary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Kind 2 keeps the two addresses and uses done as the static flag.
     */
    public TaggedHolder(String originalAddress, String transportAddress, boolean static_) {
        this.kind = 2;
        this.primary = originalAddress;
        this.secondary = transportAddress;
        this.done = static_;
    }

    /**
     * Kind 6 stores the object built by K7.b_2.m in primary and the job from E_2.A in secondary.
     * That job runs a CoroutineTask that receives this holder, and cancelAll cancels both slots.
     */
    public TaggedHolder(B_2 scope, boolean lite, je.e_2 content, e.k style) {
        this.kind = 6;
        this.done = lite;
        this.primary = K7.b_2.m(-2, 4, we.a_2.SUSPEND);
        this.secondary = E_2.A(scope, null, null, new CoroutineTask(style, content, this, null, 23), 3);
    }

    /**
     * Kind 5: getCrossedState and toString read the q_2 info kept in secondary.
     */
    public TaggedHolder(boolean isStartHandle, Z.n_2 startHandleHitInfo, q_2 info) {
        this.kind = 5;
        this.done = isStartHandle;
        this.primary = startHandleHitInfo;
        this.secondary = info;
    }

    /**
     * Kind 10: toString prints only the base state map.
     */
    public TaggedHolder(Map baseState, boolean active, List probes) {
        this.kind = 10;
        this.primary = baseState;
        this.done = active;
        this.secondary = probes;
    }

    /**
     * Kind 4 leaves secondary null and done false.
     */
    public TaggedHolder(Object value) {
        this.kind = 4;
        this.primary = value;
    }

    /**
     * Returns a message for interfaces and abstract classes and null for any other class, which
     * lets createInstanceCreator go on to its remaining checks.
     */
    public static String getInstantiationError(Class rawType) {
        String cause;
        int modifiers = rawType.getModifiers();
        if (Modifier.isInterface(modifiers)) {
            return "Interfaces can't be instantiated! Register an InstanceCreator or a TypeAdapter for this type. Interface name: ".concat(rawType.getName());
        }
        // The interface test has to run first, because interfaces also carry the abstract modifier
        // bit.
        cause = Modifier.isAbstract(modifiers) ? ("Abstract classes can't be instantiated! Adjust the R8 configuration or register an InstanceCreator or a TypeAdapter for this type. Class name: " + rawType.getName() + "\nSee " + "https://github.com/google/gson/blob/main/Troubleshooting.md#" + "r8-abstract-class") : null;
        return cause;
    }

    /**
     * Takes the first change in the list held by secondary's b whose a matches minutes according
     * to r_2.d, and returns its h flag. It returns false when the list is empty or nothing
     * matches.
     */
    public final boolean isSelectedAt(long minutes) {
        Iterable changes = (List) ((p4.c_2) this.secondary).b;
        u_2 match = null;
        for (Object element : changes) {
            u_2 change = (u_2) element;
            if (r_2.d(change.a, minutes)) {
                match = change;
                break;
            }
        }
        return match != null ? match.h : false;
    }

    @Override
    public void b(long n) {
        switch (this.kind) {
            case 8:
                // Kind 8 ignores non-positive and repeated requests. The first positive one passes
                // primary to target.a_4, calls c.c(1L), clears r and then calls a().
                if (this.done || n <= 0) {
                    return;
                } else {
                    this.done = true;
                    hb.o_2 target = (hb.o_2) this.secondary;
                    Object value = this.primary;
                    target.a_4.onNext(value);
                    target.c.c(1L);
                    target.r = false;
                    target.a();
                    return;
                }
            default:
                if (this.done) return;
                // A negative count throws and zero is ignored, so only n of 1 or more triggers the
                // single emission.
                if (n < 0)
                    throw new IllegalStateException(StringFormatter.f(n, "n >= required but it was "));
                else if (n == 0) return;
                // Set before emitting, so a request made again from inside onNext returns early
                // instead of emitting twice.
                this.done = true;
                x_2 child = (x_2) this.primary;
                if (child.isUnsubscribed()) return;
                Object obj = this.secondary;
                try {
                    child.onNext(obj);
                } catch (Throwable e) {
                    // An error thrown by onNext goes to a.a_2.L with the child and value, and no
                    // completion follows.
                    a.a_2.L(e, child, obj);
                    return;
                }
                // Checked again after emission, because the child may have unsubscribed inside
                // onNext and must then not get onCompleted.
                if (child.isUnsubscribed()) return;
                child.onCompleted();
        }
    }

    /**
     * Used with kind 6: primary is cancelled with a CancellationException and true, then the job
     * in secondary is cancelled.
     */
    public void cancelAll() {
        ((we.h_2) this.primary).m(new CancellationException("onBack cancelled"), true);
        ((D0_2) this.secondary).cancel(null);
    }

    @Override
    public void e(m_2 sampleHolder) {
        if (!this.done) {
            // While the adjuster's time is unset, the call returns before writing anything, so the
            // sample bytes are dropped and no format is sent.
            if (((Ba.s_2) this.primary).c() == -9223372036854775807L) {
                return;
            }
            ma.o_2 output = (ma.o_2) this.secondary;
            output.d(n_2.e(((Ba.s_2) this.primary).c(), "application/x-scte35"));
            this.done = true;
        }
        // The format header is written once, then every call writes all a() bytes of the holder as
        // one sample of that size.
        int size = sampleHolder.a();
        ((ma.o_2) this.secondary).a(size, sampleHolder);
        ma.o_2 sampleOutput = (ma.o_2) this.secondary;
        Ba.s_2 adjuster = (Ba.s_2) this.primary;
        long offset = adjuster.c;
        // -9223372036854775807L marks an unset time
        long timeUs = -9223372036854775807L;
        // With offset set, time is b plus c, for example b 1000 and c 500 give 1500. Otherwise it
        // is a unless a is Long.MAX_VALUE, and failing both it stays unset.
        if (offset != -9223372036854775807L) {
            timeUs = adjuster.b + offset;
        } else if (adjuster.a != Long.MAX_VALUE) {
            timeUs = adjuster.a;
        }
        sampleOutput.b(timeUs, 1, size, 0, null);
    }

    @Override
    public void f(Ba.s_2 adjuster, ma.f_2 output, L_2 idGenerator) {
        this.primary = adjuster;
        idGenerator.a();
        idGenerator.c();
        this.secondary = output.x(idGenerator.e);
        idGenerator.c();
        ((ma.o_2) this.secondary).d(n_2.f((String) idGenerator.f, "application/x-scte35"));
    }

    /**
     * A null request counts as removed. Otherwise it is taken out of both the set and the list,
     * and c() is called only if it was in either.
     */
    public boolean removeListener(G5.b_2 request) {
        if (request == null) return true;
        boolean inSet = ((Set) this.primary).remove(request);
        boolean inList = ((ArrayList) this.secondary).remove(request);
        // The non-short-circuit | makes sure the list removal runs even when the set removal
        // already succeeded.
        boolean removed = inSet | inList;
        if (removed) {
            ((G5.d_2) request).c();
        }
        return removed;
    }

    /**
     * Tries each step in turn and returns the first creator found: EnumSet and EnumMap, then a
     * no-arg constructor, then default collection and map types. After that it returns an error
     * creator, or the unsafe creator when tryUnsafe and done are both true.
     */
    public o9.k createInstanceCreator(t9.a_2 type, boolean tryUnsafe) {
        o9.k creator;
        creator = null;
        Type rawType = type.b;
        Class clazz = type.a;
        Map map = (Map) this.primary;
        if (map.get(rawType) != null) {
            throw new ClassCastException();
        } else if (map.get(clazz) != null) {
            throw new ClassCastException();
        }
        // Enum sets and maps get dedicated creators, modes 0 and 1, that carry the full generic
        // type.
        if (EnumSet.class.isAssignableFrom(clazz)) {
            creator = new o9.a_2(0, rawType);
        } else {
            if (clazz == EnumMap.class) {
                creator = new o9.a_2(1, rawType);
            }
        }

        if (creator != null) {
            return creator;
        }

        o9.d_2.f((List) this.secondary);
        // Abstract classes skip the constructor lookup; a missing no-arg constructor falls through
        // to the collection and map defaults.
        if (!Modifier.isAbstract(clazz.getModifiers())) {
            Constructor declaredConstructor1;
            o9.k k2 = null;
            try {
                Constructor declaredConstructor = clazz.getDeclaredConstructor(null);
                declaredConstructor1 = declaredConstructor;
            } catch (NoSuchMethodException unused) {
                declaredConstructor1 = null;
            }
            if (declaredConstructor1 != null) {
                K0.c_2 accessor = r9.c_2.a;
                String errorMessage = null;
                try {
                    // If the constructor can't be made accessible, a v_2 creator carrying the
                    // message (mode 2) is returned instead of throwing here.
                    declaredConstructor1.setAccessible(true);
                } catch (Exception ex) {
                    errorMessage = "Failed making constructor '" + r9.c_2.b(declaredConstructor1) + "' accessible; either increase its visibility or write a custom InstanceCreator or TypeAdapter for its declaring type: " + ex.getMessage() + r9.c_2.e(ex);
                }
                k2 = errorMessage != null ? new v_2(errorMessage, 2) : new TaggedDelegate(declaredConstructor1, 16);
            }
            if (k2 != null) return k2;
        }

        // Picks the first default whose class fits clazz: List or Collection gives ArrayList (19),
        // Set gives LinkedHashSet (20), SortedSet gives TreeSet (21) and Queue gives ArrayDeque
        // (22).
        if (Collection.class.isAssignableFrom(clazz)) {
            if (clazz.isAssignableFrom(ArrayList.class)) {
                creator = new h3.g_2(19);
            } else if (clazz.isAssignableFrom(LinkedHashSet.class)) {
                creator = new h3.g_2(20);
            } else if (clazz.isAssignableFrom(TreeSet.class)) {
                creator = new h3.g_2(21);
            } else if (clazz.isAssignableFrom(ArrayDeque.class)) {
                creator = new h3.g_2(22);
            }
        } else if (Map.class.isAssignableFrom(clazz)) {
            boolean stringKeys = false;
            if (clazz.isAssignableFrom(o9.j_2.class)) {
                if (rawType instanceof ParameterizedType) {
                    Type[] types = ((ParameterizedType) rawType).getActualTypeArguments();
                    // An empty argument list counts as non-String keys. For example Map<String,
                    // Integer> gets mode 14, while Map<Integer, X> falls to LinkedHashMap, mode
                    // 15.
                    stringKeys = (!(types.length == 0)) && o9.d_2.h(types[0]) == String.class;
                } else {
                    // without type arguments the key type is not checked
                    stringKeys = true;
                }
            }

            if (stringKeys) {
                creator = new h3.g_2(14);
            } else if (clazz.isAssignableFrom(LinkedHashMap.class)) {
                creator = new h3.g_2(15);
            } else if (clazz.isAssignableFrom(TreeMap.class)) {
                creator = new h3.g_2(16);
            } else if (clazz.isAssignableFrom(ConcurrentHashMap.class)) {
                creator = new h3.g_2(17);
            } else if (clazz.isAssignableFrom(ConcurrentSkipListMap.class)) {
                creator = new h3.g_2(18);
            }
        }

        if (creator != null) {
            return creator;
        }

        // The error creators use modes 1 for interface or abstract, 3 when unsafe isn't requested
        // and 4 when unsafe is requested but done is false.
        String unsupportedMessage = getInstantiationError(clazz);
        if (unsupportedMessage != null) {
            return new v_2(unsupportedMessage, 1);
        }
        if (!tryUnsafe) {
            String s2 = "Unable to create instance of " + clazz + "; Register an InstanceCreator or a TypeAdapter for this type.";
            return new v_2(s2, 3);
        }
        if (this.done) {
            return new TaggedDelegate(clazz, 17);
        }
        String msg = "Unable to create instance of " + clazz + "; usage of JDK Unsafe is disabled. Registering an InstanceCreator or a TypeAdapter for this type, adding a no-args constructor, or enabling usage of JDK Unsafe may fix this problem.";
        // The extra hint is added only when the class declares no constructors at all.
        if (clazz.getDeclaredConstructors().length == 0)
            msg = ConfigFormatter.y(msg, " Or adjust your R8 configuration to keep the no-args constructor of the class.");
        return new v_2(msg, 4);
    }

    public Z.j_2 getCrossedState() {
        // Compares the info's b and c: for example b 3 and c 7 gives NOT_CROSSED, b 7 and c 3
        // gives CROSSED, and equal values give COLLAPSED.
        int start = ((q_2) this.secondary).b;
        int end = ((q_2) this.secondary).c;
        if (start < end) {
            return Z.j_2.NOT_CROSSED;
        } else if (start > end) {
            return Z.j_2.CROSSED;
        }
        return Z.j_2.COLLAPSED;
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 0:
                // Kind 0 reports the size of the set in primary and uses done as the paused flag.
                StringBuilder sb = new StringBuilder();
                sb.append(super.toString());
                sb.append("{numRequests=");
                sb.append(((Set) this.primary).size());
                sb.append(", isPaused=");
                return StringFormatter.k(sb, this.done, "}");
            case 5:
                return "SingleSelectionLayout(isStartHandle=" + this.done + ", crossed=" + getCrossedState() + ", info=\n\t" + ((q_2) this.secondary) + ")";
            case 10:
                return ((Map) this.primary).toString();
            default:
                return super.toString();
        }
    }

    public TaggedHolder(int kind) {
        this.kind = kind;
        // Kind 7 leaves both slots null. Every other kind gets a weak set in primary and a list in
        // secondary, which removeListener and the kind 0 toString expect.
        switch (kind) {
            case 7:
                break;
            default:
                Object obj = Collections.newSetFromMap(new WeakHashMap());
                Object obj2 = new ArrayList();
                this.primary = obj;
                this.secondary = obj2;
                break;
        }
    }

    public void setFuture(ScheduledFuture scheduledFuture) {
        // Locks on primary, so primary must be non-null. The future is stored only while done is
        // false.
        synchronized (this.primary) {
            if (!this.done) {
                this.secondary = scheduledFuture;
            }
        }
    }

    public void executeSession(boolean z) {
        n0_2 manager = (n0_2) this.secondary;
        // Queues an Rd.b_2 task with the manager, the transport and z on the manager's executor k,
        // so the work runs outside the caller.
        manager.k.execute(new Rd.b_2(manager, (j0_2) this.primary, z));
    }

    public void shutdown(k0_2 status) {
        n0_2 manager = (n0_2) this.secondary;
        // Logs at level 2 with the transport's c() and the status. done is set before the task is
        // queued, and onTerminated requires that.
        manager.i.j(2, "{0} SHUTDOWN with {1}", ((j0_2) this.primary).c(), n0_2.h(status));
        this.done = true;
        manager.k.execute(new C_2(16, this, status));
    }

    public void onTerminated() {
        // Passes done to z2.c_2.o with the ordering message, so shutdown must run first.
        z2.c_2.o("transportShutdown() must be called before transportTerminated().", this.done);
        n0_2 manager = (n0_2) this.secondary;
        manager.i.j(2, "{0} Terminated", ((j0_2) this.primary).c());
        // Drops the manager's entry keyed by the transport's c().c, then queues Rd.b_2 with false.
        Tc.C_2 remove = (Tc.C_2) manager.g.c.remove(Long.valueOf(((j0_2) this.primary).c().c));
        manager.k.execute(new Rd.b_2(manager, (j0_2) this.primary, false));
        Iterator it = manager.j.iterator();
        // When manager.j has no entries, an l0_2 task for this holder is queued.
        if (!it.hasNext()) {
            manager.k.execute(new l0_2(this, 1));
        } else {
            if (it.next() == null) {
                ((j0_2) this.primary).getAttributes();
                throw null;
            }
            throw new ClassCastException();
        }
    }

    /**
     * Kind 3 links a transport to its manager; done stays false until shutdown.
     */
    public TaggedHolder(n0_2 manager, j0_2 transport) {
        this.kind = 3;
        this.secondary = manager;
        this.done = false;
        this.primary = transport;
    }
}
