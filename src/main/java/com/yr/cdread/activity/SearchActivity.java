/*
 * Shows a search box over a result list and sends each keyboard search action to that list's
 * fragment.
 */
package com.yr.cdread.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.book.mg.R;
import com.yr.cdread.fragment.BookListFragmentSearch;

public class SearchActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        BookListFragmentSearch fragment = new BookListFragmentSearch();
        // Replace, not add, so after recreation a restored fragment is swapped out and the one
        // shown is the one the listener below calls.
        getSupportFragmentManager().beginTransaction().replace(R.id.search_content, fragment).commit();
        EditText searchText = findViewById(R.id.et_search);
        searchText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                return false;
            }
            fragment.search(v.getText().toString());
            return true;
        });
    }
}
