package com.google.android.gms.common.api;

/**
 * Stand-in for Play services' Scope: an OAuth scope URI.
 */
public final class Scope {

    public final String uri;

    public Scope(int versionCode, String uri) {
        this.uri = uri;
    }
}
