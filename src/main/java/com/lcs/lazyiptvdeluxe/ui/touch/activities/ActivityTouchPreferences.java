/*
 * Puts MainPreferencesFragment into the window's content area on first creation; sub-screens are
 * put there later through showFragment.
 */
package com.lcs.lazyiptvdeluxe.ui.touch.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.settings.MainPreferencesFragment;

/** The settings host: the main list, with each sub-screen put over it on the back stack. */
public class ActivityTouchPreferences extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a recreation the fragment manager restores the existing fragments itself, so
        // adding the list again would leave a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new MainPreferencesFragment())
                    .commit();
        }
    }

    public void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, fragment)
                .addToBackStack(null)
                .commit();
    }
}
