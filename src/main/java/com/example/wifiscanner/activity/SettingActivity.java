/*
 * A settings screen with two actions: the language row starts SelectLanguage and the back arrow
 * finishes this activity.
 */
package com.example.wifiscanner.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.example.wifiscanner.R;

public class SettingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        findViewById(R.id.language_row).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // SettingActivity.this is needed because inside the anonymous listener a plain
                // this is the listener, not a Context.
                startActivity(new Intent(SettingActivity.this, SelectLanguage.class));
            }
        });
        findViewById(R.id.back_arrow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
