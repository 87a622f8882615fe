// Stands in for Realm's ColumnInfo: a class's column indices by field name.
package d.a.a0;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.Table;

import java.util.Map;

public abstract class ColumnInfo {
    public Map<String, Long> c;

    public long getValidColumnIndex(String realmPath, Table table, String className, String fieldName) {
        long index = table.n(fieldName);
        if (index == -1) {
            throw new RealmMigrationNeededException(realmPath, "No field '" + fieldName + "' in " + className);
        }
        return index;
    }

    public abstract void copyValues(ColumnInfo src);

    public ColumnInfo copy() {
        try {
            return (ColumnInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
