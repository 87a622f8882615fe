/*
 * Builds its screen from R.xml.preferences and shows an up arrow that closes it; other menu items
 * go to the superclass.
 */
package com.alravo.ellipticalworkout.settings;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;

import app.activity.DelegatePreferenceActivity;

import com.alravo.ellipticalworkout.R;

/**
 * The settings screen: one preference screen holding every setting the app reads.
 */
public class SettingsActivity extends DelegatePreferenceActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Comes after super.onCreate so the preference machinery exists before the XML is inflated
        // into it.
        addPreferencesFromResource(R.xml.preferences);

        ActionBar actionBar = getDelegate().getSupportActionBar();
        // May be null, so the up arrow is set only when an action bar exists.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
