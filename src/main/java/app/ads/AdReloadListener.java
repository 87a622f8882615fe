/*
 * Behaves like the inline listener in AdManager.showAd: a() calls the callback's onFinished, then
 * reloads through manager.loadAd with the manager's preferences.
 */
package app.ads;

import c.d.b.a.a.c_2;

public class AdReloadListener extends c_2 {
    public final AdManager manager;
    public final AdManager.AdCallback callback;

    public AdReloadListener(AdManager manager, AdManager.AdCallback callback) {
        super();
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void a() {
        callback.onFinished();
        manager.loadAd(manager.preferences);
    }
}
