// Stands in for Realm's proxy mediator: detached (unmanaged) copies of stored objects.
package app.workout2;

import d.a.a0.RealmObjectProxy;
import io.realm.internal.Table;

import java.util.Map;

public class RealmProxyMediator {

    /** createDetachedCopy: a real copy, so changing it leaves the stored object as it was. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public <E> E c(E object, int maxDepth, Map cache) {
        return copy(object, 0, maxDepth, (Map<Object, RealmObjectProxy.CacheData<Object>>) cache);
    }

    @SuppressWarnings("unchecked")
    private <E> E copy(E object, int depth, int maxDepth, Map<Object, RealmObjectProxy.CacheData<Object>> cache) {
        if (depth > maxDepth || object == null) {
            return null;
        }
        RealmObjectProxy.CacheData<Object> cached = cache.get(object);
        E copy;
        if (cached != null) {
            if (depth >= cached.minDepth) {
                return (E) cached.object;
            }
            copy = (E) cached.object;
            cached.minDepth = depth;
        } else {
            try {
                copy = (E) object.getClass().getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("Cannot copy " + object.getClass().getName(), e);
            }
            cache.put(object, new RealmObjectProxy.CacheData<Object>(depth, copy));
        }
        Object[] values = Table.values(object);
        for (int i = 0; i < values.length; i++) {
            if (values[i] instanceof s) {
                values[i] = copy(values[i], depth + 1, maxDepth, cache);
            }
        }
        Table.restore(copy, values);
        return copy;
    }
}
