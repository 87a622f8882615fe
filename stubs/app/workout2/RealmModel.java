// Stands in for Realm's RealmModel: the marker of storable classes.
package app.workout2;

public interface RealmModel {
}
