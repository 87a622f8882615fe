// Stands in for Realm's RealmObject: the base of the stored models; each carries the instance that created it.
package app.workout2;

import d.a.a0.RealmObjectProxy;

public abstract class s implements RealmObjectProxy {
    /** e is the instance that created the object; null for an unmanaged (detached) object. */
    public final ProxyState<s> realmState = new ProxyState<>(s.class, this);

    /** isValid: a managed object is valid while it is stored; an unmanaged one always is. */
    public static boolean P(Object object) {
        if (object instanceof RealmObjectProxy) {
            b_2 realm = ((RealmObjectProxy) object).realmGet$proxyState().e;
            // Closing the instance leaves its objects valid here, unlike Realm.
            return realm == null || realm.contains(object);
        }
        return object != null;
    }

    /** deleteFromRealm */
    public void O() {
        realmState.e.remove(this);
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return realmState;
    }
}
