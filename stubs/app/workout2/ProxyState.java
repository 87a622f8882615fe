// Stands in for Realm's ProxyState: the store, row and construction flags behind one object.
package app.workout2;

import d.a.a0.Row;

import java.util.List;

public final class ProxyState<E> {
    /** true until b() marks construction finished */
    public boolean c = true;
    public Row d;
    public b_2 e;
    public boolean f;
    public List<String> g;

    public ProxyState(Class<E> cls, E model) {
    }

    public void b() {
        c = false;
    }
}
