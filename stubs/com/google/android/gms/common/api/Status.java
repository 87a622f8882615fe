package com.google.android.gms.common.api;

/**
 * Stand-in for Play services' Status: the outcome of an API call as a status code, 0 meaning
 * success.
 */
public final class Status {

    /** The call was interrupted. */
    public static final Status h = new Status(1);
    /** The call timed out. */
    public static final Status j = new Status(2);

    public final int statusCode;

    public Status(int statusCode) {
        this.statusCode = statusCode;
    }

    /** Whether the call succeeded. */
    public boolean d() {
        // Play services also treats negative codes as success.
        return statusCode == 0;
    }
}
