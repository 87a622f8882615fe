// Stands in for Realm's RealmLog.
package io.realm.log;

import android.util.Log;

public final class RealmLog {
    /** warn */
    public static void a(String format, Object... args) {
        Log.w("REALM", String.format(format, args));
    }
}
