package c.d.c.g;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for Firebase's Component (obfuscated c.d.c.g.d_2): the interface it provides, its type
 * and the factory that yields its value. Built through {@link #a(Class)}.
 */
public final class d_2<T> {

    public final Set<Class<? super T>> providedInterfaces;
    public final int type;
    public final c_2 factory;

    private d_2(Set<Class<? super T>> providedInterfaces, int type, c_2 factory) {
        this.providedInterfaces = providedInterfaces;
        this.type = type;
        this.factory = factory;
    }

    /** Starts a builder for a component providing {@code anInterface}. */
    public static <T> b_2<T> a(Class<T> anInterface) {
        return new b_2<>(anInterface);
    }

    /** Component builder. */
    public static final class b_2<T> {
        private final Set<Class<? super T>> providedInterfaces = new HashSet<>();
        /** The component type; 1 marks a set (multibinding) component. */
        public int d;
        private c_2 factory;

        b_2(Class<T> anInterface) {
            providedInterfaces.add(anInterface);
        }

        /** Sets the factory. */
        public b_2<T> c(c_2 factory) {
            this.factory = factory;
            return this;
        }

        /** Builds the component; a factory is required. */
        public d_2<T> b() {
            if (factory == null) {
                throw new IllegalStateException("Missing required property: factory.");
            }
            return new d_2<T>(Collections.unmodifiableSet(providedInterfaces), d, factory);
        }
    }
}
