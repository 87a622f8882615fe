// Stands in for Realm's Row: one stored object read and written by column index.
package d.a.a0;

import io.realm.internal.Table;

public interface Row {
    long getLong(long column);

    String getString(long column);

    boolean getBoolean(long column);

    void setNull(long column);

    void setString(long column, String value);

    void setBoolean(long column, boolean value);

    Table getTable();

    long getIndex();
}
