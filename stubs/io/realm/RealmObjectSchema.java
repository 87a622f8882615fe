// Stands in for Realm's RealmObjectSchema: a class's table and its field paths.
package io.realm;

import io.realm.internal.Table;

public class RealmObjectSchema {
    public final Table b;

    public RealmObjectSchema(Table table) {
        b = table;
    }

    /** getColumnIndices: the column path of a field or link path such as "workout.id" */
    public long[] a(String fieldPath, RealmFieldType type) {
        return b.columnPath(fieldPath, type);
    }
}
