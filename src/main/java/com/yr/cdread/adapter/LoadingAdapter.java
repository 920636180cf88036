/*
 * A one-row state list showing the loading message.
 */
package com.yr.cdread.adapter;

import com.book.mg.R;

public class LoadingAdapter extends StateAdapter {
    public LoadingAdapter() {
        super(R.string.loading);
    }
}
