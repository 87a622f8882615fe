package c.d.b.a.d.m;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Stand-in for Play services' GoogleApiClient (obfuscated c.d.b.a.d.m.e_2): connects to its APIs
 * when asked and runs API calls once connected.
 */
public abstract class e_2 {

    /** Every client built; also the lock for adding to it. */
    public static final Set<e_2> a = Collections.newSetFromMap(new WeakHashMap<e_2, Boolean>());

    /** Connects. */
    public abstract void d();

    /** Whether the client is connected. */
    public abstract boolean i();

    /** Runs {@code call} and returns it; its result is set when it is done. */
    public abstract <T extends BasePendingResult<?>> T g(T call);

    /** Told when the client connects or loses its connection. */
    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    /** Told when the client cannot connect. */
    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }
}
