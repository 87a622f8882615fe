/*
 * Implements e_2.OnConnectionFailedListener with an empty handler: a failed connection changes no
 * state, and the stored helper is not read.
 */
package app.ads;

import c.d.b.a.d.m.e_2;

import com.google.android.gms.common.ConnectionResult;

/**
 * Failure listener of the Google Fit client, which the activity's lifecycle fragment manages.
 */
public class FitConnectionFailedListener implements e_2.OnConnectionFailedListener {
    public final FitSessionHelper helper;

    public FitConnectionFailedListener(FitSessionHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
    }
}
