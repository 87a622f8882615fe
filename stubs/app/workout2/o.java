// Stands in for Realm's RealmConfiguration and its Builder (a_2).
package app.workout2;

import java.io.File;

public class o {
    /** file path; it names the in-memory store */
    public final String c_4;
    /** schema version */
    public final long f;
    /** migration */
    public final q g;
    /** mediator */
    public final RealmProxyMediator j_2;

    public o(String path, long schemaVersion, q migration, RealmProxyMediator mediator) {
        c_4 = path;
        f = schemaVersion;
        g = migration;
        j_2 = mediator;
    }

    /** Builder with the defaults: "default.realm" in the files directory, version 0, no migration. */
    public static class a_2 {
        private final File directory;

        public a_2() {
            directory = l.context.getFilesDir();
        }

        public o a() {
            return new o(new File(directory, "default.realm").getAbsolutePath(), 0, null, new RealmProxyMediator());
        }
    }
}
