package f.a.a.a;

import android.app.Activity;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for the Checkout library's ActivityCheckout (obfuscated f.a.a.a.b_2). */
public class b_2 extends o {

    /** The store's billing-supported answers, by product type. */
    public static final class Support {
        public final Map<String, Boolean> c = new HashMap<>();
    }

    /** Passes the first purchase result to the callback and drops the purchase flow of its request code. */
    public class a_2 implements m0 {
        public final l0 callback;
        public final int requestCode;

        public a_2(l0 callback, int requestCode) {
            this.callback = callback;
            this.requestCode = requestCode;
        }

        private boolean done;

        @Override
        public void a(Object result) {
            if (finish()) {
                callback.a(result);
            }
        }

        @Override
        public void b(int response, Exception error) {
            if (finish()) {
                callback.b(response, error);
            }
        }

        /** True for the first result only; later results of the same flow are dropped. */
        private boolean finish() {
            i.remove(requestCode);
            boolean first = !done;
            done = true;
            return first;
        }
    }

    public final Activity a;
    public final f_2 b;
    public final Object c = new Object();
    /** Tasks waiting until every product type has its billing-supported answer. */
    public final List<f.a.a.a.a_2> d = new ArrayList<>();
    public final Support e = new Support();
    public f_2.k g;
    public o.e_2 h = o.e_2.INITIAL;
    public final SparseArray<g0> i = new SparseArray<>();

    public b_2(Activity activity, f_2 billing) {
        this.a = activity;
        this.b = billing;
    }

    private boolean ready() {
        return h == o.e_2.STARTED && e.c.keySet().containsAll(d0.a);
    }

    void answered(String product, boolean supported) {
        List<f.a.a.a.a_2> due = new ArrayList<>();
        synchronized (c) {
            e.c.put(product, supported);
            if (ready()) {
                due.addAll(d);
                d.clear();
            }
        }
        for (f.a.a.a.a_2 task : due) {
            task.run();
        }
    }

    /** Runs the task once the checkout is ready. */
    public void d(f.a.a.a.a_2 task) {
        synchronized (c) {
            if (!ready()) {
                d.add(task);
                return;
            }
        }
        task.run();
    }

    /** Loads the inventory the request asks for and delivers it to the callback. */
    public w c(w.d_2 request, w.a_2 callback) {
        w inventory = new w(this);
        inventory.load(request, callback);
        return inventory;
    }
}
