package com.google.android.gms.fitness.data;

/**
 * Stand-in for Google Fit's DataType: a named kind of data; {@link #l} is calories expended.
 */
public final class DataType {

    /** Calories expended. */
    public static final DataType l = new DataType("com.google.calories.expended");

    public final String name;

    public DataType(String name) {
        this.name = name;
    }
}
