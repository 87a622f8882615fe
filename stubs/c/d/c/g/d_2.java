package c.d.c.g;

/**
 * Stand-in for Firebase's Component (obfuscated c.d.c.g.d_2), built through {@link #a(Class)}.
 * Nothing in the app reads a built component, so it holds nothing.
 */
public final class d_2<T> {

    /** Starts a builder for a component providing {@code anInterface}. */
    public static <T> b_2<T> a(Class<T> anInterface) {
        return new b_2<>();
    }

    /** Component builder. */
    public static final class b_2<T> {
        /** The component type. */
        public int d;

        /** Sets the factory. */
        public b_2<T> c(c_2 factory) {
            return this;
        }

        /** Builds the component. */
        public d_2<T> b() {
            return new d_2<T>();
        }
    }
}
