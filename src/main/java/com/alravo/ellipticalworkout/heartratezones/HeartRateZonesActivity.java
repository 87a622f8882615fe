/*
 * Shows a fixed layout whose toolbar serves as the action bar; the toolbar's up arrow closes the
 * screen.
 */
package com.alravo.ellipticalworkout.heartratezones;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.alravo.ellipticalworkout.R;

/**
 * Explains the heart-rate zones that the workout screen shows for each step.
 */
public class HeartRateZonesActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_heart_rate_zones);

        final Toolbar toolbar = findViewById(R.id.toolbar);
        // Making the toolbar the support action bar is what lets getSupportActionBar return it and
        // turns its up arrow into android.R.id.home clicks.
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        // Other items return false, leaving them to normal menu processing.
        return false;
    }
}
