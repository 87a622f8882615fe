// Stands in for Realm's RealmObjectProxy: a stored object with its proxy state.
package d.a.a0;

import app.workout2.ProxyState;
import app.workout2.RealmModel;

public interface RealmObjectProxy extends RealmModel {
    ProxyState<?> realmGet$proxyState();

    /** A detached copy and the smallest depth at which it was reached. */
    final class CacheData<E> {
        public int minDepth;
        public final E object;

        public CacheData(int minDepth, E object) {
            this.minDepth = minDepth;
            this.object = object;
        }
    }
}
