/*
 * Starts the app by placing the book mall fragment in the window's content area.
 */
package com.yr.cdread.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.yr.cdread.fragment.BookMallFragment;

public class MainActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on first creation, because a restored state already holds the fragment.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new BookMallFragment()).commit();
        }
    }
}
