/*
 * Shows a list of books, one name-and-author row each, and also carries paging fields that its
 * callers set and read. setBooks replaces the list and addBooks appends to it, and both end with a
 * full refresh of the view. The row holder is shared with the plate adapter, which reuses its
 * binding for book rows.
 */
package com.yr.cdread.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.book.mg.R;
import com.yr.cdread.bean.data.BookInfo;

import java.util.ArrayList;
import java.util.List;

public class BookListAdapter extends RecyclerView.Adapter<BookListAdapter.BookHolder> {
    private final List<BookInfo> books = new ArrayList<>();
    /**
     * page, loadState, categoryId and flag are only stored here; this adapter never reads them
     * itself.
     */
    private int page;
    private int loadState;
    private int categoryId;
    private int flag;

    public void setBooks(List<BookInfo> books) {
        this.books.clear();
        // Clearing first and then appending means a null list leaves the adapter empty rather than
        // unchanged.
        addBooks(books);
    }

    public void addBooks(List<BookInfo> books) {
        if (books != null) {
            this.books.addAll(books);
        }
        // Runs even when nothing was added, so the view is refreshed after a null list too.
        notifyDataSetChanged();
    }

    public List<BookInfo> getBooks() {
        // Returns the adapter's own list, not a copy, so changes made through it skip the view
        // refresh.
        return books;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getLoadState() {
        return loadState;
    }

    public void setLoadState(int loadState) {
        this.loadState = loadState;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    @NonNull
    @Override
    public BookHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BookHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_book, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BookHolder holder, int position) {
        holder.bind(books.get(position));
    }

    @Override
    public int getItemCount() {
        return books.size();
    }

    static class BookHolder extends RecyclerView.ViewHolder {
        private final TextView name;
        private final TextView author;

        BookHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_book_name);
            author = itemView.findViewById(R.id.tv_book_author);
        }

        void bind(BookInfo book) {
            name.setText(book.getName());
            author.setText(book.getAuthor());
        }
    }
}
