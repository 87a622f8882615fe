/*
 * A b_2 subclass built from a configuration; its static factory rejects null and otherwise returns
 * what m.b yields for this class.
 */
package app.workout2;

public final class f_2 extends b_2 {
    public f_2(o configuration) {
        super(configuration);
    }

    public static f_2 m(final o configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        return m.b(configuration, f_2.class);
    }
}
