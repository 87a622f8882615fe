package com.google.android.gms.fitness.data;

/**
 * Stand-in for Google Fit's DataType: a kind of data; {@link #l} is calories expended.
 */
public final class DataType {

    /** Calories expended. */
    public static final DataType l = new DataType();
}
