// Stands in for Realm's RealmResults: the stored objects a query found, in row order.
package app.workout2;

import io.realm.internal.Table;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

/**
 * This is a fixed copy that later writes do not change, unlike Realm's live results.
 */
public class u<E> extends ArrayList<E> {
    private final b_2 realm;

    private u(b_2 realm, Collection<? extends E> rows) {
        super(rows);
        this.realm = realm;
    }

    /** results of a typed query */
    public static <E> u<E> d(b_2 realm, List<Object> source, Class<E> cls) {
        realm.c();
        u<E> results = new u<>(realm, new ArrayList<E>());
        for (Object row : source) {
            results.add(cls.cast(row));
        }
        return results;
    }

    /** results of a dynamic query */
    @SuppressWarnings("rawtypes")
    public static u c(b_2 realm, List<Object> source, String className) {
        return d(realm, source, Object.class);
    }

    /** sort: a stable sorted copy, nulls first when ascending */
    public u<E> o(final String field, final v sort) {
        realm.c();
        u<E> sorted = new u<>(realm, this);
        @SuppressWarnings({"unchecked", "rawtypes"})
        Comparator<E> ascending = Comparator.comparing(row -> (Comparable) Table.value(row, field),
                Comparator.nullsFirst(Comparator.naturalOrder()));
        sorted.sort(sort == v.DESCENDING ? ascending.reversed() : ascending);
        return sorted;
    }

    /** deleteAllFromRealm */
    public boolean e() {
        realm.c();
        if (isEmpty()) {
            return false;
        }
        for (E row : this) {
            realm.remove(row);
        }
        clear();
        return true;
    }
}
