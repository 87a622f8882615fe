// Stands in for Realm's Sort.
package app.workout2;

public enum v {
    ASCENDING,
    DESCENDING
}
