package c.d.b.a.g.b;

import com.google.android.gms.fitness.data.DataType;

/**
 * Stand-in for Google Fit's DataSource (obfuscated c.d.b.a.g.b.a_2): where data points come from,
 * built through {@link a_3}.
 */
public final class a_2 {

    public a_2(a_3 builder, Object unused) {
    }

    /** DataSource builder. */
    public static final class a_3 {
        public DataType a;
        public int b = -1;
        public p c;
    }
}
