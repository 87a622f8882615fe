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

    public b_2(o configuration) {
        d_4 = configuration;
        threadId = Thread.currentThread().getId();
        synchronized (stores) {
            Store existing = stores.get(configuration.c_4);
            if (existing == null) {
                existing = new Store();
                stores.put(configuration.c_4, existing);
            }
            store = existing;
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
        checkInTransaction();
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
        checkInTransaction();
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
        checkInTransaction();
        store.version = version;
    }

    public final Table table(Class<?> cls) {
        String name = "class_" + cls.getSimpleName();
        Table table = store.tables.get(name);
        if (table == null) {
            table = new Table(store, name, cls);
            store.tables.put(name, table);
        }
        return table;
    }

    final <E> E create(Class<E> cls, Object primaryKey) {
        c();
        checkInTransaction();
        Table table = table(cls);
        E object;
        try {
            object = cls.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create an object of " + cls.getName(), e);
        }
        if (primaryKey != null) {
            // SavedProgram.id is the schema's only primary key.
            long key = ((Number) primaryKey).longValue();
            if (table.j(table.n("id"), key) >= 0) {
                throw new IllegalArgumentException("The id is already stored: " + key);
            }
            Table.set(object, "id", key);
        }
        ((s) object).realmState.e = this;
        table.rows.add(object);
        return object;
    }

    final void remove(Object object) {
        checkInTransaction();
        Table table = table(object.getClass());
        int index = table.indexOf(object);
        if (index >= 0) {
            table.rows.remove(index);
        }
    }

    /** Whether the object is still stored; the store outlives the instance that created it. */
    final boolean contains(Object object) {
        return table(object.getClass()).indexOf(object) >= 0;
    }

    private void checkInTransaction() {
        if (!store.inTransaction) {
            throw new IllegalStateException("Writes need an open write transaction.");
        }
    }

    private void endTransaction() {
        store.inTransaction = false;
        store.savedRows = null;
        store.savedValues = null;
    }
}
