/*
 * Implements e_2.ConnectionCallbacks with empty handlers; the FitSessionHelper it receives is
 * stored but not read, so connection events change no state.
 */
package app.ads;

import android.os.Bundle;

import c.d.b.a.d.m.e_2;

/**
 * Connection callbacks of the Google Fit client. Nothing waits on them: the insert task connects
 * the client itself when it needs to.
 */
public class FitConnectionCallbacks implements e_2.ConnectionCallbacks {
    public final FitSessionHelper helper;

    public FitConnectionCallbacks(FitSessionHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onConnected(Bundle connectionHint) {
    }

    @Override
    public void onConnectionSuspended(int cause) {
    }
}
