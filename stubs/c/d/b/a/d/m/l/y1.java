package c.d.b.a.d.m.l;

import android.os.Bundle;

import c.d.b.a.d.m.a_2;
import c.d.b.a.d.m.e_2;

import com.google.android.gms.common.ConnectionResult;

/**
 * Stand-in for Play services' per-API client callbacks (obfuscated c.d.b.a.d.m.l.y1), handed to
 * an API's client as its connection callbacks and failure listener. The stand-in clients never
 * call them, so they do nothing.
 */
public final class y1 implements e_2.ConnectionCallbacks, e_2.OnConnectionFailedListener {

    public y1(a_2<?> api, boolean optional) {
    }

    @Override
    public void onConnected(Bundle connectionHint) {
    }

    @Override
    public void onConnectionSuspended(int cause) {
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
    }
}
