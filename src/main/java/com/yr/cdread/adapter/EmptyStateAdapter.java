/*
 * A one-row state list showing the empty-result message.
 */
package com.yr.cdread.adapter;

import com.book.mg.R;

public class EmptyStateAdapter extends StateAdapter {
    public EmptyStateAdapter() {
        super(R.string.empty);
    }
}
