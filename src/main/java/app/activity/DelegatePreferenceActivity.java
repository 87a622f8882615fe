/*
 * A PreferenceActivity that sends its content view, menu inflater, options-menu, title and
 * lifecycle calls through one AppCompatDelegate, so the settings screen can use AppCompat view
 * handling. The delegate is created on the first getDelegate call and then reused by every
 * override. onCreate also loads an end beep into a SoundPool, which onDestroy unloads and
 * releases, so the pool lives exactly as long as the activity.
 */
package app.activity;

import android.content.res.Configuration;
import android.media.SoundPool;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatDelegate;

import app.workout.util.WorkoutHelper;

import com.alravo.ellipticalworkout.R;

public abstract class DelegatePreferenceActivity extends PreferenceActivity {

    /**
     * Null until getDelegate first runs, then the single delegate that every override here
     * forwards to.
     */
    public AppCompatDelegate delegate;

    public DelegatePreferenceActivity() {
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        getDelegate().onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        getDelegate().onPostResume();
    }

    /**
     * Creates the delegate lazily with a null callback and returns the same instance afterwards;
     * being final, subclasses cannot replace it.
     */
    public final AppCompatDelegate getDelegate() {
        if (delegate == null) {
            delegate = AppCompatDelegate.create(this, null);
        }
        return delegate;
    }

    @Override
    public void addContentView(View view, ViewGroup.LayoutParams params) {
        getDelegate().addContentView(view, params);
    }

    @Override
    public MenuInflater getMenuInflater() {
        return getDelegate().getMenuInflater();
    }

    @Override
    public void invalidateOptionsMenu() {
        getDelegate().invalidateOptionsMenu();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        getDelegate().onConfigurationChanged(newConfig);
    }

    /**
     * Created in onCreate and released in onDestroy; endBeepId is the sound id returned by load
     * and is needed to unload that sound.
     */
    public SoundPool endBeepPool;
    public int endBeepId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, which sets the list's content view through the delegate.
        getDelegate().installViewFactory();
        getDelegate().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);

        endBeepPool = WorkoutHelper.createSoundPool();
        // SoundPool.load returns an id right away while loading may still be in progress, so a
        // play issued immediately after may not sound.
        endBeepId = endBeepPool.load(this, R.raw.end_beep, 1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Relies on onCreate having created endBeepPool; the sound is unloaded and the pool freed.
        endBeepPool.unload(endBeepId);
        endBeepPool.release();
        // The delegate is destroyed after the framework's own teardown and after the sound pool is
        // freed.
        getDelegate().onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        getDelegate().onStop();
    }

    @Override
    public void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        getDelegate().setTitle(title);
    }

    @Override
    public void setContentView(int layoutResID) {
        getDelegate().setContentView(layoutResID);
    }

    @Override
    public void setContentView(View view) {
        getDelegate().setContentView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        getDelegate().setContentView(view, params);
    }
}
