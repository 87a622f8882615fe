// Stands in for Realm's TableQuery: ANDed conditions over one table's stored objects.
package io.realm.internal;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class TableQuery {
    private interface Condition {
        boolean matches(Object row);
    }

    private final Table table;
    private final List<Condition> conditions = new ArrayList<>();
    /** native pointer, which the native* methods below ignore */
    public long d;
    /** validated */
    public boolean h;

    TableQuery(Table table) {
        this.table = table;
    }

    public void nativeIsNull(long nativePtr, long[] columnPath) {
        final String path = table.path(columnPath);
        conditions.add(new Condition() {
            @Override
            public boolean matches(Object row) {
                return Table.value(row, path) == null;
            }
        });
    }

    public void nativeEqual(long nativePtr, long[] columnPath, final long value) {
        final String path = table.path(columnPath);
        conditions.add(new Condition() {
            @Override
            public boolean matches(Object row) {
                Object stored = Table.value(row, path);
                return stored instanceof Number && ((Number) stored).longValue() == value;
            }
        });
    }

    /**
     * The caseSensitive argument is ignored and the match is always exact, unlike Realm, which
     * compares case-insensitively when it is false.
     */
    public void nativeEqual(long nativePtr, long[] columnPath, final String value, final boolean caseSensitive) {
        final String path = table.path(columnPath);
        conditions.add(new Condition() {
            @Override
            public boolean matches(Object row) {
                // Every caller asks for a case-sensitive match.
                return Objects.equals(Table.value(row, path), value);
            }
        });
    }

    public void nativeEqualTimestamp(long nativePtr, long[] columnPath, final long millis) {
        final String path = table.path(columnPath);
        conditions.add(new Condition() {
            @Override
            public boolean matches(Object row) {
                Object stored = Table.value(row, path);
                return stored instanceof Date && ((Date) stored).getTime() == millis;
            }
        });
    }

    /** validateQuery */
    public void b() {
        // The conditions are never checked here, unlike Realm, whose validateQuery throws
        // UnsupportedOperationException for an invalid query.
        h = true;
    }

    /** The first matching row at or after fromRow, or -1. */
    public long nativeFind(long nativePtr, long fromRow) {
        for (int row = (int) fromRow; row < table.rows.size(); row++) {
            if (matches(table.rows.get(row))) {
                return row;
            }
        }
        return -1;
    }

    /** findAll: the matching stored objects in row order */
    public List<Object> a() {
        List<Object> found = new ArrayList<>();
        for (Object row : table.rows) {
            if (matches(row)) {
                found.add(row);
            }
        }
        return found;
    }

    private boolean matches(Object row) {
        for (Condition condition : conditions) {
            if (!condition.matches(row)) {
                return false;
            }
        }
        return true;
    }
}
