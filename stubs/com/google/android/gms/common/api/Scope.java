package com.google.android.gms.common.api;

/**
 * Stand-in for Play services' Scope: an OAuth scope URI, equal to any scope with the same URI.
 */
public final class Scope {

    public final String uri;

    public Scope(int versionCode, String uri) {
        this.uri = uri;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Scope && uri.equals(((Scope) o).uri);
    }

    @Override
    public int hashCode() {
        return uri.hashCode();
    }
}
