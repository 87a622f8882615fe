package com.google.android.gms.common;

/**
 * Stand-in for Play services' ConnectionResult: the error code of a failed connection.
 */
public final class ConnectionResult {

    public final int errorCode;

    public ConnectionResult(int errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public String toString() {
        return "ConnectionResult{errorCode=" + errorCode + "}";
    }
}
