/*
 * Reads and writes values in one of three modes chosen by kind, with b and c dispatching to a read
 * or write method for that mode. In mode 0, subtypes of one base type are told apart by a label
 * stored in a named field of each JSON object. In mode 1, a map is read from either of two layouts
 * but always written as an object keyed by String.valueOf of each key. In any other mode, values
 * go through one delegate, which may be swapped on write for one that matches the value's runtime
 * class. The three Object fields mean different things in each mode and are cast on every use.
 */
package app.bradanor.util;

import java.io.IOException;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class MultiTypeAdapter extends m9.D_2 {
    // 0: polymorphic subtype adapter, 1: map adapter, otherwise: runtime type wrapper
    public final int kind;
    /**
     * Mode 0: a PolymorphicTypeFactory. Mode 1: the key's MultiTypeAdapter. Other modes: an m9.n_2
     * that is asked for an adapter for the runtime type.
     */
    public final Object subtypeInfo;
    /**
     * Mode 0: a LinkedHashMap from label to delegate, used when reading. Mode 1: the value's
     * MultiTypeAdapter. Other modes: the delegate for the declared type.
     */
    public final Object adapter;
    /**
     * Mode 0: a LinkedHashMap from class to delegate, used when writing. Mode 1: an o9.k whose h()
     * supplies each new Map. Other modes: the declared Type.
     */
    public final Object mapFactory;

    public MultiTypeAdapter(Object subtypeInfo, Object adapter, Object mapFactory, int kind) {
        super();
        this.kind = kind;
        this.subtypeInfo = subtypeInfo;
        this.adapter = adapter;
        this.mapFactory = mapFactory;
    }

    public MultiTypeAdapter(p9.d_2 factory, MultiTypeAdapter keyTypeAdapter, MultiTypeAdapter valueTypeAdapter, o9.k mapFactory) {
        super();
        this.kind = 1;
        this.subtypeInfo = keyTypeAdapter;
        this.adapter = valueTypeAdapter;
        this.mapFactory = mapFactory;
    }

    /**
     * Parses the whole value into a tree before reading the label, then replays the remaining tree
     * through a tree reader for the subtype's delegate. For example, with typeLabel "type", the
     * input {"type":"circle","r":2} selects the delegate registered as "circle", which then reads
     * the tree.
     */
    private Object readPolymorphic(u9.a_2 in) {
        PolymorphicTypeFactory typeInfo = (PolymorphicTypeFactory) this.subtypeInfo;
        Class baseType = typeInfo.baseType;
        String typeField = typeInfo.typeLabel;

        // A parse failure is passed on to the caller.
        m9.r_2 jsonElement = o9.d_2.i(in);
        // A null result means the object has no field named typeField, which throws below.
        m9.r_2 labelElement = (m9.r_2) jsonElement.a().a.remove(typeField);
        if (labelElement == null) {
            throw new Ba.c_2("cannot deserialize " + baseType + " because it does not define a field named " + typeField, 21);
        }
        String subtypeName = labelElement.c();
        // The label must match a registered key exactly; an unknown label throws rather than
        // falling back to the base type.
        m9.D_2 delegate = (m9.D_2) ((LinkedHashMap) this.adapter).get(subtypeName);
        if (delegate == null) {
            throw new Ba.c_2("cannot deserialize " + baseType + " subtype named " + subtypeName + "; did you forget to register a subtype?", 21);
        }
        try {
            if (false) {
                throw (IOException) null;
            }
            // reads the subtype back from the parsed tree
            p9.n_2 treeReader = new p9.n_2(p9.n_2.G);
            // The tree reader's three stacks are sized to 32 by hand before I0 receives the parsed
            // tree.
            treeReader.C = new Object[32];
            treeReader.D = 0;
            treeReader.E = new String[32];
            treeReader.F = new int[32];
            treeReader.I0(jsonElement);
            return delegate.b(treeReader);
        } catch (IOException e) {
            throw new m9.s_2(21, e);
        }
    }

    /**
     * When t0 reports 9, the token is consumed and null is returned. Otherwise a fresh map from
     * mapFactory is filled using the inner delegates of the key and value adapters. If map.put
     * returns an earlier value, the read throws "duplicate key", so two equal keys fail even
     * though the second value has already been stored.
     */
    private Object readMap(u9.a_2 in) {
        int peeked = in.t0();
        if (peeked == 9) {
            in.p0();
            return null;
        }
        Map map = (Map) ((o9.k) this.mapFactory).h();
        m9.D_2 keyDelegate = (m9.D_2) ((MultiTypeAdapter) this.subtypeInfo).adapter;
        m9.D_2 valueDelegate = (m9.D_2) ((MultiTypeAdapter) this.adapter).adapter;
        Object key;
        // In this layout, the whole list and each entry are bracketed by in.a() and in.J(), with
        // the key read before the value.
        if (peeked == 1) {
            in.a();
            while (in.g0()) {
                in.a();
                key = keyDelegate.b(in);
                if (map.put(key, valueDelegate.b(in)) != null) {
                    throw new m9.w_2(Y.f_2.k(key, "duplicate key: "), 21);
                }
                in.J();
            }
            in.J();
            return map;
        }
        // In the other layout, entries are read between in.c() and in.N() for as long as g0
        // reports more.
        in.c();
        while (in.g0()) {
            // turns the next property name into a value so it can be read as a key
            if (in instanceof p9.n_2) {
                p9.n_2 treeReader = (p9.n_2) in;
                // For a tree reader, the entry comes from the iterator G0 returns, and I0 receives
                // the value before the key, which is wrapped in m9.v_2.
                treeReader.C0(5);
                Map.Entry entry = (Map.Entry) ((Iterator) treeReader.G0()).next();
                treeReader.I0(entry.getValue());
                treeReader.I0(new m9.v_2((String) entry.getKey()));
            } else {
                // Otherwise the pending state in g, computed by y() when it is 0, is remapped as
                // 13 to 9, 12 to 8 and 14 to 10; any other value throws because a name was
                // expected.
                int next = in.g;
                if (next == 0) {
                    next = in.y();
                }
                if (next == 13) {
                    in.g = 9;
                } else if (next == 12) {
                    in.g = 8;
                } else {
                    if (next != 14) {
                        throw in.B0("a name");
                    }
                    in.g = 10;
                }
            }
            key = keyDelegate.b(in);
            if (map.put(key, valueDelegate.b(in)) != null) {
                throw new m9.w_2(Y.f_2.k(key, "duplicate key: "), 21);
            }
        }
        in.N();
        return map;
    }

    /**
     * Reading never looks at the runtime type; only writeValue can swap delegates.
     */
    private Object readValue(u9.a_2 reader) {
        m9.D_2 delegate = (m9.D_2) this.adapter;
        return delegate.b(reader);
    }

    /**
     * Writes the value with the delegate registered for its class into a tree, then builds a new
     * object with the label field first and the subtype's fields after it, and writes that object
     * to out. For example, a value registered as "circle" with field r=2 becomes
     * {"type":"circle","r":2} when typeLabel is "type".
     */
    private void writePolymorphic(u9.b_2 out, Object value) {
        PolymorphicTypeFactory typeInfo = (PolymorphicTypeFactory) this.subtypeInfo;
        String typeField = typeInfo.typeLabel;

        if (value == null) {
            throw new IllegalStateException("Value is null");
        }

        Class srcType = value.getClass();
        String label = (String) typeInfo.labelsByType.get(srcType);

        // The lookup uses the exact runtime class, so an unregistered subclass of a registered
        // subtype throws below.
        m9.D_2 delegate = (m9.D_2) ((LinkedHashMap) this.mapFactory).get(srcType);

        if (delegate == null) {
            throw new Ba.c_2(Y.f_2.m("cannot serialize ", srcType.getName(), "; did you forget to register a subtype?"), 21);
        }

        m9.r_2 jsonElement;
        try {
            if (false) {
                throw (IOException) null;
            }
            p9.o_2 treeWriter = new p9.o_2();
            delegate.c(treeWriter, value);
            ArrayList stack = treeWriter.B;
            // Anything left in B means the delegate did not produce exactly one complete element.
            if (!stack.isEmpty()) {
                throw new IllegalStateException("Expected one JSON element but was " + stack);
            }
            jsonElement = treeWriter.D;
        } catch (IOException e) {
            throw new m9.s_2(21, e);
        }

        o9.j_2 members = jsonElement.a().a;
        m9.u_2 jsonObject = new m9.u_2();

        // A subtype that already has a field named like the label is refused, because the two
        // fields would collide.
        if (members.containsKey(typeField)) {
            throw new Ba.c_2(A.c_2.k("cannot serialize ", srcType.getName(), " because it already defines a field named ", typeField), 21);
        }

        // the type label goes first, followed by the subtype's own fields
        m9.v_2 labelPrimitive = new m9.v_2(label);
        o9.j_2 newMembers = jsonObject.a;
        newMembers.put(typeField, labelPrimitive);

        Iterator iterator = ((o9.h_2) members.entrySet()).iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = ((o9.g_2) iterator).b();
            String key = (String) entry.getKey();
            m9.r_2 elementValue = (m9.r_2) entry.getValue();
            // Null member values are replaced with m9.t_2.a before they are copied.
            if (elementValue == null) {
                elementValue = m9.t_2.a;
            }
            newMembers.put(key, elementValue);
        }

        o9.d_2.n(jsonObject, out);
    }

    /**
     * A null map is written with e0. Otherwise each entry becomes one property named
     * String.valueOf(key), so a null key becomes "null" and distinct keys that print alike give
     * repeated names. Values go through the value adapter's own c, not its inner delegate as in
     * readMap.
     */
    private void writeMap(u9.b_2 out, Object value) {
        Map map = (Map) value;
        MultiTypeAdapter valueTypeAdapter = (MultiTypeAdapter) this.adapter;

        if (map == null) {
            out.e0();
            return;
        }

        out.w();

        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            out.U(String.valueOf(entry.getKey()));
            valueTypeAdapter.c(out, entry.getValue());
        }

        out.N();
    }

    /**
     * For a non-null value whose declared type is a Class or TypeVariable, the adapter for the
     * runtime class is fetched. For example, a Dog held as Animal looks up Dog's adapter, while a
     * value of exactly the declared class skips the lookup.
     */
    private void writeValue(u9.b_2 writer, Object object) {
        m9.D_2 delegate = (m9.D_2) this.adapter;
        Type declaredType = (Type) this.mapFactory;

        Type dataType = declaredType;
        if (object != null && (declaredType instanceof Class || declaredType instanceof TypeVariable)) {
            dataType = object.getClass();
        }

        if (dataType != declaredType) {
            m9.D_2 dataTypeAdapter = ((m9.n_2) this.subtypeInfo).c(new t9.a_2<>(dataType));

            if (dataTypeAdapter instanceof p9.t_2) {
                // unwrap the declared adapter to see whether it is reflective as well
                m9.D_2 unwrapped;
                m9.D_2 next;
                // Follows d() through p9.y_2 layers and stops when d() returns the same object, so
                // a self-wrapping adapter cannot loop forever.
                for (unwrapped = delegate; unwrapped instanceof p9.y_2; unwrapped = next) {
                    next = ((p9.y_2) unwrapped).d();
                    if (next == unwrapped) {
                        break;
                    }
                }
                // A runtime adapter that is a p9.t_2 is used only when the unwrapped declared
                // adapter is a p9.t_2 as well; otherwise the declared adapter is kept.
                if (unwrapped instanceof p9.t_2) {
                    delegate = dataTypeAdapter;
                }
            } else {
                delegate = dataTypeAdapter;
            }
        }
        delegate.c(writer, object);
    }

    @Override
    public final Object b(u9.a_2 reader) {
        switch (this.kind) {
            case 0:
                return readPolymorphic(reader);
            case 1:
                return readMap(reader);
            // Any kind other than 0 or 1 takes the single-delegate path, both here and in c.
            default:
                return readValue(reader);
        }
    }

    @Override
    public final void c(u9.b_2 writer, Object value) {
        switch (this.kind) {
            case 0:
                writePolymorphic(writer, value);
                return;
            case 1:
                writeMap(writer, value);
                return;
            default:
                writeValue(writer, value);
                return;
        }
    }
}
