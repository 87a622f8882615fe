// Stands in for Realm's RealmCache: opens an instance of the requested kind on a configuration.
package app.workout2;

public final class m {
    /** Called with the number of instances open on the file. */
    public interface b_2 {
        void a(int count);
    }

    public static <E extends app.workout2.b_2> E b(o configuration, Class<E> cls) {
        try {
            // This always builds a new instance, while RealmCache reuses the ones already open.
            return cls.getConstructor(o.class).newInstance(configuration);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot open " + cls.getName(), e);
        }
    }
}
