package c.d.b.a.g.c;

import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for Google Fit's SessionInsertRequest (obfuscated c.d.b.a.g.c.a_2): a session and its
 * data sets, built through {@link a_3}.
 */
public final class a_2 {

    public final c.d.b.a.g.b.f_2 session;
    public final List<DataSet> dataSets;

    public a_2(a_3 builder, Object unused) {
        this.session = builder.a;
        this.dataSets = Collections.unmodifiableList(new ArrayList<>(builder.b));
    }

    /** SessionInsertRequest builder. */
    public static final class a_3 {
        public c.d.b.a.g.b.f_2 a;
        public final List<DataSet> b = new ArrayList<>();
        /** Aggregate data points. */
        public final List<DataPoint> c_4 = new ArrayList<>();
        public final List<c.d.b.a.g.b.a_2> d = new ArrayList<>();

        /** Checks that {@code point} lies within the session. */
        public void a(DataPoint point) {
            long start = TimeUnit.NANOSECONDS.toMillis(point.e);
            long end = TimeUnit.NANOSECONDS.toMillis(point.d);
            if (start < a.startMillis || end > a.endMillis) {
                throw new IllegalStateException("Data point " + start + "-" + end + " is outside the session "
                        + a.startMillis + "-" + a.endMillis + ".");
            }
        }
    }
}
