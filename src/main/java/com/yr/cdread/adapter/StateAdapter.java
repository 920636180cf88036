/*
 * Fills a list with a single fixed message row, so a loading, empty or error state can stand in
 * place of real content.
 */
package com.yr.cdread.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.book.mg.R;

public class StateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final int message;

    StateAdapter(int message) {
        this.message = message;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_state, parent, false);
        // The text is set once when the row is made, so binding has nothing to do.
        view.setText(message);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 1;
    }
}
