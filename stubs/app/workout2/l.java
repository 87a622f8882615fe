// Stands in for Realm's Realm: the default instance and object creation over the in-memory store.
package app.workout2;

import android.content.Context;

import java.util.List;

public class l extends b_2 {
    static Context context;
    private static o defaultConfiguration;

    public l(o configuration) {
        super(configuration);
    }

    /** init */
    public static void u(Context context) {
        l.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** setDefaultConfiguration */
    public static void x(o configuration) {
        defaultConfiguration = configuration;
    }

    /** getDefaultInstance */
    public static l s() {
        // Each call opens a new instance over the shared store, while Realm hands back the
        // thread's cached, reference-counted instance.
        return new l(defaultConfiguration);
    }

    /** createObject for a class without a primary key */
    public <E> E o(Class<E> cls) {
        return create(cls, null);
    }

    /** createObject with a primary key */
    public <E> E p(Class<E> cls, Object primaryKey) {
        return create(cls, primaryKey);
    }

    /** createObjectInternal with a primary key */
    public <E> E q(Class<E> cls, Object primaryKey, boolean acceptDefaultValue, List<String> excludeFields) {
        return p(cls, primaryKey);
    }

    /** createObjectInternal without a primary key */
    public <E> E r(Class<E> cls, boolean acceptDefaultValue, List<String> excludeFields) {
        return o(cls);
    }

    /** where */
    public <E> t<E> z(Class<E> cls) {
        c();
        return new t<>(this, cls);
    }
}
