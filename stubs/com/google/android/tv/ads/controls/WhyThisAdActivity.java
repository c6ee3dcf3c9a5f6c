package com.google.android.tv.ads.controls;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Stand-in for the part of the TV-ads SDK that opens on an icon click: it hosts WhyThisAdFragment
 * in its content for the IconClickFallbackImages extra (WhyThisAdFragment.ARG_IMAGES).
 */
public class WhyThisAdActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, WhyThisAdFragment.class, getIntent().getExtras())
                    .commit();
        }
    }
}
