package me.lannolix.client.ui;

import android.os.Bundle;

import me.lannolix.client.ui.fragments.AboutFragment;

/**
 * The about screen, opened from the settings: it shows AboutFragment.
 */
public class AboutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new AboutFragment()).commit();
        }
    }
}
