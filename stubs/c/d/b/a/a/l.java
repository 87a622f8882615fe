package c.d.b.a.a;

import android.content.Context;

/**
 * Stand-in for Play services' InterstitialAd (obfuscated c.d.b.a.a.l). It serves no ads: a load is
 * requested but never completes, so a() (is loaded) stays false and f() (show) has nothing to show.
 */
public class l {
    public l(Context context) {
    }

    public void d(String adUnitId) {
    }

    public void c(c_2 listener) {
    }

    public void b(e_2 request) {
    }

    public boolean a() {
        return false;
    }

    public void f() {
    }
}
