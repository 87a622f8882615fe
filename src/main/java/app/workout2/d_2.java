/*
 * Runs a migration callback against the store file described by a configuration, but only when the
 * given version is zero. If no file exists at the configured path, it sets the shared flag and
 * returns without migrating. Otherwise it opens an f_2 on the configuration, runs the chosen
 * migration between the calls on that instance, and closes any instance it opened.
 */
package app.workout2;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

public final class d_2 implements m.b_2 {
    public final o a;
    public final AtomicBoolean b;
    public final q c_4;
    public final b_2.b_3 d_4;

    public d_2(o configuration,
               AtomicBoolean fileMissing,
               q migration,
               b_2.b_3 listenerProxy) {
        this.a = configuration;
        this.b = fileMissing;
        this.c_4 = migration;
        this.d_4 = listenerProxy;
    }

    @Override
    public void a(int version) {
        if (version != 0) {
            throw new IllegalStateException("Cannot migrate a Realm file that is already open: " + a.c_4);
        }

        if (!new File(a.c_4).exists()) {
            // Flags that the file has to be created instead of migrated
            b.set(true);
            return;
        }

        // The migration given to the constructor takes precedence; when it is null, the one held
        // by the configuration is used.
        q realmMigration = c_4 != null ? c_4 : a.g;

        f_2 realm = null;
        try {
            realm = f_2.m(a);
            realm.a();
            realmMigration.a(realm, realm.i(), a.f);
            realm.l(a.f);
            realm.e(true);
        } catch (RuntimeException e) {
            // realm is still null when f_2.m itself threw, so there is nothing to undo and the
            // exception is simply rethrown.
            if (realm != null) {
                realm.b();
            }
            throw e;
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }
}
