/*
 * A one-row state list showing the network error message.
 */
package com.yr.cdread.adapter;

import com.book.mg.R;

public class NetworkErrorAdapter extends StateAdapter {
    public NetworkErrorAdapter() {
        super(R.string.network_error);
    }
}
