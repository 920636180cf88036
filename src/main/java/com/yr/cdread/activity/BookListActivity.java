/*
 * Hosts one book list fragment filling the whole window, built from the launching intent's extras.
 */
package com.yr.cdread.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.yr.cdread.fragment.BookListFragmentClassify;

/** One list's books; the intent extras id, flag and sex choose the list. */
public class BookListActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the fragment itself, and adding again would
        // stack a second copy. Missing extras give 0, 0 and null.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, BookListFragmentClassify.newInstance(
                    intent.getIntExtra("id", 0), intent.getIntExtra("flag", 0), intent.getStringExtra("sex"))).commit();
        }
    }
}
