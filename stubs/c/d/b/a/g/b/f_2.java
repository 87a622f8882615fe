package c.d.b.a.g.b;

import java.util.concurrent.TimeUnit;

/**
 * Stand-in for Google Fit's Session (obfuscated c.d.b.a.g.b.f_2): an activity with a start and
 * an end, built through {@link a_2}.
 */
public final class f_2 {

    public final long startMillis;
    public final long endMillis;

    public f_2(a_2 builder, Object unused) {
        this.startMillis = builder.a;
        this.endMillis = builder.b;
    }

    /** The end time in {@code unit}. */
    public long d(TimeUnit unit) {
        return unit.convert(endMillis, TimeUnit.MILLISECONDS);
    }

    /** Session builder; times are in milliseconds. */
    public static final class a_2 {
        public long a;
        public long b;
        public String c;
        public String d;
        public String e;
        public int f;
    }
}
