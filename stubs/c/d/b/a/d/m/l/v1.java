package c.d.b.a.d.m.l;

import com.google.android.gms.common.ConnectionResult;

/**
 * Stand-in for Play services' pending connection failure (obfuscated c.d.b.a.d.m.l.v1): which
 * client failed and how.
 */
public final class v1 {

    public final int clientId;
    public final ConnectionResult result;

    public v1(int clientId, ConnectionResult result) {
        this.clientId = clientId;
        this.result = result;
    }

    @Override
    public String toString() {
        return "client " + clientId + ": " + result;
    }
}
