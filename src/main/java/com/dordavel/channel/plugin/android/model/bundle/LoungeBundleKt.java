/*
 * Builds de-duplicated lists, from a collection plus one extra element or from two collections,
 * keeping list order and dropping any item whose key, computed by function1, was already seen.
 */
package com.dordavel.channel.plugin.android.model.bundle;

import Vd.l;
import Vd.q_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import je.c_2;

import xf.g_2;

public final class LoungeBundleKt {
    // Concatenates the inputs and keeps the first item for each key returned by function1.
    private static final <T> List<T> combineResponse(Collection<? extends T> collection, T element, c_2 function1) {
        // A null collection is swapped for q_2.a, so l.h0 always receives a non-null first
        // argument.
        ArrayList list = l.h0(collection == null ? q_2.a : collection, g_2.D(element));
        HashSet hashSet = new HashSet<>();
        ArrayList<T> arrayList = new ArrayList<>();
        int size = list.size();
        int i = 0;
        while (i < size) {
            Object item = list.get(i);
            i++;
            // HashSet.add returns false for a key already present, so only the first item per key
            // survives. Example: items A (key 1), B (key 2), C (key 1) yield [A, B]; a null key is
            // kept once like any other.
            if (hashSet.add(function1.invoke(item))) {
                arrayList.add((T) item);
            }
        }
        return arrayList;
    }

    private static final <T> List<T> combineResponse2(Collection<? extends T> collection,
            Collection<? extends T> collection2, c_2 function1) {
        q_2 empty = q_2.a;
        // Either collection may be null and each is replaced by q_2.a before joining; the loop
        // below keeps whichever equal-keyed item appears earlier in list.
        ArrayList list = l.h0(collection == null ? empty : collection, (Iterable) (collection2 == null ? empty : collection2));
        HashSet hashSet = new HashSet<>();
        ArrayList<T> arrayList = new ArrayList<>();
        int size = list.size();
        int i = 0;
        while (i < size) {
            Object item = list.get(i);
            i++;
            if (hashSet.add(function1.invoke(item))) {
                arrayList.add((T) item);
            }
        }
        return arrayList;
    }
}
