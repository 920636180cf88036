/*
 * Flattens the mall's plates into one scrolling list in which each plate's title row is followed
 * by its book rows. setPlates builds that flat list, the view type tells titles from books, and
 * binding a title sets up the tap that opens the plate's full list with this adapter's sex value.
 */
package com.yr.cdread.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.book.mg.R;
import com.yr.cdread.activity.BookListActivity;
import com.yr.cdread.bean.data.BookInfo;
import com.yr.cdread.bean.data.PlateInfo;

import java.util.ArrayList;
import java.util.List;

/** Each plate's title, then a row for each of its books. A tap on a title opens the plate's list. */
public class PlateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds PlateInfo and BookInfo objects mixed: for plate A with two books and plate B with
     * none, the list is A, a1, a2, B, which is four items.
     */
    private final List<Object> items = new ArrayList<>();
    private final String sex;

    public PlateAdapter(String sex) {
        this.sex = sex;
    }

    public void setPlates(List<PlateInfo> plates) {
        items.clear();
        // The plates list must be non-null; a plate whose books are null adds only its title row.
        for (PlateInfo plate : plates) {
            items.add(plate);
            if (plate.getBooks() != null) {
                items.addAll(plate.getBooks());
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // 0 for a title row and 1 for a book row; onCreateViewHolder picks the holder from this.
        return items.get(position) instanceof PlateInfo ? 0 : 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 1) {
            return new BookListAdapter.BookHolder(inflater.inflate(R.layout.item_book, parent, false));
        }
        // The title layout's root must be a TextView, because binding casts itemView to one.
        return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_plate_title, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position);
        if (item instanceof BookInfo) {
            ((BookListAdapter.BookHolder) holder).bind((BookInfo) item);
            return;
        }
        PlateInfo plate = (PlateInfo) item;
        ((TextView) holder.itemView).setText(plate.getTitle());
        holder.itemView.setOnClickListener(v -> {
            Context context = v.getContext();
            context.startActivity(new Intent(context, BookListActivity.class).putExtra("id", plate.getId())
                    .putExtra("flag", plate.getFlag()).putExtra("sex", sex));
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
