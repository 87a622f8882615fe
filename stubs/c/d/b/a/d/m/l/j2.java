package c.d.b.a.d.m.l;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in for Play services' lifecycle fragment (obfuscated c.d.b.a.d.m.l.j2): a headless fragment
 * that passes its activity's start and stop on to the callbacks registered on it by tag.
 */
public final class j2 extends Fragment {

    /** The fragment in use per activity. */
    public static final Map<FragmentActivity, WeakReference<j2>> b0 = new WeakHashMap<>();

    /** Set once the fragment is destroyed, so a new one is made in its place. */
    public boolean n_2;
    private final Map<String, r1> callbacks = new LinkedHashMap<>();

    /** The callback registered under {@code tag}, or null. */
    public <T> T p(String tag, Class<T> type) {
        return type.cast(callbacks.get(tag));
    }

    void addCallback(String tag, r1 callback) {
        callbacks.put(tag, callback);
    }

    @Override
    public void onStart() {
        super.onStart();
        for (r1 callback : callbacks.values()) {
            callback.onStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        for (r1 callback : callbacks.values()) {
            callback.onStop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        n_2 = true;
    }
}
