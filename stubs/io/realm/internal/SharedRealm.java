// Stands in for Realm's SharedRealm: a store's tables by name.
package io.realm.internal;

import app.workout2.b_2;
import app.workout2.o;

import java.util.ArrayList;
import java.util.List;

public final class SharedRealm {
    private static final List<SharedRealm> opened = new ArrayList<>();

    /** native pointer */
    public final long d_4;
    /** configuration */
    public final o e;
    private final b_2.Store store;

    public SharedRealm(o configuration, b_2.Store store) {
        this.e = configuration;
        this.store = store;
        synchronized (opened) {
            d_4 = opened.size();
            opened.add(this);
        }
    }

    public static boolean nativeHasTable(long nativePtr, String name) {
        SharedRealm sharedRealm;
        synchronized (opened) {
            sharedRealm = opened.get((int) nativePtr);
        }
        return sharedRealm.store.tables.containsKey(name);
    }

    /** getTable, created empty when absent */
    public Table c(String name) {
        return store.tables.computeIfAbsent(name, key -> new Table(store, key, null));
    }
}
