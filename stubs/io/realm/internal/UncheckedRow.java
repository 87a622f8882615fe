// Stands in for Realm's UncheckedRow: one stored object of a table.
package io.realm.internal;

import d.a.a0.Row;

public class UncheckedRow implements Row {
    private final Table table;
    private final long index;

    UncheckedRow(Table table, long index) {
        this.table = table;
        this.index = index;
    }

    @Override
    public long getLong(long column) {
        return ((Number) table.getValue(column, index)).longValue();
    }

    @Override
    public String getString(long column) {
        return (String) table.getValue(column, index);
    }

    @Override
    public boolean getBoolean(long column) {
        return (Boolean) table.getValue(column, index);
    }

    @Override
    public void setNull(long column) {
        table.g();
        table.setValue(column, index, null);
    }

    @Override
    public void setString(long column, String value) {
        table.g();
        table.setValue(column, index, value);
    }

    @Override
    public void setBoolean(long column, boolean value) {
        table.g();
        table.setValue(column, index, value);
    }

    @Override
    public Table getTable() {
        return table;
    }

    @Override
    public long getIndex() {
        return index;
    }
}
