/*
 * The entry screen, which forwards straight to MainActivity.
 */
package com.download.all.instagram.ui.spalsh;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.download.all.instagram.ui.home.MainActivity;

/**
 * The launcher: opens MainActivity and closes itself.
 */
public class SplashPage extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, MainActivity.class));
        // finish takes the splash off the back stack, so Back from MainActivity does not return to
        // it.
        finish();
    }
}
