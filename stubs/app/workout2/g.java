// Stands in for Realm's DynamicRealmObject; this store hands out none.
package app.workout2;

public class g extends s {
}
