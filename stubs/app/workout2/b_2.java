// Stands in for Realm's BaseRealm: one in-memory store per configuration path, shared by every instance opened on it.
package app.workout2;

import d.a.a0.ColumnInfo;
import d.a.a0.Row;
import io.realm.internal.Table;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class b_2 implements Closeable {

    /** Context that a proxy constructor reads while a row is being wrapped. */
    public static final class RealmObjectContext {
        public b_2 a;
        public Row b;
        public ColumnInfo c;
        public boolean d;
        public List<String> e;

        public void a() {
            a = null;
            b = null;
            c = null;
            d = false;
            e = null;
        }
    }

    /** Listener handed to the migration callback. */
    public interface b_3 {
    }

    /** The tables of one store and its write-transaction state. */
    public static final class Store {
        public final Map<String, Table> tables = new LinkedHashMap<>();
        public boolean inTransaction;
        public long version;
        Map<Table, List<Object>> savedRows;
        Map<Object, Object[]> savedValues;

        public void checkInTransaction() {
            if (!inTransaction) {
                throw new IllegalStateException("Writes need an open write transaction.");
            }
        }
    }

    public static final ThreadLocal<RealmObjectContext> objectContext = new ThreadLocal<RealmObjectContext>() {
        @Override
        protected RealmObjectContext initialValue() {
            return new RealmObjectContext();
        }
    };

    private static final Map<String, Store> stores = new HashMap<>();

    public final o d_4;
    public final long threadId;
    public final RealmSchema f;
    public final Store store;
    private boolean closed;

    /**
     * The configuration's schema version and migration are never applied here. Realm runs the
     * migration when the stored schema version is older.
     */
    public b_2(o configuration) {
        d_4 = configuration;
        threadId = Thread.currentThread().getId();
        synchronized (stores) {
            store = stores.computeIfAbsent(configuration.c_4, path -> new Store());
        }
        f = new RealmSchema(this);
    }

    /** beginTransaction; transactions do not nest. */
    public void a() {
        c();
        if (store.inTransaction) {
            throw new IllegalStateException("A write transaction is already open.");
        }
        store.savedRows = new HashMap<>();
        store.savedValues = new IdentityHashMap<>();
        for (Table table : store.tables.values()) {
            store.savedRows.put(table, new ArrayList<>(table.rows));
            for (Object row : table.rows) {
                store.savedValues.put(row, Table.values(row));
            }
        }
        store.inTransaction = true;
    }

    /** cancelTransaction: rows and field values return to what they were at a(). */
    public void b() {
        c();
        store.checkInTransaction();
        for (Map.Entry<Table, List<Object>> entry : store.savedRows.entrySet()) {
            entry.getKey().rows.clear();
            entry.getKey().rows.addAll(entry.getValue());
        }
        for (Table table : store.tables.values()) {
            if (!store.savedRows.containsKey(table)) {
                table.rows.clear();
            }
        }
        for (Map.Entry<Object, Object[]> entry : store.savedValues.entrySet()) {
            Table.restore(entry.getKey(), entry.getValue());
        }
        endTransaction();
    }

    /** checkIfValid */
    public void c() {
        // Only a closed instance is rejected. Realm's check also throws when the instance is used
        // from a thread other than the one that opened it, but threadId is recorded here and never
        // compared.
        if (closed) {
            throw new IllegalStateException("This instance is closed.");
        }
    }

    /** commitTransaction */
    public void d() {
        e(true);
    }

    /** commitTransaction(notifyLocalListeners) */
    public void e(boolean notifyLocalListeners) {
        c();
        store.checkInTransaction();
        store.version++;
        endTransaction();
    }

    @Override
    public void close() {
        closed = true;
    }

    /** get(Class, dynamicClassName, rowIndex): the stored object itself. */
    @SuppressWarnings("unchecked")
    public <E> E h(Class<E> cls, String dynamicClassName, long rowIndex) {
        c();
        return (E) table(cls).rows.get((int) rowIndex);
    }

    /** getVersion */
    public long i() {
        return store.version;
    }

    /** setVersion */
    public void l(long version) {
        store.checkInTransaction();
        store.version = version;
    }

    public final Table table(Class<?> cls) {
        return store.tables.computeIfAbsent("class_" + cls.getSimpleName(), name -> new Table(store, name, cls));
    }

    /**
     * A primary key already in the table is not rejected here, while Realm throws on a duplicate
     * key.
     */
    final <E> E create(Class<E> cls, Object primaryKey) {
        c();
        store.checkInTransaction();
        E object;
        try {
            object = cls.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create an object of " + cls.getName(), e);
        }
        if (primaryKey != null) {
            // SavedProgram.id is the schema's only primary key.
            Table.set(object, "id", ((Number) primaryKey).longValue());
        }
        ((s) object).realmState.e = this;
        table(cls).rows.add(object);
        return object;
    }

    final void remove(Object object) {
        store.checkInTransaction();
        table(object.getClass()).rows.remove(object);
    }

    /** Whether the object is still stored; the store outlives the instance that created it. */
    final boolean contains(Object object) {
        return table(object.getClass()).rows.contains(object);
    }

    private void endTransaction() {
        store.inTransaction = false;
        store.savedRows = null;
        store.savedValues = null;
    }
}
