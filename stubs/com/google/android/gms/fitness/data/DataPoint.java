package com.google.android.gms.fitness.data;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Google Fit's DataPoint: field values over a time range, in nanoseconds.
 */
public final class DataPoint {

    /** End time in nanoseconds. */
    public long d;
    /** Start time in nanoseconds. */
    public long e;
    private final Map<c.d.b.a.g.b.c_2, Value> values = new HashMap<>();

    public DataPoint(c.d.b.a.g.b.a_2 dataSource) {
    }

    /** The value of {@code field}, created on first use. */
    public Value k(c.d.b.a.g.b.c_2 field) {
        return values.computeIfAbsent(field, key -> new Value());
    }
}
