// Stands in for Realm's RealmMigration.
package app.workout2;

public interface q {
    void a(f_2 realm, long oldVersion, long newVersion);
}
