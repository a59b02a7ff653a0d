package me.lannolix.client.ui;

import android.os.Bundle;

import me.lannolix.client.ui.fragments.SettingsFragment2;

/**
 * The app's settings screen, opened from the main screen's menu: it hosts SettingsFragment2 (an
 * AppCompatActivity, since the fragment shows its dialogs through the support fragment manager).
 */
public class AppSettingsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().replace(android.R.id.content, new SettingsFragment2()).commit();
        }
    }
}
