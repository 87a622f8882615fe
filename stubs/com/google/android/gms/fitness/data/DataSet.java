package com.google.android.gms.fitness.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Google Fit's DataSet: the data points of one data source.
 */
public final class DataSet {

    /** The data source. */
    public final c.d.b.a.g.b.a_2 d;
    /** The data points. */
    public final List<DataPoint> e = new ArrayList<>();

    public DataSet(c.d.b.a.g.b.a_2 dataSource) {
        this.d = dataSource;
    }

    /** Adds a data point. */
    public void d(DataPoint point) {
        e.add(point);
    }
}
