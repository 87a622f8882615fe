package app.activity;

import android.content.res.Configuration;
import android.media.SoundPool;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import b.b.k.j;
import b.b.k.k;
import b.b.k.a_2;

import app.workout.util.WorkoutHelper;

import com.alravo.ellipticalworkout.R;

/**
 * Sends content-view, menu, title, configuration and lifecycle calls through the shared delegate
 * instead of the PreferenceActivity defaults.
 */
public abstract class DelegatePreferenceActivity extends PreferenceActivity {

    public j delegate;

    public DelegatePreferenceActivity() {
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        ((k) getDelegate()).C();
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        k appCompatDelegate = (k) getDelegate();
        appCompatDelegate.I();
        // The action bar field may be null, so it is checked before use.
        a_2 actionBar = appCompatDelegate.j_2;
        if (actionBar != null) {
            actionBar.o(true);
        }
    }

    /**
     * Creates the delegate on first use and returns that same instance for the rest of this
     * activity's life.
     */
    public final j getDelegate() {
        if (delegate == null) {
            delegate = j.d(this, null);
        }
        return delegate;
    }

    @Override
    public void addContentView(View view, ViewGroup.LayoutParams params) {
        getDelegate().c(view, params);
    }

    @Override
    public MenuInflater getMenuInflater() {
        return getDelegate().f();
    }

    @Override
    public void invalidateOptionsMenu() {
        getDelegate().h();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        getDelegate().i(newConfig);
    }

    public SoundPool endBeepPool;
    public int endBeepId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs after super.onCreate and before any content view is set.
        getDelegate().g();
        getDelegate().j(savedInstanceState);
        endBeepPool = WorkoutHelper.createSoundPool();
        // The returned id is kept so onDestroy can unload this sound.
        endBeepId = endBeepPool.load(this, R.raw.end_beep, 1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Relies on onCreate having created endBeepPool; the pool itself stays loaded.
        endBeepPool.unload(endBeepId);
        getDelegate().k();
    }

    @Override
    public void onStop() {
        super.onStop();
        getDelegate().l();
    }

    @Override
    public void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        getDelegate().r(title);
    }

    @Override
    public void setContentView(int layoutResID) {
        getDelegate().o(layoutResID);
    }

    @Override
    public void setContentView(View view) {
        getDelegate().p(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        getDelegate().q(view, params);
    }
}
