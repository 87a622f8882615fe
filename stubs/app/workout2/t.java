// Stands in for Realm's RealmQuery: equal-to, find-first and max over one class's stored objects.
package app.workout2;

import io.realm.RealmFieldType;
import io.realm.RealmObjectSchema;
import io.realm.internal.Table;
import io.realm.internal.TableQuery;

public class t<E> {
    private final l realm;
    private final Class<E> cls;
    private final RealmObjectSchema schema;
    private final TableQuery query;

    public t(l realm, Class<E> cls) {
        this.realm = realm;
        this.cls = cls;
        this.schema = realm.f.b(cls);
        this.query = schema.b.a();
    }

    /** equalTo */
    public t<E> a(String field, long value) {
        realm.c();
        query.nativeEqual(query.d, schema.a(field, RealmFieldType.INTEGER), value);
        return this;
    }

    /** findFirst */
    public E b() {
        realm.c();
        long row = query.nativeFind(query.d, 0L);
        return row < 0L ? null : realm.h(cls, null, row);
    }

    /** max; null when nothing matches */
    public Number d(String field) {
        realm.c();
        schema.a(field, RealmFieldType.INTEGER);
        Long max = null;
        for (Object row : query.a()) {
            Object value = Table.value(row, field);
            if (value != null && (max == null || ((Number) value).longValue() > max)) {
                max = ((Number) value).longValue();
            }
        }
        return max;
    }
}
