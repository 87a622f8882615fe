package com.google.android.gms.fitness.data;

/**
 * Stand-in for Google Fit's Value: one field value of a data point.
 */
public final class Value {

    private float floatValue;

    /** Sets the value as a float. */
    public void e(float value) {
        floatValue = value;
    }

    public float asFloat() {
        return floatValue;
    }
}
