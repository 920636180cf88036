/*
 * Opens the search screen from the given context with a plain intent.
 */
package com.yr.cdread.navigator;

import android.content.Context;
import android.content.Intent;

import com.yr.cdread.activity.SearchActivity;

public class SearchNavigator {
    public static void openSearch(Context context) {
        context.startActivity(new Intent(context, SearchActivity.class));
    }
}
