package com.google.android.gms.common;

/**
 * Stand-in for Play services' ConnectionResult, the type a failure listener receives. The
 * stand-in client always connects, so none is ever made.
 */
public final class ConnectionResult {
}
