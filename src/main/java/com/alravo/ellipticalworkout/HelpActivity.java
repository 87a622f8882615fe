/*
 * Shows a help screen: the help_text string resource is wrapped in an HTML page with white body
 * text and loaded into a transparent WebView, under a toolbar whose up button closes the screen
 * and whose menu opens HeartRateZonesActivity.
 */
package com.alravo.ellipticalworkout;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Base64;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;

import com.alravo.ellipticalworkout.heartratezones.HeartRateZonesActivity;

public class HelpActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_help);

        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        final String fontColorStyling = "<html>" +
                "<head>" +
                "<style type=\"text/css\">" +
                "body{color: #FFFFFF;}" +
                "</style>" +
                "</head>" +
                "<body>";

        // help_text is inserted without escaping, so any markup in the resource renders as HTML.
        final String helpText = new StringBuilder(fontColorStyling).append(getString(R.string.help_text)).append("</body></html>").toString();

        WebView webView = (WebView) findViewById(R.id.webView);
        // Base64 encoding keeps characters such as '#' in the colour value from being read as URL
        // syntax by loadData; on Android getBytes uses UTF-8, matching the declared charset.
        webView.loadData(Base64.encodeToString(helpText.getBytes(), Base64.DEFAULT),
                "text/html; charset=UTF-8", "base64");
        // Transparent so the activity background shows behind the white text.
        webView.setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        final MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_help, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.action_about_heart_rate_zones:
                startActivity(new Intent(this, HeartRateZonesActivity.class));
                return true;
            default:
                // Other items are not handled here, letting the framework's default handling run.
                return false;
        }
    }

}
