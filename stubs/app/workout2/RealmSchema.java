// Stands in for Realm's RealmSchema: the tables of one store, by model class.
package app.workout2;

import app.model.SavedProgram;
import d.a.a0.ColumnInfo;
import io.realm.RealmObjectSchema;
import io.realm.internal.Table;

public class RealmSchema {
    private final b_2 realm;

    RealmSchema(b_2 realm) {
        this.realm = realm;
    }

    /** getColumnInfo */
    public ColumnInfo a(Class<?> cls) {
        // Only SavedProgram has column info here, while Realm gives it for every model class.
        if (cls != SavedProgram.class) {
            throw new IllegalArgumentException("No column info for " + cls.getName());
        }
        return new WorkoutRealmProxy.WorkoutColumnInfo(realm.d_4.c_4, c(cls));
    }

    /** getSchemaForClass */
    public RealmObjectSchema b(Class<?> cls) {
        return new RealmObjectSchema(c(cls));
    }

    /** getTable */
    public Table c(Class<?> cls) {
        return realm.table(cls);
    }
}
