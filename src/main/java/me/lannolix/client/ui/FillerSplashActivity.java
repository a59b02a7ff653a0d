package me.lannolix.client.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * A screen between screens: with the extra "close" it only closes (the app's way out from the
 * main screen), otherwise it opens the main screen.
 */
public class FillerSplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!getIntent().getBooleanExtra("close", false)) {
            startActivity(new Intent(this, AppActivity.class));
        }
        finish();
    }
}
