/*
 * Each row in ROWS is wired to the language code at the same index in LANGUAGES. A tap stores that
 * code, switches the default locale and this activity's resource configuration to it, and then
 * hands the activity to UpdateMainActivity.restartActivity.
 */
package com.example.wifiscanner.activity;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.example.wifiscanner.R;

import java.util.Locale;

/**
 * Lists the languages that the app has strings for; a choice is kept, applied and the screen shown
 * again in it.
 */
public class SelectLanguage extends AppCompatActivity {
    /**
     * Runs parallel to ROWS: index i of each belongs together. Both arrays must grow in step, or
     * the loop reads past the end of ROWS.
     */
    private static final String[] LANGUAGES = {"en", "es"};
    private static final int[] ROWS = {R.id.english_row, R.id.spanish_row};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_language);
        for (int i = 0; i < LANGUAGES.length; i++) {
            // A final copy per pass lets each listener keep its own code, since the listener
            // cannot read the changing i.
            final String language = LANGUAGES[i];
            findViewById(ROWS[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setLanguage(language);
                }
            });
        }
        findViewById(R.id.back_arrow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void setLanguage(String language) {
        PreferenceManager.getDefaultSharedPreferences(this).edit().putString("language", language).apply();
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Resources resources = getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        // Comes last, after the new configuration is in place, so the screen that is built again
        // picks up the new strings.
        UpdateMainActivity.restartActivity(this);
    }
}
